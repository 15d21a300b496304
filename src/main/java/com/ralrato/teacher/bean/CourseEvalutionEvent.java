/*
 * Carries one int count, set at construction and still changeable through setTotal after the event
 * is built.
 */
package com.ralrato.teacher.bean;

/**
 * 课程评价总数事件
 */
public class CourseEvalutionEvent {

    private int total;

    public CourseEvalutionEvent(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
