/*
 * Carries a student's task statistics in an errcode/errmsg envelope whose StuTaskBean payload
 * holds summary counters and a list of TotalTaskBean rows. Each row describes one task with its
 * class, lesson, deadline string, counts and two record lists whose element types live in
 * AloudTaskRecordBean and StuReadDetailBean. All members are plain accessors over package-private
 * fields. Nothing is computed, and values stay at 0 or null until set.
 */
package com.ralrato.teacher.bean;

import java.util.List;

/**
 * Until set, errcode is 0 and retobj is null, and no accessor checks either one.
 */
public class StuTotalTaskBean {
    int errcode;
    String errmsg;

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

    public StuTaskBean getRetobj() {
        return retobj;
    }

    public void setRetobj(StuTaskBean retobj) {
        this.retobj = retobj;
    }

    StuTaskBean retobj;

    /**
     * The counters are stored separately from rows. total and totalHomeworkCount are never
     * recomputed from rows.size() and may differ from it.
     */
    public static class StuTaskBean {

        /**
         * doneNum : 已完成作业
         * receivedLikesNum : 收到的赞
         * rows : 任务列表
         * sentLikesNum : 赠出的赞
         * total : 任务
         */
        int doneNum;
        int receivedLikesNum;

        public int getDoneNum() {
            return doneNum;
        }

        public void setDoneNum(int doneNum) {
            this.doneNum = doneNum;
        }

        public int getReceivedLikesNum() {
            return receivedLikesNum;
        }

        public void setReceivedLikesNum(int receivedLikesNum) {
            this.receivedLikesNum = receivedLikesNum;
        }

        public int getSentLikesNum() {
            return sentLikesNum;
        }

        public void setSentLikesNum(int sentLikesNum) {
            this.sentLikesNum = sentLikesNum;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getTotalHomeworkCount() {
            return totalHomeworkCount;
        }

        public void setTotalHomeworkCount(int totalHomeworkCount) {
            this.totalHomeworkCount = totalHomeworkCount;
        }

        /**
         * Returns the stored list itself, so edits through it change this bean. It is null until
         * set.
         */
        public List<TotalTaskBean> getRows() {
            return rows;
        }

        public void setRows(List<TotalTaskBean> rows) {
            this.rows = rows;
        }

        int sentLikesNum;
        int total;
        int totalHomeworkCount;
        List<TotalTaskBean> rows;


        /**
         * One task row. Every int starts at 0 and every String and List at null, so code reading
         * endTime, status or the record lists must handle null.
         */
        public static class TotalTaskBean {
            int batchId;
            /**
             * checked is an int, and no set of allowed values is enforced.
             */
            int checked;
            int classId;
            /**
             * endTime and status are Strings that this class neither parses nor validates.
             */
            String endTime;
            /**
             * finishedCount and totalStuNumInClass are independent ints. A ratio such as 12 of 30
             * must be computed by callers, who must also guard against a class size of 0.
             */
            int finishedCount;
            String lessonName;
            int notesNum;
            int quotesNum;
            /**
             * The two record lists have different element types: AloudTaskRecordBean for
             * readAloudRecordList and StuReadDetailBean.StuReadDetail for readRecordList.
             */
            List<AloudTaskRecordBean> readAloudRecordList;
            List<StuReadDetailBean.StuReadDetail> readRecordList;
            String status;
            int times;
            int totalStuNumInClass;

            public int getBatchId() {
                return batchId;
            }

            public void setBatchId(int batchId) {
                this.batchId = batchId;
            }

            public int getChecked() {
                return checked;
            }

            public void setChecked(int checked) {
                this.checked = checked;
            }

            public int getClassId() {
                return classId;
            }

            public void setClassId(int classId) {
                this.classId = classId;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public int getFinishedCount() {
                return finishedCount;
            }

            public void setFinishedCount(int finishedCount) {
                this.finishedCount = finishedCount;
            }

            public String getLessonName() {
                return lessonName;
            }

            public void setLessonName(String lessonName) {
                this.lessonName = lessonName;
            }

            public int getNotesNum() {
                return notesNum;
            }

            public void setNotesNum(int notesNum) {
                this.notesNum = notesNum;
            }

            public int getQuotesNum() {
                return quotesNum;
            }

            public void setQuotesNum(int quotesNum) {
                this.quotesNum = quotesNum;
            }

            public List<AloudTaskRecordBean> getReadAloudRecordList() {
                return readAloudRecordList;
            }

            public void setReadAloudRecordList(List<AloudTaskRecordBean> readAloudRecordList) {
                this.readAloudRecordList = readAloudRecordList;
            }

            public List<StuReadDetailBean.StuReadDetail> getReadRecordList() {
                return readRecordList;
            }

            public void setReadRecordList(List<StuReadDetailBean.StuReadDetail> readRecordList) {
                this.readRecordList = readRecordList;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public int getTimes() {
                return times;
            }

            public void setTimes(int times) {
                this.times = times;
            }

            public int getTotalStuNumInClass() {
                return totalStuNumInClass;
            }

            public void setTotalStuNumInClass(int totalStuNumInClass) {
                this.totalStuNumInClass = totalStuNumInClass;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * Declared last, after its accessors, and defaults to 0 like the other ints.
             */
            int type;
        }
    }
}
