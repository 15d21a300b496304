package com.ralrato.teacher.view;

public interface StatusView extends BaseView {
    /**
     * Gets the register (registerAccount) reply's errcode and, when it is 0, the new user id (else 0).
     * Implementers also provide BaseView.showError(int, String).
     */
    void onRegisterResult(int code, int userId);

    /**
     * Gets the user-name check's errcode, the user id when it is 18 (else 0), and the errmsg, or
     * the whole reply body when it is 17.
     */
    void onUserNameChecked(int code, int userId, String message);
}
