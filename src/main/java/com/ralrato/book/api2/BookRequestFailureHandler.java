package com.ralrato.book.api2;

/**
 * 图书请求失败处理抽象类
 */

public abstract class BookRequestFailureHandler {
    /**
     * 请求失败处理
     * @param requestPosition  请求接口标识
     * @param error
     */
    public abstract void onRequestFailure(int requestPosition, String error);
}
