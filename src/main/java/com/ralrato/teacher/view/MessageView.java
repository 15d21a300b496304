package com.ralrato.teacher.view;

/**
 * Adds the group-title-updated callback to the BaseView callbacks.
 */
public interface MessageView extends BaseView {
    void onTitleUpdated(String title);
}
