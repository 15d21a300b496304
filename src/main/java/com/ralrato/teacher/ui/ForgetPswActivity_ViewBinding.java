/*
 * Connects ForgetPswActivity to its layout: the constructor looks up each annotated view under a
 * root view, assigns it to the activity's field, and attaches click listeners that call veriCode,
 * submit and back. unbind later detaches those listeners and clears the fields, so the activity no
 * longer keeps the views. The three clickable views are kept in this object's fields because
 * unbind needs them to remove the listeners.
 */
package com.ralrato.teacher.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.teacher.R;

public class ForgetPswActivity_ViewBinding implements Unbinder {
    private ForgetPswActivity target;

    private View veriCodeView;
    private View submitView;
    private View backView;

    @UiThread
    public ForgetPswActivity_ViewBinding(ForgetPswActivity target) {
        // With no root given, the activity window's decor view is used, so all IDs are looked up
        // across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPswActivity_ViewBinding(final ForgetPswActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception naming the field if the layout lacks the ID
        // or the view has the wrong type, instead of leaving a null field.
        target.forgetEditInputPsw = Utils.findRequiredViewAsType(source, R.id.forget_edit_input_psw, "field 'forgetEditInputPsw'", EditText.class);
        target.forgetImageIcon = Utils.findRequiredViewAsType(source, R.id.forget_image_icon, "field 'forgetImageIcon'", ImageView.class);
        target.forgetEditInputPhone = Utils.findRequiredViewAsType(source, R.id.forget_edit_input_phone, "field 'forgetEditInputPhone'", EditText.class);
        target.forgetEditInputVeriCode = Utils.findRequiredViewAsType(source, R.id.forget_edit_input_veriCode, "field 'forgetEditInputVeriCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.forget_btn_vericode, "field 'forgetBtnVericode' and method 'veriCode'");
        target.forgetBtnVericode = Utils.castView(view, R.id.forget_btn_vericode, "field 'forgetBtnVericode'", Button.class);
        veriCodeView = view;
        // The debouncing listener drops a click that arrives while an earlier one is still
        // pending, so a double tap does not run veriCode twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.veriCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.forget_btn_submit, "field 'forgetBtnSubmit' and method 'submit'");
        target.forgetBtnSubmit = Utils.castView(view, R.id.forget_btn_submit, "field 'forgetBtnSubmit'", Button.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submit();
            }
        });
        // The back image is not stored on the activity; only its listener is wired, so backView is
        // the sole reference kept for unbinding.
        view = Utils.findRequiredView(source, R.id.forget_image_back, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPswActivity target = this.target;
        // A second unbind fails fast, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.forgetEditInputPsw = null;
        target.forgetImageIcon = null;
        target.forgetEditInputPhone = null;
        target.forgetEditInputVeriCode = null;
        target.forgetBtnVericode = null;
        target.forgetBtnSubmit = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer reference it.
        veriCodeView.setOnClickListener(null);
        veriCodeView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
