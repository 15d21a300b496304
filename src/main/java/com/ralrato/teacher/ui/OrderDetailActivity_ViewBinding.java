/*
 * Finds OrderDetailActivity's empty layout and list by id and wires the back icon to back();
 * unbind clears those fields and the listener. The back icon has no field of its own, so its view
 * is kept here only so unbinding can detach its listener.
 */
package com.ralrato.teacher.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.book.view.BaseEmptyLayout;
import com.ralrato.teacher.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  private View backView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.emptylayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptylayout'", BaseEmptyLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // The description names only the method, because no field is bound to this id.
    view = Utils.findRequiredView(source, R.id.order_detail_iv_back, "method 'back'");
    backView = view;
    // Debouncing drops taps that follow each other too quickly, so back() runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind call throws rather than touching already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptylayout = null;
    target.recyclerview = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
