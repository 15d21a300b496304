package com.ralrato.teacher.view;

public interface MessageView2 extends BaseView {
    void showInfo(String str);

    void showTitledInfo(String str, String info);

    void showDialog(String title, String message, String btnText);

    /**
     * Pairs with showDialog.
     */
    void dismissDialog();
}
