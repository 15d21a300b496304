/*
 * Requests one student's reports within a reading plan at day, week and month scale, plus the
 * books read. Each method joins the shared base to a path constant and forwards to a TeacherApi
 * call that delivers to the LoadListener. Ids and dates are strings passed through unchanged, so
 * their format is whatever the server accepts.
 */
package com.ralrato.teacher.api2;

import android.app.Activity;

import com.ralrato.book.callback2.LoadListener;
import com.ralrato.teacher.api.TeacherApi;
import com.ralrato.teacherbase.bean.Constants;

/**
 * 学生在一个阅读计划里的日、周、月报告和阅读明细
 */
public class DayReportApi {

    /**
     * 所选日期所在月份的报告
     */
    public void loadMonthReport(Object tag, Activity activity, String date, String planId, String userId, String token, LoadListener listener) {
        TeacherApi.fetchPlanDaily(tag, activity, Constants.lemon_url + Constants.getStuMonthReport, date, planId, userId, token, listener);
    }

    /**
     * 一周(开始日期到结束日期)的报告
     */
    public void loadWeekReport(Object tag, Activity activity, String endDate, String planId, String startDate, String userId, String token, LoadListener listener) {
        // endDate comes before startDate in the argument list; both are strings, so swapping them
        // still compiles and silently asks for the wrong range.
        TeacherApi.fetchPlanRange(tag, activity, Constants.lemon_url + Constants.getStuWeekReport, endDate, planId, startDate, userId, token, listener);
    }

    /**
     * 指定一天的报告
     */
    public void loadDayReport(Object tag, Activity activity, String planId, String searchDate, String userId, String token, LoadListener listener) {
        // searchDate names the single day; planId and userId select the plan and the student, the
        // same as in the other report calls.
        TeacherApi.fetchPlanDay(tag, activity, Constants.lemon_url + Constants.getStuDayReport, planId, searchDate, userId, token, listener);
    }

    /**
     * 学生在计划里读过的书
     */
    public void loadReadDetails(Object tag, Activity activity, String planId, String userId, String token, LoadListener listener) {
        // No date is sent, so the list covers the student's whole plan rather than a period.
        TeacherApi.fetchPlanUser(tag, activity, Constants.lemon_url + Constants.getStuReadDetails, planId, userId, token, listener);
    }
}
