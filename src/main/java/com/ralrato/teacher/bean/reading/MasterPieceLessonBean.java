/*
 * Holds a list of lesson rows under a RetobjBean. Each row carries an id, a title, a book name,
 * grades, a round and a cover key. The types only store and return values, and the list is shared
 * by reference through getRows and setRows.
 */
package com.ralrato.teacher.bean.reading;

import java.util.List;

/**
 * 名著导读课程列表
 */
public class MasterPieceLessonBean {

    private RetobjBean retobj;

    public RetobjBean getRetobj() {
        return retobj;
    }

    public void setRetobj(RetobjBean retobj) {
        this.retobj = retobj;
    }

    public static class RetobjBean {

        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean {

            /**
             * 0 when never set.
             */
            private int id;
            private String lessonTitle;
            /**
             * Uses snake case, unlike the other fields, and its getter and setter follow it.
             * Renaming the field therefore changes getBook_name and setBook_name for every caller.
             */
            private String book_name;
            private String grades;
            /**
             * An int with no range check.
             */
            private int round;
            /**
             * Stored as given. Unlike the detail bean, a row has one cover key and no head image
             * key.
             */
            private String masterpieceLessonsCoverKey;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getLessonTitle() {
                return lessonTitle;
            }

            public void setLessonTitle(String lessonTitle) {
                this.lessonTitle = lessonTitle;
            }

            public String getBook_name() {
                return book_name;
            }

            public void setBook_name(String book_name) {
                this.book_name = book_name;
            }

            public String getGrades() {
                return grades;
            }

            public void setGrades(String grades) {
                this.grades = grades;
            }

            public int getRound() {
                return round;
            }

            public void setRound(int round) {
                this.round = round;
            }

            public String getMasterpieceLessonsCoverKey() {
                return masterpieceLessonsCoverKey;
            }

            public void setMasterpieceLessonsCoverKey(String masterpieceLessonsCoverKey) {
                this.masterpieceLessonsCoverKey = masterpieceLessonsCoverKey;
            }
        }
    }
}
