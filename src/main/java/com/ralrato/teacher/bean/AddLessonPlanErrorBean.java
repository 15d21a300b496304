/*
 * Carries a failed publish's error code, message and raw response text from the request layer to
 * the screen that reports it.
 */
package com.ralrato.teacher.bean;

/**
 * 发布名著课程失败事件（errcode 14/15 时 errResponse 为原始返回，retobj 为已有该课程的班级）
 */
public class AddLessonPlanErrorBean {

    /**
     * Kept as unparsed text so the receiver can choose how to read it based on errorCode.
     */
    private String errResponse;
    private int errorCode;
    private String errorMsg;

    public String getErrResponse() {
        return errResponse;
    }

    public void setErrResponse(String errResponse) {
        this.errResponse = errResponse;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
