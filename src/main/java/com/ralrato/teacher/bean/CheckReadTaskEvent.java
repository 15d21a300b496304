/*
 * Event for the reading task with the same shape as the aloud one: a result code plus a position
 * in the full list and in the ongoing list.
 */
package com.ralrato.teacher.bean;

/**
 * 阅读任务学生状态变化事件，带回列表位置
 */
public class CheckReadTaskEvent {

    private int code;
    private int totalPosition;
    private int onGoingPosition;

    /**
     * Positions default to 0, which is also the first row, so a sender that skips the setters
     * points at row 0.
     */
    public CheckReadTaskEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getTotalPosition() {
        return totalPosition;
    }

    public void setTotalPosition(int totalPosition) {
        this.totalPosition = totalPosition;
    }

    public int getOnGoingPosition() {
        return onGoingPosition;
    }

    public void setOnGoingPosition(int onGoingPosition) {
        this.onGoingPosition = onGoingPosition;
    }
}
