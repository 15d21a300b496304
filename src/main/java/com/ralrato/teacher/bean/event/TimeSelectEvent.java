/*
 * Pairs an int code with a String message, both set through the constructor and replaceable with
 * the setters. Nothing here checks code against a fixed set of values.
 */
package com.ralrato.teacher.bean.event;

/**
 * 日期选择事件，也用于阅读报告请求失败 code:1 日 2 周 3 月
 */
public class TimeSelectEvent {

    private int code;
    private String msg;

    public TimeSelectEvent(int code, String msg) {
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
