/*
 * Wraps one int code given at construction. setCode can replace it, and no value is checked.
 */
package com.ralrato.teacher.bean.reading;

/**
 * 名著课程详情请求失败事件
 */
public class MasterPieceLessionDetailErrorEvent {

    private int code;

    public MasterPieceLessionDetailErrorEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
