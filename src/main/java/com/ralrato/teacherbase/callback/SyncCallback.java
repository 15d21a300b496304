package com.ralrato.teacherbase.callback;

/**
 * Listener for a sync: onSuccess gets the response body, onError an error code, the message and
 * the response body ("" or fixed text when the request itself failed).
 */
public interface SyncCallback {
    void onError(int code, String message, String response);

    void onSuccess(String response);
}
