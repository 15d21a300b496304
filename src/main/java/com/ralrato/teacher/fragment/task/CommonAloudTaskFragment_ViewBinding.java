/*
 * Binds the fragment's list and empty view from the inflated layout, and clears both again on
 * unbind.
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

public class CommonAloudTaskFragment_ViewBinding implements Unbinder {
  private CommonAloudTaskFragment target;

  @UiThread
  public CommonAloudTaskFragment_ViewBinding(CommonAloudTaskFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view id is missing or has the wrong type, so a bad
    // layout fails at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.expandable_listView, "field 'recyclerView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonAloudTaskFragment target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the view references so the fragment no longer holds onto views that have been
    // destroyed.
    target.recyclerView = null;
    target.emptyLayout = null;
  }
}
