/*
 * Shared base for responses: public errcode and errmsg fields, a success test, and a static
 * formatter for error text.
 */
package com.ralrato.teacher.bean;

public class BaseResponseBean {

    public static final String ERROR_CODE = "errcode";
    public static final String ERROR_MSG = "errmsg";

    public int errcode;

    public String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    /**
     * Only errcode 0 counts as success; errmsg is not consulted.
     */
    public boolean isSuccess() {
        return errcode == 0;
    }

    public static String formatError(BaseResponseBean bean) {
        if (bean != null) {
            // For errmsg "timeout" and errcode 5 this yields "错误:timeout, 错误码:5". A null errmsg
            // prints as the word null.
            return "错误:" + bean.errmsg + ", 错误码:" + bean.errcode;
        } else {
            return "未知错误";
        }
    }
}
