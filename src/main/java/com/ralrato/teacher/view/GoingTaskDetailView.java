/*
 * View callback that receives ongoing tasks as a GongTask, plus BaseView errors.
 */
package com.ralrato.teacher.view;

import com.ralrato.teacher.bean.GoingTaskBean;

public interface GoingTaskDetailView extends BaseView {
    void showOngoingTasks(GoingTaskBean.GongTask gongTask);
}
