package com.ralrato.teacher.listener;

/**
 * 类名：ItemEventListener
 */

public interface ItemEventListener {
    /**
     * Reports an item position together with a string event type.
     */
    void onItemEvent(int itemPos, String type);
}
