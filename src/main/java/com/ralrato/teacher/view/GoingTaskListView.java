package com.ralrato.teacher.view;

import com.ralrato.teacher.bean.GoingTaskBean;

/**
 * Running and finished tasks share one type and are told apart only by which method receives them.
 */
public interface GoingTaskListView {
    void showError(String str);

    void showTaskItem(GoingTaskBean.GongTask gongTask);

    void showFinishedTask(GoingTaskBean.GongTask gongTask);
}
