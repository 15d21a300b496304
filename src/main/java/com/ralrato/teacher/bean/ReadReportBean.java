/*
 * Holds a daily, weekly or monthly reading report. It contains series of read counts, read rates,
 * day labels and hour values, two averages, and a rate-of-change object for each average. The
 * class only stores data: the fields are plain values or shared list references, and reportType
 * sits beside the received figures.
 */
package com.ralrato.teacher.bean;

import java.util.List;

/**
 * 日/周/月阅读报告
 */
public class ReadReportBean {

    private RetobjBean retobj;

    public RetobjBean getRetobj() {
        return retobj;
    }

    public void setRetobj(RetobjBean retobj) {
        this.retobj = retobj;
    }

    public static class RetobjBean {

        /**
         * Counts are boxed Integers, while readRate, days and hours are strings. Nothing here
         * keeps the four lists the same length, so code that walks them together must check sizes
         * first.
         */
        private List<Integer> readNum;
        private List<String> readRate;
        private List<String> days;
        private List<String> hours;
        /**
         * The book-count average is a double and the time average is an int, so only the book
         * average can carry a fraction such as 1.5.
         */
        private double aveReadBookNum;
        private int aveReadTime;
        private RateOfChangeAveReadBookNumBean rateOfChangeAveReadBookNum;
        /**
         * reportType below defaults to 0, which lies outside 1 to 3, until a caller sets it.
         */
        private RateOfChangeAveReadTimeBean rateOfChangeAveReadTime;
        private int reportType; //1:日 2:周 3:月，本地设置

        public List<Integer> getReadNum() {
            return readNum;
        }

        public void setReadNum(List<Integer> readNum) {
            this.readNum = readNum;
        }

        public List<String> getReadRate() {
            return readRate;
        }

        public void setReadRate(List<String> readRate) {
            this.readRate = readRate;
        }

        public List<String> getDays() {
            return days;
        }

        public void setDays(List<String> days) {
            this.days = days;
        }

        public List<String> getHours() {
            return hours;
        }

        public void setHours(List<String> hours) {
            this.hours = hours;
        }

        public double getAveReadBookNum() {
            return aveReadBookNum;
        }

        public void setAveReadBookNum(double aveReadBookNum) {
            this.aveReadBookNum = aveReadBookNum;
        }

        public int getAveReadTime() {
            return aveReadTime;
        }

        public void setAveReadTime(int aveReadTime) {
            this.aveReadTime = aveReadTime;
        }

        public RateOfChangeAveReadBookNumBean getRateOfChangeAveReadBookNum() {
            return rateOfChangeAveReadBookNum;
        }

        public void setRateOfChangeAveReadBookNum(RateOfChangeAveReadBookNumBean rateOfChangeAveReadBookNum) {
            this.rateOfChangeAveReadBookNum = rateOfChangeAveReadBookNum;
        }

        public RateOfChangeAveReadTimeBean getRateOfChangeAveReadTime() {
            return rateOfChangeAveReadTime;
        }

        public void setRateOfChangeAveReadTime(RateOfChangeAveReadTimeBean rateOfChangeAveReadTime) {
            this.rateOfChangeAveReadTime = rateOfChangeAveReadTime;
        }

        public int getReportType() {
            return reportType;
        }

        public void setReportType(int reportType) {
            this.reportType = reportType;
        }

        /**
         * Change figures for the book-count average. percent is kept as text and shown or parsed
         * as received; rateOfChange is a separate int.
         */
        public static class RateOfChangeAveReadBookNumBean {

            private String percent;
            private int rateOfChange;

            public String getPercent() {
                return percent;
            }

            public void setPercent(String percent) {
                this.percent = percent;
            }

            public int getRateOfChange() {
                return rateOfChange;
            }

            public void setRateOfChange(int rateOfChange) {
                this.rateOfChange = rateOfChange;
            }
        }

        /**
         * Has the same two fields as the book-count variant but is a separate type, so the two
         * cannot be assigned to each other. A change to this shape must be made in both classes.
         */
        public static class RateOfChangeAveReadTimeBean {

            private String percent;
            private int rateOfChange;

            public String getPercent() {
                return percent;
            }

            public void setPercent(String percent) {
                this.percent = percent;
            }

            public int getRateOfChange() {
                return rateOfChange;
            }

            public void setRateOfChange(int rateOfChange) {
                this.rateOfChange = rateOfChange;
            }
        }
    }
}
