/*
 * Typed result listener; HttpUtils calls it through the main handler with either a result or an
 * error.
 */
package com.ralrato.teacherbase.network2;

public interface ResponseCallback<T> {
    void onError(ApiErrorCode errorCode, Throwable t);

    void onSuccess(T result);
}
