package com.ralrato.teacher.listener;

/**
 * 类名：ItemEventListener
 */

public interface ItemEventListener {
    /**
     * Reports a picked item's position together with its text (the start-class dialog's confirm
     * button reports 1 and "").
     */
    void onItemEvent(int itemPos, String item);
}
