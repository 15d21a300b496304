/*
 * Event object that carries an integer code and a text message about a verification-code send;
 * both fields can be changed after construction.
 */
package com.ralrato.teacher.bean.reading;

/**
 * 验证码发送事件
 */
public class VerifyEvent {

    private int code;
    private String msg;

    public VerifyEvent(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
