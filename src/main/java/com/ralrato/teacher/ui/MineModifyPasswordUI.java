/*
 * Screen for changing the signed-in user's password with an SMS code. init fills the phone field
 * from userInfo and creates the presenter that both click handlers need. verifyCode asks the
 * presenter to send a code, and the onCodeSent callback starts a 60-second countdown on the code
 * button unless one is already running. confirm passes the stored phone, the typed password and
 * the typed code to the presenter, and failures come back through showError as toasts.
 */
package com.ralrato.teacher.ui;

import android.os.CountDownTimer;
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
import com.ralrato.teacher.view.DataLoadView;
import com.ralrato.teacherbase.util.ToastUtils2;

/**
 * Description:重置密码
 */
public class MineModifyPasswordUI extends BaseActivity implements DataLoadView {


    @BindView(R.id.base_iv_back)
    ImageView baseIvBack;
    @BindView(R.id.base_tv_title)
    TextView baseTvTitle;
    @BindView(R.id.forget_edit_input_phone)
    EditText forgetEditInputPhone;
    @BindView(R.id.forget_edit_input_veriCode)
    EditText forgetEditInputVeriCode;
    @BindView(R.id.btn_vericode)
    TextView btnVericode;
    @BindView(R.id.forget_edit_input_psw)
    EditText forgetEditInputPsw;
    @BindView(R.id.forget_btn_submit)
    Button forgetBtnSubmit;
    private AccountPresenter presenter;
    /**
     * True from the first timer tick until onFinish; onCodeSent reads it so a running countdown is
     * not restarted.
     */
    private boolean isCounting = false;

    @Override
    protected int getLayoutId() {
        return R.layout.ui_lemon_modify_password;
    }

    @Override
    protected void init() {
        baseTvTitle.setText("修改密码");
        isCounting = false;
        forgetEditInputPhone.setText(userInfo.getPhone());
        // verifyCode and confirm both call this presenter, so they rely on init having run first.
        presenter = new AccountPresenter(this);

    }


    @Override
    public String getPageName() {
        return "修改密码";
    }


    /**
     * 60 000 ms total at 1000 ms steps; seconds are truncated by integer division, e.g. 59 400 ms
     * left shows "59s".
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            isCounting = true;//设置正在倒计时
            btnVericode.setText(millisUntilFinished / 1000 + "s");

            btnVericode.setBackgroundResource(R.drawable.shape_forget_btn_verify);
        }

        @Override
        public void onFinish() {
            isCounting = false;
            // Re-enables the button that restart disabled, allowing a new code request.
            btnVericode.setEnabled(true);
            btnVericode.setText("获取验证码");
            btnVericode.setBackgroundResource(R.drawable.shape_class_code);

        }
    };

    @OnClick(R.id.btn_vericode)
    void verifyCode() {
        // The code goes to the stored phone; text typed into the phone field is not read here.
        String verifyPhone = userInfo.getPhone();
        presenter.sendVerifyCode(this, 2, verifyPhone);
    }

    @OnClick(R.id.base_iv_back)
    void back() {
        finish();
    }

    @OnClick(R.id.forget_btn_submit)
    void confirm() {
        String verifyPhone = userInfo.getPhone();
        // Both inputs are only trimmed; empty input is passed on as empty strings.
        String verifyCode = forgetEditInputVeriCode.getText().toString().trim();
        String password = forgetEditInputPsw.getText().toString().trim();
        presenter.checkPassword(this, verifyPhone, password, verifyCode);
    }

    @Override
    public void onCodeSent() {
        ToastUtils2.show(this, "验证码发送，请注意查收!");
        // A repeat callback during a countdown still shows the toast but leaves the current timer
        // running.
        if (!isCounting) {
            restart(forgetEditInputVeriCode);
        }

    }

    @Override
    public void showError(int tag, String s) {
        ToastUtils2.show(this, s);

    }


    public void oncancel(View view) {
        // cancel stops further ticks without calling onFinish, so the button text, enabled state
        // and isCounting stay as last set.
        countDownTimer.cancel();
    }

    /**
     * The view argument is not used; the timer starts from the full 60 seconds.
     */
    public void restart(View view) {
        countDownTimer.start();
        btnVericode.setEnabled(false);
    }
}
