package com.ralrato.book.callback2;

/**
 * Three separate notifications; nothing here ties onFinish to either the success or the failure
 * outcome.
 */
public interface LoadListener {
    void onSuccess(String response);

    void onFailure(String msg);

    void onFinish();
}
