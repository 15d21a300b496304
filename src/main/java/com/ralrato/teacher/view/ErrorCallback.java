/*
 * Callback that reports an error as a numeric code plus a message.
 */
package com.ralrato.teacher.view;

public interface ErrorCallback {
    void onError(int errCode, String errMsg);
}
