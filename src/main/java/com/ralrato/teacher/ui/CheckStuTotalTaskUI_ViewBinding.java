/*
 * Finds the views of the student task summary screen by id and stores them in its fields. It links
 * the back icon and the two tab labels to back(), ongoingTask() and completeTask() through
 * debounced click listeners. unbind() nulls all twelve fields and detaches the three listeners,
 * and a second call throws.
 */
package com.ralrato.teacher.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.teacher.R;
import com.ralrato.teacherbase.view.EmptyLayout;

public class CheckStuTotalTaskUI_ViewBinding implements Unbinder {
  private CheckStuTotalTaskUI target;

  private View viewBaseIvBack;

  private View viewTvOngoingTask;

  private View viewTvCompleteTask;

  @UiThread
  public CheckStuTotalTaskUI_ViewBinding(CheckStuTotalTaskUI target) {
    // Uses the window's decor view as the root, so every id in the activity's layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckStuTotalTaskUI_ViewBinding(final CheckStuTotalTaskUI target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.base_iv_back, "field 'baseIvBack' and method 'back'");
    target.baseIvBack = Utils.castView(view, R.id.base_iv_back, "field 'baseIvBack'", ImageView.class);
    // Each clickable view is kept in its own field so unbind() can still reach it after the
    // screen's fields are nulled.
    viewBaseIvBack = view;
    // The debouncing listener drops a click that comes right after another, so a double tap runs
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.baseTvTitle = Utils.findRequiredViewAsType(source, R.id.base_tv_title, "field 'baseTvTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.tvCompleteStatus = Utils.findRequiredViewAsType(source, R.id.tv_complete_status, "field 'tvCompleteStatus'", TextView.class);
    target.tvSendlikesNum = Utils.findRequiredViewAsType(source, R.id.tv_sendlikes_num, "field 'tvSendlikesNum'", TextView.class);
    target.tvGetlikesNum = Utils.findRequiredViewAsType(source, R.id.tv_getlikes_num, "field 'tvGetlikesNum'", TextView.class);
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_ongoing_task, "field 'tvOngoingTask' and method 'ongoingTask'");
    target.tvOngoingTask = Utils.castView(view, R.id.tv_ongoing_task, "field 'tvOngoingTask'", TextView.class);
    viewTvOngoingTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ongoingTask();
      }
    });
    // The tab underline views are stored as plain View, so no cast is needed.
    target.viewOngoingTask = Utils.findRequiredView(source, R.id.view_ongoing_task, "field 'viewOngoingTask'");
    view = Utils.findRequiredView(source, R.id.tv_complete_task, "field 'tvCompleteTask' and method 'completeTask'");
    target.tvCompleteTask = Utils.castView(view, R.id.tv_complete_task, "field 'tvCompleteTask'", TextView.class);
    viewTvCompleteTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.completeTask();
      }
    });
    target.viewCompleteTask = Utils.findRequiredView(source, R.id.view_complete_task, "field 'viewCompleteTask'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckStuTotalTaskUI target = this.target;
    // target is nulled on the first call, so unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseIvBack = null;
    target.baseTvTitle = null;
    target.recyclerview = null;
    target.emptyLayout = null;
    target.tvCompleteStatus = null;
    target.tvSendlikesNum = null;
    target.tvGetlikesNum = null;
    target.layoutHead = null;
    target.tvOngoingTask = null;
    target.viewOngoingTask = null;
    target.tvCompleteTask = null;
    target.viewCompleteTask = null;

    // Detaching the listeners releases the anonymous classes that hold a reference to the screen.
    viewBaseIvBack.setOnClickListener(null);
    viewBaseIvBack = null;
    viewTvOngoingTask.setOnClickListener(null);
    viewTvOngoingTask = null;
    viewTvCompleteTask.setOnClickListener(null);
    viewTvCompleteTask = null;
  }
}
