/*
 * Wraps a MoreListView as the refreshable content of PullToRefreshBase, using the same readiness
 * rules as the plain list version. createListView builds the list and makes this class its scroll
 * listener. From then on, each onScroll stores the exclusive end of the visible range, the first
 * visible position and the first child's top, and notifies onRefreshListener. PullToRefreshBase
 * asks isReadyForPullDown and isReadyForPullUp before it starts a drag. Each of these combines an
 * edge test on the list with the base class's own allow flag.
 */
package com.dangdang.zframework.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListAdapter;

import com.dangdang.zframework.view.MoreListView;

/**
 * 一个带下拉刷新 自动翻页功能的ListView MoreListView PullToRefreshMoreListView
 */
public class PullToRefreshMoreListView extends PullToRefreshBase implements AbsListView.OnScrollListener {
	protected MoreListView listView;
	protected int lastVisibleItem;
	protected int firstVisibleItem;
	protected int firstChildTop;

	@Override
	protected View createRefreshableView(Context context, AttributeSet attrs) {
		return createListView(context, attrs);
	}

	public PullToRefreshMoreListView(Context context) {
		super(context);
	}

	public PullToRefreshMoreListView(Context context, int footerView) {
		super(context, footerView);
	}

	public PullToRefreshMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void init(OnRefreshListener onRefreshListener) {
		setOnRefreshListener(onRefreshListener);
	}

	/**
	 * The returned list is also kept in listView, which isFirstItemVisible reads directly, so this
	 * has to run before that check is used.
	 */
	protected MoreListView createListView(Context context, AttributeSet attrs) {
		listView = new MoreListView(context);
		listView.setCacheColorHint(0x000000);
		listView.setDivider(null);
		listView.setOnScrollListener(this);
		listView.setVerticalFadingEdgeEnabled(false);  
		listView.setOverScrollMode(MoreListView.OVER_SCROLL_NEVER  );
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
	 * An empty or missing adapter is treated as being at the top unless a first child sits above
	 * 0. With rows, the first position must be 0 and its child's top must be at least 0. A child
	 * that is partly scrolled off, such as one with a top of -12, therefore blocks pull down.
	 */
	private boolean isFirstItemVisible() {
		final Adapter adapter = listView.getAdapter();
		if (adapter == null || adapter.isEmpty()) {
			if (listView.getChildCount() > 0) {
				return listView.getChildAt(0).getTop() >= 0;
			} else {
				return true;
			}
		} else {
			int mostTop = (listView.getChildCount() > 0) ?
					listView.getChildAt(0).getTop() : -1;
			if (mostTop >= 0) {
				return listView.getFirstVisiblePosition() == 0;
			}
		}
		return false;
	}

	/**
	 * This reads refreshableView cast to MoreListView, so that view must be a MoreListView. The
	 * visible child index is the last position minus the first, for example 9 - 6 = 3. If that
	 * child is null, the result is false.
	 */
	private boolean isLastItemVisible() {
		final int count = ((MoreListView) refreshableView).getCount();
		final int lastVisiblePosition = ((MoreListView) refreshableView).getLastVisiblePosition();

		if (count == 0) {
			return true;
		} else if (lastVisiblePosition == count - 1) {
			final int childIndex = lastVisiblePosition - ((MoreListView) refreshableView).getFirstVisiblePosition();
			final View lastVisibleChild = ((MoreListView) refreshableView).getChildAt(childIndex);
			if (lastVisibleChild != null) {
				return lastVisibleChild.getBottom() <= ((MoreListView) refreshableView).getBottom();
			}
		}
		return false;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		final ListAdapter adapter = ((MoreListView) refreshableView).getAdapter();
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
		// For example, a first position of 4 with 6 rows visible stores 10. That value matches
		// getCount only when the final row is showing.
		lastVisibleItem = firstVisibleItem + visibleItemCount;
		this.firstVisibleItem = firstVisibleItem;
		if (this.firstVisibleItem >= 0) {
			// When the list has no children, firstChildTop is left unchanged, so getMyTop can
			// report a stale offset.
			View child = view.getChildAt(0);
			if (child != null) {
				firstChildTop = child.getTop();
			}
		}
	}

	public int getMyTop() {
		return firstChildTop;
	}

}
