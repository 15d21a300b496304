/*
 * Base fragment for a paged, pull-to-refresh list whose loading, empty and error states are shown
 * by an EmptyLayout from the subclass. initView wires the RecyclerView and adapter, shows loading
 * and calls loadData. Subclasses request rows using page and pageSize and pass them to setData,
 * which replaces or appends rows and decides whether more pages remain. page moves forward only
 * after a full page. A RequestErrorBean on the event bus switches to the error view, and retry
 * taps call loadData again.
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

public abstract class BaseRecyclerViewFragment<T> extends BaseEventBusFragment implements EmptyLayout.OnRetryClickListener {


    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private EmptyLayout emptyLayout;
    public int page;
    /**
     * A result with fewer rows than this ends paging.
     */
    public int pageSize=12;
    public BaseQuickAdapter adapter;
    private boolean isRefreshing;

    private boolean loadMoreEnabled = true;

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }


    public void initView( Activity activity) {

        recyclerView = getRecyclerView();

        emptyLayout = createEmptyLayout();

        page = 1;
        initLayoutManager(activity);

        adapter = createAdapter();
        adapter.openLoadAnimation(4);
        // Load-more is turned off while the rows do not fill the screen, so a short first page
        // does not trigger a load-more right away.
        adapter.bindToRecyclerView(recyclerView);
        adapter.disableLoadMoreIfNotFullPage(recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BaseRecyclerViewFragment.this.onItemClick(adapter, view, position);

            }

        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BaseRecyclerViewFragment.this.onItemChildClick(adapter, view, position);
            }

        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();

            }

        }, recyclerView);


        // Pull-to-refresh is wired only here, so setSwipeRefreshLayout must be called before
        // initView.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refresh();
                }
            });

        }
        emptyLayout.showLoading();
        emptyLayout.setOnRetryClickListener(this);
        loadData();

    }

    /**
     * Retries the current page number, because page has not moved since the failed load.
     */
    @Override
    public void onRetryClick() {
        loadData();
    }


    public void initLayoutManager(Activity activity) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        VerticalSpaceItemDecoration decoration = new VerticalSpaceItemDecoration();
        decoration.setSpacing(12);
        recyclerView.addItemDecoration(decoration);
    }

    /**
     * Unlike the first load, refresh does not show the loading layout; the swipe spinner is the
     * only indicator until setData stops it.
     */
    public void refresh() {
        isRefreshing = true;
        adapter.setEnableLoadMore(false);
        page = 1;
        adapter.setNewData(null);
        loadData();
    }

    protected void loadMore() {
        isRefreshing = false;
        loadData();
    }

    /**
     * Example with pageSize 12: a refresh returning 12 rows replaces the list, moves page from 1
     * to 2 and keeps load-more open. A load-more returning 7 rows appends them, ends paging and
     * leaves page at 2. An empty later page only ends paging.
     */
    public void setData(List<T> data) {

        emptyLayout.hide();

        int dataCount = data == null ? 0 : data.size();
        // Empty first page: the empty view appears only when loadMoreEnabled is true, and a
        // refresh re-enables load-more and stops the spinner.
        if (dataCount == 0) {
            if (page == 1) {
                if (loadMoreEnabled) {
                    emptyLayout.showEmpty();
                }
                if (isRefreshing) {
                    adapter.setEnableLoadMore(true);
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            } else {
                adapter.loadMoreEnd();
                adapter.loadMoreEnd(true);
            }
            return;
        }

        if (isRefreshing) {
            adapter.setNewData(data);
            adapter.setEnableLoadMore(true);
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        } else {
            if (dataCount > 0) {
                adapter.addData(data);
            }
        }


        // The second loadMoreEnd call passes true, which hides the end-of-list footer.
        if (dataCount < pageSize) {
            adapter.loadMoreEnd();
            adapter.loadMoreEnd(true);
        } else {
            // page advances only after a full page, so each load-more asks for the page after the
            // last full one.
            page++;
            adapter.loadMoreComplete();
        }

    }

    public abstract RecyclerView getRecyclerView();

    protected abstract BaseQuickAdapter createAdapter();

    protected abstract void loadData();

    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    protected abstract EmptyLayout createEmptyLayout();

    /**
     * Runs on the main thread for each RequestErrorBean posted on the event bus and replaces the
     * list with the error view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorEvent(RequestErrorBean errorBean) {
        emptyLayout.hide();
        emptyLayout.showError();

    }


}
