/*
 * greenDAO entity for a teacher's class, stored in CLASS_INFO. id is a nullable Long: null means
 * the row has not been inserted yet. userId and isSelect are primitives, so their columns can
 * never hold NULL. The full constructor takes its arguments in the same order as the DAO's
 * columns, and ClassInfoDao.readEntity calls it with a whole row.
 */
package com.ralrato.teacherbase.bean;

/**
 * 教师的班级(greenDAO实体)
 */
public class ClassInfo {
    /**
     * A boxed Long, so null can mean "not yet inserted". ClassInfoDao.updateKeyAfterInsert fills
     * it in.
     */
    private Long id;
    private long userId;
    private String classId;
    private String classNum;
    private String grade;
    /**
     * An int column declared NOT NULL. It reads back as 0 when never set.
     */
    private int isSelect;
    private String bookId;
    /**
     * Argument order matches the column order id, userId, classId, classNum, grade, isSelect,
     * bookId. readEntity relies on that order.
     */
    public ClassInfo(Long id, long userId, String classId, String classNum, String grade, int isSelect, String bookId) {
        this.id = id;
        this.userId = userId;
        this.classId = classId;
        this.classNum = classNum;
        this.grade = grade;
        this.isSelect = isSelect;
        this.bookId = bookId;
    }
    /**
     * Gives an empty entity with a null id and zero primitives. The fields are then filled through
     * the setters.
     */
    public ClassInfo() {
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
    public String getClassId() {
        return this.classId;
    }
    public void setClassId(String classId) {
        this.classId = classId;
    }
    public String getClassNum() {
        return this.classNum;
    }
    public void setClassNum(String classNum) {
        this.classNum = classNum;
    }
    public String getGrade() {
        return this.grade;
    }
    public void setGrade(String grade) {
        this.grade = grade;
    }
    public int getIsSelect() {
        return this.isSelect;
    }
    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }
    public String getBookId() {
        return this.bookId;
    }
    public void setBookId(String bookId) {
        this.bookId = bookId;
    }
}
