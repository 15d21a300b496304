/*
 * Code and message are set once in the constructor and only exposed through getters, since the
 * class has no setters.
 */
package com.ralrato.teacher.bean;

/**
 * 请求失败事件(EventBus): 本地错误码和提示
 */
public class RequestErrorBean {
    private int errCode;
    private String errMsg;

    public RequestErrorBean(int errCode, String errMsg) {
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
