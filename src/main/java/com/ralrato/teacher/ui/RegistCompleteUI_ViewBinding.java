/*
 * Binds RegistCompleteUI's back icon, teacher icon, two text views and contact list to its fields,
 * and routes back-icon clicks to back(). Every lookup is required, so the layout must already
 * contain all five ids. unbind() nulls the fields and detaches the one listener.
 */
package com.ralrato.teacher.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.teacher.R;

public class RegistCompleteUI_ViewBinding implements Unbinder {
  private RegistCompleteUI target;

  private View viewCompleteIvBack;

  @UiThread
  public RegistCompleteUI_ViewBinding(RegistCompleteUI target) {
    // Starts the search from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistCompleteUI_ViewBinding(final RegistCompleteUI target, View source) {
    this.target = target;

    View view;
    // The back icon is found as a plain View first, so that same instance can be kept for removing
    // its listener later.
    view = Utils.findRequiredView(source, R.id.complete_iv_back, "field 'completeIvBack' and method 'back'");
    target.completeIvBack = Utils.castView(view, R.id.complete_iv_back, "field 'completeIvBack'", ImageView.class);
    viewCompleteIvBack = view;
    // Debouncing means a quick double tap calls back(), and so finish(), only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    // The remaining four views are bound without listeners.
    target.conpleteTeacherIcon = Utils.findRequiredViewAsType(source, R.id.conplete_teacher_icon, "field 'conpleteTeacherIcon'", ImageView.class);
    target.completeTvReview = Utils.findRequiredViewAsType(source, R.id.complete_tv_review, "field 'completeTvReview'", TextView.class);
    target.completeTvTips = Utils.findRequiredViewAsType(source, R.id.complete_tv_tips, "field 'completeTvTips'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.manager_contact_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistCompleteUI target = this.target;
    // A second unbind() throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.completeIvBack = null;
    target.conpleteTeacherIcon = null;
    target.completeTvReview = null;
    target.completeTvTips = null;
    target.recyclerView = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewCompleteIvBack.setOnClickListener(null);
    viewCompleteIvBack = null;
  }
}
