/*
 * Carries an int action code set at construction and a star value that only setStar fills, so star
 * reads 0 until then.
 */
package com.ralrato.teacher.bean;

/**
 * 话题评分事件 code:1 评语确认 2 点赞 3 评分
 */
public class CourseTopicClickEvent {

    private int code;
    private int star;

    public CourseTopicClickEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }
}
