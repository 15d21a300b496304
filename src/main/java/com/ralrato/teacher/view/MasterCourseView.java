/*
 * View callbacks for a course screen: class percentage data, one student's info, confirmation that
 * a reminder was sent, and BaseView errors.
 */
package com.ralrato.teacher.view;

import com.ralrato.teacher.bean.MasterClassPercentBean;
import com.ralrato.teacher.bean.MasterCourseStudentInfoBean;

public interface MasterCourseView extends BaseView {
    /**
     * Receives the whole MasterClassPercentBean, whereas showStudentInfo receives only the inner
     * RetobjBean.
     */
    void showClassPercent(MasterClassPercentBean masterClassPercentBean);

    void showStudentInfo(MasterCourseStudentInfoBean.RetobjBean retobjBean);

    /**
     * Called after the remind push (TeacherPresenter.sendReminder) succeeded.
     */
    void onReminderSent();
}
