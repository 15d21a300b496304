/*
 * Pairs a ClassoutResBean.Classout.ClassoutBook with integer genre, grade and type values. All
 * four are set at construction and can be replaced through setters.
 */
package com.ralrato.teacher.bean;

public class ClassoutGradeBook {
    int genre;
    int grade;
    ClassoutResBean.Classout.ClassoutBook classoutBook;
    /**
     * type is a bare int with no meaning fixed in this class.
     */
    int type;

    /**
     * Stores the four arguments as given. A null book is accepted, and no number is range-checked.
     */
    public ClassoutGradeBook(int genre, int grade, ClassoutResBean.Classout.ClassoutBook classoutBook, int type) {
        this.genre = genre;
        this.grade = grade;
        this.classoutBook = classoutBook;
        this.type = type;
    }

    public int getGenre() {
        return genre;
    }

    public void setGenre(int genre) {
        this.genre = genre;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public ClassoutResBean.Classout.ClassoutBook getClassoutBook() {
        return classoutBook;
    }

    public void setClassoutBook(ClassoutResBean.Classout.ClassoutBook classoutBook) {
        this.classoutBook = classoutBook;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
