/*
 * Builds links to report pages of a chart web service and opens them in CourseReportH5Activity
 * through ActivityUtils2, each under its own tag and bundle key. Every link carries a type number
 * from getReportType, which maps the namespace that Proxy derives from the current request
 * address. The course and student methods open the page directly, while buildReportUrl and
 * buildLessonUrl only return the text for callers to load.
 */
package com.ralrato.teacher.utils;

import android.app.Activity;
import android.os.Bundle;

import com.ralrato.teacher.bean.MaterialContact;
import com.ralrato.teacher.ui.CourseReportH5Activity;
import com.ralrato.teacher.ui.MasterReadingClassDetailUI;
import com.ralrato.teacherbase.bean.Proxy;
import com.ralrato.teacherbase.util.ActivityUtils2;

import java.util.Map;

/**
 * 统计服务url拼装
 */
public class ReportUrls {

    private static final String REPORT_URL_BASE = "http://chart.bookclub.example/#/masterworkReport";
    private static final String STUDENT_REPORT_URL = "http://chart.bookclub.example/#/masterworkReportForStudent?platform=3";
    private static final String REPORT_URL_QUERY = "http://chart.bookclub.example/#/masterworkReport?";
    public static final String LESSON_URL = "http://chart.bookclub.example/#/masterworkLesson";

    /**
     * 打开课程报告
     */
    public static void openCourseReport(Activity activity, int lessonId, int planId, int share, String token, int round, String teaName, String bookName) {
        // lessonDetailId comes from a static field of MasterReadingClassDetailUI, not from the
        // lessonId argument. lessonId travels only in the bundle, under the key lessionId.
        int type = getReportType();
        String uri = REPORT_URL_QUERY + "planId=" + planId
                + "&token=" + token
                + "&lessonDetailId=" + MasterReadingClassDetailUI.sharedRequestCode
                + "&share=" + share
                + "&type=" + type;

        Bundle bundle = new Bundle();
        bundle.putString("report_url", uri);
        bundle.putString("token", token);
        bundle.putString("teaName", teaName);
        bundle.putString("bookname", bookName);
        bundle.putInt("lessionId", lessonId);
        bundle.putInt("planId", planId);
        bundle.putInt("round", round);
        ActivityUtils2.startActivityWithTagAndBundle(activity, "courseReport", CourseReportH5Activity.class, bundle);
    }

    /**
     * 测试用前往课程报告页面
     */
    public static void openTestCourseReport(Activity activity) {
        // No query parameters are added here, and the link is stored under test_report_url rather
        // than report_url.
        String uri = REPORT_URL_BASE;
        Bundle bundle = new Bundle();
        bundle.putString("test_report_url", uri);
        ActivityUtils2.startActivityWithTagAndBundle(activity, "testCourseReport", CourseReportH5Activity.class, bundle);
    }


    // 构建课程报告链接
    public static String buildReportUrl(int planId, int share, String token) {
        int type = getReportType();
        String uri = REPORT_URL_QUERY
                + "planId=" + planId
                + "&lessonDetailId=" + MaterialContact.getLessionDetailId()
                + "&type=" + type
                + "&share=" + share
                + "&token=" + token;
        return uri;
    }

    // 构建课文报告链接
    public static String buildLessonUrl(int lessonId, int round, String token) {
        // Example: lessonId 12, round 2, report type 1 and token abc give the lesson address
        // followed by ?masterpieceLessonId=12&round=2&type=1&token=abc.
        return LESSON_URL
                + "?masterpieceLessonId=" + lessonId
                + "&round=" + round
                + "&type=" + getReportType()
                + "&token=" + token;
    }


    /**
     * 打开学生报告
     */
    public static void openStudentReport(Activity activity, Map<String, Object> params) {
        // The caller's map gains a type entry as a side effect. The base address already ends in a
        // query, so each entry is appended after an ampersand, in the map's iteration order.
        params.put("type", getReportType());
        String uri = STUDENT_REPORT_URL;

        for (Map.Entry<String, Object> entry : params.entrySet()) {
            uri += ("&" + entry.getKey() + "=" + entry.getValue());
        }
        Bundle bundle = new Bundle();
        bundle.putString("stu_report_url", uri);
        ActivityUtils2.startActivityWithTagAndBundle(activity, "stuCourseReport", CourseReportH5Activity.class, bundle);
    }

    /**
     * 根据请求地址的命名空间获取报告类型
     */
    public static int getReportType() {
        String requestUrl = Proxy.getRequestUrl();
        int type = 0;
        int namespace = Proxy.handleUrl(requestUrl);
        // Namespace 0 maps to type 3, 4 to type 1 and 3 to type 2. Any other namespace leaves type
        // 0.
        switch (namespace) {
            case 0:
                type = 3;
                break;
            case 4:
                type = 1;
                break;
            case 3:
                type = 2;
                break;
        }
        return type;
    }
}
