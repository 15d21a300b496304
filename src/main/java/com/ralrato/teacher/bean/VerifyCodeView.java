package com.ralrato.teacher.bean;

import com.ralrato.teacher.view.BaseView;

public interface VerifyCodeView extends BaseView {

    /**
     * Called after LoginPresenter's sendVerificationCode request succeeded, that is once the
     * verification code was sent. Takes no arguments, so the call itself is the only signal passed.
     */
    void onCodeSent();
}
