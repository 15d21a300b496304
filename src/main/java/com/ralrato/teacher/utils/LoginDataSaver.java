/*
 * Stores a teacher's login response locally: SpUtils keeps the id and token, and DbManager keeps
 * the user record plus that user's class and group lists. Both methods clear the stored
 * "loginResult" string and write the user record. They then delete the user's class and group rows
 * before saving the new ones, so the lists are replaced, not merged. saveLoginData writes a fresh
 * record with all its profile fields; updateLoginData loads the stored record and overwrites only
 * the fields a refresh carries.
 */
package com.ralrato.teacher.utils;

import com.ralrato.teacherbase.bean.ClassInfo;
import com.ralrato.teacherbase.bean.GroupInfo;
import com.ralrato.teacherbase.bean.LoginBean;
import com.ralrato.teacherbase.bean.TeaContactInfo;
import com.ralrato.teacherbase.bean.UserInfo;
import com.ralrato.teacherbase.dao.DbManager;
import com.ralrato.teacherbase.util.SpUtils;

import java.util.List;

public class LoginDataSaver {

    /**
     * 保存登录信息
     */
    public static void saveLoginData(LoginBean.Teacher teacher, boolean needClear) {
        // Empties the cached raw login result before the parsed data is saved.
        SpUtils.putString("loginResult", "");
        int coin = teacher.getCoin();
        String headImgUrl = teacher.getHeadImgUrl();
        String realName = teacher.getRealName();
        int schoolId = teacher.getSchoolId();
        String schoolName = teacher.getSchoolName();
        int sex = teacher.getSex();
        String phone = teacher.getPhone();
        int studentNum = teacher.getStudentNum();
        String token = teacher.getToken();
        long userId = teacher.getUserId();
        // The id and token go to shared preferences first. The record built below takes its id and
        // token from TeaContactInfo, not from these locals.
        SpUtils.putLong("teaUserId", userId);
        SpUtils.putString("teaToken", token);
        String userName = teacher.getUserName();
        UserInfo userInfo = new UserInfo();
        userInfo.setCoin(coin);
        userInfo.setHeadImgUrl(headImgUrl);
        userInfo.setPhone(phone);
        userInfo.setRealName(realName);
        userInfo.setSchoolId(schoolId);
        userInfo.setSchoolName(schoolName);
        userInfo.setSex(sex);
        userInfo.setStudentNum(studentNum);
        userInfo.setToken(TeaContactInfo.getToken());
        userInfo.setUserId(TeaContactInfo.getUserId());
        userInfo.setUserName(userName);
        DbManager.getInstance().saveUser(userInfo);
        // Old class and group rows are deleted first, so classes or groups missing from this
        // response do not remain. The loops below then insert the current lists.
        DbManager.getInstance().deleteClassInfos(userId);
        DbManager.getInstance().deleteGroupInfos(userId);
        List<ClassInfo> classList = teacher.getClassList();
        // getClassList() and getGroupList() must not return null, because a for-each over null
        // throws NullPointerException. An empty list just leaves the user with no rows.
        for (ClassInfo classInfo : classList) {
            classInfo.setUserId(TeaContactInfo.getUserId());
            DbManager.getInstance().saveClassInfo(classInfo);
        }
        List<GroupInfo> groupList = teacher.getGroupList();
        for (GroupInfo groupInfo : groupList) {
            groupInfo.setUserId(TeaContactInfo.getUserId());
            DbManager.getInstance().saveGroupInfo(groupInfo);
        }
    }


    /**
     * Refreshes a user without touching real name, sex, phone or user name. Those keep their
     * stored values when a record exists, and stay unset when none is found and a new one is
     * created. Unlike saveLoginData, it writes no id or token to preferences.
     */
    public static void updateLoginData(LoginBean.Teacher teacher) {
        SpUtils.putString("loginResult", "");
        int coin = teacher.getCoin();
        String headImgUrl = teacher.getHeadImgUrl();
        int schoolId = teacher.getSchoolId();
        String schoolName = teacher.getSchoolName();
        int studentNum = teacher.getStudentNum();
        long userId = teacher.getUserId();
        int messageNum = teacher.getMessageNum();


        UserInfo userInfo = DbManager.getInstance().getUser(userId);

        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        userInfo.setCoin(coin);
        userInfo.setHeadImgUrl(headImgUrl);
        userInfo.setSchoolId(schoolId);
        userInfo.setSchoolName(schoolName);
        userInfo.setStudentNum(studentNum);
        userInfo.setToken(TeaContactInfo.getToken());
        userInfo.setUserId(TeaContactInfo.getUserId());
        userInfo.setMessageNum(messageNum);

        DbManager.getInstance().saveUser(userInfo);

        DbManager.getInstance().deleteClassInfos(TeaContactInfo.getUserId());
        DbManager.getInstance().deleteGroupInfos(TeaContactInfo.getUserId());

        List<ClassInfo> classList = teacher.getClassList();
        for (ClassInfo classInfo : classList) {
            classInfo.setUserId(TeaContactInfo.getUserId());
            DbManager.getInstance().saveClassInfo(classInfo);
        }
        List<GroupInfo> groupList = teacher.getGroupList();
        for (GroupInfo groupInfo : groupList) {
            groupInfo.setUserId(TeaContactInfo.getUserId());
            DbManager.getInstance().saveGroupInfo(groupInfo);
        }
    }
}
