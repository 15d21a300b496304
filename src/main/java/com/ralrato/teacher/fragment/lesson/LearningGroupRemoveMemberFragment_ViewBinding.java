/*
 * Connects LearningGroupRemoveMemberFragment to its layout. The back icon and the right-hand text
 * view get debounced click listeners that call back() and remove(). The title, the recycler view
 * and the empty layout are only looked up and cast. unbind nulls these fields, detaches both
 * listeners and throws if it runs a second time.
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

public class LearningGroupRemoveMemberFragment_ViewBinding implements Unbinder {
  private LearningGroupRemoveMemberFragment target;

  private View backView;

  /**
   * The view that triggers remove(), kept so unbind can detach its listener.
   */
  private View removeView;

  @UiThread
  public LearningGroupRemoveMemberFragment_ViewBinding(
      final LearningGroupRemoveMemberFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.base_iv_back, "field 'baseIvBack' and method 'back'");
    target.baseIvBack = Utils.castView(view, R.id.base_iv_back, "field 'baseIvBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.classTextTitle = Utils.findRequiredViewAsType(source, R.id.class_text_title, "field 'classTextTitle'", TextView.class);
    // The class_text_cancle view carries the remove action; if it is missing or of another type,
    // binding throws here.
    view = Utils.findRequiredView(source, R.id.class_text_cancle, "field 'classTextCancle' and method 'remove'");
    target.classTextCancle = Utils.castView(view, R.id.class_text_cancle, "field 'classTextCancle'", TextView.class);
    removeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.remove();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearningGroupRemoveMemberFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.baseIvBack = null;
    target.classTextTitle = null;
    target.classTextCancle = null;
    target.recyclerView = null;
    target.emptyLayout = null;

    backView.setOnClickListener(null);
    backView = null;
    removeView.setOnClickListener(null);
    removeView = null;
  }
}
