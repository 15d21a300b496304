/*
 * Pairs an int code with a String message. They start at 0 and null and change only through their
 * setters.
 */
package com.ralrato.teacher.bean;

/**
 * 话题弹窗点击事件
 */
public class TopicPopEvent {

    private int code;
    private String msg;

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
