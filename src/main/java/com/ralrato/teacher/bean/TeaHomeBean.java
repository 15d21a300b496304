/*
 * Holds the home-page data: the outer bean wraps a RetobjBean with class-wide reading averages and
 * a rate, plus a list of HomeWorkListBean entries. Each entry stores ids, type, name, times and
 * completion figures. All classes are plain fields with getters and setters, and nothing is
 * calculated here, so every figure appears exactly as it was set.
 */
package com.ralrato.teacher.bean;

import java.util.List;

/**
 * 首页数据
 */
public class TeaHomeBean {

    private RetobjBean retobj;

    public RetobjBean getRetobj() {
        return retobj;
    }

    public void setRetobj(RetobjBean retobj) {
        this.retobj = retobj;
    }

    public static class RetobjBean {

        /**
         * averageReadingNum and readingRate are doubles while averageReadingTime is a long; no
         * unit or rounding is applied to any of them.
         */
        private double averageReadingNum;
        private long averageReadingTime;
        private double readingRate;
        /**
         * Null until setHomeWorkList runs. The getter returns the stored list itself, so removing
         * an item through it removes it from the bean.
         */
        private List<HomeWorkListBean> homeWorkList;

        public double getAverageReadingNum() {
            return averageReadingNum;
        }

        public void setAverageReadingNum(double averageReadingNum) {
            this.averageReadingNum = averageReadingNum;
        }

        public long getAverageReadingTime() {
            return averageReadingTime;
        }

        public void setAverageReadingTime(long averageReadingTime) {
            this.averageReadingTime = averageReadingTime;
        }

        public double getReadingRate() {
            return readingRate;
        }

        public void setReadingRate(double readingRate) {
            this.readingRate = readingRate;
        }

        public List<HomeWorkListBean> getHomeWorkList() {
            return homeWorkList;
        }

        public void setHomeWorkList(List<HomeWorkListBean> homeWorkList) {
            this.homeWorkList = homeWorkList;
        }

        public static class HomeWorkListBean {

            /**
             * batchId and type are ints whose values are not checked here.
             */
            private int batchId;
            private int type;
            private String name;
            /**
             * The field is spelled createtime, unlike endTime, and its getter and setter follow
             * that spelling as getCreatetime and setCreatetime.
             */
            private String createtime;
            private String endTime;
            /**
             * finishNum, totalStudentNum and finishPercent are stored independently. With
             * finishNum 12 and totalStudentNum 40, finishPercent holds only what was set, not 0.3,
             * and no division by totalStudentNum happens here.
             */
            private int finishNum;
            private int totalStudentNum;
            private double finishPercent;
            /**
             * noScoreNum is its own count and is not derived from finishNum.
             */
            private int noScoreNum;
            /**
             * round is an int that reads 0 for an unset entry.
             */
            private int round;

            public int getBatchId() {
                return batchId;
            }

            public void setBatchId(int batchId) {
                this.batchId = batchId;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public int getFinishNum() {
                return finishNum;
            }

            public void setFinishNum(int finishNum) {
                this.finishNum = finishNum;
            }

            public int getTotalStudentNum() {
                return totalStudentNum;
            }

            public void setTotalStudentNum(int totalStudentNum) {
                this.totalStudentNum = totalStudentNum;
            }

            public double getFinishPercent() {
                return finishPercent;
            }

            public void setFinishPercent(double finishPercent) {
                this.finishPercent = finishPercent;
            }

            public int getNoScoreNum() {
                return noScoreNum;
            }

            public void setNoScoreNum(int noScoreNum) {
                this.noScoreNum = noScoreNum;
            }

            public int getRound() {
                return round;
            }

            public void setRound(int round) {
                this.round = round;
            }
        }
    }
}
