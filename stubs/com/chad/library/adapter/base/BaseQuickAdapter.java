// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad:BaseRecyclerViewAdapterHelper), written from the app's calls.
package com.chad.library.adapter.base;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.IExpandable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Rows: [header] [items | empty view] [load-more row] [footer]. All header views share one row,
 * as do all footer views, so getHeaderLayoutCount() is 0 or 1. Positions handed to the listeners
 * are indexes into getData().
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public static final int SLIDEIN_LEFT = 0x00000004;

    static final int HEADER_VIEW = 0x00000111;
    static final int LOADING_VIEW = 0x00000222;
    static final int FOOTER_VIEW = 0x00000333;
    static final int EMPTY_VIEW = 0x00000555;

    private static final int LOAD_DEFAULT = 0;
    private static final int LOAD_LOADING = 1;
    private static final int LOAD_FAIL = 2;
    private static final int LOAD_END = 3;

    private final int layoutResId;
    private List<T> data;
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private FrameLayout emptyLayout;
    private RecyclerView recyclerView;

    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreEnable;
    private int loadMoreStatus = LOAD_DEFAULT;
    private boolean loadMoreEndGone;

    private boolean upFetchEnable;
    private UpFetchListener upFetchListener;
    /**
     * Up fetch fires from scroll events that reach the top here. The library fires it while
     * binding a row near the top, and skips it while the adapter is marked as up-fetching.
     */
    private final RecyclerView.OnScrollListener upFetchScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            // Reaching the top while scrolling up asks for newer data.
            if (upFetchEnable && upFetchListener != null && dy < 0 && !rv.canScrollVertically(-1)) {
                upFetchListener.onUpFetch();
            }
        }
    };

    OnItemClickListener onItemClickListener;
    OnItemChildClickListener onItemChildClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    // ---------------------------------------------------------------- data

    public List<T> getData() {
        return data;
    }

    /**
     * The load-more enabled flag is kept here. The library's setNewData also turns load-more back
     * on whenever a load-more listener is set, so a list switched off by
     * disableLoadMoreIfNotFullPage stays off in this stub.
     */
    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        loadMoreStatus = LOAD_DEFAULT;
        notifyDataSetChanged();
    }

    public void replaceData(Collection<? extends T> newData) {
        if (newData != data) {
            data.clear();
            data.addAll(newData);
        }
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        data.addAll(newData);
        notifyDataSetChanged();
    }

    /**
     * Each data change redraws the whole list with notifyDataSetChanged here. The library notifies
     * only the inserted, removed or changed rows.
     */
    public void addData(T item) {
        data.add(item);
        notifyDataSetChanged();
    }

    public void addData(int position, T item) {
        data.add(position, item);
        notifyDataSetChanged();
    }

    public void setData(int index, T item) {
        data.set(index, item);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    // ---------------------------------------------------------------- header, footer, empty view

    public void addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = newRowLayout(header);
        }
        headerLayout.addView(header);
        notifyDataSetChanged();
    }

    /** Puts the view in place of the first header view. */
    public void setHeaderView(View header) {
        if (headerLayout != null && headerLayout.getChildCount() > 0) {
            headerLayout.removeViewAt(0);
            headerLayout.addView(header, 0);
            notifyDataSetChanged();
        } else {
            addHeaderView(header);
        }
    }

    public void removeAllHeaderView() {
        if (headerLayout != null) {
            headerLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    public int getHeaderLayoutCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    public void addFooterView(View footer) {
        if (footerLayout == null) {
            footerLayout = newRowLayout(footer);
        }
        footerLayout.addView(footer);
        notifyDataSetChanged();
    }

    private int getFooterLayoutCount() {
        return footerLayout == null || footerLayout.getChildCount() == 0 ? 0 : 1;
    }

    private static LinearLayout newRowLayout(View child) {
        LinearLayout layout = new LinearLayout(child.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    /** Shown in place of the items while getData() is empty. */
    public void setEmptyView(View emptyView) {
        // Header and footer rows stay around the empty view here. The library hides them while the
        // empty view shows unless it is told to keep them.
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        emptyLayout.removeAllViews();
        emptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    private boolean isEmptyShown() {
        return emptyLayout != null && emptyLayout.getChildCount() > 0 && data.isEmpty();
    }

    // ---------------------------------------------------------------- load more / up fetch

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.loadMoreListener = listener;
        if (this.recyclerView == null) {
            this.recyclerView = recyclerView;
        }
        setLoadMoreState(true, loadMoreStatus, loadMoreEndGone);
    }

    /**
     * The load-more status is kept here. The library resets it to the default state when enabling
     * makes the row appear again, so after loadMoreEnd the row here still reads as ended.
     */
    public void setEnableLoadMore(boolean enable) {
        setLoadMoreState(enable, loadMoreStatus, loadMoreEndGone);
    }

    /** The current page is done: the next time the load-more row shows, the next page is asked for. */
    public void loadMoreComplete() {
        setLoadMoreState(loadMoreEnable, LOAD_DEFAULT, false);
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /** No more pages; with gone the load-more row disappears, else it says so. */
    public void loadMoreEnd(boolean gone) {
        setLoadMoreState(loadMoreEnable, LOAD_END, gone);
    }

    /** The page failed; tapping the load-more row asks for it again. */
    public void loadMoreFail() {
        setLoadMoreState(loadMoreEnable, LOAD_FAIL, false);
    }

    public void disableLoadMoreIfNotFullPage() {
        disableLoadMoreIfNotFullPage(recyclerView);
    }

    /** After the next layout, turns load-more off when every row fits on the screen. */
    public void disableLoadMoreIfNotFullPage(final RecyclerView recyclerView) {
        // With a null view this does nothing, and otherwise load-more stays on until the posted
        // check runs. The library turns load-more off at once and turns it back on only if the
        // rows overfill the screen, so here the load-more row can be bound and ask for a page
        // before the check.
        if (recyclerView == null) {
            return;
        }
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager
                        && ((LinearLayoutManager) manager).findLastCompletelyVisibleItemPosition() + 1 >= getItemCount()) {
                    setEnableLoadMore(false);
                }
            }
        });
    }

    public void setUpFetchEnable(boolean enable) {
        this.upFetchEnable = enable;
    }

    public void setUpFetchListener(UpFetchListener listener) {
        this.upFetchListener = listener;
    }

    private int getLoadMoreViewCount() {
        boolean shown = loadMoreListener != null && loadMoreEnable && !data.isEmpty()
                && !(loadMoreStatus == LOAD_END && loadMoreEndGone);
        return shown ? 1 : 0;
    }

    private void setLoadMoreState(boolean enable, int status, boolean endGone) {
        loadMoreEnable = enable;
        loadMoreStatus = status;
        loadMoreEndGone = endGone;
        notifyDataSetChanged();
    }

    private void bindLoadMoreView(TextView view) {
        if (loadMoreStatus == LOAD_DEFAULT && loadMoreListener != null) {
            // The row came into view: ask for the next page once, after this layout pass.
            loadMoreStatus = LOAD_LOADING;
            final RequestLoadMoreListener listener = loadMoreListener;
            view.post(new Runnable() {
                @Override
                public void run() {
                    listener.onLoadMoreRequested();
                }
            });
        }
        switch (loadMoreStatus) {
            case LOAD_FAIL:
                view.setText("加载失败，点击重试");
                break;
            case LOAD_END:
                view.setText("没有更多数据了");
                break;
            default:
                view.setText("正在加载...");
                break;
        }
    }

    // ---------------------------------------------------------------- listeners

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    /** Rows appear without an animation in this stand-in. */
    public void openLoadAnimation(int animationType) {
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    // ---------------------------------------------------------------- expandable items

    /** Shows the sub items of the expandable item at this adapter position; returns how many. */
    public int expand(int position) {
        int index = position - getHeaderLayoutCount();
        Object item = index >= 0 && index < data.size() ? data.get(index) : null;
        if (!(item instanceof IExpandable) || ((IExpandable) item).isExpanded()) {
            return 0;
        }
        IExpandable expandable = (IExpandable) item;
        expandable.setExpanded(true);
        List subItems = expandable.getSubItems();
        int count = subItems == null ? 0 : subItems.size();
        if (count > 0) {
            data.addAll(index + 1, subItems);
        }
        notifyDataSetChanged();
        return count;
    }

    /** Hides the sub items (and theirs) of the expandable item at this adapter position; returns how many. */
    public int collapse(int position) {
        int index = position - getHeaderLayoutCount();
        Object item = index >= 0 && index < data.size() ? data.get(index) : null;
        if (!(item instanceof IExpandable) || !((IExpandable) item).isExpanded()) {
            return 0;
        }
        int count = removeSubItems(index);
        notifyDataSetChanged();
        return count;
    }

    private int removeSubItems(int index) {
        IExpandable expandable = (IExpandable) data.get(index);
        int count = 0;
        if (expandable.isExpanded() && expandable.getSubItems() != null) {
            for (Object sub : expandable.getSubItems()) {
                if (index + 1 < data.size() && data.get(index + 1) == sub) {
                    if (sub instanceof IExpandable) {
                        count += removeSubItems(index + 1);
                    }
                    data.remove(index + 1);
                    count++;
                }
            }
        }
        expandable.setExpanded(false);
        return count;
    }

    // ---------------------------------------------------------------- RecyclerView.Adapter

    @Override
    public int getItemCount() {
        if (isEmptyShown()) {
            return getHeaderLayoutCount() + 1 + getFooterLayoutCount();
        }
        return getHeaderLayoutCount() + data.size() + getLoadMoreViewCount() + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        int index = position - headers;
        if (isEmptyShown()) {
            return index == 0 ? EMPTY_VIEW : FOOTER_VIEW;
        }
        if (index < data.size()) {
            return getDefItemViewType(index);
        }
        index -= data.size();
        return index < getLoadMoreViewCount() ? LOADING_VIEW : FOOTER_VIEW;
    }

    /** View type of the item at this index of getData(). */
    protected int getDefItemViewType(int index) {
        return 0;
    }

    /** Layout inflated for an item of this view type. */
    protected int getItemLayoutId(int viewType) {
        return layoutResId;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case HEADER_VIEW:
                view = detached(headerLayout);
                break;
            case FOOTER_VIEW:
                view = detached(footerLayout);
                break;
            case EMPTY_VIEW:
                view = detached(emptyLayout);
                break;
            case LOADING_VIEW:
                view = newLoadMoreView(parent);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false);
                break;
        }
        final K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        if (!isSpecialType(viewType)) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position - getHeaderLayoutCount());
                    }
                }
            });
        }
        return holder;
    }

    private static View detached(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    /**
     * A plain gray text row stands in for the library's load-more view, which has its own layout
     * with a progress indicator.
     */
    private View newLoadMoreView(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadMoreStatus == LOAD_FAIL) {
                    setLoadMoreState(loadMoreEnable, LOAD_DEFAULT, false);
                }
            }
        });
        return view;
    }

    private static boolean isSpecialType(int viewType) {
        return viewType == HEADER_VIEW || viewType == FOOTER_VIEW || viewType == EMPTY_VIEW || viewType == LOADING_VIEW;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == LOADING_VIEW) {
            bindLoadMoreView((TextView) holder.itemView);
        } else if (!isSpecialType(viewType)) {
            convert(holder, data.get(position - getHeaderLayoutCount()));
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(upFetchScrollListener);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            // Header, footer, empty and load-more rows take the whole width of a grid.
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup itemSpans = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isSpecialType(getItemViewType(position)) ? grid.getSpanCount() : itemSpans.getSpanSize(position);
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnScrollListener(upFetchScrollListener);
    }

    // ---------------------------------------------------------------- listener types

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface UpFetchListener {
        void onUpFetch();
    }
}
