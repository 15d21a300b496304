/*
 * Holds one course summary under a RetobjBean: a title, a status code, a creation time as text, a
 * finish percentage and a score marker. The types only store and return values.
 */
package com.ralrato.teacher.bean.reading;

/**
 * 名著导读课程管理 status 2:已结束
 */
public class MasterCourseManagerBean {

    private RetobjBean retobj;

    public RetobjBean getRetobj() {
        return retobj;
    }

    public void setRetobj(RetobjBean retobj) {
        this.retobj = retobj;
    }

    public static class RetobjBean {

        private String title;
        private int status;
        /**
         * Kept as a String, so no date parsing or time zone is applied here.
         */
        private String createtime;
        /**
         * A double with no range check. This class does not fix whether it runs from 0 to 1 or
         * from 0 to 100.
         */
        private double finishPercent;
        /**
         * An int rather than a boolean, and 0 when never set.
         */
        private int isHaveScore;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public double getFinishPercent() {
            return finishPercent;
        }

        public void setFinishPercent(double finishPercent) {
            this.finishPercent = finishPercent;
        }

        public int getIsHaveScore() {
            return isHaveScore;
        }

        public void setIsHaveScore(int isHaveScore) {
            this.isHaveScore = isHaveScore;
        }
    }
}
