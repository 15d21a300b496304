package com.ralrato.teacher.bean;

import com.ralrato.teacher.view.BaseView;

/**
 * View contract for the evaluation form, adding two callbacks to BaseView.
 */
public interface CourseEvaluationView extends BaseView {
    //上传七牛云回调
    void uploadQiNiu(String url);
    //评价成功
    void onAddEvaluation();
}
