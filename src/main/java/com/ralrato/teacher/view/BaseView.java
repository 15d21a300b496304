package com.ralrato.teacher.view;

/**
 * This is the base for most view interfaces here, so each implementer must handle errCode and
 * errMsg.
 */
public interface BaseView {
    /**
     * 提示错误
     *
     * @param errCode 错误代码
     * @param errMsg  错误信息
     */
    void showError(int errCode, String errMsg);
}
