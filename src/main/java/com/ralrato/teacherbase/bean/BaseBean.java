/*
 * Common response fields: errcode, errmsg and, after a book comment, its rating and content.
 */
package com.ralrato.teacherbase.bean;

/**
 * 接口返回的公共部分: errcode 为 0 表示成功
 */
public class BaseBean {
    public int errcode;
    public String errmsg;
    /** 发表书评成功时(errcode 66)带回所发的评分和内容 */
    public int commentRating;
    public String commentContent;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public boolean isSuccess() {
        // Only 0 counts as success. Any other code, 66 included, gives false.
        return errcode == 0;
    }
}
