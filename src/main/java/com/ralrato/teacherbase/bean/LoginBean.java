/*
 * Models the reply of the login call, extending BaseBean with a retobj holding the teacher.
 * Teacher carries the account, school, counters and the teacher's classes and groups. Apart from
 * setPhone, its fields can only be read through this class.
 */
package com.ralrato.teacherbase.bean;

import java.util.List;

/**
 * 登录(及个人资料)接口的返回
 */
public class LoginBean extends BaseBean {
    /**
     * Null when the reply has no retobj, so callers should check for null before reading the
     * teacher.
     */
    private Teacher retobj;

    public Teacher getRetobj() {
        return retobj;
    }

    /**
     * 教师信息
     */
    public static class Teacher {
        /**
         * Holds the same values as the UserInfo entity, plus classList and groupList, which
         * UserInfo does not have.
         */
        private long userId;
        private String token;
        private String userName;
        private String phone;
        private String realName;
        private String headImgUrl;
        private int sex;
        private int schoolId;
        private String schoolName;
        private int coin;
        private int studentNum;
        private int messageNum;
        /**
         * These lists hold ClassInfo and GroupInfo entity objects, so the parsed lists can be
         * handed to their DAOs without copying. Either list is null if the reply leaves it out.
         */
        private List<ClassInfo> classList;
        private List<GroupInfo> groupList;

        public long getUserId() {
            return userId;
        }

        public String getToken() {
            return token;
        }

        public String getUserName() {
            return userName;
        }

        public String getPhone() {
            return phone;
        }

        /**
         * phone is the only field with a setter, so it is the only value here that can be changed
         * after parsing.
         */
        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getRealName() {
            return realName;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public int getSex() {
            return sex;
        }

        public int getSchoolId() {
            return schoolId;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public int getCoin() {
            return coin;
        }

        public int getStudentNum() {
            return studentNum;
        }

        public int getMessageNum() {
            return messageNum;
        }

        public List<ClassInfo> getClassList() {
            return classList;
        }

        public List<GroupInfo> getGroupList() {
            return groupList;
        }
    }
}
