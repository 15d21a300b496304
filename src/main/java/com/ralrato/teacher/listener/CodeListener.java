package com.ralrato.teacher.listener;

/**
 * 类名：CodeListener
 */

public interface CodeListener {
    /**
     * Code results carry an index; plain text results come separately through onTextResult.
     */
    void onCodeResult(int index, String code);
    void onTextResult(String text);
}
