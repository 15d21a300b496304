/*
 * Holds a list of per-class progress rows. Each row has a class id, the classX number, a grade,
 * student and unfinished counts, two percentages and a remind flag, all stored and returned
 * unchanged.
 */
package com.ralrato.teacher.bean;

import java.util.List;

/**
 * 名著导读各班级进度，JSON 的 class 字段由调用方手动填入 classX
 */
public class MasterClassPercentBean {

    /**
     * Kept as the caller's list reference and null until setRetobj runs.
     */
    private List<RetobjBean> retobj;

    public List<RetobjBean> getRetobj() {
        return retobj;
    }

    public void setRetobj(List<RetobjBean> retobj) {
        this.retobj = retobj;
    }

    public static class RetobjBean {

        private int classId;
        /**
         * classX is an int that reads 0 until setClassX is called, so this bean cannot tell a row
         * whose classX was never filled from class 0.
         */
        private int classX;
        private int grade;
        private int studentNum;
        private int noFinishNum;
        /**
         * finishPercent and classReadPercent are independent doubles. Nothing here derives either
         * one from studentNum and noFinishNum, so all four values can disagree.
         */
        private double finishPercent;
        private double classReadPercent;
        /**
         * isRemind is an int flag, not a boolean, so any integer is accepted.
         */
        private int isRemind;

        public int getClassId() {
            return classId;
        }

        public void setClassId(int classId) {
            this.classId = classId;
        }

        public int getClassX() {
            return classX;
        }

        public void setClassX(int classX) {
            this.classX = classX;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public int getStudentNum() {
            return studentNum;
        }

        public void setStudentNum(int studentNum) {
            this.studentNum = studentNum;
        }

        public int getNoFinishNum() {
            return noFinishNum;
        }

        public void setNoFinishNum(int noFinishNum) {
            this.noFinishNum = noFinishNum;
        }

        public double getFinishPercent() {
            return finishPercent;
        }

        public void setFinishPercent(double finishPercent) {
            this.finishPercent = finishPercent;
        }

        public double getClassReadPercent() {
            return classReadPercent;
        }

        public void setClassReadPercent(double classReadPercent) {
            this.classReadPercent = classReadPercent;
        }

        public int getIsRemind() {
            return isRemind;
        }

        public void setIsRemind(int isRemind) {
            this.isRemind = isRemind;
        }
    }
}
