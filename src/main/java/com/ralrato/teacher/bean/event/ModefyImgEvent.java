/*
 * Wraps a single path string, given at construction and replaceable through setPath. No check is
 * made on it, so null is accepted.
 */
package com.ralrato.teacher.bean.event;

/**
 * 小组头像选择事件
 */
public class ModefyImgEvent {

    private String path;

    public ModefyImgEvent(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
