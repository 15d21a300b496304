/*
 * Connects LessonNewApplyFragment's annotated fields to the views found under the given root view
 * and wires the back icon to the fragment's back method. Each lookup fails at once if the id is
 * missing or the view has the wrong type. unbind drops those references and the click listener,
 * and it can run only once.
 */
package com.ralrato.teacher.fragment.lesson;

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
import com.ralrato.teacherbase.view.EmptyLayout;

public class LessonNewApplyFragment_ViewBinding implements Unbinder {
  private LessonNewApplyFragment target;

  /**
   * Kept so unbind can remove the listener set on the back icon.
   */
  private View viewBack;

  @UiThread
  public LessonNewApplyFragment_ViewBinding(final LessonNewApplyFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.base_iv_back, "field 'baseIvBack' and method 'back'");
    target.baseIvBack = Utils.castView(view, R.id.base_iv_back, "field 'baseIvBack'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener filters rapid repeat taps, so one quick double tap does not call
    // back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.classTextTitle = Utils.findRequiredViewAsType(source, R.id.class_text_title, "field 'classTextTitle'", TextView.class);
    target.classTextCancle = Utils.findRequiredViewAsType(source, R.id.class_text_cancle, "field 'classTextCancle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonNewApplyFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseIvBack = null;
    target.classTextTitle = null;
    target.classTextCancle = null;
    target.recyclerView = null;
    target.emptyLayout = null;

    // Removing the listener stops the view from holding the fragment through the anonymous class.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
