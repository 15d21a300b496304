/*
 * Connects NewBookCircleFragment's list, refresh layout and back image fields to views found by id
 * under the given root view, and sets those fields back to null on unbind.
 */
package com.ralrato.teacher.fragment.read;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrato.teacher.R;

public class NewBookCircleFragment_ViewBinding implements Unbinder {
  private NewBookCircleFragment target;

  @UiThread
  public NewBookCircleFragment_ViewBinding(NewBookCircleFragment target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the view is missing or has another type,
    // naming the field in its message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_book_circle, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.stu_iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewBookCircleFragment target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.ivBack = null;
  }
}
