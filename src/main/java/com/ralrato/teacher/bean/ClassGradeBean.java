/*
 * Holds a list of class entries, each pairing an int class id with a grade number, a class number
 * and a grade name. All state is read and written through plain getters and setters with no
 * checks.
 */
package com.ralrato.teacher.bean;

import java.util.List;

/**
 * 计划对应的班级
 */
public class ClassGradeBean {

    /**
     * Null until setRetobj is called. The setter keeps the caller's list itself, so later changes
     * to that list show through getRetobj.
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
        private int grade;
        private int classNum;
        private String gradeName;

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

        public int getClassNum() {
            return classNum;
        }

        public void setClassNum(int classNum) {
            this.classNum = classNum;
        }

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }
    }
}
