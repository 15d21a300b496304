/*
 * Carries a code fixed at construction and a list position set afterward. The position stays 0
 * until setPosition is called, which is also a valid first index.
 */
package com.ralrato.teacher.bean;

/**
 * 话题设置列表点击事件
 */
public class TopicSetupClickEvent {

    private int code;
    private int position;

    public TopicSetupClickEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
