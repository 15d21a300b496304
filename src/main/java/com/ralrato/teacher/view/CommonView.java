package com.ralrato.teacher.view;

public interface CommonView {
    void showToast(String str);

    /**
     * Same void onFinish2() signature as ReloadView, so one class can implement both.
     */
    void onFinish2();

    void showFailure(String str);

    void hideLoading();
}
