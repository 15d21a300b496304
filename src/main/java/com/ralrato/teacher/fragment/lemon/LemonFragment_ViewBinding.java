/*
 * Attaches LemonFragment's seven click methods to their views: letter, modify, notice, setting,
 * feedback, recharge and onMinedownLoad. Each view is looked up in source and given a
 * DebouncingOnClickListener that calls the matching method. No fragment fields are assigned,
 * because the fragment finds its views itself in initViews. unbind reverses this once and throws
 * if called again.
 */
package com.ralrato.teacher.fragment.lemon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.teacher.R;

public class LemonFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind checks it to detect a second call.
   */
  private LemonFragment target;

  /**
   * Each view2131... field keeps one clicked view so unbind can remove its listener.
   */
  private View view2131297325;

  private View view2131297326;

  private View view2131297327;

  private View view2131297329;

  private View view2131297324;

  private View view2131298469;

  private View view2131297330;

  @UiThread
  public LemonFragment_ViewBinding(final LemonFragment target, View source) {
    this.target = target;

    View view;
    // The letter icon gets its listener here, but LemonFragment keeps it disabled until teacher
    // info arrives, so clicks reach letter only after that.
    view = Utils.findRequiredView(source, R.id.lemon_image_letter, "method 'letter'");
    view2131297325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.letter();
      }
    });
    view = Utils.findRequiredView(source, R.id.lemon_image_modify, "method 'modify'");
    view2131297326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modify();
      }
    });
    view = Utils.findRequiredView(source, R.id.lemon_image_notice, "method 'notice'");
    view2131297327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notice();
      }
    });
    view = Utils.findRequiredView(source, R.id.lemon_image_setting, "method 'setting'");
    view2131297329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting();
      }
    });
    view = Utils.findRequiredView(source, R.id.lemon_image_feedback, "method 'feedback'");
    view2131297324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'recharge'");
    view2131298469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recharge();
      }
    });
    view = Utils.findRequiredView(source, R.id.lemon_ll_download, "method 'onMinedownLoad'");
    view2131297330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinedownLoad();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is cleared right after this check, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listeners capture target, so removing them drops the views' hold on the fragment.
    view2131297325.setOnClickListener(null);
    view2131297325 = null;
    view2131297326.setOnClickListener(null);
    view2131297326 = null;
    view2131297327.setOnClickListener(null);
    view2131297327 = null;
    view2131297329.setOnClickListener(null);
    view2131297329 = null;
    view2131297324.setOnClickListener(null);
    view2131297324 = null;
    view2131298469.setOnClickListener(null);
    view2131298469 = null;
    view2131297330.setOnClickListener(null);
    view2131297330 = null;
  }
}
