/*
 * Connects a PlanFinishFragment to its layout. The constructor finds each required view by id and
 * casts it into the matching fragment field. It gives four clickable views a
 * DebouncingOnClickListener that forwards to back, continuPlan, checkTask or backmain: the back
 * image, the continue and check-task buttons, and the plan-finish button, which has no field. Each
 * clickable view is also kept in a private field so unbind() can remove its listener. unbind()
 * nulls the target, the seven view fields and the four kept views; a second call throws
 * IllegalStateException.
 */
package com.ralrato.teacher.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.teacher.R;

public class PlanFinishFragment_ViewBinding implements Unbinder {
  private PlanFinishFragment target;

  private View backView;

  /**
   * Holds the continue button only so its listener can be cleared in unbind().
   */
  private View continuePlanView;

  private View checkTaskView;

  /**
   * Holds the plan-finish button, the only bound view that is not copied into a fragment field.
   */
  private View backMainView;

  @UiThread
  public PlanFinishFragment_ViewBinding(final PlanFinishFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, and for the listener-only
    // button.
    View view;
    target.baseHeadTitle = Utils.findRequiredViewAsType(source, R.id.base_head_title, "field 'baseHeadTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.base_head_image_back, "field 'baseHeadImageBack' and method 'back'");
    target.baseHeadImageBack = Utils.castView(view, R.id.base_head_image_back, "field 'baseHeadImageBack'", ImageView.class);
    backView = view;
    // The debouncing listener ignores a quick second tap, so back() is not run twice by a double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.finishTitle = Utils.findRequiredViewAsType(source, R.id.finish_title, "field 'finishTitle'", RelativeLayout.class);
    target.finishImage = Utils.findRequiredViewAsType(source, R.id.finish_image, "field 'finishImage'", ImageView.class);
    target.finishText = Utils.findRequiredViewAsType(source, R.id.finish_text, "field 'finishText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.finish_btn_continu, "field 'finishBtnContinu' and method 'continuPlan'");
    target.finishBtnContinu = Utils.castView(view, R.id.finish_btn_continu, "field 'finishBtnContinu'", Button.class);
    continuePlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.continuPlan();
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_btn_check_task, "field 'finishBtnCheckTask' and method 'checkTask'");
    target.finishBtnCheckTask = Utils.castView(view, R.id.finish_btn_check_task, "field 'finishBtnCheckTask'", Button.class);
    checkTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkTask();
      }
    });
    // Only the listener is bound here, because the fragment declares no field for this button.
    view = Utils.findRequiredView(source, R.id.plan_finish_btn, "method 'backmain'");
    backMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backmain();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanFinishFragment target = this.target;
    // target is cleared before anything else, so a repeated unbind fails here instead of nulling
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseHeadTitle = null;
    target.baseHeadImageBack = null;
    target.finishTitle = null;
    target.finishImage = null;
    target.finishText = null;
    target.finishBtnContinu = null;
    target.finishBtnCheckTask = null;

    // Listeners are detached so the views no longer hold the anonymous listeners, which reference
    // the fragment.
    backView.setOnClickListener(null);
    backView = null;
    continuePlanView.setOnClickListener(null);
    continuePlanView = null;
    checkTaskView.setOnClickListener(null);
    checkTaskView = null;
    backMainView.setOnClickListener(null);
    backMainView = null;
  }
}
