/*
 * Wraps a ListView as the scrolling content of PullToRefreshBase. The base class gets the list
 * from createRefreshableView and calls isReadyForPullDown or isReadyForPullUp to decide whether a
 * drag may start. The list reports each scroll back to this class through onScroll. That callback
 * records the visible range and the first child's top offset, which getMyTop exposes, and tells
 * the refresh listener that a scroll happened. Pull down needs the first row fully showing, and
 * pull up needs the last row's bottom at or above the list's bottom.
 */
package com.dangdang.zframework.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase implements AbsListView.OnScrollListener {
	protected ListView listView;
	protected int lastVisibleItem;
	protected int firstVisibleItem;
	protected int firstChildTop;
	
	@Override
	protected View createRefreshableView(Context context, AttributeSet attrs) {
		return createListView(context, attrs);
	}

	public PullToRefreshListView(Context context) {
		super(context);
	}
	
	public PullToRefreshListView(Context context, int footerView) {
		super(context, footerView);
	}
	
	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void init(OnRefreshListener onRefreshListener) {
		setOnRefreshListener(onRefreshListener);
	}

	/**
	 * Assigns the listView field, which isFirstItemVisible reads, so this must run before any
	 * readiness check. Registering this class as the scroll listener is what keeps the recorded
	 * offsets current.
	 */
	protected ListView createListView(Context context, AttributeSet attrs) {
		listView = new ListView(context);
		listView.setCacheColorHint(0x000000);
		listView.setDivider(null);
		listView.setOnScrollListener(this);
		listView.setVerticalFadingEdgeEnabled(false);
		listView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
		
		return listView;
	}
	
	@Override
	protected boolean isReadyForPullDown() {
		return isFirstItemVisible() && isPullDownAllowed();
	}

	@Override
	protected boolean isReadyForPullUp() {
		return isLastItemVisible() && isPullUpAllowed();
	} 

	/**
	 * With no adapter or an empty one, the result is true when there are no children or when the
	 * first child's top is at least 0. With data, the first child's top must be at least 0 and its
	 * position must be 0, so a top of -5 returns false.
	 */
	private boolean isFirstItemVisible() {
		final Adapter adapter = listView.getAdapter();
		if(adapter == null || adapter.isEmpty()){
			if(listView.getChildCount() > 0){
			    return listView.getChildAt(0).getTop() >= 0;
			} else {
				return true;
			}
		} else {
			int mostTop = (listView.getChildCount() > 0)
					? listView.getChildAt(0).getTop() : -1;
			if (mostTop >= 0) {
				return listView.getFirstVisiblePosition() == 0;
			}
		}
		return false;
	}

	/**
	 * An empty list counts as already at the end. For example, with count 20, first visible 15 and
	 * last visible 19, the child index is 4, and the result is true once that child's bottom is no
	 * lower than the list's bottom.
	 */
	private boolean isLastItemVisible() {
		final int count = ((ListView) refreshableView).getCount();
		final int lastVisiblePosition = ((ListView) refreshableView).getLastVisiblePosition();

		if (count == 0) {
			return true;
		} else if (lastVisiblePosition == count - 1) {
			final int childIndex = lastVisiblePosition
					- ((ListView) refreshableView).getFirstVisiblePosition();
			final View lastVisibleChild = ((ListView) refreshableView).getChildAt(childIndex);
			if (lastVisibleChild != null) {
				return lastVisibleChild.getBottom() <= ((ListView) refreshableView)
						.getBottom();
			}
		}
		return false;
	}

	@Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
		final ListAdapter adapter = ((ListView) refreshableView).getAdapter();
		if (null != adapter && adapter.getCount() == lastVisibleItem && lastVisibleItem != 0) {
			// 已滚动到最后一项时不处理滚动事件
		}
    }
	
	@Override
	public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount,
			final int totalItemCount) {
		if (null != onRefreshListener) {
			onRefreshListener.onScrolled(true);
		}
		// This is an exclusive end. With first 10 and 5 rows visible it becomes 15, so it equals
		// the adapter count once the last row is on screen.
		lastVisibleItem = firstVisibleItem + visibleItemCount;
		this.firstVisibleItem = firstVisibleItem;
		if(this.firstVisibleItem >= 0){
			// getChildAt returns null when the list has no children, and firstChildTop then keeps
			// its previous value.
			View child = view.getChildAt(0);
			if(child != null){
				firstChildTop = child.getTop();
			}
		}
	}

	public int getMyTop(){
		return firstChildTop;
	}
	
}
