/*
 * Connects LoginActivity's annotated fields to views in its layout and routes clicks on four of
 * those views to its clear-phone, forgot-password, login and register methods. Each required view
 * must exist with the expected type, otherwise construction fails. unbind releases all of this and
 * may be called only once.
 */
package com.ralrato.teacher.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.teacher.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View clearPhoneView;

  private View forgetPasswordView;

  private View loginView;

  private View registAccountView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field or method when an error is raised for a missing or mistyped
    // view.
    target.loginEtPhone = Utils.findRequiredViewAsType(source, R.id.login_et_phone, "field 'loginEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_iv_delete, "field 'loginIvDelete' and method 'clearPhone'");
    target.loginIvDelete = Utils.castView(view, R.id.login_iv_delete, "field 'loginIvDelete'", ImageView.class);
    clearPhoneView = view;
    // Each click listener extends the library's debouncing listener, which suppresses repeated
    // clicks arriving in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearPhone();
      }
    });
    target.loginEtPassword = Utils.findRequiredViewAsType(source, R.id.login_et_password, "field 'loginEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_tv_forget_psw, "field 'loginTvForgetPsw' and method 'forgetPassword'");
    target.loginTvForgetPsw = Utils.castView(view, R.id.login_tv_forget_psw, "field 'loginTvForgetPsw'", TextView.class);
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forgetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'login'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login();
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    // The register link has no field; only its click listener is kept, so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.login_text_regist_acount, "method 'registAccount'");
    registAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.registAccount();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginEtPhone = null;
    target.loginIvDelete = null;
    target.loginEtPassword = null;
    target.loginTvForgetPsw = null;
    target.loginBtn = null;
    target.ivLogo = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // click handlers.
    clearPhoneView.setOnClickListener(null);
    clearPhoneView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    registAccountView.setOnClickListener(null);
    registAccountView = null;
  }
}
