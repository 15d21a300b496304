package com.ralrato.teacher.view;

/**
 * Adds warning display to the BaseView callbacks.
 */
public interface MessageView extends BaseView {
    void showWarning(String message);
}
