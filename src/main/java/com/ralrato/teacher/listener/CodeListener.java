package com.ralrato.teacher.listener;

/**
 * 类名：CodeListener
 */

public interface CodeListener {
    /**
     * onCodeResult gets the error code and message of a failed request; onTextResult gets the
     * response body of a successful one.
     */
    void onCodeResult(int code, String message);
    void onTextResult(String response);
}
