/*
 * Holds the list of books in a student's reading report: the outer bean wraps a StuReport whose
 * rows list carries one ReportItem per book. Each item keeps name, author, cover, duration,
 * progress and last time, with getters and setters and no logic.
 */
package com.ralrato.teacher.bean;

import java.util.List;

/**
 * 学生阅读报告书籍列表
 */
public class StuReportBean {

    private StuReport retobj;

    public StuReport getRetobj() {
        return retobj;
    }

    public void setRetobj(StuReport retobj) {
        this.retobj = retobj;
    }

    public static class StuReport {

        /**
         * Null until setRows runs. getRows returns the stored list itself, so edits through it
         * change the bean.
         */
        private List<ReportItem> rows;

        public List<ReportItem> getRows() {
            return rows;
        }

        public void setRows(List<ReportItem> rows) {
            this.rows = rows;
        }

        public static class ReportItem {

            private String bookName;
            private String bookAuthor;
            private String coverUrl;
            /**
             * duration is a String here, whereas StuReadDetailBean keeps duration as a long, so
             * values moved between the two need converting by the caller.
             */
            private String duration;
            /**
             * progress is the only numeric field; lastTime stays a String and is not parsed.
             */
            private double progress;
            private String lastTime;

            public String getBookName() {
                return bookName;
            }

            public void setBookName(String bookName) {
                this.bookName = bookName;
            }

            public String getBookAuthor() {
                return bookAuthor;
            }

            public void setBookAuthor(String bookAuthor) {
                this.bookAuthor = bookAuthor;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public double getProgress() {
                return progress;
            }

            public void setProgress(double progress) {
                this.progress = progress;
            }

            public String getLastTime() {
                return lastTime;
            }

            public void setLastTime(String lastTime) {
                this.lastTime = lastTime;
            }
        }
    }
}
