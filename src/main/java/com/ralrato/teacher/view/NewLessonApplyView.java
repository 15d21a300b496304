package com.ralrato.teacher.view;

import com.ralrato.teacher.bean.NewLessonApplyBean;

public interface NewLessonApplyView extends BaseView {
    void showApplyResult(NewLessonApplyBean.RetobjBean retobjBean);

    /**
     * Implementers also provide BaseView.showError(int, String).
     */
    void showApplyStatus(int i);
}
