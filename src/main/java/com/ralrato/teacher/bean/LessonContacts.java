/*
 * Holds path constants as public static final strings, each starting with a slash and carrying no
 * host. They fall into a /v2/classManage/ group and a /studyGroup/ group.
 */
package com.ralrato.teacher.bean;

public class LessonContacts {
    public static final String getClassList = "/v2/classManage/getClassList"; // 获取班级列表
    public static final String getStudyGroupStudentList = "/v2/classManage/getStudyGroupStudentList"; // 获得某个学习小组下所有学生
    public static final String getStudentPersonalHomepageInfo = "/v2/classManage/getStudentPersonalHomepageInfo"; // 获取学生个人主页相关信息
    public static final String getPracticeList = "/v2/classManage/getPracticeList";// 获取练习列表

    /**
     * These /studyGroup/ paths have no /v2 prefix, unlike the classManage group above, so changing
     * one group's prefix leaves the other untouched.
     */
    public static final String getGroupInfo = "/studyGroup/getGroupInfo";// 获取学习小组详情
    public static final String getGroupStudentList = "/studyGroup/getGroupStudentList";   // 获取小组学生列表
    /**
     * The only constant in this group without a trailing note; its path ends in addGroup.
     */
    public static final String addGroup = "/studyGroup/addGroup";
    public static final String removeStudent = "/studyGroup/removeStudent"; // 移除群组成员
    public static final String getApplicationList = "/studyGroup/getApplicationList"; // 获取加入小组申请列表
    public static final String handleApplication = "/studyGroup/handleApplication"; // 教师处理加入小组申请
    public static final String updateGroupTitle = "/studyGroup/updateGroupTitle"; // 修改小组名称
    public static final String updateGroupHeadUrl = "/studyGroup/updateGroupHeadUrl"; // 修改小组头像
    public static final String dismissGroup = "/studyGroup/dismissGroup"; // 解散小组
}
