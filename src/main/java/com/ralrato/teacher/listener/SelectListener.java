/*
 * Callback delivering either selected text or an item position with its id.
 */
package com.ralrato.teacher.listener;

/**
 * 类名：SelectListener
 */

public interface SelectListener {
    void onTextSelected(String selected);

    void onItemSelected(int itemPos, String id);
}
