/*
 * Shows a paged, pull-to-refresh list of book lists and opens the tapped one through
 * BookNavigator. initViews sets up the RecyclerView, adapter, load-more and refresh listeners,
 * then requests the first page. refreshData restarts at page 1 and loadNextPage moves one page
 * ahead; both send their request through requestPage, using the shared page and refreshing fields.
 * Results come back to the two EventBus @Subscribe methods on the main thread. Rows go to the base
 * class's setListData, and a failure shows an error view whose retry sends the current page again.
 */
package com.ralrato.book.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dangdang.reader.R;
import com.ralrato.book.adapter.RlBookListAdapter;
import com.ralrato.book.base.BaseBookRefresh;
import com.ralrato.book.bean.BookConstans;
import com.ralrato.book.bean.BookDanBean;
import com.ralrato.book.bean.ResultBean;
import com.ralrato.book.decoration.VerticalSpaceItemDecoration;
import com.ralrato.book.helper.BookNavigator;
import com.ralrato.book.request.BookManager;
import com.ralrato.book.view.BaseEmptyLayout;
import com.ralrato.teacherbase.bean.BaseBean;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 书单列表
 */

public class BookDanListActivity extends BaseBookRefresh<ResultBean.RetobjBean.BookDanListBean> {

    @BindView(R.id.dan_emptylayout)
    BaseEmptyLayout baseEmptyLayout;
    @BindView(com.ralrato.book.R.id.feature_rl)
    RecyclerView featureRl;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout refreshLayout;

    private BookManager bookManager;
    private RlBookListAdapter adapter;
    /**
     * Number of rows asked for per request; the same value goes to setListData with each response.
     */
    private int pageSize = 8;
    private int page = 1;
    /**
     * True while page 1 is being reloaded and false during load-more; setListData receives it so
     * the base class can tell the two cases apart.
     */
    private boolean refreshing = false;

    @Override
    public int getLayoutId() {
        return com.ralrato.book.R.layout.activity_featured;
    }

    @Override
    protected void initViews() {
        bookManager = new BookManager();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        VerticalSpaceItemDecoration decoration = new VerticalSpaceItemDecoration();
        // Gap of 20 between list items, applied through the item decoration.
        decoration.setSpacing(20);
        featureRl.setLayoutManager(manager);
        featureRl.addItemDecoration(decoration);
        //  创建adapter
        adapter = new RlBookListAdapter(com.ralrato.book.R.layout.rl_item_feature_book, null);
        // Registered against featureRl so the adapter can trigger loadNextPage when the user
        // scrolls to the end of the list.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadNextPage();
            }
        }, featureRl);
        adapter.setNewData(null);
        featureRl.setAdapter(adapter);
        initRefreshListener();
        // SwipeRefreshLayout.setRefreshing(true) does not call the OnRefreshListener, so the
        // spinner is shown here by hand and refreshData is called directly.
        refreshLayout.setRefreshing(true);
        refreshData();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data list, and the cast assumes every item
                // there is a BookDanListBean.
                ResultBean.RetobjBean.BookDanListBean bookDanBean = (ResultBean.RetobjBean.BookDanListBean) adapter.getData().get(position);
                refreshLayout.setRefreshing(false);
                openDetail(bookDanBean);
            }
        });
    }

    /**
     * 跳转详情
     *
     * @param bookDanListBean 书单
     */
    private void openDetail(ResultBean.RetobjBean.BookDanListBean bookDanListBean) {
        BookNavigator.openBookDan(this, bookDanListBean);
    }


    private void initRefreshListener() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
    }

    /**
     * Example: after three pages page is 3; a pull sets it back to 1, empties the list and turns
     * load-more off, so the load-more listener cannot move page forward before page 1 returns.
     */
    private void refreshData() {
        refreshing = true;
        page = 1;
        adapter.setNewData(null);
        adapter.setEnableLoadMore(false);
        requestPage();
    }


    /**
     * Page is increased before the request is sent, so 1 becomes 2 and page 2 is fetched. If that
     * request fails, page stays at 2 and the retry in onFailureEvent asks for page 2 again.
     */
    private void loadNextPage() {
        refreshing = false;
        page++;
        requestPage();
    }


    private void requestPage() {
        bookManager.loadBookDanList(this, page, pageSize, BookConstans.token);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookDanEvent(BookDanBean.RetobjBean retObject) {
        baseEmptyLayout.hideLayout();
        List<ResultBean.RetobjBean.BookDanListBean> rows = retObject.getRows();
        // The rows are passed on as received, even when empty, together with the refreshing flag
        // and pageSize.
        setListData(this, refreshing, refreshLayout, adapter, rows, pageSize);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFailureEvent(BaseBean baseBean) {
        // Turns load-more back on after refreshData switched it off, so scrolling can trigger
        // loading again after an error.
        adapter.setEnableLoadMore(true);
        refreshLayout.setRefreshing(false);
        baseEmptyLayout.showErrorWithMessage(baseBean.getErrmsg(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                baseEmptyLayout.showLoading();
                // Re-sends the current page without resetting it, so a failed page 3 is retried as
                // page 3 and the refreshing flag is left unchanged.
                requestPage();
            }
        });
    }


    @OnClick(R.id.feature_ll_title)
    void back() {
        finish();
    }

    @Override
    public String getPageName() {
        return "书单列表页面";
    }
}
