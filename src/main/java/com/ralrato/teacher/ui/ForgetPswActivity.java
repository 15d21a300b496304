/*
 * Shows the forgot-password form: the phone field is prefilled from the launching intent, and a
 * LoginPresenter handles requesting a verification code and resetting the password. When a code is
 * sent, the presenter calls onCodeSent, which starts a 60-second countdown that disables the code
 * button and shows the remaining seconds. When a teacher is delivered through showTeacher, the
 * login data is saved and the main page opens. The counting flag and countDownTimer are shared
 * between the code callback, the back button and the timer's own callbacks.
 */
package com.ralrato.teacher.ui;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.book.helper.PreferenceUtils;
import com.ralrato.teacher.MainActivity;
import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseActivity;
import com.ralrato.teacher.bean.VerifyCodeView;
import com.ralrato.teacher.presenter.LoginPresenter;
import com.ralrato.teacher.utils.LoginDataSaver;
import com.ralrato.teacher.utils.ToastHelper;
import com.ralrato.teacher.view.TeacherView;
import com.ralrato.teacherbase.bean.LoginBean;
import com.ralrato.teacherbase.util.SpUtils;

public class ForgetPswActivity extends BaseActivity implements VerifyCodeView, TeacherView {

    @BindView(R.id.forget_edit_input_psw)
    EditText forgetEditInputPsw;
    @BindView(R.id.forget_image_icon)
    ImageView forgetImageIcon;
    @BindView(R.id.forget_edit_input_phone)
    EditText forgetEditInputPhone;
    @BindView(R.id.forget_edit_input_veriCode)
    EditText forgetEditInputVeriCode;
    @BindView(R.id.forget_btn_vericode)
    Button forgetBtnVericode;
    @BindView(R.id.forget_btn_submit)
    Button forgetBtnSubmit;
    private LoginPresenter presenter;

    @Override
    protected void init() {
        //获取手机号
        Intent intent = getIntent();
        // The phone may be absent, in which case the field is simply left empty.
        String phone = intent.getStringExtra("phone");
        forgetEditInputPhone.setText(phone);
        presenter = new LoginPresenter(this);
    }

    @OnClick(R.id.forget_btn_vericode)
    void veriCode() {
        // Only the empty check is done here; any other phone format rules are left to the
        // presenter.
        String phone = forgetEditInputPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.showToast(this, "请输入手机号码!");
            return;
        }
        presenter.sendVerifyCode(this, this, phone, "2");

    }

    @Override
    public void onCodeSent() {
        //启动定时器
        if (!counting) {
            restart(forgetBtnVericode);
        }
    }

    @OnClick(R.id.forget_btn_submit)
    void submit() {
        String phone = forgetEditInputPhone.getText().toString().trim();
        String psw = forgetEditInputPsw.getText().toString().trim();
        String veriCode = forgetEditInputVeriCode.getText().toString().trim();
        //context,view,tel,pass,code
        presenter.resetPassword(this, this, phone, psw, veriCode);
    }


    @Override
    public void showTeacher(LoginBean.Teacher teacher) {
        //登陆后数据的保存
        LoginDataSaver.saveLoginData(teacher, true);
        // Stores the teacher's phone under "userPhone" and sets "isLogin" to 1 alongside the saved
        // login data.
        SpUtils.putString("userPhone", teacher.getPhone());
        PreferenceUtils.putInt("isLogin", 1);
        //开启主页
        MainActivity.start(this);
    }

    public void oncancel(View view) {
        countDownTimer.cancel();
    }


    public void restart(View view) {
        countDownTimer.start();
    }

    @OnClick(R.id.forget_image_back)
    void back() {
        // Cancels the timer before finishing so its ticks stop updating the button after the page
        // closes.
        oncancel(forgetBtnVericode);
        finish();
    }


    @Override
    public void showError(int retCode, String retMsg) {
        ToastHelper.showToast(this, retMsg);
    }

    /**
     * 计时器核心代码
     */
    private boolean counting = false;
    /**
     * Callbacks read forgetBtnVericode when they fire, not when the timer is built, so the view
     * only needs to be bound before the timer starts; integer division truncates, e.g. 42500 ms
     * left shows "42s".
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            counting = true;
            forgetBtnVericode.setEnabled(false);
            forgetBtnVericode.setText((millisUntilFinished / 1000) + "s");
            forgetBtnVericode.setBackgroundResource(R.drawable.shape_forget_btn_verify);
        }

        @Override
        public void onFinish() {
            // Resets the flag so the next onCodeSent can start a new countdown and restores the
            // button's label, background and clickability.
            counting = false;
            forgetBtnVericode.setEnabled(true);
            forgetBtnVericode.setText("获取验证码");
            forgetBtnVericode.setBackgroundResource(R.drawable.shape_class_code);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget;
    }

    @Override
    public String getPageName() {
        return "忘记密码";
    }


}
