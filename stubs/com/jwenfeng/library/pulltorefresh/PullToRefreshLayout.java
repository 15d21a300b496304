// Stand-in for jwenfeng pull-to-refresh 1.2.x (com.jwenfeng.pulltorefresh:library), which the registry does not serve.
package com.jwenfeng.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds one scrolling child. Pulling down while the child is at its top calls refresh(); pulling
 * up while it is at its bottom calls loadMore(). Neither is called again until finishRefresh() /
 * finishLoadMore().
 */
public class PullToRefreshLayout extends FrameLayout {

    private final int touchSlop;
    private final int pullDistance;
    private BaseRefreshListener refreshListener;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = touchSlop * 4;
    }

    public void setRefreshListener(BaseRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void finishRefresh() {
        refreshing = false;
    }

    public void finishLoadMore() {
        loadingMore = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (child == null) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            if (Math.abs(dy) < touchSlop) {
                return false;
            }
            return (dy > 0 && !child.canScrollVertically(-1)) || (dy < 0 && !child.canScrollVertically(1));
        }
        return false;
    }

    /**
     * In this stub the child never moves and no header or footer is drawn; the library slides in a
     * refresh header or load-more footer as the user pulls.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP && refreshListener != null) {
            float dy = event.getY() - downY;
            if (dy >= pullDistance && !refreshing) {
                refreshing = true;
                refreshListener.refresh();
            } else if (dy <= -pullDistance && !loadingMore) {
                loadingMore = true;
                refreshListener.loadMore();
            }
        }
        return true;
    }
}
