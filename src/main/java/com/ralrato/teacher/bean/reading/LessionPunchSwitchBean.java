/*
 * Wraps one int code set at construction. Nothing restricts it to the two values described above,
 * so any other int is kept as given.
 */
package com.ralrato.teacher.bean.reading;

/**
 * 打卡确认开关事件 code:1 需要确认 0 不需要
 */
public class LessionPunchSwitchBean {

    private int code;

    public LessionPunchSwitchBean(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
