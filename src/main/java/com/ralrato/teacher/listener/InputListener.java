package com.ralrato.teacher.listener;

/**
 * 类名：InputListener
 */

public interface InputListener {
    /**
     * onInput gets the date picked in the calendar dialog ("yyyy-MM-dd"); onReset is called when
     * the loading dialog is closed with the back key. onSubmit is not called.
     */
    void onInput(String input);
    void onSubmit(String input);
    void onReset();
}
