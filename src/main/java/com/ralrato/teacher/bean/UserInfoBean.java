/*
 * Holds package-private errcode, errmsg and UserInfo retobj fields, read and written directly
 * within the package.
 */
package com.ralrato.teacher.bean;

public class UserInfoBean {

    int errcode;
    String errmsg;
    UserInfo retobj;

    public static class UserInfo {

        public static class ClassItem {
        }
    }

}
