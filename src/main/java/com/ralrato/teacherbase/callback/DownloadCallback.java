package com.ralrato.teacherbase.callback;

/**
 * Listener for a request's outcome: the response body on success (errcode 0), or the error code,
 * message and response body on failure.
 */
public interface DownloadCallback {
    void onError(int code, String message, String response);

    void onSuccess(String response);

    void onCancel(String url);
}
