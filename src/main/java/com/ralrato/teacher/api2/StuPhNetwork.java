/*
 * Loads a student's personal homepage data with one TeacherApi request whose path is written
 * inline; the response goes to the LoadListener.
 */
package com.ralrato.teacher.api2;

import android.app.Activity;

import com.ralrato.book.callback2.LoadListener;
import com.ralrato.teacher.api.TeacherApi;
import com.ralrato.teacherbase.bean.Constants;

/**
 * 学生个人主页
 */
public class StuPhNetwork {

    public void loadStuPhInfo(Object tag, Activity activity, long studentId, String token, long userId, LoadListener listener) {
        // studentId picks whose page is loaded; userId and token are sent alongside it as separate
        // values.
        TeacherApi.fetchStudentStats(tag, activity, Constants.lemon_url + "/v2/classManage/getStudentPersonalHomepageInfo", studentId, token, userId, listener);
    }
}
