package com.ralrato.teacher.view;

/**
 * 上传头像 (BookPresenter)
 */

public interface TextInputView {
    /**
     * Returns the token the head-image save request sends.
     * Not a BaseView: feedback goes through showMessage, not showError(int, String).
     */
    String getToken();

    void showMessage(String str);

    /**
     * Gets the new head image URL after saveHeadImage succeeded.
     */
    void onHeadImageSaved(String imgUrl);
}
