package com.ralrato.teacher.bean;

import com.ralrato.teacher.view.BaseView;

public interface VerifyCodeView extends BaseView {

    /**
     * Takes no arguments, so the call itself is the only signal passed.
     */
    void onVerifyCode();
}
