/*
 * Supplies a ScrollView as the refreshable content of PullToRefreshBase. Pull down is ready only
 * at scroll offset 0, and pull up only once the scroll offset reaches the end of the ScrollView's
 * first child.
 */
package com.dangdang.zframework.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.dangdang.zframework.R;

public class PullToRefreshScrollView extends PullToRefreshBase {
	
	@Override
	protected View createRefreshableView(Context context, AttributeSet attrs) {
		return createScrollView(context, attrs);
	}

	public PullToRefreshScrollView(Context context) {
		super(context);
	}
	
	public PullToRefreshScrollView(Context context, int footerView) {
		super(context, footerView);
	}
	
	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void init(OnRefreshListener onRefreshListener) {
		setOnRefreshListener(onRefreshListener);
	}
	
	protected ScrollView createScrollView(Context context, AttributeSet attrs) {
		// Passing attrs on means the XML attributes given to this wrapper also configure the inner
		// ScrollView.
		ScrollView scrollView = new ScrollView(context, attrs);
		scrollView.setId(R.id.scrollview);
		return scrollView;
	}
	
	@Override
	protected boolean isReadyForPullDown() {
		return ((ScrollView)refreshableView).getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullUp() {
		// With no child the result is false. For example, a child 2000 px tall inside a wrapper
		// 800 px tall becomes ready once scrollY reaches 1200. The wrapper's height is used here,
		// not the ScrollView's.
		View scrollViewChild = ((ScrollView)refreshableView).getChildAt(0); 
		if (null != scrollViewChild) { 
			return ((ScrollView)refreshableView).getScrollY() >= (scrollViewChild.getHeight() - getHeight());
		}
		return false; 
	}

}
