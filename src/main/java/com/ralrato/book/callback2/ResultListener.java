/*
 * Reports either the raw response string, or an error code with its message.
 */
package com.ralrato.book.callback2;

/**
 * 请求结果的处理，包括成功的返回和请求错误的提示
 */
public interface ResultListener {

    void onSuccess(String response);

    void onError(int code, String message);
}
