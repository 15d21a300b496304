/*
 * View callbacks for a student-info screen: showing and hiding loading, an empty state, a titled
 * notice, an error as plain text, the student record, and its PH info.
 */
package com.ralrato.teacher.view;

import com.ralrato.teacher.bean.StudentBean;
import com.ralrato.teacherbase.bean.StuPHInfoBean;

/**
 * 学生信息
 */

public interface StudentInfoView {
    void showLoading();

    void hideLoading();

    void showEmptyView();

    void showNotice(String title, String message);

    void showError(String str);

    void showStudent(StudentBean.Student student);

    void showPHInfo(StuPHInfoBean.RetobjBean retobjBean);
}
