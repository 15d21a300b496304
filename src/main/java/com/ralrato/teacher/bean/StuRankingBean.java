/*
 * Holds a class ranking by reading time: the outer bean wraps a StuRanking with a total and a list
 * of StuItem rows, one per student. Everything is plain fields with getters and setters. No
 * ordering is computed here, so rows keep whatever order they were set in.
 */
package com.ralrato.teacher.bean;

import java.util.List;

/**
 * 班级阅读时长排行
 */
public class StuRankingBean {

    private StuRanking retobj;

    public StuRanking getRetobj() {
        return retobj;
    }

    public void setRetobj(StuRanking retobj) {
        this.retobj = retobj;
    }

    public static class StuRanking {

        /**
         * total is stored on its own and need not equal rows.size(). For example, rows can hold 10
         * items while total says 40, since nothing links them.
         */
        private int total;
        private List<StuItem> rows;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<StuItem> getRows() {
            return rows;
        }

        public void setRows(List<StuItem> rows) {
            this.rows = rows;
        }

        public static class StuItem {

            private long userId;
            private String studentName;
            private String headImgUrl;
            /**
             * Reading time appears twice, as the String readingTime and the long time. This class
             * does not keep them in step, so setting one leaves the other as it was.
             */
            private String readingTime;
            private long time;

            public long getUserId() {
                return userId;
            }

            public void setUserId(long userId) {
                this.userId = userId;
            }

            public String getStudentName() {
                return studentName;
            }

            public void setStudentName(String studentName) {
                this.studentName = studentName;
            }

            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public void setHeadImgUrl(String headImgUrl) {
                this.headImgUrl = headImgUrl;
            }

            public String getReadingTime() {
                return readingTime;
            }

            public void setReadingTime(String readingTime) {
                this.readingTime = readingTime;
            }

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }
        }
    }
}
