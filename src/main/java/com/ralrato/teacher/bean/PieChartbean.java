/*
 * Carries a response whose payload is a single PieChart of student counters for a chart. The outer
 * code and message fields and every nested counter are plain ints or strings, set and read through
 * accessors. No value is derived from another, and nothing is checked.
 */
package com.ralrato.teacher.bean;

/**
 * Description : 阅读圆形图表bean
 */

public class PieChartbean {


    private int errcode;
    private String errmsg;
    /**
     * Stays null until setRetobj is called, so getRetobj can return null.
     */
    private PieChart retobj;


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

    public PieChart getRetobj() {
        return retobj;
    }

    public void setRetobj(PieChart retobj) {
        this.retobj = retobj;
    }

    public static class PieChart {


        /**
         * finished : 4
         * totalStu : 4
         * unFinish : 0
         * unRead : 4
         */

        int finished;
        /**
         * Two groups of counters sit side by side. One is finished, totalStu, unFinish and unRead;
         * the other is the *Count fields together with stuCount. Each is stored independently, and
         * nothing here ties the groups together or checks that parts add up to a total.
         */
        int finishedCount;
        int haveNotBegunCount;
        int stuCount;
        int totalStu;
        int unFinish;
        int unFinishedCount;
        int unRead;

        public int getFinished() {
            return finished;
        }

        public void setFinished(int finished) {
            this.finished = finished;
        }

        public int getTotalStu() {
            return totalStu;
        }

        public void setTotalStu(int totalStu) {
            this.totalStu = totalStu;
        }

        public int getUnFinish() {
            return unFinish;
        }

        public void setUnFinish(int unFinish) {
            this.unFinish = unFinish;
        }

        public int getUnRead() {
            return unRead;
        }

        public void setUnRead(int unRead) {
            this.unRead = unRead;
        }

        public int getFinishedCount() {
            return finishedCount;
        }

        public void setFinishedCount(int finishedCount) {
            this.finishedCount = finishedCount;
        }

        public int getHaveNotBegunCount() {
            return haveNotBegunCount;
        }

        public void setHaveNotBegunCount(int haveNotBegunCount) {
            this.haveNotBegunCount = haveNotBegunCount;
        }

        public int getStuCount() {
            return stuCount;
        }

        public void setStuCount(int stuCount) {
            this.stuCount = stuCount;
        }

        public int getUnFinishedCount() {
            return unFinishedCount;
        }

        public void setUnFinishedCount(int unFinishedCount) {
            this.unFinishedCount = unFinishedCount;
        }
    }
}
