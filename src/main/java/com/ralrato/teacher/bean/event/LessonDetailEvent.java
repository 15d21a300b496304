/*
 * Carries a code given to the constructor and an optional real name. The name stays null until
 * setRealName is called, so handlers must check it before use.
 */
package com.ralrato.teacher.bean.event;

/**
 * 班级详情刷新事件 code:1 刷新班级 2 修改学生姓名
 */
public class LessonDetailEvent {

    private int code;
    private String realName;

    public LessonDetailEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
