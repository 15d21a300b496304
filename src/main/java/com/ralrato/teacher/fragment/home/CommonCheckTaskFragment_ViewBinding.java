/*
 * Fills a CommonCheckTaskFragment's empty layout, recycler view and refresh layout from the source
 * view; Utils.findRequiredViewAsType fails if an id is missing or the view has another type.
 * unbind() sets those fields to null and throws IllegalStateException if it is called a second
 * time.
 */
package com.ralrato.teacher.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrato.teacher.R;
import com.ralrato.teacherbase.view.EmptyLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class CommonCheckTaskFragment_ViewBinding implements Unbinder {
  private CommonCheckTaskFragment target;

  @UiThread
  public CommonCheckTaskFragment_ViewBinding(CommonCheckTaskFragment target, View source) {
    this.target = target;

    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.ongoing_emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.swipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_ongoing_task, "field 'swipeRecyclerView'", SwipeMenuRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ongoing_task_pullToRefresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first, so the instance field can be cleared before its views
    // are released.
    CommonCheckTaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyLayout = null;
    target.swipeRecyclerView = null;
    target.refreshLayout = null;
  }
}
