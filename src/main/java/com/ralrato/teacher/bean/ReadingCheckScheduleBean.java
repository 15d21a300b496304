/*
 * Wraps reading-check progress as a completion value and a count of topics not yet checked. The
 * percentage is a double returned unchanged, so whether it is a 0 to 1 fraction or a 0 to 100
 * value is decided by whoever sets it and whoever reads it.
 */
package com.ralrato.teacher.bean;

/**
 * 阅读检查进度
 */
public class ReadingCheckScheduleBean {

    private RetobjBean retobj;

    public RetobjBean getRetobj() {
        return retobj;
    }

    public void setRetobj(RetobjBean retobj) {
        this.retobj = retobj;
    }

    public static class RetobjBean {

        private double percentComplete;
        private int notCheckTopicCountP;

        public double getPercentComplete() {
            return percentComplete;
        }

        public void setPercentComplete(double percentComplete) {
            this.percentComplete = percentComplete;
        }

        public int getNotCheckTopicCountP() {
            return notCheckTopicCountP;
        }

        public void setNotCheckTopicCountP(int notCheckTopicCountP) {
            this.notCheckTopicCountP = notCheckTopicCountP;
        }
    }
}
