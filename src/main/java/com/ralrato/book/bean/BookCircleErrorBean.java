/*
 * Carries a failed request's server error code and message; the code can be set, but only the
 * message has a getter here.
 */
package com.ralrato.book.bean;

/**
 * 书评相关列表请求失败事件，保留服务器的错误码和错误信息
 */
public class BookCircleErrorBean {
    private int errorCode;
    private String errorMsg;

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
