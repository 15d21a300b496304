package com.ralrato.teacher.view;

import com.ralrato.teacher.bean.Letterbean;

/**
 * Not a BaseView: messages and errors come through separate text callbacks.
 */
public interface LetterView {
    void showLetter(Letterbean.Letter letter);

    void showMessage(String str);

    void showError(String str);

    void showUnreadCount(int i);

    void markRead(int i);
}
