/*
 * Wraps a per-book list two levels deep: the outer object holds one StuRDBook, which holds rows of
 * reading figures such as progress, time, speed and note count. Every value is stored and returned
 * exactly as given, with no validation or conversion.
 */
package com.ralrato.teacher.bean;

import java.util.List;

/**
 * 学生阅读书籍列表
 */
public class ClassStuRDBookbean {

    /**
     * Null until set, so callers must check it before reaching getRows.
     */
    private StuRDBook retobj;

    public StuRDBook getRetobj() {
        return retobj;
    }

    public void setRetobj(StuRDBook retobj) {
        this.retobj = retobj;
    }

    public static class StuRDBook {

        /**
         * Stores the given list reference directly and is null until set.
         */
        private List<RDBookBean> rows;

        public List<RDBookBean> getRows() {
            return rows;
        }

        public void setRows(List<RDBookBean> rows) {
            this.rows = rows;
        }

        public static class RDBookBean {

            /**
             * bookId defaults to 0, so this class cannot tell an unset row from one whose id
             * really is 0.
             */
            private int bookId;
            private String bookName;
            private String coverUrl;
            /**
             * percent, readingTime and readSpeed are taken as given. Nothing here fixes their
             * units or range, and all three read zero when unset.
             */
            private double percent;
            private long readingTime;
            private double readSpeed;
            private int notesNum;
            /**
             * Kept as an int flag rather than a boolean, so any integer is accepted. An unset
             * value reads as 0.
             */
            private int isAbnormal;

            public int getBookId() {
                return bookId;
            }

            public void setBookId(int bookId) {
                this.bookId = bookId;
            }

            public String getBookName() {
                return bookName;
            }

            public void setBookName(String bookName) {
                this.bookName = bookName;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }

            public double getPercent() {
                return percent;
            }

            public void setPercent(double percent) {
                this.percent = percent;
            }

            public long getReadingTime() {
                return readingTime;
            }

            public void setReadingTime(long readingTime) {
                this.readingTime = readingTime;
            }

            public double getReadSpeed() {
                return readSpeed;
            }

            public void setReadSpeed(double readSpeed) {
                this.readSpeed = readSpeed;
            }

            public int getNotesNum() {
                return notesNum;
            }

            public void setNotesNum(int notesNum) {
                this.notesNum = notesNum;
            }

            public int getIsAbnormal() {
                return isAbnormal;
            }

            public void setIsAbnormal(int isAbnormal) {
                this.isAbnormal = isAbnormal;
            }
        }
    }
}
