/*
 * Base fragment for a paged, pull-to-refresh list, with loading, empty and retry states drawn by a
 * StateView injected over the RecyclerView. initView wires the subclass's RecyclerView and
 * adapter, shows loading and calls loadData for page 1. Subclasses fetch using page and pageSize
 * and pass the rows to setData, which replaces or appends them, advances page, and tells the
 * adapter whether more can load. Load-more and swipe refresh both re-enter loadData, and
 * isRefreshing tells setData which path it is on. A BookCircleErrorBean posted on the event bus
 * switches to the retry view.
 */
package com.ralrato.teacher.base;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.nukc.stateview.StateView;
import com.ralrato.book.base.BaseBookEventFragment;
import com.ralrato.book.bean.BookCircleErrorBean;
import com.ralrato.book.decoration.VerticalSpaceItemDecoration;
import com.ralrato.teacher.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseBookCircleFragment<T> extends BaseBookEventFragment implements StateView.OnRetryClickListener {


    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    public StateView stateView;
    /**
     * Next page to request. It starts at 1 and setData advances it on every call except an empty
     * first page.
     */
    public int page;
    public int pageSize;
    public BaseQuickAdapter adapter;
    private boolean isRefreshing;

    /**
     * When false, an empty first page shows no empty view.
     */
    private boolean loadMoreEnabled = true;

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }


    /**
     * The refresh listener is attached only here, so setSwipeRefreshLayout must be called before
     * this for pull-to-refresh to work.
     */
    public void initView(Activity activity) {

        recyclerView = getRecyclerView();


        stateView = StateView.inject(recyclerView);


        page = 1;
        pageSize = 12;
        initLayoutManager(activity);

        adapter = createAdapter();
        adapter.openLoadAnimation(4);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BaseBookCircleFragment.this.onItemClick(adapter, view, position);

            }

        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BaseBookCircleFragment.this.onItemChildClick(adapter, view, position);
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
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refresh();
                }
            });

        }
        showLoading();
        loadData();

        // This loadData retry listener is replaced by the fragment itself once showRetry runs.
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                loadData();
            }
        });



    }


    /**
     * Vertical list with a spacing of 28 between items; subclasses override this for other
     * layouts.
     */
    public void initLayoutManager(Activity activity) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        VerticalSpaceItemDecoration decoration = new VerticalSpaceItemDecoration();
        decoration.setSpacing(28);
        recyclerView.addItemDecoration(decoration);
    }

    /**
     * Turns off load-more, resets to page 1 and clears the rows before loading again, so the next
     * setData replaces the rows rather than appending.
     */
    public void refresh() {
        isRefreshing = true;
        adapter.setEnableLoadMore(false);
        page = 1;
        adapter.setNewData(null);
        showLoading();
        loadData();
    }

    /**
     * Leaves page as the previous setData advanced it, so the next page is requested.
     */
    protected void loadMore() {
        isRefreshing = false;
        loadData();
    }

    /**
     * Example with pageSize 12: a refresh returning 12 rows replaces the list, moves page to 2 and
     * completes load-more. A following load-more returning 5 rows appends them, moves page to 3
     * and ends paging because 5 is below 12. The first load from initView takes the append path,
     * because isRefreshing starts false.
     */
    public void setData(List<T> data) {

        hideState();

        int dataCount = data == null ? 0 : data.size();
        // Only an empty first page returns early. An empty later page still advances page and then
        // ends paging, because 0 is below pageSize.
        if (dataCount == 0 && page == 1) {
            if (isRefreshing) {
                adapter.setEnableLoadMore(true);
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
            if (loadMoreEnabled) {
                showEmpty();
            }
            return;
        }

        page++;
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


    public void showLoading() {
        stateView.setLoadingResource(R.layout.base_loading);
        stateView.showLoading();
    }

    public void showEmpty() {
        stateView.setEmptyResource(R.layout.base_empty);
        stateView.showEmpty();
    }

    public void showRetry() {
        stateView.setRetryResource(R.layout.base_retry);
        stateView.showRetry();
        // After this runs, retry taps go to the fragment's own onRetryClick, which concrete
        // subclasses must implement because this class does not.
        stateView.setOnRetryClickListener(this);

    }

    public void hideState() {
        stateView.showContent();
    }

    /**
     * Called on the main thread for each BookCircleErrorBean posted on the event bus, replacing
     * the list content with the retry view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorEvent(BookCircleErrorBean errorBean) {
        hideState();
        showRetry();
    }


}
