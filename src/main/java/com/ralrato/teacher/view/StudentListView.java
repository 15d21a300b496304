/*
 * View callbacks for a student list: a class code with its valid time, notice that students were
 * deleted, the students, and BaseView errors.
 */
package com.ralrato.teacher.view;

import com.ralrato.teacher.bean.StudentBean;

public interface StudentListView extends BaseView {
    void showClassCode(String classCode, String validTime);

    void onStudentsDeleted();

    void showStudents(StudentBean.Student students);
}
