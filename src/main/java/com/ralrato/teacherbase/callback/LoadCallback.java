package com.ralrato.teacherbase.callback;

/**
 * Listener for a load: onResult carries a status and message, onFailure only error text.
 */
public interface LoadCallback {
    void onResult(int status, String message);

    void onFailure(String errorMessage);
}
