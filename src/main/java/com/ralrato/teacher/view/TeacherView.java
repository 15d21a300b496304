/*
 * View callback that receives the logged-in teacher's data, plus BaseView errors.
 */
package com.ralrato.teacher.view;

import com.ralrato.teacherbase.bean.LoginBean;

public interface TeacherView extends BaseView {
    void showTeacher(LoginBean.Teacher teacher);
}
