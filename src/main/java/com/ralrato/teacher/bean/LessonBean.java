/*
 * Holds one row with an int type code, a group name and a lesson id, name and number. All are set
 * together by the only constructor and can be changed afterwards through setters.
 */
package com.ralrato.teacher.bean;

/**
 * 课文列表项 type:0 单元标题 1 课文
 */
public class LessonBean {

    private int type;
    private String groupName;
    private long lessonId;
    private String lessonName;
    private int lessonNum;

    /**
     * There is no no-argument constructor, so every row must be built with all five values. A row
     * that does not need some of them still has to pass placeholders such as 0 or null.
     */
    public LessonBean(int type, String groupName, long lessonId, String lessonName, int lessonNum) {
        this.type = type;
        this.groupName = groupName;
        this.lessonId = lessonId;
        this.lessonName = lessonName;
        this.lessonNum = lessonNum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public long getLessonId() {
        return lessonId;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }

    public String getLessonName() {
        return lessonName;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public int getLessonNum() {
        return lessonNum;
    }

    public void setLessonNum(int lessonNum) {
        this.lessonNum = lessonNum;
    }
}
