/*
 * Requests reading reports for a class or group at day, week or month scale through TeacherApi.
 * Each method joins the shared base address to its own path constant. classId, dates and token
 * pass unchanged to a call that answers through the LoadListener.
 */
package com.ralrato.teacher.api2;

import android.app.Activity;

import com.ralrato.book.callback2.LoadListener;
import com.ralrato.teacher.api.TeacherApi;
import com.ralrato.teacherbase.bean.Constants;

/**
 * 班级(或小组)的日、周、月阅读报告
 */
public class ReportModel {

    /**
     * 指定一天的阅读报告
     */
    public void fetchDailyReport(Object tag, Activity activity, String classId, String searchDate, String token, LoadListener listener) {
        // classId is a string and may hold a group id too, since reports cover classes or groups.
        TeacherApi.fetchDayStats(tag, activity, Constants.lemon_url + Constants.getClassDayReport, classId, searchDate, token, listener);
    }

    /**
     * 一周(周一到周日)的阅读报告
     */
    public void fetchWeeklyReport(Object tag, Activity activity, String classId, String endDate, String startDate, String token, LoadListener listener) {
        // endDate precedes startDate in the arguments; both are strings, so swapping them compiles
        // and silently requests the wrong range.
        TeacherApi.fetchDateRange(tag, activity, Constants.lemon_url + Constants.getClassWeekReport, classId, endDate, startDate, token, listener);
    }

    /**
     * 所选日期所在月份的阅读报告
     */
    public void fetchMonthlyReport(Object tag, Activity activity, String classId, String searchDate, String token, LoadListener listener) {
        TeacherApi.fetchMonthlyStats(tag, activity, Constants.lemon_url + Constants.getClassMonthReport, classId, searchDate, token, listener);
    }
}
