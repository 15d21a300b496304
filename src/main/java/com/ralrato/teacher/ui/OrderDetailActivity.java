/*
 * Shows one order passed from the list screen: a header with its creation time, the order itself
 * as the only row, and a footer with its coin total and status text. The order is not fetched;
 * init takes it from the global parameter stored by MyOrdersActivity, wraps it in a one-item list
 * for the adapter, then builds the views. Tapping the row opens the detail page of the order's
 * book by its id.
 */
package com.ralrato.teacher.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrato.book.decoration.VerticalSpaceItemDecoration;
import com.ralrato.book.helper.BookNavigator;
import com.ralrato.book.view.BaseEmptyLayout;
import com.ralrato.teacher.R;
import com.ralrato.teacher.adapter.OrderDetailAdapter;
import com.ralrato.teacher.base.BaseActivity;
import com.ralrato.teacher.bean.OrderListBean;
import com.ralrato.teacherbase.app.BaseApplication;
import com.ralrato.teacherbase.util.OrderStatusText;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：我的订单——订单详情
 */

public class OrderDetailActivity extends BaseActivity {

  @BindView(R.id.emptylayout) BaseEmptyLayout emptylayout;
  @BindView(R.id.recyclerview) RecyclerView recyclerview;
  OrderListBean.RetobjBean.RowsBean order;
  private List<OrderListBean.RetobjBean.RowsBean> orderItems;
  private OrderDetailAdapter adapter;

  @OnClick(R.id.order_detail_iv_back) void back() {
    finish();
  }

  @Override public String getPageName() {
    return "订单详情";
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_order_detail;
  }

  @Override protected void init() {
    // Requires MyOrdersActivity to have stored the row under "orderDetail", because the header and
    // footer below read its fields. initOrderItems must run before initViews, which hands
    // orderItems to the adapter.
    order = (OrderListBean.RetobjBean.RowsBean)BaseApplication.getGlobalParam("orderDetail");
    initOrderItems();
    initViews();
  }

  private void initOrderItems() {
    orderItems = new ArrayList<>();
    orderItems.add(order);
  }

  private void initViews() {
    // The data is already in memory, so no loading or empty state is needed.
    emptylayout.hideLayout();


    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    VerticalSpaceItemDecoration dividerItemDecoration = new VerticalSpaceItemDecoration();
    dividerItemDecoration.setSpacing(20);
    recyclerview.setLayoutManager(layoutManager);
    recyclerview.addItemDecoration(dividerItemDecoration);
    adapter = new OrderDetailAdapter(R.layout.rlv_item_order_detail, orderItems);
    recyclerview.setAdapter(adapter);

    View orderDetailHead = View.inflate(this, R.layout.order_detail_head, null);
    TextView tv_createtime = (TextView) orderDetailHead.findViewById(R.id.tv_createtime);
    tv_createtime.setText(order.getCreatetime());
    View orderDetailFoot = View.inflate(this, R.layout.order_detail_foot, null);
    TextView tv_total_coin = (TextView) orderDetailFoot.findViewById(R.id.tv_total_coin);
    TextView tv_order_status = (TextView) orderDetailFoot.findViewById(R.id.tv_order_status);
    // Shows the coin count followed by the 柠檬币 unit; for example, 30 becomes "30柠檬币".
    tv_total_coin.setText(order.getCoin() + "柠檬币");
    // OrderStatusText turns the numeric status into display text.
    tv_order_status.setText(OrderStatusText.getStatusText(order.getStatus()));

    adapter.addHeaderView(orderDetailHead);
    adapter.addFooterView(orderDetailFoot);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The data list holds only this order, so a tap on its row opens this order's book.
        OrderListBean.RetobjBean.RowsBean item = (OrderListBean.RetobjBean.RowsBean)adapter.getData().get(position);
        int bookId = item.getBookId();
        openBookDetail(bookId);
      }
    });
  }

  private void openBookDetail(int bookId){
     BookNavigator.openBookDetail(this,bookId);
  }
}
