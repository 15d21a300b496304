/*
 * Mutable holder grouping a grade string, one selected ClassInfo, and a list of ClassInfo entries.
 */
package com.ralrato.teacher.bean;

import com.ralrato.teacherbase.bean.ClassInfo;

import java.util.List;

public class LessionGradeBean {

    private String grade;
    private ClassInfo classItem;
    /**
     * Stored by reference and may be null. Nothing here checks that classItem is one of its
     * entries.
     */
    private List<ClassInfo> beanList;

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public ClassInfo getClassItem() {
        return classItem;
    }

    public void setClassItem(ClassInfo classItem) {
        this.classItem = classItem;
    }

    public List<ClassInfo> getBeanList() {
        return beanList;
    }

    public void setBeanList(List<ClassInfo> beanList) {
        this.beanList = beanList;
    }
}
