/*
 * Event that carries the bookshelf edit-mode switch code. It is read-only once built.
 */
package com.ralrato.teacherbase.bean;

/**
 * 书架编辑状态切换事件，code 1 退出编辑，2 进入编辑
 */
public class BookEditEvent {
    private int code;

    public BookEditEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
