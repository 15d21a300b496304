/*
 * Binds the eleven annotated views of PublishClassFinshUI by id, and routes taps on four of them,
 * the back icon and the three buttons, to back, continuCourse, backHome and checkCourse. Every
 * lookup is required, so the layout must contain all these ids. unbind nulls every field and
 * detaches the four listeners, which is why those four views are also kept in their own fields
 * here.
 */
package com.ralrato.teacher.ui;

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

public class PublishClassFinshUI_ViewBinding implements Unbinder {
  private PublishClassFinshUI target;

  private View baseIvBackView;
  private View finishBtnContinuView;
  private View finishBtnCheckTaskView;
  private View planFinishBtnView;

  @UiThread
  public PublishClassFinshUI_ViewBinding(PublishClassFinshUI target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishClassFinshUI_ViewBinding(final PublishClassFinshUI target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is an ImageView.
    view = Utils.findRequiredView(source, R.id.base_iv_back, "field 'baseIvBack' and method 'back'");
    target.baseIvBack = Utils.castView(view, R.id.base_iv_back, "field 'baseIvBack'", ImageView.class);
    baseIvBackView = view;
    // Debouncing drops taps that follow each other too quickly, so a double tap does not run
    // back() twice.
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
    // Bound as a plain View, so no type check is made.
    target.baseViewLine = Utils.findRequiredView(source, R.id.base_view_line, "field 'baseViewLine'");
    target.finishImage = Utils.findRequiredViewAsType(source, R.id.finish_image, "field 'finishImage'", ImageView.class);
    target.tvPublishClass = Utils.findRequiredViewAsType(source, R.id.tv_publish_class, "field 'tvPublishClass'", TextView.class);
    // Each button is bound the same way: looked up once, checked as a Button, kept for unbinding,
    // and given its own debounced listener calling the matching activity method.
    view = Utils.findRequiredView(source, R.id.finish_btn_continu, "field 'finishBtnContinu' and method 'continuCourse'");
    target.finishBtnContinu = Utils.castView(view, R.id.finish_btn_continu, "field 'finishBtnContinu'", Button.class);
    finishBtnContinuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.continuCourse();
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_btn_check_task, "field 'finishBtnCheckTask' and method 'backHome'");
    target.finishBtnCheckTask = Utils.castView(view, R.id.finish_btn_check_task, "field 'finishBtnCheckTask'", Button.class);
    finishBtnCheckTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.plan_finish_btn, "field 'planFinishBtn' and method 'checkCourse'");
    target.planFinishBtn = Utils.castView(view, R.id.plan_finish_btn, "field 'planFinishBtn'", Button.class);
    planFinishBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkCourse();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishClassFinshUI target = this.target;
    // Refuses a second unbind, since the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseIvBack = null;
    target.baseTvTitle = null;
    target.baseTvSubtitle = null;
    target.baseIvSubFunc = null;
    target.baseRlHead = null;
    target.baseViewLine = null;
    target.finishImage = null;
    target.tvPublishClass = null;
    target.finishBtnContinu = null;
    target.finishBtnCheckTask = null;
    target.planFinishBtn = null;

    // Detaching each listener removes the view's reference to the activity, along with the field
    // references cleared above.
    baseIvBackView.setOnClickListener(null);
    baseIvBackView = null;
    finishBtnContinuView.setOnClickListener(null);
    finishBtnContinuView = null;
    finishBtnCheckTaskView.setOnClickListener(null);
    finishBtnCheckTaskView = null;
    planFinishBtnView.setOnClickListener(null);
    planFinishBtnView = null;
  }
}
