package com.ralrato.teacher.view;

import com.ralrato.teacher.bean.GoingTaskBean;

/**
 * Running and finished tasks share one type and are told apart only by which method receives them.
 */
public interface GoingTaskListView {
    void showError(String str);

    /**
     * Gets a page of ongoing tasks (GoingTaskPresenter.loadGoingTask).
     */
    void showOngoingTasks(GoingTaskBean.GongTask gongTask);

    /**
     * Gets a page of finished tasks (GoingTaskPresenter.reloadGoingTask).
     */
    void showFinishedTasks(GoingTaskBean.GongTask gongTask);
}
