/*
 * Bundles three values, all passed to the constructor: a code, a position and a message. Each can
 * be replaced later through its setter.
 */
package com.ralrato.teacher.bean.event;

/**
 * 学生笔记删除事件 code:删除的笔记数
 */
public class StuNoteDEvent {

    private int code;
    /**
     * Stored as given with no range check, so a handler that uses it as a list index must check it
     * against the list size.
     */
    private int position;
    private String msg;

    public StuNoteDEvent(int code, int position, String msg) {
        this.code = code;
        this.position = position;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
