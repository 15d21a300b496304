/*
 * Carries a result code and a message as an event object. The only constructor takes both, so
 * there is no no-argument way to build one.
 */
package com.ralrato.teacher.bean;

/**
 * 删除笔记结果事件
 */
public class NoteDeleteBean {

    private int code;
    private String msg;

    public NoteDeleteBean(int code, String msg) {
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
