/*
 * Drives a paged, pull-to-refresh list on a RecyclerView for an activity. Subclasses supply the
 * RecyclerView, adapter and EmptyLayout; initView wires them together, shows loading and calls
 * fetchData, and the subclass passes each page of rows back through showData. The shared fields
 * currentPage and refreshing tell showData whether to replace or append rows and when paging ends,
 * and refreshData and loadMore set them before fetching again. A RequestErrorBean event delivered
 * on the main thread resets the refresh state and shows the error view, whose retry calls
 * fetchData again. setRefreshLayout has to be called before initView, or no refresh listener is
 * attached.
 */
package com.ralrato.teacher.base;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrato.book.decoration.VerticalSpaceItemDecoration;
import com.ralrato.teacher.bean.RequestErrorBean;
import com.ralrato.teacherbase.view.EmptyLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：recycleView需要使用的
 */

public abstract class BaseRecyclerViewUI<T> extends BaseEventActivity implements EmptyLayout.OnRetryClickListener {
    /**
     * Rows in a full page; a result shorter than this is treated as the last page.
     */
    public int pageSize = 12;
    /**
     * When false, an empty first page leaves the EmptyLayout hidden instead of switching it to its
     * empty state.
     */
    private boolean showEmptyView = true;
    /**
     * 页数
     */
    public int currentPage;
    private EmptyLayout emptyLayout;
    private RecyclerView recyclerView;
    public BaseQuickAdapter adapter;
    /**
     * True from refreshData until the next loadMore or error event; while it is set, showData
     * replaces the rows instead of appending them.
     */
    private boolean refreshing;
    private SwipeRefreshLayout refreshLayout;

    public BaseRecyclerViewUI() {
    }

    public boolean getShowEmptyView() {
        return this.showEmptyView;
    }

    public void setShowEmptyView(boolean showEmptyView) {
        this.showEmptyView = showEmptyView;
    }

    /**
     * Loads the page in currentPage and is expected to hand the rows to showData; retry, refresh
     * and load-more all call it.
     */
    protected abstract void fetchData();

    public abstract RecyclerView createRecyclerView();

    /**
     * setAdapter
     *
     * @return BaseQuickAdapter
     */
    protected abstract BaseQuickAdapter createAdapter();

    protected abstract EmptyLayout createEmptyLayout();

    /**
     * The factory methods run first, so createRecyclerView must return a view before the layout
     * manager and adapter are attached to it. Paging restarts at page 1, and the adapter's
     * load-more callback is bound to this RecyclerView.
     */
    public void initView(Activity activity) {
        this.recyclerView = this.createRecyclerView();
        this.emptyLayout = this.createEmptyLayout();
        this.currentPage = 1;
        this.setupLayoutManager(activity);
        this.adapter = this.createAdapter();
        this.adapter.openLoadAnimation(4);
        this.adapter.bindToRecyclerView(this.recyclerView);
        this.adapter.disableLoadMoreIfNotFullPage(this.recyclerView);
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View itemView, int position) {
                BaseRecyclerViewUI.this.onItemClick(adapter, itemView, position);
            }
        });
        this.adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View itemView, int position) {
                BaseRecyclerViewUI.this.onItemChildClick(adapter, itemView, position);
            }
        });
        this.adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                BaseRecyclerViewUI.this.loadMore();
            }
        }, this.recyclerView);
        // Only a refresh layout set before this call has its spinner cleared and its pull callback
        // attached.
        if (this.refreshLayout != null) {
            this.refreshLayout.setRefreshing(false);
            this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    BaseRecyclerViewUI.this.refreshData();
                }
            });
        }

        emptyLayout.showLoading();

        emptyLayout.setOnRetryClickListener(this);

        this.fetchData();
    }

    @Override
    public void onRetryClick() {
        this.fetchData();
    }

    public void setupLayoutManager(Activity activity) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(layoutManager);
        VerticalSpaceItemDecoration decoration = new VerticalSpaceItemDecoration();
        decoration.setSpacing(12);
        this.recyclerView.addItemDecoration(decoration);
    }

    /**
     * Clears the rows and disables load-more, so a scroll cannot ask for the next page while page
     * 1 reloads.
     */
    public void refreshData() {
        this.refreshing = true;
        this.adapter.setEnableLoadMore(false);
        this.currentPage = 1;
        this.adapter.setNewData(null);
        this.fetchData();
    }

    protected void loadMore() {
        this.refreshing = false;
        this.fetchData();
    }

    /**
     * Example with pageSize 12: page 1 returns 12 rows, so they are added, currentPage becomes 2
     * and load-more stays open. Page 2 then returns 5 rows, which are appended, and paging ends. A
     * null list counts as zero rows.
     */
    public void showData(List<T> data) {
        this.emptyLayout.hide();
        int size = data == null ? 0 : data.size();
        if (size == 0) {
            // A refresh that returned nothing still re-enables load-more and stops the spinner.
            if (this.refreshing) {
                this.adapter.setEnableLoadMore(true);
                if (this.refreshLayout != null) {
                    this.refreshLayout.setRefreshing(false);
                }
            }
            // An empty first page means there is no data at all. An empty later page only ends
            // paging and keeps the rows already shown.
            if (this.currentPage == 1) {
                if (this.showEmptyView) {
                    this.emptyLayout.showEmpty();
                }
            } else {
                this.adapter.loadMoreEnd();
                this.adapter.loadMoreEnd(true);
            }
        } else {
            // A refresh replaces the adapter's rows with page 1 and turns load-more back on after
            // refreshData disabled it.
            if (this.refreshing) {
                this.adapter.setNewData(data);
                this.adapter.setEnableLoadMore(true);
                if (this.refreshLayout != null) {
                    this.refreshLayout.setRefreshing(false);
                }
            } else if (size > 0) {
                this.adapter.addData(data);
            }

            // Only a full page advances currentPage, so the next fetchData asks for the following
            // page.
            if (size < this.pageSize) {
                this.adapter.loadMoreEnd();
                this.adapter.loadMoreEnd(true);
            } else {
                ++this.currentPage;
                this.adapter.loadMoreComplete();
            }
        }

    }

    public void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    /**
     * Any request error clears refreshing, re-enables load-more and stops the spinner, then
     * switches the EmptyLayout to its error state. Retrying from there calls fetchData with
     * currentPage unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorEvent(RequestErrorBean errorBean) {
        if (this.refreshing) {
            this.refreshing = false;
            this.adapter.setEnableLoadMore(true);
        }
        if (this.refreshLayout != null) {
            this.refreshLayout.setRefreshing(false);
        }
        this.emptyLayout.hide();
        this.emptyLayout.showError();
    }

    /**
     * No-op by default; subclasses override it to react to row taps forwarded from the adapter.
     */
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
