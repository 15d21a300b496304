/*
 * Callback with no arguments, reporting that an action has occurred.
 */
package com.ralrato.teacher.listener;

/**
 * 类名：ActionListener
 */

public interface ActionListener {
    void onAction();
}
