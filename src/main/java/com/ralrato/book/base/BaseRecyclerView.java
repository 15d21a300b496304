/*
 * Base list screen that loads pages into a BaseQuickAdapter and shows an empty or error layout.
 * initRecyclerView collects the empty layout, RecyclerView and adapter from the subclass, attaches
 * click and load-more listeners and requests page 1. The subclass fetches with pageIndex and
 * pageSize and passes the rows to onDataLoaded, which replaces or appends them and advances
 * pageIndex. Failures arrive as BookCircleErrorBean events on the main thread and show the error
 * layout, which can retry the load.
 */
package com.ralrato.book.base;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.book.R;
import com.ralrato.book.bean.BookCircleErrorBean;
import com.ralrato.book.decoration.VerticalSpaceItemDecoration;
import com.ralrato.book.view.BaseEmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述: 书角通用列表页面基类（分页加载、刷新及空数据展示）
 */

public abstract class BaseRecyclerView<T> extends BaseBookEventActivity {

    private RecyclerView            recyclerView;
    private BaseEmptyLayout         emptyLayout;
    public BaseQuickAdapter<T, BaseViewHolder> adapter;
    /**
     * The next page to request. It starts at 1 and goes up after each applied result, except an
     * empty first page.
     */
    public int                      pageIndex;
    public int                      pageSize;
    /**
     * True from refresh until its result or error arrives. It decides whether results replace the
     * list or are appended.
     */
    private boolean                 isRefreshing;
    private SwipeRefreshLayout      swipeRefreshLayout;
    private boolean showEmptyView = true;
    private String emptyText;
    /**
     * 0 means no custom icon, so the default no-data icon is used.
     */
    private int emptyIconRes;

    public boolean isShowEmptyView() {
        return showEmptyView;
    }

    public void setShowEmptyView(boolean showEmptyView) {
        this.showEmptyView = showEmptyView;
    }

    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
    }

    public void setEmptyIconRes(int emptyIconRes) {
        this.emptyIconRes = emptyIconRes;
    }

    /**
     * Must run after the views exist, since it asks the subclass for them, and it ends by calling
     * loadData for page 1 with a page size of 12.
     */
    public void initRecyclerView(Activity context) {
        emptyLayout = getEmptyLayout();
        recyclerView = getRecyclerView();
        pageIndex = 1;
        pageSize = 12;
        setLayoutManager(context);
        adapter = createAdapter();
        adapter.openLoadAnimation(4);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Forwards to the no-op hooks below, so a subclass only overrides onItemClick or
                // onItemChildClick.
                BaseRecyclerView.this.onItemClick(adapter, view, position);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BaseRecyclerView.this.onItemChildClick(adapter, view, position);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, recyclerView);

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refresh();
                }
            });
        }
        loadData();
    }

    public void setLayoutManager(Activity context) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        VerticalSpaceItemDecoration decoration = new VerticalSpaceItemDecoration();
        decoration.setSpacing(28);
        recyclerView.addItemDecoration(decoration);
    }

    //下拉刷新
    public void refresh() {
        // Load-more stays off until onDataLoaded or onErrorEvent handles the refresh, so a bottom
        // scroll cannot request another page in the meantime.
        isRefreshing = true;
        adapter.setEnableLoadMore(false);
        pageIndex = 1;
        loadData();
    }

    //加载更多
    protected void loadMore() {
        // pageIndex is not changed here because onDataLoaded has already moved it past the last
        // page shown.
        isRefreshing = false;
        loadData();
    }

    /**
     * Example with pageSize 12: a first page of 12 rows is appended, pageIndex becomes 2 and
     * loading is marked complete. A next page of 5 rows is appended, pageIndex becomes 3, and
     * since 5 < 12 load-more ends.
     */
    public void onDataLoaded(List<T> items) {
        emptyLayout.hideLayout();
        int rows = items == null ? 0 : items.size();
        // An empty first page shows the empty layout; after a refresh it also empties the list and
        // ends the refresh. An empty later page falls through and ends loading.
        if (rows == 0 && pageIndex == 1) {
            //第一页没有数据时显示空数据布局
            if (showEmptyView) {
                // A blank emptyText uses the default message and icon. A custom text uses
                // emptyIconRes unless it is 0.
                if (TextUtils.isEmpty(emptyText)) {
                    emptyLayout.showEmptyWithDetail("暂无数据", R.mipmap.icon_no_data);
                } else {
                    if (emptyIconRes == 0) {
                        emptyLayout.showEmptyWithDetail(emptyText, R.mipmap.icon_no_data);
                    } else {
                        emptyLayout.showEmptyWithDetail(emptyText, emptyIconRes);
                    }
                }
            }
            if (isRefreshing) {
                isRefreshing = false;
                // Clears the old rows so a refresh that returns nothing leaves no stale items
                // behind the empty layout.
                adapter.replaceData(new ArrayList<T>());
                adapter.setEnableLoadMore(true);
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
            return;
        }
        // An empty page after the first also reaches this point, so pageIndex still goes up and
        // load-more then ends because 0 < pageSize.
        pageIndex++;
        if (isRefreshing) {
            adapter.replaceData(items);
            adapter.setEnableLoadMore(true);
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        } else {
            if (rows > 0) {
                adapter.addData(items);
            }
        }

        // Fewer rows than pageSize means there is no further page to request.
        if (rows < pageSize) {
            adapter.loadMoreEnd();
            adapter.loadMoreEnd(true);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorEvent(BookCircleErrorBean errorEvent) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // A failed refresh turns load-more back on. A failed page load marks the footer as failed
        // so that page can be requested again. isRefreshing is left unchanged.
        if (isRefreshing) {
            adapter.setEnableLoadMore(true);
        } else {
            adapter.loadMoreFail();
        }
        emptyLayout.hideLayout();
        emptyLayout.showErrorWithMessage(errorEvent.getErrorMsg(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The retry shows loading and calls loadData with pageIndex and isRefreshing
                // unchanged, so the same page is requested in the same mode.
                emptyLayout.showLoading();
                loadData();
            }
        });
    }

    protected abstract BaseEmptyLayout getEmptyLayout();

    protected abstract void loadData();

    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }


    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    protected abstract BaseQuickAdapter createAdapter();

    public abstract RecyclerView getRecyclerView();
}
