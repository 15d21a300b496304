package com.ralrato.teacher.view;

/**
 * 文本输入框
 */

public interface TextInputView {
    /**
     * Not a BaseView: feedback goes through showMessage, not showError(int, String).
     */
    String getInputText();

    void showMessage(String str);

    void setInputText(String str);
}
