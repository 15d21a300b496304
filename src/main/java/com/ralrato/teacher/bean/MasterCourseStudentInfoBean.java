/*
 * Holds a per-student progress list for a masterpiece reading course as three nested plain
 * holders: the outer object keeps one RetobjBean, which keeps a list of RowsBean, one per student.
 * No method computes anything. Each getter returns the stored reference and each setter replaces
 * it, so a list passed to setRows stays shared with the caller.
 */
package com.ralrato.teacher.bean;

import java.util.List;

/**
 * 名著导读学生进度
 */
public class MasterCourseStudentInfoBean {

    private RetobjBean retobj;

    public RetobjBean getRetobj() {
        return retobj;
    }

    public void setRetobj(RetobjBean retobj) {
        this.retobj = retobj;
    }

    public static class RetobjBean {

        /**
         * Null until setRows is called, so check it before iterating.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean {

            private String readName;
            private String headImgUrl;
            /**
             * The four percent fields are doubles with no range check, so any value, including a
             * negative one or one above 100, is stored as given. A field that is never set reads
             * 0.0, which looks the same as real zero progress.
             */
            private double finishPercent;
            private double readingPercent;
            private double quesionPercent;
            private double topicPercent;

            public String getReadName() {
                return readName;
            }

            public void setReadName(String readName) {
                this.readName = readName;
            }

            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public void setHeadImgUrl(String headImgUrl) {
                this.headImgUrl = headImgUrl;
            }

            public double getFinishPercent() {
                return finishPercent;
            }

            public void setFinishPercent(double finishPercent) {
                this.finishPercent = finishPercent;
            }

            public double getReadingPercent() {
                return readingPercent;
            }

            public void setReadingPercent(double readingPercent) {
                this.readingPercent = readingPercent;
            }

            public double getQuesionPercent() {
                return quesionPercent;
            }

            public void setQuesionPercent(double quesionPercent) {
                this.quesionPercent = quesionPercent;
            }

            public double getTopicPercent() {
                return topicPercent;
            }

            public void setTopicPercent(double topicPercent) {
                this.topicPercent = topicPercent;
            }
        }
    }
}
