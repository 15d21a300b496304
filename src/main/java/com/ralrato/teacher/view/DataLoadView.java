package com.ralrato.teacher.view;

/**
 * Implementers also provide BaseView.showError(int, String).
 */
public interface DataLoadView extends BaseView {
    /**
     * Called after AccountPresenter.sendVerifyCode's request succeeded, that is
     * once the verification code was sent.
     */
    void onCodeSent();
}
