/*
 * Error kinds passed to ResponseCallback.onError; the shown code reports only UnknownError.
 */
package com.ralrato.teacherbase.network2;

public enum ApiErrorCode {
    TokenInvalid, // token失效
    UnknownError // 未知错误
}
