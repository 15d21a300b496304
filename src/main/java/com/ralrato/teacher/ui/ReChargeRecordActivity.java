/*
 * Shows the user's recharge history as a paged list with pull-to-refresh and load-more. Requests
 * go through SocialCirclePresenter.loadPayRecordList with pageSize 12 and the current pageIndex.
 * Replies arrive as EventBus events on the main thread: either a RechargeRecordBean.RetobjBean
 * page or a RequestErrorBean. isRefresh is set before each request and tells the handlers whether
 * to replace the list or append to it. refreshRecords resets pageIndex to 1, and each page that
 * arrives advances it.
 */
package com.ralrato.teacher.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrato.book.decoration.VerticalSpaceItemDecoration;
import com.ralrato.book.view.BaseEmptyLayout;
import com.ralrato.teacher.R;
import com.ralrato.teacher.adapter.RechargeRecordAdapter;
import com.ralrato.teacher.base.BaseEventActivity;
import com.ralrato.teacher.bean.RechargeRecordBean;
import com.ralrato.teacher.bean.RequestErrorBean;
import com.ralrato.teacher.presenter.SocialCirclePresenter;
import com.ralrato.teacherbase.util.ToastUtils2;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 充值记录页面
 */

public class ReChargeRecordActivity extends BaseEventActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;
    @BindView(R.id.record_emptylayout)
    BaseEmptyLayout emptyLayout;
    private SocialCirclePresenter presenter;
    /**
     * Page length sent with every request. A load-more page with fewer rows than this marks the
     * end of the list.
     */
    private int pageSize = 12;
    /**
     * Page to request next, counting from 1. It is reset to 1 on refresh and incremented after
     * every page that arrives.
     */
    private int pageIndex;
    private RechargeRecordAdapter adapter;
    /**
     * Tells the event handlers whether the reply answers a refresh (replace the list) or a
     * load-more (append to it).
     */
    private boolean isRefresh;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_record;
    }

    @Override
    protected void init() {
        presenter = new SocialCirclePresenter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);

        VerticalSpaceItemDecoration spaceItemDecoration = new VerticalSpaceItemDecoration();
        spaceItemDecoration.setSpacing(12);

        recyclerview.addItemDecoration(spaceItemDecoration);

        // The adapter starts with no data; the first page arrives through onRecordListEvent.
        adapter = new RechargeRecordAdapter(R.layout.rlv_item_recharge_record, null);
        recyclerview.setAdapter(adapter);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMoreRecords();
            }
        }, recyclerview);
        //加载视图
        emptyLayout.showLoading();

        //刷新界面 和监听
        refreshlayout.setRefreshing(true);
        setRefreshListener();

        //首次加载数据
        refreshRecords();
    }

    private void setRefreshListener() {
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshRecords();
            }
        });
    }

    private void refreshRecords() {
        pageIndex = 1;
        isRefresh = true;
        // Load-more stays off while the first page loads, so a scroll cannot start a second
        // request for the same state. onRecordListEvent turns it back on.
        adapter.setEnableLoadMore(false);
        requestRecords();
    }

    private void loadMoreRecords() {
        isRefresh = false;
        requestRecords();
    }

    private void requestRecords() {
        presenter.loadPayRecordList(this, userId, token, pageSize, pageIndex);
    }

    /**
     * 接收充值记录列表事件*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordListEvent(RechargeRecordBean.RetobjBean socialCircleInfo) {

        emptyLayout.hideLayout();
        // The page is advanced whether or not rows came back. For example, a refresh that returns
        // 12 rows leaves pageIndex at 2 for the next load-more.
        pageIndex++;
        adapter.setEnableLoadMore(true);
        List<RechargeRecordBean.RetobjBean.RowsBean> rows = socialCircleInfo.getRows();
        // A null row list is treated as empty.
        int currentSize = rows == null ? 0 : rows.size();

        if (isRefresh) {
            // An empty first page still replaces the list, clearing old rows, and then shows the
            // empty layout.
            if (currentSize == 0) {
                adapter.setNewData(rows);
                refreshlayout.setRefreshing(false);
                emptyLayout.showEmpty();
            } else {
                adapter.setNewData(rows);
                adapter.setEnableLoadMore(true);
                refreshlayout.setRefreshing(false);
            }
        } else {
            if (currentSize > 0) {
                // For example, 5 rows with pageSize 12 means this is the last page, so load-more
                // ends. Exactly 12 rows may have more behind them. If the total is exactly 12, the
                // next request returns 0 rows and ends load-more in the branch below.
                if (currentSize < pageSize) {
                    adapter.loadMoreEnd();
                    adapter.loadMoreEnd(true);
                } else {
                    adapter.loadMoreComplete();
                }
                adapter.addData(rows);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }


    /**
     * 接收请求失败*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestFailureEvent(RequestErrorBean errorBean) {

        String msg = errorBean.getErrMsg();
        int code = errorBean.getErrCode();
        ToastUtils2.show(this, msg);
        // Code -1 keeps the screen open. On a refresh it shows an error view whose retry reloads
        // from page 1; on a load-more the adapter is marked failed. Any other code closes the
        // screen after the toast.
        if (code == -1) {
            if (isRefresh) {
                refreshlayout.setRefreshing(false);
                emptyLayout.showErrorWithMessage(msg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        emptyLayout.showLoading();
                        refreshRecords();
                    }
                });
            } else {
                adapter.loadMoreFail();
            }

        } else {
            finish();
        }
    }

    @OnClick(R.id.record_iv_back)
    void back() {
        finish();
    }


    @Override
    public String getPageName() {
        return "充值记录";
    }
}
