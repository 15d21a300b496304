/*
 * Option in a class or learning-group picker; type decides whether classId or groupId identifies
 * the choice.
 */
package com.ralrato.teacher.bean;

/**
 * 班级/学习小组选择器的选项 type:1 班级 2 学习小组
 */
public class ClassAndLearningGroupBean {

    private int type;
    private String classId;
    private String groupId;
    private String classGrade;

    /**
     * The picker shows whatever toString returns, so the label is classGrade; it is null when no
     * label has been set.
     */
    @Override
    public String toString() {
        return classGrade;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getClassGrade() {
        return classGrade;
    }

    public void setClassGrade(String classGrade) {
        this.classGrade = classGrade;
    }
}
