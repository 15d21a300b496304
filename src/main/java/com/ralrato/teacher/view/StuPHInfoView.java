package com.ralrato.teacher.view;

import com.ralrato.teacherbase.bean.StuPHInfoBean;

public interface StuPHInfoView extends BaseView {
    void showPHInfo(StuPHInfoBean.RetobjBean retobjBean);

    /**
     * Implementers also provide BaseView.showError(int, String).
     */
    void showPHStatus(int state, String title);
}
