/*
 * Holds the logged-in teacher's profile, counters and token as a greenDAO entity stored by
 * UserInfoDao in the USER_INFO table. The fields match LoginBean.Teacher without the class and
 * group lists.
 */
package com.ralrato.teacherbase.bean;

/**
 * 登录教师的本地信息(greenDAO实体)
 */
public class UserInfo {
    /**
     * The row key. Null means the entity has no row yet, and UserInfoDao.updateKeyAfterInsert
     * fills it in with the new row id.
     */
    private Long id;
    /**
     * A primitive long, so the column is NOT NULL and a missing value is stored as 0.
     */
    private long userId;
    private String userName;
    private String realName;
    private String phone;
    private String headImgUrl;
    /**
     * The int fields sex, schoolId, studentNum, coin and messageNum are primitives, so each is
     * stored in a NOT NULL column and defaults to 0.
     */
    private int sex;
    private int schoolId;
    private String schoolName;
    private int studentNum;
    private int coin;
    private int messageNum;
    /**
     * The token is also stored here, separately from the copy that TeaContactInfo keeps in
     * preferences. Nothing in this class keeps the two in step.
     */
    private String token;
    /**
     * The argument order must match the column order, because UserInfoDao.readEntity passes cursor
     * columns 0 to 12 into this constructor by position.
     */
    public UserInfo(Long id, long userId, String userName, String realName, String phone, String headImgUrl, int sex, int schoolId, String schoolName, int studentNum, int coin, int messageNum, String token) {
        this.id = id;
        this.userId = userId;
        this.userName = userName;
        this.realName = realName;
        this.phone = phone;
        this.headImgUrl = headImgUrl;
        this.sex = sex;
        this.schoolId = schoolId;
        this.schoolName = schoolName;
        this.studentNum = studentNum;
        this.coin = coin;
        this.messageNum = messageNum;
        this.token = token;
    }
    /**
     * Lets a DAO create an empty entity and then fill it through the setters, as the
     * three-argument readEntity in UserInfoDao does.
     */
    public UserInfo() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public long getUserId() {
        return this.userId;
    }
    public void setUserId(long userId) {
        this.userId = userId;
    }
    public String getUserName() {
        return this.userName;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }
    public String getRealName() {
        return this.realName;
    }
    public void setRealName(String realName) {
        this.realName = realName;
    }
    public String getPhone() {
        return this.phone;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }
    public String getHeadImgUrl() {
        return this.headImgUrl;
    }
    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }
    public int getSex() {
        return this.sex;
    }
    public void setSex(int sex) {
        this.sex = sex;
    }
    public int getSchoolId() {
        return this.schoolId;
    }
    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }
    public String getSchoolName() {
        return this.schoolName;
    }
    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }
    public int getStudentNum() {
        return this.studentNum;
    }
    public void setStudentNum(int studentNum) {
        this.studentNum = studentNum;
    }
    public int getCoin() {
        return this.coin;
    }
    public void setCoin(int coin) {
        this.coin = coin;
    }
    public int getMessageNum() {
        return this.messageNum;
    }
    public void setMessageNum(int messageNum) {
        this.messageNum = messageNum;
    }
    public String getToken() {
        return this.token;
    }
    public void setToken(String token) {
        this.token = token;
    }
}
