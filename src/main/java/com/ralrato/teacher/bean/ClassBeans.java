/*
 * Picker entry built from its index, label, class id and type; a group id is set afterwards when
 * the entry is a group.
 */
package com.ralrato.teacher.bean;

/**
 * 班级/学习小组选择器的条目, type 1 班级, 2 学习小组
 */
public class ClassBeans {
    private int index;
    private String classGrade;
    private String classId;
    private String groupId;
    private int type;

    /**
     * groupId is not a constructor argument, so group entries need setGroupId after construction
     * or it stays null.
     */
    public ClassBeans(int index, String classGrade, String classId, int type) {
        this.index = index;
        this.classGrade = classGrade;
        this.classId = classId;
        this.type = type;
    }

    public String getClassGrade() {
        return classGrade;
    }

    public String getClassId() {
        return classId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the label so an adapter that displays items by toString shows the class name.
     */
    @Override
    public String toString() {
        return classGrade;
    }
}
