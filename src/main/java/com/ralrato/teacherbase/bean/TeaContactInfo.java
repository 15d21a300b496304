/*
 * Keeps the logged-in teacher's id and token in shared preferences through SpUtils, and keeps the
 * student and plan a page is working on in static fields. The id and token survive a restart of
 * the app. The other fields live only as long as the process and must be set by the page that
 * starts a flow before the page that reads them. isStuInfoChange is a flag that other pages set
 * and read.
 */
package com.ralrato.teacherbase.bean;

import com.ralrato.teacherbase.util.SpUtils;

/**
 * 当前登录教师的id和token(登录时存入 sp), 以及页面之间传递的当前学生/作业信息
 */
public class TeaContactInfo {
    /**
     * 学生信息(昵称、权限)是否改过
     */
    public static boolean isStuInfoChange = false;

    /**
     * These fields are static and shared by every page, so a later setter call overwrites the
     * value for every reader. After a restart they fall back to 0 or null.
     */
    private static long planId;
    private static String endTime;
    private static int studentId;
    private static String stuName;
    private static String shareTeaName;
    private static String shareCourseName;

    /**
     * Returns 0 when no id has been saved, so a 0 here means no teacher id is stored. The class
     * only reads this key and never writes it.
     */
    public static long getUserId() {
        return SpUtils.getLong("teaUserId", 0);
    }

    /**
     * Returns an empty string, not null, when no token is saved.
     */
    public static String getToken() {
        return SpUtils.getString("teaToken", "");
    }

    /**
     * Writes to the same key that getToken reads, so a new token replaces the old one for every
     * later request.
     */
    public static void setToken(String token) {
        SpUtils.putString("teaToken", token);
    }

    public static long getPlanId() {
        return planId;
    }

    public static void setPlanId(long planId) {
        TeaContactInfo.planId = planId;
    }

    public static String getEndTime() {
        return endTime;
    }

    public static void setEndTime(String endTime) {
        TeaContactInfo.endTime = endTime;
    }

    public static int getStudentId() {
        return studentId;
    }

    public static void setStudentId(int studentId) {
        TeaContactInfo.studentId = studentId;
    }

    public static String getStuName() {
        return stuName;
    }

    public static void setStuName(String stuName) {
        TeaContactInfo.stuName = stuName;
    }

    public static String getShareTeaName() {
        return shareTeaName;
    }

    public static void setShareTeaName(String shareTeaName) {
        TeaContactInfo.shareTeaName = shareTeaName;
    }

    public static String getShareCourseName() {
        return shareCourseName;
    }

    public static void setShareCourseName(String shareCourseName) {
        TeaContactInfo.shareCourseName = shareCourseName;
    }
}
