/*
 * Drives account registration with a phone number, a verification code and a password. A code
 * request goes from veriCode to the presenter's user-name check, then to onUserNameChecked, and
 * then, for result 0, to sendVerifyCode. The onCodeSent callback starts a 60-second countdown that
 * locks the code button and the phone field. nextSetup checks the three inputs locally before
 * calling registerAccount, and onRegisterResult and showError send the user on to RegistCompleteUI
 * or CompleteMeterialUI depending on the result code. sentPhone, userId3 and timerRunning are
 * shared between these callbacks.
 */
package com.ralrato.teacher.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseActivity;
import com.ralrato.teacher.presenter.AccountPresenter;
import com.ralrato.teacher.utils.ToastHelper;
import com.ralrato.teacher.view.DataLoadView;
import com.ralrato.teacher.view.StatusView;
import com.ralrato.teacherbase.util.ActivityUtils2;
import com.ralrato.teacherbase.util.EditTextHelper;
import com.ralrato.teacherbase.util.ToastUtils2;

/**
 * 注册账号
 */
public class RegistAccountUI extends BaseActivity implements StatusView, DataLoadView {
    /**
     * These fields are filled by RegistAccountUI_ViewBinding and are set back to null when it
     * unbinds.
     */
    @BindView(R.id.edit_input_phone)
    EditText editInputPhone;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.edit_input_veriCode)
    EditText editInputVeriCode;
    @BindView(R.id.btn_vericode)
    TextView btnVericode;
    @BindView(R.id.edit_input_psw)
    EditText editInputPsw;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_user_protocal)
    TextView tvUserProtocal;
    private AccountPresenter presenter;
    private String phone, verifyCode, password;
    /**
     * userId3 is written only when a user-name check returns code 18, and it is read by showError
     * and onRegisterResult for their own code-18 branches.
     */
    private int resultCode, userId3;
    /**
     * Set to true on the first countdown tick and back to false in onFinish, so onCodeSent can
     * tell whether a countdown is already running.
     */
    private boolean timerRunning = false;
    private String sentPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.ui_user_regist_account;
    }

    @Override
    protected void init() {
        String phone = getIntent().getStringExtra("phone");
        editInputPhone.setText(phone);
        // Moves the cursor to the end of the pre-filled number; this length call requires the
        // launching intent to carry a "phone" extra.
        editInputPhone.setSelection(phone.length());
        presenter = new AccountPresenter(this);
        // Passes 11 as the limit for the phone field and 16 for the password field, each with the
        // message EditTextHelper is given for that field.
        EditTextHelper.setLengthLimit(this, "手机号码格式不正确,请检查后重新输入!", 11, editInputPhone);
        EditTextHelper.setLengthLimit(this, "密码长度6~16位，必须包含数字和字母!", 16, editInputPsw);
    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.btn_vericode)
    void veriCode() {
        // Stored so the follow-up request for code 0 uses the number that was checked, even if
        // the field is edited in the meantime.
        sentPhone = editInputPhone.getText().toString().trim();
        // An empty or whitespace-only number stops here, before any request reaches the presenter.
        if (TextUtils.isEmpty(sentPhone)) {
            ToastHelper.showToast(this, "请输入手机号码!");
            return;
        }
        presenter.checkUserName(this, sentPhone);
    }

    @Override
    public void onUserNameChecked(int code, final int userId, String message) {
        // Result codes from the presenter: 1 shows the message, 17 opens RegistCompleteUI with the
        // raw response, 18 opens CompleteMeterialUI with the user id, and 0 continues with
        // sendVerifyCode for sentPhone. Any other code is shown as a toast.
        if (code == 1) {
            ToastUtils2.show(this, message);
        } else if (code == 17) {
            resultCode = code;
            Bundle bundle = new Bundle();
            bundle.putString("response", message);
            // Passes the flag value 1 under "isRegist" together with the raw response, which
            // RegistCompleteUI parses for its contact list.
            bundle.putInt("isRegist", 1);
            ActivityUtils2.startActivityWithBundle(this, RegistCompleteUI.class, bundle);
        } else if (code == 18) {
            resultCode = 18;
            userId3 = userId;
            Bundle bundle = new Bundle();
            bundle.putInt("userId", userId3);
            ActivityUtils2.startActivityWithBundle(this, CompleteMeterialUI.class, bundle);
        } else if (code == 0) {
            // Requests the code for the number stored in veriCode, not the current text of the
            // field.
            presenter.sendVerifyCode(this, 1, sentPhone);
        } else {
            ToastUtils2.show(this, message);
        }
    }

    @Override
    public void onCodeSent() {
        ToastUtils2.show(this, "发送验证码成功，请注意查收");
        // The guard stops a code that arrives during a running countdown from starting the timer
        // again.
        if (!timerRunning) {
            restart(btnVericode);
        }
        // Locks the number once a code has been sent, so registration uses the number the code was
        // sent to.
        editInputPhone.setEnabled(false);
    }

    @Override
    public void showError(int what, String errorMsg) {
        // Only errors of kind 3 are parsed for a result code; every other kind is shown as a
        // toast.
        if (what == 3) {
            // Expects errorMsg in the form "code:text", so "18:abc" gives 18. If the prefix is not
            // a number, parseInt throws NumberFormatException. This local variable hides the
            // resultCode field.
            int resultCode = Integer.parseInt(errorMsg.split(":")[0]);
            Bundle bundle = new Bundle();
            if (resultCode == 17) {
                // Starts RegistCompleteUI without a "response" extra, so that screen takes its
                // empty-response branch: it shows its tip and closes itself.
                ActivityUtils2.startActivity(this, RegistCompleteUI.class);

            } else if (resultCode == 18) {
                // userId3 is the id kept from the last user-name check with code 18. It stays 0
                // until one arrives.
                bundle.putInt("userId", userId3);
                ActivityUtils2.startActivityWithBundle(this, CompleteMeterialUI.class, bundle);
            } else {
                ToastUtils2.show(this, errorMsg);
            }
        } else {
            ToastUtils2.show(this, errorMsg);
        }
    }

    /**
     * Counts down 60 seconds with a tick every second and shows whole seconds left by integer
     * division; for example, 42500 ms shows as "42s".
     */
    private CountDownTimer codeTimer = new CountDownTimer(60000, 1000) {
        // 每秒钟会回调onTick方法
        @Override
        public void onTick(long millisUntilFinished) {
            timerRunning = true;
            btnVericode.setText(millisUntilFinished / 1000 + "s");
            btnVericode.setTextColor(Color.parseColor("#9B9B9B"));
        }

        // 倒计时结束时会回调
        @Override
        public void onFinish() {
            // Clears the flag before re-enabling the button and the phone field, so a later
            // onCodeSent starts a new countdown.
            timerRunning = false;
            btnVericode.setEnabled(true);
            editInputPhone.setEnabled(true);
            btnVericode.setText("获取验证码");
            btnVericode.setTextColor(Color.parseColor("#F7473A"));
        }
    };

    /**
     * Disables the code button and the phone field before starting the timer; only onFinish
     * re-enables them.
     */
    public void restart(View v) {
        btnVericode.setEnabled(false);
        editInputPhone.setEnabled(false);
        codeTimer.start();
    }

    @Override
    public String getPageName() {
        return "注册账号";
    }

    /**
     * 下一步
     */
    @OnClick(R.id.btn_next)
    void nextSetup() {
        // All three inputs are trimmed, so surrounding spaces count neither toward emptiness nor
        // toward the length checks.
        phone = editInputPhone.getText().toString().trim();
        verifyCode = editInputVeriCode.getText().toString().trim();
        password = editInputPsw.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils2.show(this, "请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils2.show(this, "请输入手机验证码");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtils2.show(this, "请输入密码");
            return;
        }
        // The checks run in order and the first one that fails shows its message and returns. The
        // code must be exactly 6 characters long, and a password such as "abc12" (5 characters)
        // fails the 6–16 length check before EditTextHelper is asked about its content.
        if (verifyCode.length() != 6) {
            ToastHelper.showToast(this, "验证码输入错误,请检查后重新输入!");
            return;
        }
        if(password.length()<6||password.length()>16){
            ToastHelper.showToast(this, "密码长度6~16位，必须包含数字和字母!");
            return;
        }

        if (!EditTextHelper.isValidPassword(password)) {
            ToastUtils2.show(this, "密码长度6~16位，必须包含数字和字母!");
            return;
        }
        presenter.registerAccount(this, phone, verifyCode, 1, password);
    }

    @Override
    public void onRegisterResult(int retcode, int userId) {
        Bundle bundle = new Bundle();
        if (retcode == 17) {
            ActivityUtils2.startActivity(this, RegistCompleteUI.class);
        } else if (retcode == 18) {
            bundle.putInt("userId", userId3);
            ActivityUtils2.startActivityWithBundle(this, CompleteMeterialUI.class, bundle);
        } else if (retcode == 0) {
            bundle.putInt("userId", userId);
            ActivityUtils2.startActivityWithBundle(this, CompleteMeterialUI.class, bundle);
        }
    }

    /**
     * 清空输入框
     */
    @OnClick(R.id.iv_delete)
    void clearPhone() {
        editInputPhone.setText("");
    }

    /**
     * 用户协议
     */
    @OnClick(R.id.tv_user_protocal)
    void userprotocal() {
        // Opens H5Activity with the tag "protocol".
        ActivityUtils2.startActivityWithTag(this, "protocol", H5Activity.class);
    }
}
