/*
 * Lets a RecyclerView reorder items by drag and remove or act on items by swipe, by plugging into
 * ItemTouchHelper. getMovementFlags picks the allowed drag and swipe directions from the layout
 * manager's type and orientation. onMove and onSwiped turn each gesture into adapter positions and
 * pass them to an OnItemTouchCallbackListener, which does the real data change. The two boolean
 * fields let callers switch long-press drag and swipe on or off at runtime.
 */
package com.ralrato.teacher.callback;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class DefaultItemTouchHelpCallback extends ItemTouchHelper.Callback {


    /**
     * 是否处于拖拽状态
     */
    private boolean itemViewSwipeEnabled=true;
    /**
     * 是否处于滑动状态
     */
    private boolean longPressDragEnabled=true;


    /**
     * May be null, set here or through the constructor; when null, moves are refused and swipes
     * are ignored.
     */
    private OnItemTouchCallbackListener listener;

    public DefaultItemTouchHelpCallback(OnItemTouchCallbackListener listener) {
        this.listener = listener;
    }

    public void setOnItemTouchCallbackListener(OnItemTouchCallbackListener onItemTouchCallbackListener) {
        this.listener = onItemTouchCallbackListener;
    }

    /**
     * 设置Item拖拽状态
     *
     */
    public void setLongPressDragEnabled(boolean longPressDrag) {
        // Writes itemViewSwipeEnabled, the field that isLongPressDragEnabled returns, so this
        // setter does control long-press dragging despite the field's name.
        this.itemViewSwipeEnabled = longPressDrag;
    }

    /**
     * 设置Item滑动状态
     *
     */
    public void setItemViewSwipeEnabled(boolean swipe) {
        // Writes longPressDragEnabled, the field that isItemViewSwipeEnabled returns, so this
        // setter does control swiping.
        this.longPressDragEnabled = swipe;
    }

    /**
     * Item是否处于拖拽状态
     *
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return itemViewSwipeEnabled;
    }

    /**
     * Item是否可滑动
     *
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        return longPressDragEnabled;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

        // Both start at zero, so a direction left unset here means that gesture is off.
        int dragFlags = 0;
        int swipeFlags = 0;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        //判断布局是否是GridLayoutManager
        if (layoutManager instanceof GridLayoutManager) {
            //设置拖拽方向
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            // Grids allow dragging in all four directions but give no swipe, since swipeFlags is
            // still 0.
            return makeMovementFlags(dragFlags, swipeFlags);
        } else if (layoutManager instanceof LinearLayoutManager) {
            //如果是LinearLayoutManager
            int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            // Swipe always runs across the scroll axis so it can't clash with drag. For example, a
            // vertical list drags UP|DOWN and swipes LEFT|RIGHT.
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                //如果是横向布局
                dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                swipeFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            } else if (orientation == LinearLayoutManager.VERTICAL) {
                //如果是竖向布局
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            }
            return makeMovementFlags(dragFlags, swipeFlags);
        }
        // Any other layout manager returns 0, which turns off both drag and swipe for that item.
        return 0;
    }


    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        if (listener != null) {
            // Whatever the listener returns is passed on to ItemTouchHelper. Returning true tells
            // it the item moved, so the listener must already have moved the data and told the
            // adapter.
            return listener.onItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (listener != null) {
            // The adapter position can be RecyclerView.NO_POSITION while adapter updates are
            // pending, so the listener should check it before using it as an index.
            listener.onItemSwiped(viewHolder.getAdapterPosition());
        }
    }


    public interface OnItemTouchCallbackListener {
        /**
         * Item拖拽时触发
         *
         */
        boolean onItemMoved(int srcPosition, int targetPosition);

        /**
         * Item滑动时触发
         *
         */
        void onItemSwiped(int adapterPosition);

    }
}
