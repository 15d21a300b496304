/*
 * Binds the seven views of RegistAccountUI to its fields and connects four of them to click
 * handlers: clearPhone, veriCode, nextSetup and userprotocal. Each lookup is a required one and
 * throws when the id is absent, so construction must follow setting the layout. The four clickable
 * views are also kept here, so unbind() can remove their listeners after the activity's fields
 * have been cleared.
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

public class RegistAccountUI_ViewBinding implements Unbinder {
  private RegistAccountUI target;

  private View viewIvDelete;

  private View viewBtnVericode;

  private View viewBtnNext;

  private View viewTvUserProtocal;

  @UiThread
  public RegistAccountUI_ViewBinding(RegistAccountUI target) {
    // Searches the whole window by starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistAccountUI_ViewBinding(final RegistAccountUI target, View source) {
    this.target = target;

    View view;
    // The phone and password fields are bound only as EditText, with no click handler.
    target.editInputPhone = Utils.findRequiredViewAsType(source, R.id.edit_input_phone, "field 'editInputPhone'", EditText.class);
    // For a clickable view, the view is found first and then cast, so the same instance can be
    // stored as viewIvDelete for unbind().
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'clearPhone'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    viewIvDelete = view;
    // The debounced listener lets only one of several rapid taps through, so the field is cleared
    // once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearPhone();
      }
    });
    target.editInputVeriCode = Utils.findRequiredViewAsType(source, R.id.edit_input_veriCode, "field 'editInputVeriCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_vericode, "field 'btnVericode' and method 'veriCode'");
    target.btnVericode = Utils.castView(view, R.id.btn_vericode, "field 'btnVericode'", TextView.class);
    viewBtnVericode = view;
    // Every tap on the code button goes through veriCode, which checks the user name before a code
    // is requested.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.veriCode();
      }
    });
    target.editInputPsw = Utils.findRequiredViewAsType(source, R.id.edit_input_psw, "field 'editInputPsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'nextSetup'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    // The next button only starts nextSetup's local checks; no request is sent when any of them
    // fails.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextSetup();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_protocal, "field 'tvUserProtocal' and method 'userprotocal'");
    target.tvUserProtocal = Utils.castView(view, R.id.tv_user_protocal, "field 'tvUserProtocal'", TextView.class);
    viewTvUserProtocal = view;
    // The agreement text is clickable even though it is a TextView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userprotocal();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistAccountUI target = this.target;
    // A second unbind() throws because the target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared before the listeners, so the kept view references below
    // are the only way left to reach those views.
    target.editInputPhone = null;
    target.ivDelete = null;
    target.editInputVeriCode = null;
    target.btnVericode = null;
    target.editInputPsw = null;
    target.btnNext = null;
    target.tvUserProtocal = null;

    // Detaching each listener drops its reference to the activity held by the anonymous class.
    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;
    viewBtnVericode.setOnClickListener(null);
    viewBtnVericode = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewTvUserProtocal.setOnClickListener(null);
    viewTvUserProtocal = null;
  }
}
