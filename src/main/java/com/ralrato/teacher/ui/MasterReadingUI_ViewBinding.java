/*
 * Wires MasterReadingUI's annotated fields to the views in its layout and routes clicks on three
 * views to its methods. The constructor looks up each view by id under a root (by default the
 * window's decor view), casts it to the field's type and stores it on the target. Click views get
 * debouncing listeners that call back, for example, back or gradeList. unbind clears every field
 * and listener, and can run only once per binding.
 */
package com.ralrato.teacher.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.teacher.R;
import com.ralrato.teacherbase.view.EmptyLayout;

public class MasterReadingUI_ViewBinding implements Unbinder {
  /**
   * The screen being bound. unbind sets it to null, and that null is what marks the binding as
   * cleared.
   */
  private MasterReadingUI target;

  /**
   * The three click views are kept here so unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View backView;

  private View subtitleView;

  private View gradeMoreView;

  @UiThread
  public MasterReadingUI_ViewBinding(MasterReadingUI target) {
    // Uses the activity's decor view as the root, so every id is searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MasterReadingUI_ViewBinding(final MasterReadingUI target, View source) {
    this.target = target;

    View view;
    // The quoted description only feeds the error message raised when the id is absent or the view
    // has the wrong type. Such a lookup fails at bind time, not later.
    view = Utils.findRequiredView(source, R.id.base_iv_back, "field 'baseIvBack' and method 'back'");
    target.baseIvBack = Utils.castView(view, R.id.base_iv_back, "field 'baseIvBack'", ImageView.class);
    backView = view;
    // The debouncing listener drops repeat taps that arrive before the previous click has been
    // handled, so back is not triggered twice from one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.baseTvTitle = Utils.findRequiredViewAsType(source, R.id.base_tv_title, "field 'baseTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.base_tv_subtitle, "field 'baseTvSubtitle' and method 'masterworkGuideRule'");
    target.baseTvSubtitle = Utils.castView(view, R.id.base_tv_subtitle, "field 'baseTvSubtitle'", TextView.class);
    subtitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.masterworkGuideRule();
      }
    });
    target.baseIvSubFunc = Utils.findRequiredViewAsType(source, R.id.base_iv_subFunc, "field 'baseIvSubFunc'", ImageView.class);
    target.baseRlHead = Utils.findRequiredViewAsType(source, R.id.base_rl_head, "field 'baseRlHead'", RelativeLayout.class);
    target.baseViewLine = Utils.findRequiredView(source, R.id.base_view_line, "field 'baseViewLine'");
    target.edtGrade = Utils.findRequiredViewAsType(source, R.id.edt_grade, "field 'edtGrade'", EditText.class);
    target.ivSelectGrade = Utils.findRequiredViewAsType(source, R.id.iv_select_grade, "field 'ivSelectGrade'", ImageView.class);
    target.readingRecycler = Utils.findRequiredViewAsType(source, R.id.reading_recycler, "field 'readingRecycler'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptyLayout'", EmptyLayout.class);
    // ll_grade_more has no field on the target. It is looked up only to attach the gradeList click
    // handler.
    view = Utils.findRequiredView(source, R.id.ll_grade_more, "method 'gradeList'");
    gradeMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gradeList();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterReadingUI target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so the binding no longer holds the activity even
    // while the remaining fields are nulled.
    this.target = null;

    target.baseIvBack = null;
    target.baseTvTitle = null;
    target.baseTvSubtitle = null;
    target.baseIvSubFunc = null;
    target.baseRlHead = null;
    target.baseViewLine = null;
    target.edtGrade = null;
    target.ivSelectGrade = null;
    target.readingRecycler = null;
    target.emptyLayout = null;

    // Removing the click listeners stops the views from keeping the anonymous listeners, which
    // reference the target, alive.
    backView.setOnClickListener(null);
    backView = null;
    subtitleView.setOnClickListener(null);
    subtitleView = null;
    gradeMoreView.setOnClickListener(null);
    gradeMoreView = null;
  }
}
