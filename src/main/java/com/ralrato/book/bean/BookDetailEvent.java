/*
 * Signals a failed request on the book detail page; the code is set in the constructor and has no
 * setter.
 */
package com.ralrato.book.bean;

/**
 * 书籍详情页请求失败事件，code 1 为详情请求，2 为评论列表请求
 */
public class BookDetailEvent {
    private int code;

    public BookDetailEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
