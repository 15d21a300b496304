/*
 * Binds the views of MasterPieceLessionSetupUI to its fields and wires four rows to its click
 * methods. Starting from the decor view, the two-argument constructor looks up each id in turn and
 * stores the view on the target. The back icon and the punch, topic and class rows each get a
 * listener that forwards the click. unbind reverses this once: it clears the target reference and
 * all thirteen view fields, then removes the four listeners, and throws if called again.
 */
package com.ralrato.teacher.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.teacher.R;

public class MasterPieceLessionSetupUI_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which checks it to refuse a second call.
   */
  private MasterPieceLessionSetupUI target;

  /**
   * These four fields exist only so unbind can reach the clickable views after the target's fields
   * have been set to null.
   */
  private View baseIvBackView;

  private View llPunchSetupView;

  private View llTopicSetupView;

  private View llClassSetupView;

  @UiThread
  public MasterPieceLessionSetupUI_ViewBinding(MasterPieceLessionSetupUI target) {
    // Looking up from the window's decor view requires the activity's content to be set before
    // this constructor runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MasterPieceLessionSetupUI_ViewBinding(final MasterPieceLessionSetupUI target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method from this string if the
    // layout has no such id.
    view = Utils.findRequiredView(source, R.id.base_iv_back, "field 'baseIvBack' and method 'back'");
    target.baseIvBack = Utils.castView(view, R.id.base_iv_back, "field 'baseIvBack'", ImageView.class);
    baseIvBackView = view;
    // The debouncing listener drops a repeated click arriving before its reset is posted, so
    // finish() is not requested twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.baseTvTitle = Utils.findRequiredViewAsType(source, R.id.base_tv_title, "field 'baseTvTitle'", TextView.class);
    target.baseTvSubtitle = Utils.findRequiredViewAsType(source, R.id.base_tv_subtitle, "field 'baseTvSubtitle'", TextView.class);
    target.baseIvSubFunc = Utils.findRequiredViewAsType(source, R.id.base_iv_subFunc, "field 'baseIvSubFunc'", ImageView.class);
    target.baseRlHead = Utils.findRequiredViewAsType(source, R.id.base_rl_head, "field 'baseRlHead'", RelativeLayout.class);
    target.baseViewLine = Utils.findRequiredView(source, R.id.base_view_line, "field 'baseViewLine'");
    view = Utils.findRequiredView(source, R.id.ll_punch_setup, "field 'llPunchSetup' and method 'punchSetup'");
    target.llPunchSetup = Utils.castView(view, R.id.ll_punch_setup, "field 'llPunchSetup'", LinearLayout.class);
    llPunchSetupView = view;
    // Clicks on the punch row go to punchSetup, which opens the punch settings screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.punchSetup();
      }
    });
    // The divider views are bound as plain View with no cast or listener, so only their presence
    // in the layout is required.
    target.viewDivide1 = Utils.findRequiredView(source, R.id.view_divide_1, "field 'viewDivide1'");
    view = Utils.findRequiredView(source, R.id.ll_topic_setup, "field 'llTopicSetup' and method 'topicSetup'");
    target.llTopicSetup = Utils.castView(view, R.id.ll_topic_setup, "field 'llTopicSetup'", LinearLayout.class);
    llTopicSetupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.topicSetup();
      }
    });
    target.viewDivide2 = Utils.findRequiredView(source, R.id.view_divide_2, "field 'viewDivide2'");
    view = Utils.findRequiredView(source, R.id.ll_class_setup, "field 'llClassSetup' and method 'classSetup'");
    target.llClassSetup = Utils.castView(view, R.id.ll_class_setup, "field 'llClassSetup'", LinearLayout.class);
    llClassSetupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.classSetup();
      }
    });
    target.viewDivide3 = Utils.findRequiredView(source, R.id.view_divide_3, "field 'viewDivide3'");
    // tvParentSetup is bound here so that the target's onResume can set its text.
    target.tvParentSetup = Utils.findRequiredViewAsType(source, R.id.tv_parent_setup, "field 'tvParentSetup'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterPieceLessionSetupUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks the binding as released, so any later unbind call throws.
    this.target = null;

    target.baseIvBack = null;
    target.baseTvTitle = null;
    target.baseTvSubtitle = null;
    target.baseIvSubFunc = null;
    target.baseRlHead = null;
    target.baseViewLine = null;
    target.llPunchSetup = null;
    target.viewDivide1 = null;
    target.llTopicSetup = null;
    target.viewDivide2 = null;
    target.llClassSetup = null;
    target.viewDivide3 = null;
    target.tvParentSetup = null;

    // Removing the listeners breaks the link from each row view back to the target that the
    // anonymous listeners captured.
    baseIvBackView.setOnClickListener(null);
    baseIvBackView = null;
    llPunchSetupView.setOnClickListener(null);
    llPunchSetupView = null;
    llTopicSetupView.setOnClickListener(null);
    llTopicSetupView = null;
    llClassSetupView.setOnClickListener(null);
    llClassSetupView = null;
  }
}
