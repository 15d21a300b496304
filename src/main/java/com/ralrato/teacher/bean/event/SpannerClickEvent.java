/*
 * Carries one position, given at construction and changeable through setPosition. No range check
 * is made, so negative values are kept as given.
 */
package com.ralrato.teacher.bean.event;

/**
 * 首页图标点击事件
 */
public class SpannerClickEvent {

    private int position;

    public SpannerClickEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
