package com.ralrato.teacher.view;

import com.ralrato.teacher.bean.StudentBean;

public interface StudentListView extends BaseView {
    void showStudentRecord(String answerRecord, String bgColor);

    void showEmpty();

    /**
     * Implementers also provide BaseView.showError(int, String).
     */
    void onStudentSelected(StudentBean.Student student);
}
