package com.ralrato.teacherbase.bean;

/**
 * 接口返回的公共部分: errcode 为 0 表示成功
 */
public class BaseBean {
    public int errcode;
    public String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public boolean isSuccess() {
        return errcode == 0;
    }
}
