/*
 * Shows the current user's orders as a paged list with pull-to-refresh, and opens an order's
 * detail screen when a row is tapped. init builds the list and the swipe listener, then
 * reloadOrders requests page 1; scrolling to the end calls loadNextPage for the next page. Both go
 * through loadOrders, whose result goes to showOrders on success or to the error branch. The
 * shared fields pageNo and isRefreshing decide whether rows replace or extend the list and how a
 * failure is shown. A tapped row is handed to OrderDetailActivity through a global parameter.
 */
package com.ralrato.teacher.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrato.book.bean.BookConstans;
import com.ralrato.book.decoration.VerticalSpaceItemDecoration;
import com.ralrato.book.helper.ActivityNavigator;
import com.ralrato.book.http.HttpRequests;
import com.ralrato.book.view.BaseEmptyLayout;
import com.ralrato.teacher.R;
import com.ralrato.teacher.adapter.MyOrdersAdapter;
import com.ralrato.teacher.base.BaseActivity;
import com.ralrato.teacher.bean.BaseResponseBean;
import com.ralrato.teacher.bean.OrderListBean;
import com.ralrato.teacherbase.app.BaseApplication;
import com.ralrato.teacherbase.bean.Constants;
import com.ralrato.teacherbase.callback.LoadCallback;
import com.ralrato.teacherbase.util.GsonUtils;
import com.ralrato.teacherbase.util.ToastUtils2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文件描述：我的订单界面
 */

public class MyOrdersActivity extends BaseActivity {

    @BindView(R.id.iv_back) ImageView ivBack;
    @BindView(R.id.recyclerview) RecyclerView recyclerview;
    @BindView(R.id.swiperefreshLayout) SwipeRefreshLayout refreshLayout;
    @BindView(R.id.emptylayout) BaseEmptyLayout emptyLayout;

    private MyOrdersAdapter adapter;
    /**
     * Page to request, counted from 1; reloadOrders resets it to 1 and loadNextPage raises it.
     */
    private int pageNo = 1;
    /**
     * Rows asked for per request; a page that returns fewer rows than this is taken as the last
     * page.
     */
    private int pageSize = 8;
    /**
     * True while the request in flight is a page-1 reload. It makes showOrders replace rows rather
     * than append them, and makes onError show the full error screen rather than the load-more
     * retry.
     */
    private boolean isRefreshing = false;

    @OnClick(R.id.iv_back) void back() {
        finish();
    }

    @Override public String getPageName() {
        return "我的订单";
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_my_orders;
    }

    /**
     * initRecyclerView must run first, because reloadOrders uses the adapter it creates. The
     * spinner is switched on by hand and reloadOrders is called directly, since
     * setRefreshing(true) does not fire the refresh listener.
     */
    @Override protected void init() {
        initRecyclerView();
        initRefreshLayout();
        refreshLayout.setRefreshing(true);
        reloadOrders();
    }

    /**
     * Requests one page of orders with the page, the size, the token and the user id. The reply is
     * parsed twice: first as BaseResponseBean for the success flag and error message, then, only
     * on success, as OrderListBean for the rows. Callers set pageNo and isRefreshing before
     * calling, because the callbacks read those fields and not the arguments.
     */
    public  void loadOrders(int pageNo, int pageSize) {

        Map<String,String> map = new HashMap<>();
        map.put("currentPage", "" + pageNo);
        map.put("pageSize", "" + pageSize);
        map.put("token", token);
        map.put("userId", "" + BookConstans.userId);
        HttpRequests.getRequestWithCode(this, Constants.lemon_url + Constants.getBookOrderList, map, new LoadCallback() {
            @Override public void onSuccess(String response) {
                // Any reply clears a loading or error screen left behind by a retry from
                // showLoadError.
                emptyLayout.hideLayout();
                BaseResponseBean responseBean = GsonUtils.getGson().fromJson(response, BaseResponseBean.class);
                boolean success = responseBean.isSuccess();
                if (success) {
                    OrderListBean orderListBean = GsonUtils.getGson().fromJson(response, OrderListBean.class);
                    OrderListBean.RetobjBean retobj = orderListBean.getRetobj();
                    showOrders(retobj);
                }else{
                    ToastUtils2.showToast(MyOrdersActivity.this,responseBean.getErrmsg());
                }
            }

            @Override public void onError(int code, String msg) {
                if (!isRefreshing) {
                    // A failed next page keeps the loaded rows; the load-more footer offers retry.
                    MyOrdersActivity.this.pageNo--;
                    adapter.loadMoreFail();
                    ToastUtils2.showToast(MyOrdersActivity.this, msg);
                    return;
                }
                // A failed reload has no rows to keep, so the whole list area is replaced by an
                // error message with a retry.
                showLoadError(msg);
            }
        });
    }

