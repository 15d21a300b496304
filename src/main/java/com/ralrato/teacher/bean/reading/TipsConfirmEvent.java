/*
 * Wraps one int code from the constructor. setCode can replace it, and nothing checks its value.
 */
package com.ralrato.teacher.bean.reading;

/**
 * 提示框确认事件
 */
public class TipsConfirmEvent {

    private int code;

    public TipsConfirmEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
