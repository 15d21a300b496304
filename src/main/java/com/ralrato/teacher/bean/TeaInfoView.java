/*
 * Callback interface extending BaseView that delivers a LoginBean.Teacher through onTeacherInfo.
 */
package com.ralrato.teacher.bean;

import com.ralrato.teacher.view.BaseView;
import com.ralrato.teacherbase.bean.LoginBean;

public interface TeaInfoView extends BaseView {

    void onTeacherInfo(LoginBean.Teacher teacher);
}
