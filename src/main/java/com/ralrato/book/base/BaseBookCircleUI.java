/*
 * Wires a vertical list with pull-from-top refresh and paged load-more. The subclass hands over
 * the RecyclerView and the adapter through the two setters in either order, and setup runs once
 * both are present and stateView is still null. Refresh sets page to 1 and turns load-more off,
 * while load-more leaves page alone. Both then call the subclass loadData, which reads getPage and
 * isRefresh to decide what to fetch and how to apply it.
 */
package com.ralrato.book.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.nukc.stateview.StateView;
import com.ralrato.book.decoration.VerticalSpaceItemDecoration;

/**
 * 备注:圈子UI
 */
public abstract class BaseBookCircleUI extends BaseBookEventActivity {

    public   RecyclerView         recyclerView;
    private  StateView            stateView;
    BaseQuickAdapter adapter;
    private int                   pageSize;
    private int                   page;
    private boolean               isRefresh;

    /**
     * The adapter is attached before its listeners are registered, and load-more is bound to this
     * recyclerView. The loading state is shown last, while the first data is fetched.
     */
    private void setupRecyclerView() {
        //网络状态view
        stateView = StateView.inject(recyclerView);
        //线性布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        VerticalSpaceItemDecoration decoration = new VerticalSpaceItemDecoration();
        decoration.setSpacing(16);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
        // Up-fetch lets the adapter call refresh when the list is pulled at its top, in place of a
        // separate refresh layout.
        adapter.setUpFetchEnable(true);
        adapter.setUpFetchListener(new BaseQuickAdapter.UpFetchListener() {
            @Override
            public void onUpFetch() {
                refresh();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        stateView.showLoading();
    }

    //下拉刷新
    private void refresh() {
        page = 1;
        isRefresh = true;
        // Load-more is switched off so a scroll to the bottom cannot start a second request during
        // the refresh. The code that applies the refreshed data has to switch it back on.
        adapter.setEnableLoadMore(false);
        loadData();
    }

    //上拉加载
    private void loadMore() {
        isRefresh = false;
        loadData();
    }


    /**
     * 获取数据
     */
    public abstract void loadData();

    /**
     * Read by loadData. It is 1 after a refresh, and this class changes it nowhere else.
     */
    protected int getPage() {
        return page;
    }

    protected boolean isRefresh() {
        return isRefresh;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Setup runs here only if the adapter came first and setup has not yet happened;
        // setAdapter makes the same check for the other order.
        if (this.recyclerView != null && adapter != null && stateView == null) {
            setupRecyclerView();
        }
    }

    public void setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        if (recyclerView != null && this.adapter != null && stateView == null) {
            setupRecyclerView();
        }
    }
}
