package com.ralrato.teacher.view.classStu;

/**
 * 作业学生列表，TaskRequester 的 view
 */
public interface ClassStuListView {
    /**
     * 设置学生阅读状态的结果
     *
     * @param errorCode 1 成功，2 失败
     * @param code      设置的状态
     */
    void onStatusResult(int errorCode, int code, String msg, int position);
}
