/*
 * Carries a student status change in a reading task: type, an int status, a String currentStatus
 * and a list position. No constructor is declared, so fields start at 0 or null until each setter
 * is called.
 */
package com.ralrato.teacher.bean;

/**
 * 阅读任务学生状态修改事件 type:1 阅读 2 朗读
 */
public class TaskStatusEvent {

    private int type;
    private int status;
    private String currentStatus;
    private int position;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
