/*
 * ViewPager whose swiping can be switched on or off at run time through setScrollable.
 */
package com.ralrato.teacher.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Description : 可禁止滑动的ViewPager
 */
public class BaseViewPager extends ViewPager {

    private boolean scrollable = true;

    public BaseViewPager(Context context) {
        super(context);
    }

    public BaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 该方法用于设置ViewPager是否可滑动
     *
     * @param scrollable 是否可以滑动
     */
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When scrolling is disabled, returning false lets touches pass on to the pages' children
        // instead of being taken as a swipe. When enabled, the normal pager handling applies.
        if (scrollable) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When scrolling is disabled, touches that reach the pager itself do not change the page.
        if (scrollable) {
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }

}
