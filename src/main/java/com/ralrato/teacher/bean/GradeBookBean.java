/*
 * Keeps a grade, a ReadBookResBean.RetobjBean.RowsBean book and a type. All three are set once by
 * the constructor and exposed only through getters, since there are no setters.
 */
package com.ralrato.teacher.bean;

public class GradeBookBean {
    private int grade;
    private ReadBookResBean.RetobjBean.RowsBean book;

    private int type;

    public GradeBookBean(int grade, ReadBookResBean.RetobjBean.RowsBean book, int type) {
        this.grade = grade;
        this.book = book;
        this.type = type;
    }

    public int getGrade() {
        return grade;
    }

    public int getType() {
        return type;
    }

    public ReadBookResBean.RetobjBean.RowsBean getBook() {
        return book;
    }
}
