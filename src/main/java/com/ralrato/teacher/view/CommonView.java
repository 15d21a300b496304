package com.ralrato.teacher.view;

public interface CommonView {
    void showToast(String str);

    /**
     * Called when a submitted request succeeded.
     */
    void onSubmitSuccess();

    void showFailure(String str);

    void hideLoading();
}
