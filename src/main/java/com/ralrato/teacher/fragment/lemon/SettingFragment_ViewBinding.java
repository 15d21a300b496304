/*
 * ButterKnife binding for SettingFragment. The constructor looks up six views in the layout: back,
 * password, orders, about, cancellation and logout. It gives each one a debouncing click listener
 * that calls the matching fragment method. unbind detaches those listeners and drops every
 * reference, so the binding keeps neither the fragment nor its views alive.
 */
package com.ralrato.teacher.fragment.lemon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.teacher.R;

/**
 * Binds the click handlers of SettingFragment (back and the five entries).
 */
public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value marks the binding as already
   * released.
   */
  private SettingFragment target;

  /**
   * Each clicked view is kept only so unbind can remove its listener later.
   */
  private View backView;

  private View passwordView;

  private View ordersView;

  private View aboutView;

  private View cancellationView;

  private View logoutView;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    // findRequiredView throws, naming the method in its message, if the layout lacks this id. A
    // missing view fails at bind time rather than at the first tap.
    backView = Utils.findRequiredView(source, R.id.setting_iv_back, "method 'back'");
    // DebouncingOnClickListener drops taps that arrive right after another one, so a quick double
    // tap doesn't run back() twice.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    passwordView = Utils.findRequiredView(source, R.id.setting_tv_password, "method 'modifyPassword'");
    passwordView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyPassword();
      }
    });
    ordersView = Utils.findRequiredView(source, R.id.setting_tv_orders, "method 'orders'");
    ordersView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orders();
      }
    });
    aboutView = Utils.findRequiredView(source, R.id.setting_tv_about, "method 'about'");
    aboutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.about();
      }
    });
    cancellationView = Utils.findRequiredView(source, R.id.setting_tv_cancellation, "method 'cancellation'");
    cancellationView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancellation();
      }
    });
    logoutView = Utils.findRequiredView(source, R.id.setting_tv_logout, "method 'logout'");
    logoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws instead of passing silently, because target was cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is cleared before its view reference is dropped. Otherwise the view would keep
    // the anonymous listener, and through it the fragment.
    backView.setOnClickListener(null);
    backView = null;
    passwordView.setOnClickListener(null);
    passwordView = null;
    ordersView.setOnClickListener(null);
    ordersView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    cancellationView.setOnClickListener(null);
    cancellationView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
