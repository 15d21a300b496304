/*
 * View callbacks that add one student at a time or clear them all; errors arrive through
 * ErrorCallback.
 */
package com.ralrato.teacher.view;

import com.ralrato.teacher.bean.StudentBean;

public interface StudentView extends ErrorCallback {
    void addStudent(StudentBean.Student.StudentItem studentItem);

    void clearStudents();
}
