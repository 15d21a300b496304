/*
 * Holds one title entry with a display string, an int count and a String type, all three given at
 * construction and replaceable through setters. There is no no-argument constructor, so every
 * instance needs all three values.
 */
package com.ralrato.teacher.bean;

/**
 * 课程评价筛选标题
 */
public class EvaluationTitleBean {

    private String title;
    private int num;
    private String type;

    public EvaluationTitleBean(String title, int num, String type) {
        this.title = title;
        this.num = num;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
