package com.ralrato.teacher.view;

import com.ralrato.teacherbase.bean.StuPHInfoBean;

public interface StuPHInfoView extends BaseView {
    void showPHInfo(StuPHInfoBean.RetobjBean retobjBean);

    /**
     * Gets the outcome of the permission change (ClassGroupPresenter.submitForm): 1 with the
     * server's message on success, 0 with the error text on failure.
     * Implementers also provide BaseView.showError(int, String).
     */
    void showPHStatus(int status, String msg);
}
