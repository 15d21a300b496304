/*
 * Carries a code set in the constructor, plus a position, a new code string and an end time, all
 * filled in later through setters.
 */
package com.ralrato.teacher.bean.event;

/**
 * 刷新班级代码事件
 */
public class RefreshGroupAndClassCodeEvent {

    private int code;
    /**
     * Defaults to 0 when never set, which is the same value as the first index.
     */
    private int position;
    private String newCode;
    /**
     * Held as text rather than a number or date type, and no parsing happens here.
     */
    private String endTime;

    public RefreshGroupAndClassCodeEvent(int code) {
        this.code = code;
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

    public String getNewCode() {
        return newCode;
    }

    public void setNewCode(String newCode) {
        this.newCode = newCode;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
