/*
 * Holds a response envelope whose DayReport carries chart series and summary values. These are two
 * List<Double> series, a List<String> of keys, rates of change, a top user's details, percentages
 * held as strings, times and a report type. The class only stores values. No code here aligns the
 * lists, parses the percentage strings or computes any rate.
 */
package com.ralrato.teacher.bean;

import java.util.List;

public class DayReportBean {
    int errcode;
    String errmsg;
    /**
     * Null until setRetobj runs.
     */
    DayReport retobj;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public DayReport getRetobj() {
        return retobj;
    }

    public void setRetobj(DayReport retobj) {
        this.retobj = retobj;
    }

    public static class DayReport {
        /**
         * arrAllDay, arrDays and arrKeys are separate lists with no length check between them.
         * Code that indexes one list by another's position must compare sizes itself.
         */
        List<Double> arrAllDay;
        List<Double> arrDays;
        List<String> arrKeys;

        /**
         * Rates of change are ints, so a fraction like 2.5 cannot be stored, unlike aveTime and
         * maxTime, which are doubles.
         */
        int aveRateOfChange;
        String maxHeadImgUrl;
        int maxRateOfChange;
        /**
         * maxUserId is a long and reads 0 when never set, so 0 cannot be told apart from "absent".
         */
        long maxUserId;
        String maxUserName;
        /**
         * Percentages are strings, so any numeric use needs a null check and parsing first.
         */
        String percentOfAve;
        String percentOfMax;
        /**
         * updateTime is a plain String, so no date format is enforced.
         */
        String updateTime;
        double aveTime;
        double maxTime;
        /**
         * reportType is a bare int; this class gives its values no meaning.
         */
        int reportType;

        public int getReportType() {
            return reportType;
        }

        public void setReportType(int reportType) {
            this.reportType = reportType;
        }

        public List<Double> getArrDays() {
            return arrDays;
        }

        public void setArrDays(List<Double> arrDays) {
            this.arrDays = arrDays;
        }

        public List<Double> getArrAllDay() {
            return arrAllDay;
        }

        public void setArrAllDay(List<Double> arrAllDay) {
            this.arrAllDay = arrAllDay;
        }

        public List<String> getArrKeys() {
            return arrKeys;
        }

        public void setArrKeys(List<String> arrKeys) {
            this.arrKeys = arrKeys;
        }

        public int getAveRateOfChange() {
            return aveRateOfChange;
        }

        public void setAveRateOfChange(int aveRateOfChange) {
            this.aveRateOfChange = aveRateOfChange;
        }

        public String getMaxHeadImgUrl() {
            return maxHeadImgUrl;
        }

        public void setMaxHeadImgUrl(String maxHeadImgUrl) {
            this.maxHeadImgUrl = maxHeadImgUrl;
        }

        public int getMaxRateOfChange() {
            return maxRateOfChange;
        }

        public void setMaxRateOfChange(int maxRateOfChange) {
            this.maxRateOfChange = maxRateOfChange;
        }

        public long getMaxUserId() {
            return maxUserId;
        }

        public void setMaxUserId(long maxUserId) {
            this.maxUserId = maxUserId;
        }

        public String getMaxUserName() {
            return maxUserName;
        }

        public void setMaxUserName(String maxUserName) {
            this.maxUserName = maxUserName;
        }

        public String getPercentOfAve() {
            return percentOfAve;
        }

        public void setPercentOfAve(String percentOfAve) {
            this.percentOfAve = percentOfAve;
        }

        public String getPercentOfMax() {
            return percentOfMax;
        }

        public void setPercentOfMax(String percentOfMax) {
            this.percentOfMax = percentOfMax;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public double getAveTime() {
            return aveTime;
        }

        public void setAveTime(double aveTime) {
            this.aveTime = aveTime;
        }

        public double getMaxTime() {
            return maxTime;
        }

        public void setMaxTime(double maxTime) {
            this.maxTime = maxTime;
        }
    }
}
