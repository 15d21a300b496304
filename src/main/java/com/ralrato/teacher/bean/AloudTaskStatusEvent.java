/*
 * Event carrying only the task status that a task-detail screen should switch to.
 */
package com.ralrato.teacher.bean;

/**
 * 朗读任务详情切换页面事件
 */
public class AloudTaskStatusEvent {

    private int taskStatus;

    /**
     * The status comes in through the constructor.
     */
    public AloudTaskStatusEvent(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }
}
