/*
 * Runs an auto-scrolling ViewPager banner with a row of dot indicators, keeping the pager, its
 * pages and a repeating delayed message in static fields shared by every caller. initBanner stores
 * the pager and pages, builds one dot per page, installs the adapter and a listener that
 * highlights the dot matching the selected page, then starts the scroll loop when there is more
 * than one page. The handler advances one page per message and posts the next one itself, so the
 * loop runs until stopAutoScroll removes the pending message.
 */
package com.ralrato.teacher.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.ralrato.teacher.R;
import com.ralrato.teacher.adapter.AdIconAdapter;
import com.ralrato.teacher.bean.SpannerBean;
import com.ralrato.teacherbase.util.DensityUtils;

import java.util.List;

/**
 * 广告图标轮播器
 */
public class BannerPager {

    /**
     * Shared with the handler, which reads its size to know when to wrap back to page 0.
     */
    private static List<View> pageViews;
    private static ViewPager viewPager;
    private static long scrollDelay = 2000; //滚动间隔
    private static final int SCROLL_WHAT = 1001;
    @SuppressLint("HandlerLeak")
    private static Handler autoScrollHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            if (msg.what == SCROLL_WHAT) {
                int index = viewPager.getCurrentItem();
                if (index == pageViews.size() - 1) viewPager.setCurrentItem(0);
                else viewPager.setCurrentItem(++index);
                // Posting again here keeps the loop alive; without it the banner would scroll only
                // once.
                autoScrollHandler.sendEmptyMessageDelayed(SCROLL_WHAT, scrollDelay);
            }
        }
    };

    /**
     * 初始化轮播器
     *
     * @param activity   界面实例
     * @param pageViews  页面
     * @param viewPager  页面容器
     * @param indicators 指示器ViewGroup
     */
    public static void initBanner(Activity activity, final List<View> pageViews, ViewPager viewPager, final LinearLayout indicators, List<SpannerBean.RetobjBean> spannerBeanList) {
        BannerPager.pageViews = pageViews;
        BannerPager.viewPager = viewPager;
        // 指示器
        addIndicators(activity, pageViews, indicators);
        AdIconAdapter adapter = new AdIconAdapter(activity, pageViews, spannerBeanList);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Dots exist only when there is more than one page, as in addIndicators, so the
                // same check keeps getChildAt within the dots that were added.
                int count = pageViews.size();
                if (count > 1) {
                    for (int i = 0; i < count; i++) {
                        View childAt = indicators.getChildAt(i);
                        if (position == i) {
                            childAt.setBackgroundResource(R.drawable.shape_splash_point_select);
                        } else {
                            childAt.setBackgroundResource(R.drawable.shape_splash_point_normal);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A banner with one page never starts scrolling. stopAutoScroll removes only pending
        // messages, and each call here posts one more.
        if (BannerPager.pageViews.size() > 1) {
            // 开启自动滚动
            autoScrollHandler.sendEmptyMessageDelayed(SCROLL_WHAT, scrollDelay);
        }
    }

    // 添加指示器
    private static void addIndicators(Activity activity, List<View> pageViews, LinearLayout indicators) {
        //清空原有的
        indicators.removeAllViews();
        //指示器尺寸,8dp
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(activity, 8), DensityUtils.dpToPx(activity, 8));
        // One params object, an 8dp square with a 5dp left margin, is shared by every dot.
        layoutParams.leftMargin = DensityUtils.dpToPx(activity, 5);
        int size = pageViews.size();
        // A single page gets no dots at all, and removeAllViews above has already cleared any dots
        // from an earlier call.
        if (size > 1) {
            for (int i = 0; i < size; i++) {
                View pointView = new View(activity);
                // Dot 0 starts selected because the pager starts on page 0.
                if (i == 0) {
                    //选中状态
                    pointView.setBackgroundResource(R.drawable.shape_splash_point_select);
                } else {
                    //未选中状态
                    pointView.setBackgroundResource(R.drawable.shape_splash_point_normal);
                }
                pointView.setLayoutParams(layoutParams);
                indicators.addView(pointView);
            }
        }
    }

    /**
     * 停止自动滚动
     */
    public static void stopAutoScroll() {
        autoScrollHandler.removeMessages(SCROLL_WHAT);
    }
}