    private void showLoadError(String msg) {
        refreshLayout.setRefreshing(false);
        emptyLayout.hideLayout();
        // Retry requests the current pageNo again. Only a failed page 1 reaches here, so that is
        // the page that failed.
        emptyLayout.showErrorWithMessage(msg, new View.OnClickListener() {
            @Override public void onClick(View v) {
                emptyLayout.showLoading();
                loadOrders(pageNo, pageSize);
            }
        });
    }

    /**
     * Applies one successful page. Example with pageSize 8: a reload that returns 8 rows replaces
     * the list, and loadMoreComplete lets scrolling fetch page 2. If page 2 then returns 3 rows,
     * they are appended and loadMoreEnd stops further loading. If page 1 returns no rows, the
     * empty screen is shown instead.
     */
    private void showOrders(OrderListBean.RetobjBean retobj) {
        List<OrderListBean.RetobjBean.RowsBean> rows = retobj.getRows();
        // A missing rows list counts as an empty page.
        int size = rows == null ? 0 : rows.size();
        if(pageNo == 1 && size ==0){
            emptyLayout.showEmptyWithDetail("暂无订单",R.mipmap.icon_no_data);
            refreshLayout.setRefreshing(false);
            return;
        }

        if(isRefreshing){
            adapter.setNewData(rows);
            // Turns load-more back on after reloadOrders disabled it, now that fresh rows are in
            // place.
            adapter.setEnableLoadMore(true);
            refreshLayout.setRefreshing(false);
        }else{
            if(size > 0){
                adapter.addData(rows);
            }else{
                if (pageNo == 1) {
                    emptyLayout.showEmpty();
                }
            }
        }

        if(size < pageSize){
            adapter.loadMoreEnd();
            adapter.loadMoreEnd(true);
        }else{
            adapter.loadMoreComplete();
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        VerticalSpaceItemDecoration dividerItemDecoration = new VerticalSpaceItemDecoration();
        dividerItemDecoration.setSpacing(20);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.addItemDecoration(dividerItemDecoration);
        // The adapter starts with no data; rows arrive only through showOrders.
        adapter = new MyOrdersAdapter(R.layout.rlv_item_order, null);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // No header is added to this adapter, so the click position indexes getData
                // directly.
                OrderListBean.RetobjBean.RowsBean item =
                        (OrderListBean.RetobjBean.RowsBean) adapter.getData().get(position);
                openOrderDetail(item);
            }
        });

        // Passing the RecyclerView lets the adapter watch scrolling and fire this callback when
        // the end is reached, but only while load-more is enabled.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override public void onLoadMoreRequested() {
                loadNextPage();
            }
        }, recyclerview);
    }

    private void openOrderDetail(OrderListBean.RetobjBean.RowsBean order) {
        // OrderDetailActivity reads the row back under this same "orderDetail" key in its init, so
        // the two keys must match.
        BaseApplication.putGlobalParam("orderDetail",order);
        ActivityNavigator.getInstance().startActivity(this, OrderDetailActivity.class);
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                reloadOrders();
            }
        });
    }

    /**
     * Starts over from page 1. Load-more is disabled and the list is cleared first, so the footer
     * cannot request page 2 while page 1 is still loading.
     */
    private void reloadOrders() {
        pageNo = 1;
        isRefreshing = true;
        adapter.setEnableLoadMore(false);
        adapter.setNewData(null);
        loadOrders(pageNo,pageSize);
    }

    private void loadNextPage() {
        // Marks this as an appending load, so if it fails, the rows already shown are kept.
        isRefreshing = false;
        // The page number is raised before the request and lowered again if the request fails.
        pageNo = pageNo+1;
        loadOrders(pageNo,pageSize);
    }
}
