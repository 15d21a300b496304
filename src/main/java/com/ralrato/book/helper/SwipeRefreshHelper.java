/*
 * Links a pull-to-refresh layout to a list adapter: a pull, or firstLoad when true, turns off the
 * adapter's load-more. Nothing here turns load-more back on or ends the refresh indicator, so the
 * code that handles the reload must do both.
 */
package com.ralrato.book.helper;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class SwipeRefreshHelper {
    SwipeRefreshLayout refreshLayout;
    Activity activity;
    BaseQuickAdapter adapter;
    public SwipeRefreshHelper(Activity activity, SwipeRefreshLayout refreshLayout, BaseQuickAdapter adapter,boolean firstLoad) {
        this.activity = activity;
        this.refreshLayout = refreshLayout;
        this.adapter = adapter;
        setupRefresh(firstLoad);
    }

    /**
     * 下拉刷新初始化
     */
    private void setupRefresh(boolean firstLoad) {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                disableLoadMore();
            }
        });

        if (firstLoad) {
            // setRefreshing does not fire onRefresh, so the first load shows the spinner without a
            // pull and disables load-more itself.
            refreshLayout.setRefreshing(true);
            disableLoadMore();
        }
    }

    private void disableLoadMore() {

        adapter.setEnableLoadMore(false);

    }
    }
