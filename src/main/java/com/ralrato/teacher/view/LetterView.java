package com.ralrato.teacher.view;

import com.ralrato.teacher.bean.Letterbean;

/**
 * Not a BaseView: messages and errors come through separate text callbacks.
 */
public interface LetterView {
    void showLetter(Letterbean.Letter letter);

    void showMessage(String str);

    void showError(String str);

    /**
     * Gets the deleted row's position after removeMessage or deleteMessage succeeded.
     */
    void onMessageDeleted(int index);

    /**
     * Gets the row's position after markMessageRead succeeded.
     */
    void markRead(int index);
}
