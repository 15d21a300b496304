/*
 * Holds per-task-type counters. The task type is given at construction, while ongoingCount,
 * completeNum and uncheckedNum start at 0 until set.
 */
package com.ralrato.teacher.bean;

public class TaskNum {

    int taskType;
    int ongoingCount;
    int completeNum;
    int uncheckedNum;
    /**
     * Only taskType is required here; the three counters are filled in afterwards through setters.
     */
    public TaskNum(int taskType) {
        this.taskType = taskType;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public int getOngoingCount() {
        return ongoingCount;
    }

    public void setOngoingCount(int ongoingCount) {
        this.ongoingCount = ongoingCount;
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
}
