package com.ralrato.teacher.listener;

/**
 * 类名：InputListener
 */

public interface InputListener {
    /**
     * onInput is for intermediate input, onSubmit for the final value, and onReset for clearing.
     */
    void onInput(String input);
    void onSubmit(String input);
    void onReset();
}
