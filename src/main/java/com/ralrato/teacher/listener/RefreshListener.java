package com.ralrato.teacher.listener;

/**
 * 类名：RefreshListener
 */

public interface RefreshListener {
    /**
     * Callback with no arguments that asks for a reload.
     */
    void onRefresh();
}
