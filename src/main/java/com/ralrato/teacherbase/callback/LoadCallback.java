package com.ralrato.teacherbase.callback;

/**
 * Listener for a load: onSuccess gets the response body, onError an error code and message
 * (HttpRequests.getRequestWithErrorMessage passes the whole response body as the message).
 */
public interface LoadCallback {
    void onError(int code, String message);

    void onSuccess(String response);
}
