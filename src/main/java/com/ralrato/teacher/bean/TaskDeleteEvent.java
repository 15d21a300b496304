/*
 * Carries a single int result code for a task deletion. The constructor sets it, and setCode can
 * overwrite it later.
 */
package com.ralrato.teacher.bean;

/**
 * 删除任务事件 code:1 删除成功
 */
public class TaskDeleteEvent {

    private int code;

    public TaskDeleteEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
