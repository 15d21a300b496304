/*
 * Carries the result of marking a book as want-to-read. BookRequests.markWantToRead posts it with
 * code 1 and the raw, unparsed response text.
 */
package com.ralrato.book.bean;

/**
 * 标注想读的结果事件，code 1 为成功，msg 为服务器返回的原文
 */
public class WantToReadEvent {
    private int code;
    private String msg;

    public WantToReadEvent(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
