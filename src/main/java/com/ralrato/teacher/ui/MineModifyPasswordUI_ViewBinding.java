/*
 * Connects a MineModifyPasswordUI to its layout views and forwards clicks on the back button, the
 * code button and the submit button to back, verifyCode and confirm. The constructor resolves each
 * id under the root view, type-checks it and assigns it to the activity field. It keeps each
 * clickable view so unbind can detach its listener after clearing the activity's fields.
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

public class MineModifyPasswordUI_ViewBinding implements Unbinder {
  private MineModifyPasswordUI target;

  /**
   * These three views are kept only so unbind can remove their listeners after the target fields
   * are cleared.
   */
  private View viewBaseIvBack;

  private View viewBtnVericode;

  private View viewForgetBtnSubmit;

  @UiThread
  public MineModifyPasswordUI_ViewBinding(MineModifyPasswordUI target) {
    // The window's decor view is used as the lookup root, so every id is searched in the
    // activity's full view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineModifyPasswordUI_ViewBinding(final MineModifyPasswordUI target, View source) {
    this.target = target;

    View view;
    // If the id is missing this throws IllegalStateException with the given description; castView
    // throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.base_iv_back, "field 'baseIvBack' and method 'back'");
    target.baseIvBack = Utils.castView(view, R.id.base_iv_back, "field 'baseIvBack'", ImageView.class);
    viewBaseIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
    target.baseTvTitle = Utils.findRequiredViewAsType(source, R.id.base_tv_title, "field 'baseTvTitle'", TextView.class);
    target.forgetEditInputPhone = Utils.findRequiredViewAsType(source, R.id.forget_edit_input_phone, "field 'forgetEditInputPhone'", EditText.class);
    target.forgetEditInputVeriCode = Utils.findRequiredViewAsType(source, R.id.forget_edit_input_veriCode, "field 'forgetEditInputVeriCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_vericode, "field 'btnVericode' and method 'verifyCode'");
    target.btnVericode = Utils.castView(view, R.id.btn_vericode, "field 'btnVericode'", TextView.class);
    viewBtnVericode = view;
    // The debouncing listener ignores a click that comes while another is still pending, so a
    // double tap sends only one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.verifyCode();
      }
    });
    target.forgetEditInputPsw = Utils.findRequiredViewAsType(source, R.id.forget_edit_input_psw, "field 'forgetEditInputPsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_btn_submit, "field 'forgetBtnSubmit' and method 'confirm'");
    target.forgetBtnSubmit = Utils.castView(view, R.id.forget_btn_submit, "field 'forgetBtnSubmit'", Button.class);
    viewForgetBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineModifyPasswordUI target = this.target;
    // A second unbind call fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are cleared, the activity keeps no view references and reads of these
    // fields return null.
    target.baseIvBack = null;
    target.baseTvTitle = null;
    target.forgetEditInputPhone = null;
    target.forgetEditInputVeriCode = null;
    target.btnVericode = null;
    target.forgetEditInputPsw = null;
    target.forgetBtnSubmit = null;

    // Each anonymous listener captures the activity, so clearing it stops the views from keeping
    // the activity alive.
    viewBaseIvBack.setOnClickListener(null);
    viewBaseIvBack = null;
    viewBtnVericode.setOnClickListener(null);
    viewBtnVericode = null;
    viewForgetBtnSubmit.setOnClickListener(null);
    viewForgetBtnSubmit = null;
  }
}
