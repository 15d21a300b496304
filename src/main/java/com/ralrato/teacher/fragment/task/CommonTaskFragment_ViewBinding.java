/*
 * Looks up the recycler view and empty layout by id in the fragment's inflated view and assigns
 * them to its fields. unbind sets both fields back to null.
 */
package com.ralrato.teacher.fragment.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrato.teacher.R;
import com.ralrato.teacherbase.view.EmptyLayout;

public class CommonTaskFragment_ViewBinding implements Unbinder {
  private CommonTaskFragment target;

  @UiThread
  public CommonTaskFragment_ViewBinding(CommonTaskFragment target, View source) {
    this.target = target;

    target.taskRecyclerview = Utils.findRequiredViewAsType(source, R.id.task_recyclerview, "field 'taskRecyclerview'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonTaskFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskRecyclerview = null;
    target.emptyLayout = null;
  }
}
