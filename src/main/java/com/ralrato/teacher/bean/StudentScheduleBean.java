/*
 * Models a response whose retobj is a list of per-class RetobjBean entries, each with grade, class
 * number, id, two percentages and student counts. Gson's SerializedName annotation renames one
 * field, and all fields are private, so outside code reaches them only through the accessors.
 */
package com.ralrato.teacher.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StudentScheduleBean {

    private int errcode;
    private String errmsg;
    /**
     * A List of entries rather than a single object, and null until set.
     */
    private List<RetobjBean> retobj;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public List<RetobjBean> getRetobj() {
        return retobj;
    }

    public void setRetobj(List<RetobjBean> retobj) {
        this.retobj = retobj;
    }

    public static class RetobjBean {

        private int grade;
        /**
         * Maps the JSON key class onto classX, because class is a reserved word and cannot be a
         * Java field name.
         */
        @SerializedName("class")
        private int classX;
        private int classId;
        private int classReadPercent;
        /**
         * finishPercent is a double while classReadPercent is an int, so the two differ in
         * precision. noFinishNum is stored as given, not derived from studentNum.
         */
        private double finishPercent;
        private int studentNum;
        private int noFinishNum;

        public int getClassId() {
            return classId;
        }

        public void setClassId(int classId) {
            this.classId = classId;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public int getClassX() {
            return classX;
        }

        public void setClassX(int classX) {
            this.classX = classX;
        }

        public int getClassReadPercent() {
            return classReadPercent;
        }

        public void setClassReadPercent(int classReadPercent) {
            this.classReadPercent = classReadPercent;
        }

        public double getFinishPercent() {
            return finishPercent;
        }

        public void setFinishPercent(double finishPercent) {
            this.finishPercent = finishPercent;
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
    }
}
