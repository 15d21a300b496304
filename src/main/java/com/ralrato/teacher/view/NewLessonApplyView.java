package com.ralrato.teacher.view;

import com.ralrato.teacher.bean.NewLessonApplyBean;

public interface NewLessonApplyView extends BaseView {
    /**
     * Gets a page of study-group applications.
     */
    void showApplications(NewLessonApplyBean.RetobjBean applications);

    /**
     * Gets the status just handled (1 agreed, 2 rejected) after handleGroupApplication succeeded.
     * Implementers also provide BaseView.showError(int, String).
     */
    void onApplicationHandled(int status);
}
