/*
 * Holds an int index, an int flag named isSwith and a message string, each set and read on its own
 * without validation.
 */
package com.ralrato.teacher.bean.reading;

/**
 * @描述 课程列表设置状态之后的通知
 */

public class LessionSetupEvent {
    private int index;
    private int isSwith;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIsSwith() {
        return isSwith;
    }

    public void setIsSwith(int isSwith) {
        this.isSwith = isSwith;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Stays null until setMsg is called.
     */
    private String msg;
}
