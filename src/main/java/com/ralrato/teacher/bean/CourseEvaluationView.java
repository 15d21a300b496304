package com.ralrato.teacher.bean;

import com.ralrato.teacher.view.BaseView;

/**
 * View contract for the evaluation form, adding two callbacks to BaseView.
 */
public interface CourseEvaluationView extends BaseView {
    //上传七牛云回调: gets the uploaded image's key once the Qiniu upload succeeded
    void onImageUploaded(String key);
    //评价成功
    void onAddEvaluation();
}
