/*
 * Groups book entries by grade name: the outer list holds one Classin per group, and each Classin
 * holds its ClassinBook entries with a long id, a grade, a publisher string and a term number. All
 * values pass through getters and setters unchanged.
 */
package com.ralrato.teacher.bean;

import java.util.List;

/**
 * 课内朗读教材
 */
public class ClassinBookBean {

    private List<Classin> retobj;

    public List<Classin> getRetobj() {
        return retobj;
    }

    public void setRetobj(List<Classin> retobj) {
        this.retobj = retobj;
    }

    public static class Classin {

        private String gradeName;
        /**
         * Null until setBookList is called, so iterating an unset group's list throws
         * NullPointerException.
         */
        private List<ClassinBook> bookList;

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public List<ClassinBook> getBookList() {
            return bookList;
        }

        public void setBookList(List<ClassinBook> bookList) {
            this.bookList = bookList;
        }

        public static class ClassinBook {

            /**
             * bookId is a long, while grade and term are ints. All three read 0 until set.
             */
            private long bookId;
            private int grade;
            private String press;
            /**
             * term is a plain int with no range check.
             */
            private int term;

            public long getBookId() {
                return bookId;
            }

            public void setBookId(long bookId) {
                this.bookId = bookId;
            }

            public int getGrade() {
                return grade;
            }

            public void setGrade(int grade) {
                this.grade = grade;
            }

            public String getPress() {
                return press;
            }

            public void setPress(String press) {
                this.press = press;
            }

            public int getTerm() {
                return term;
            }

            public void setTerm(int term) {
                this.term = term;
            }
        }
    }
}
