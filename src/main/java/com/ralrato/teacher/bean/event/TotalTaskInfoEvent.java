/*
 * Plain holder for four int counts: a task status and the complete, unchecked and ongoing numbers,
 * each stored as given with no range check, so negative values pass through unchanged.
 */
package com.ralrato.teacher.bean.event;

/**
 * @描述 任务数量统计
 */

public class TotalTaskInfoEvent {
    private int taskStatus;

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public int getCompleteNum() {
        return completeNum;
    }

    public void setCompleteNum(int completeNum) {
        this.completeNum = completeNum;
    }

    public int getUncheckedNum() {
        return uncheckedNum;
    }

    public void setUncheckedNum(int uncheckedNum) {
        this.uncheckedNum = uncheckedNum;
    }

    public int getOngoingCount() {
        return ongoingCount;
    }

    public void setOngoingCount(int ongoingCount) {
        this.ongoingCount = ongoingCount;
    }

    /**
     * All three counts start at 0, so a reader can't tell a count that was never set from a real
     * zero.
     */
    private int completeNum;
    private int uncheckedNum;
    private int ongoingCount;
}
