/*
 * Holds a student's reading details per book. Unlike most neighbouring beans, retobj is a List of
 * StuReadDetail directly rather than a wrapper object. Each element describes one book with
 * identity, cover, duration, progress figures, speed, reading times and an abnormal flag, all as
 * plain fields with getters and setters.
 */
package com.ralrato.teacher.bean;

import java.util.List;

/**
 * 学生读书详情
 */
public class StuReadDetailBean {

    /**
     * getRetobj returns null before any setRetobj call, so iteration needs a null check.
     */
    private List<StuReadDetail> retobj;

    public List<StuReadDetail> getRetobj() {
        return retobj;
    }

    public void setRetobj(List<StuReadDetail> retobj) {
        this.retobj = retobj;
    }

    public static class StuReadDetail {

        private long bookId;
        private String bookName;
        private String bookAuthor;
        private String coverUrl;
        /**
         * duration and readingTime are raw longs with no unit conversion here.
         */
        private long duration;
        /**
         * percent, progress and readSpeed are doubles kept independently. None is computed from
         * another or from duration.
         */
        private double percent;
        private double progress;
        private double readSpeed;
        private long readingTime;
        /**
         * lastReadingTime is a String, unlike the long readingTime, so it is not parsed or
         * validated here.
         */
        private String lastReadingTime;
        /**
         * isAbnormal is an int, not a boolean. Any value is accepted, and 0 is what an unset
         * instance reports.
         */
        private int isAbnormal;

        public long getBookId() {
            return bookId;
        }

        public void setBookId(long bookId) {
            this.bookId = bookId;
        }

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

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public double getPercent() {
            return percent;
        }

        public void setPercent(double percent) {
            this.percent = percent;
        }

        public double getProgress() {
            return progress;
        }

        public void setProgress(double progress) {
            this.progress = progress;
        }

        public double getReadSpeed() {
            return readSpeed;
        }

        public void setReadSpeed(double readSpeed) {
            this.readSpeed = readSpeed;
        }

        public long getReadingTime() {
            return readingTime;
        }

        public void setReadingTime(long readingTime) {
            this.readingTime = readingTime;
        }

        public String getLastReadingTime() {
            return lastReadingTime;
        }

        public void setLastReadingTime(String lastReadingTime) {
            this.lastReadingTime = lastReadingTime;
        }

        public int getIsAbnormal() {
            return isAbnormal;
        }

        public void setIsAbnormal(int isAbnormal) {
            this.isAbnormal = isAbnormal;
        }
    }
}
