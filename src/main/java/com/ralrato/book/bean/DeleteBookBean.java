/*
 * Reports a delete attempt with a fixed code and message. The deleted books, as download records
 * from the teacherbase package, are attached afterwards through the setter and have no getter
 * here.
 */
package com.ralrato.book.bean;

import com.ralrato.teacherbase.bean.BookDownloadBean;

import java.util.List;

/**
 * 删除书籍结果事件，code 1 为删除成功，2 为失败，msg 为服务器返回的信息
 */
public class DeleteBookBean {
    private int code;
    private String msg;
    //被删除的书籍
    private List<BookDownloadBean> selectBookList;

    public DeleteBookBean(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setSelectBookList(List<BookDownloadBean> selectBookList) {
        this.selectBookList = selectBookList;
    }
}
