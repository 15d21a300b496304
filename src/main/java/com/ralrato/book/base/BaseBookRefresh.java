/*
 * Applies one fetched page to a quick adapter. A refresh replaces the list, turns load-more back
 * on and stops the spinner, while a later page is appended only when it has rows. A page shorter
 * than pageSize ends load-more, for example 7 rows with pageSize 10, and a full page marks loading
 * complete.
 */
package com.ralrato.book.base;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public abstract class BaseBookRefresh<T> extends BaseBookEventActivity {

    public void setListData(Activity _this, boolean isRefresh, SwipeRefreshLayout refreshLayout, BaseQuickAdapter adapter, List<T> lstData, int pageSize) {
        // A null list counts as 0 rows, so a refresh with null clears the list and ends load-more.
        int rows = lstData == null ? 0 : lstData.size();   //当前加载的条数
        if (isRefresh) {   //刷新
            adapter.setNewData(lstData);
            adapter.setEnableLoadMore(true);
            refreshLayout.setRefreshing(false);
        } else if (rows > 0) {
            adapter.addData(lstData);  //填充数据
        }
        if (rows < pageSize) {
            //第一页如果不够一页就不显示没有更多数据布局
            adapter.loadMoreEnd();
            adapter.loadMoreEnd(true);
        } else {
            adapter.loadMoreComplete();
        }
    }
}
