/*
 * Callback contract delivering comment statistics and an evaluation-list payload to an
 * implementing BaseView.
 */
package com.ralrato.teacher.bean;

import com.ralrato.teacher.view.BaseView;

public interface CourseEvalutionView extends BaseView {
    void onCommentsStatistics(CommentsStatisticBean.RetobjBean bean);
    void onEvaluationList(MasterCourseEvealutionBean.RetobjBean bean);
}
