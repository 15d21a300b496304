package com.ralrato.teacher.listener;

/**
 * 类名：RefreshListener
 */

public interface RefreshListener {
    /**
     * Called when the user taps the confirm button of a tips dialog.
     */
    void onConfirm();
}
