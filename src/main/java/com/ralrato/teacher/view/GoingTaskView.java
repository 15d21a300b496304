/*
 * View callback that receives finished tasks as a GongTask, plus BaseView errors.
 */
package com.ralrato.teacher.view;

import com.ralrato.teacher.bean.GoingTaskBean;

public interface GoingTaskView extends BaseView {
    void showFinishedTasks(GoingTaskBean.GongTask gongTask);
}
