/*
 * View callback that receives new-lesson info data, plus BaseView errors.
 */
package com.ralrato.teacher.view;

import com.ralrato.teacher.bean.NewLessonInfoBean;

public interface NewLessonInfoView extends BaseView {
    void showNewLessonInfo(NewLessonInfoBean.RetobjBean retobjBean);
}
