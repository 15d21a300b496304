/*
 * Lets the user change the password by phone verification. The phone field is prefilled from the
 * saved "username", code requests go through LoginPresenter, and submit sends the phone, new
 * password and code together. The fragment passes itself to the presenter as the VerifyCodeView.
 * That interface's onCodeSent starts a 60-second countdown on the code button, and its showError
 * shows the message as a toast. Inputs and buttons are looked up in initViews; the binding class
 * attaches only the click methods.
 */
package com.ralrato.teacher.fragment.lemon;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.OnClick;

import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseFragment;
import com.ralrato.teacher.bean.VerifyCodeView;
import com.ralrato.teacher.presenter.LoginPresenter;
import com.ralrato.teacher.utils.ToastUtil;
import com.ralrato.teacherbase.util.SpUtils;

/**
 * 修改密码
 */
public class ExchangePasswordFragment extends BaseFragment implements VerifyCodeView {

    /**
     * True from the first tick until onFinish. It stops onCodeSent from restarting a running
     * countdown.
     */
    private boolean isCounting = false;

    /**
     * Counts down 60 s in 1 s steps. onTick shows whole seconds left, truncated: 42500 ms shows
     * "42s". It touches verifyButton, so it must not start before initViews has assigned that
     * button.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        public void onTick(long mss) {
            isCounting = true;
            verifyButton.setEnabled(false);
            verifyButton.setText((mss / 1000 + "") + "s");
            verifyButton.setBackgroundResource(R.drawable.shape_forget_btn_verify);
        }

        public void onFinish() {
            isCounting = false;
            verifyButton.setEnabled(true);
            verifyButton.setText("获取验证码");
            verifyButton.setBackgroundResource(R.drawable.shape_class_code);
        }
    };

    private LoginPresenter verifyCodePresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exchange_password;
    }

    EditText veriCodeInput;
    EditText passwordInput;
    EditText phoneInput;
    Button verifyButton;
    Button submitButton;


    @Override
    protected void prepareView() {
    }

    @Override
    protected void initViews(View view) {
        veriCodeInput = (EditText) view.findViewById(R.id.forget_edit_input_veriCode);
        passwordInput = (EditText) view.findViewById(R.id.forget_edit_input_psw);
        phoneInput = (EditText) view.findViewById(R.id.forget_edit_input_phone);
        verifyButton = (Button) view.findViewById(R.id.forget_btn_vericode);
        submitButton = (Button) view.findViewById(R.id.forget_btn_submit);
        // Leaves the phone field empty when nothing is saved under "username".
        String username = SpUtils.getString("username", "");
        phoneInput.setText(username);
        verifyCodePresenter = new LoginPresenter(this);
    }

    @OnClick(R.id.forget_btn_vericode)
    void veriCode() {
        String numberPlate = phoneInput.getText().toString().trim();

        // An empty or all-space number stops here with a toast, and no request is sent.
        if (TextUtils.isEmpty(numberPlate)) {
            ToastUtil.showToast(getActivity(), "请输入手机号码!");
            return;
        }


        verifyCodePresenter.sendVerifyCode(this, getActivity(), numberPlate, "2");
    }


    /**
     * No local check is made here; the trimmed values, even empty ones, go straight to the
     * presenter in the order phone, password, code.
     */
    @OnClick(R.id.forget_btn_submit)
    void submit() {
        ///验证码及修改密码
        String numberPlate = phoneInput.getText().toString().trim();
        String inputCode = veriCodeInput.getText().toString().trim();
        String psw = passwordInput.getText().toString().trim();
        verifyCodePresenter.resetPasswordAndEnterMain(this,getActivity(),numberPlate,psw,inputCode);

    }


    @Override
    public void onCodeSent() {
        // A second code sent while the timer runs does not restart it, so the seconds shown keep
        // counting from the first request.
        if (!isCounting)
            startCountDown(verifyButton);
    }


    //开始倒计时
    public void startCountDown(View btn_verifyCode) {
        countDownTimer.start();
    }

    //取消倒计时
    public void cancelCountDown(View btn_verifyCode) {
        countDownTimer.cancel();
    }

    @OnClick(R.id.forget_image_delete)
    void clear() {
        phoneInput.setText("");
    }

    @OnClick(R.id.forget_image_back)
    void back() {
        countDownTimer.cancel();
        getActivity().getSupportFragmentManager().popBackStackImmediate();
    }

    /**
     * Cancelling stops ticks from touching verifyButton after the view is gone. isCounting is
     * reset here because cancel does not call onFinish.
     */
    @Override
    public void onDestroyView() {
        countDownTimer.cancel();
        isCounting = false;
        super.onDestroyView();
    }


    @Override
    public void showError(int errCode, String errMsg) {
        ToastUtil.showToast(getActivity(), errMsg);
    }

    @Override
    public String getPageName() {
        return "修改密码";
    }


}
