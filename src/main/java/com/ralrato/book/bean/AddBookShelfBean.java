/*
 * Values are fixed at construction; there are no setters.
 */
package com.ralrato.book.bean;

/**
 * 添加到书架的结果事件，code 1 为添加成功，msg 为服务器返回的原文
 */
public class AddBookShelfBean {
    private int code;
    private String msg;

    public AddBookShelfBean(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }
}
