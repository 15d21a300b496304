package com.ralrato.teacher.view;

public interface StatusView extends BaseView {
    /**
     * Implementers also provide BaseView.showError(int, String).
     */
    void showProgress(int i, int i2);

    void showProgressMessage(int i, int i2, String str);
}
