/*
 * Holds a student's practice list together with the response's error code and message. The outer
 * bean carries errcode, errmsg and a RetobjBean. RetobjBean holds done and total counts, likes
 * sent and received, and a list of RowsBean entries, one per task. All types are plain fields with
 * getters and setters and no logic, so no count here is derived from another.
 */
package com.ralrato.teacher.bean;

import java.util.List;

/**
 * 学生练习列表
 */
public class StuTaskInfoBean {

    /**
     * errcode and errmsg sit beside retobj rather than inside it. retobj can still be null
     * whatever errcode says, since nothing here links them.
     */
    private int errcode;
    private String errmsg;
    private RetobjBean retobj;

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

    public RetobjBean getRetobj() {
        return retobj;
    }

    public void setRetobj(RetobjBean retobj) {
        this.retobj = retobj;
    }

    public static class RetobjBean {

        /**
         * doneNum and total are stored separately. For example, doneNum 3 with total 5 gives no
         * ratio anywhere here, so any percentage must be computed by the caller.
         */
        private int doneNum;
        private int total;
        /**
         * sentLikesNum and receivedLikesNum are independent ints that start at 0.
         */
        private int sentLikesNum;
        private int receivedLikesNum;
        /**
         * Null until setRows is called; the getter returns the stored list itself.
         */
        private List<RowsBean> rows;

        public int getDoneNum() {
            return doneNum;
        }

        public void setDoneNum(int doneNum) {
            this.doneNum = doneNum;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getSentLikesNum() {
            return sentLikesNum;
        }

        public void setSentLikesNum(int sentLikesNum) {
            this.sentLikesNum = sentLikesNum;
        }

        public int getReceivedLikesNum() {
            return receivedLikesNum;
        }

        public void setReceivedLikesNum(int receivedLikesNum) {
            this.receivedLikesNum = receivedLikesNum;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean {

            /**
             * type and status are ints whose values are not checked or interpreted in this class.
             */
            private int type;
            private int status;
            private String bookName;
            private String groupName;
            /**
             * grade and classNum are ints kept beside groupName, a separate String; none is built
             * from the others.
             */
            private int grade;
            private int classNum;
            /**
             * endTime and readTimeRange are Strings and are not parsed here.
             */
            private String endTime;
            private String readTimeRange;
            /**
             * times is an int that reads 0 for an unset row.
             */
            private int times;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getBookName() {
                return bookName;
            }

            public void setBookName(String bookName) {
                this.bookName = bookName;
            }

            public String getGroupName() {
                return groupName;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public int getGrade() {
                return grade;
            }

            public void setGrade(int grade) {
                this.grade = grade;
            }

            public int getClassNum() {
                return classNum;
            }

            public void setClassNum(int classNum) {
                this.classNum = classNum;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getReadTimeRange() {
                return readTimeRange;
            }

            public void setReadTimeRange(String readTimeRange) {
                this.readTimeRange = readTimeRange;
            }

            public int getTimes() {
                return times;
            }

            public void setTimes(int times) {
                this.times = times;
            }
        }
    }
}
