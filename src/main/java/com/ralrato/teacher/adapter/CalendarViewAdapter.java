/*
 * Pages a fixed array of views in a ViewPager that reports Integer.MAX_VALUE pages, so the pager
 * can scroll almost without end. Every position maps to views[position % views.length]; with three
 * views, for example, position 7 shows views[1].
 */
package com.ralrato.teacher.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * ViewPager的适配器
 */

public class CalendarViewAdapter<V extends View> extends PagerAdapter {

    public static final String TAG = "CalendarViewAdapter";
    private V[] views;

    public CalendarViewAdapter(V[] views) {
        super();
        this.views = views;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // 请注意此处
        if (((ViewPager) container).getChildCount() == views.length){
            ((ViewPager) container).removeView(views[position % views.length]);
        }

        // 请注意此处
        ((ViewPager) container).addView(views[position % views.length], 0);
        return views[position % views.length];
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        // Pages are identified by the view object itself, which is the same object instantiateItem
        // returns.
        return view == (View) object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // 请注意此处
        ((ViewPager) container).removeView((View) container);
    }

    /**
     * 获得所有界面
     */
    public V[] getViews() {

        return views;
    }

    /**
     * count设定为Integer.MAX_VALUE，界面按位置循环使用
     */
    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }
}
