/*
 * Describes one student in a reading task's student list. The two outer classes declare no fields
 * or methods and only nest the types, so all data sits in StuReadingBean.StuReading.Stuitem. Its
 * fields cover the student's identity and avatar, the book, progress and speed figures, right and
 * total counts, total read time, a status string, an abnormal flag and a pass flag, each with a
 * getter and setter.
 */
package com.ralrato.teacher.bean;

/**
 * 阅读任务学生列表中的学生
 */
public class StuReadingBean {

    /**
     * Has no members of its own; code reaches the data type as StuReadingBean.StuReading.Stuitem.
     */
    public static class StuReading {

        public static class Stuitem {

            /**
             * studentId is an int and userId a long. They are separate identifiers, and neither is
             * derived from the other here.
             */
            private int studentId;
            private long userId;
            private String realName;
            private String headImgUrl;
            private int bookId;
            private double percent;
            /**
             * rate is stored as given and is not computed from rightNum and totalNum. With
             * rightNum 8 and totalNum 10, rate stays whatever was set, not 0.8.
             */
            private double rate;
            private double readSpeed;
            private int rightNum;
            private int totalNum;
            private long totalReadTime;
            /**
             * status is a free-form String, while isAbnormal is an int and pass a boolean. Nothing
             * here keeps the three consistent with one another.
             */
            private String status;
            private int isAbnormal;
            /**
             * Because this is a boolean field, its getter is named isPass rather than getPass.
             */
            private boolean pass;

            public int getStudentId() {
                return studentId;
            }

            public void setStudentId(int studentId) {
                this.studentId = studentId;
            }

            public long getUserId() {
                return userId;
            }

            public void setUserId(long userId) {
                this.userId = userId;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public void setHeadImgUrl(String headImgUrl) {
                this.headImgUrl = headImgUrl;
            }

            public int getBookId() {
                return bookId;
            }

            public void setBookId(int bookId) {
                this.bookId = bookId;
            }

            public double getPercent() {
                return percent;
            }

            public void setPercent(double percent) {
                this.percent = percent;
            }

            public double getRate() {
                return rate;
            }

            public void setRate(double rate) {
                this.rate = rate;
            }

            public double getReadSpeed() {
                return readSpeed;
            }

            public void setReadSpeed(double readSpeed) {
                this.readSpeed = readSpeed;
            }

            public int getRightNum() {
                return rightNum;
            }

            public void setRightNum(int rightNum) {
                this.rightNum = rightNum;
            }

            public int getTotalNum() {
                return totalNum;
            }

            public void setTotalNum(int totalNum) {
                this.totalNum = totalNum;
            }

            public long getTotalReadTime() {
                return totalReadTime;
            }

            public void setTotalReadTime(long totalReadTime) {
                this.totalReadTime = totalReadTime;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public int getIsAbnormal() {
                return isAbnormal;
            }

            public void setIsAbnormal(int isAbnormal) {
                this.isAbnormal = isAbnormal;
            }

            public boolean isPass() {
                return pass;
            }

            public void setPass(boolean pass) {
                this.pass = pass;
            }
        }
    }
}
