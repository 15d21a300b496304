/*
 * Holds one page of task results: the outer object wraps a GongTask carrying page-level counts
 * next to a rows list of TaskBean entries. Each TaskBean is a flat record of one task's batch id,
 * kind codes, lesson name, cover link, time strings, completion and score figures, state flags and
 * placement numbers. No method derives or checks anything; every accessor reads or writes one
 * field.
 */
package com.ralrato.teacher.bean;

import java.util.List;

/**
 * 进行中/已完成任务列表
 */
public class GoingTaskBean {

    /**
     * Null until setRetobj runs. Every count and the rows list are reached through it.
     */
    private GongTask retobj;

    public GongTask getRetobj() {
        return retobj;
    }

    public void setRetobj(GongTask retobj) {
        this.retobj = retobj;
    }

    public static class GongTask {

        /**
         * total and the rows list are kept separately, so total need not equal rows.size().
         * Nothing here ties them together.
         */
        private int total;
        private int totalStudentCount;
        private int uncheckedNum;
        /**
         * Stores the caller's list reference as is and is null until set.
         */
        private List<TaskBean> rows;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getTotalStudentCount() {
            return totalStudentCount;
        }

        public void setTotalStudentCount(int totalStudentCount) {
            this.totalStudentCount = totalStudentCount;
        }

        public int getUncheckedNum() {
            return uncheckedNum;
        }

        public void setUncheckedNum(int uncheckedNum) {
            this.uncheckedNum = uncheckedNum;
        }

        public List<TaskBean> getRows() {
            return rows;
        }

        public void setRows(List<TaskBean> rows) {
            this.rows = rows;
        }

        /**
         * type 1:朗读 2:阅读 3:名著导读课程
         */
        public static class TaskBean {

            /**
             * batchId is a long, while classId, classid and the other counters are ints.
             */
            private long batchId;
            private int type;
            /**
             * checkTaskType is a second int code kept apart from type. The class does not relate
             * the two.
             */
            private int checkTaskType;
            private String lessonName;
            private String coverUrl;
            /**
             * createtime and endTime are kept as raw strings. No parsing or ordering happens here,
             * so comparing them needs conversion first.
             */
            private String createtime;
            private String endTime;
            /**
             * finishPercent is an int and holds no fraction. finishedCount sits beside it with no
             * check that the two agree.
             */
            private int finishPercent;
            private int finishedCount;
            /**
             * avgScore is a String, unlike the int counters around it. Callers must parse it
             * before doing arithmetic and must handle null when it is unset.
             */
            private String avgScore;
            private int noScoreNum;
            /**
             * checked and isOnGoing are int flags, not booleans, so any integer is accepted. Both
             * read 0 when unset.
             */
            private int checked;
            private int isOnGoing;
            /**
             * classId and classid are two separate fields with accessors getClassId and
             * getClassid. Setting one leaves the other unchanged, so callers must read the one
             * that was filled.
             */
            private int classId;
            private int classid;
            /**
             * round and position are plain ints with no range check.
             */
            private int round;
            private int position;

            public long getBatchId() {
                return batchId;
            }

            public void setBatchId(long batchId) {
                this.batchId = batchId;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getCheckTaskType() {
                return checkTaskType;
            }

            public void setCheckTaskType(int checkTaskType) {
                this.checkTaskType = checkTaskType;
            }

            public String getLessonName() {
                return lessonName;
            }

            public void setLessonName(String lessonName) {
                this.lessonName = lessonName;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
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

            public int getFinishPercent() {
                return finishPercent;
            }

            public void setFinishPercent(int finishPercent) {
                this.finishPercent = finishPercent;
            }

            public int getFinishedCount() {
                return finishedCount;
            }

            public void setFinishedCount(int finishedCount) {
                this.finishedCount = finishedCount;
            }

            public String getAvgScore() {
                return avgScore;
            }

            public void setAvgScore(String avgScore) {
                this.avgScore = avgScore;
            }

            public int getNoScoreNum() {
                return noScoreNum;
            }

            public void setNoScoreNum(int noScoreNum) {
                this.noScoreNum = noScoreNum;
            }

            public int getChecked() {
                return checked;
            }

            public void setChecked(int checked) {
                this.checked = checked;
            }

            public int getIsOnGoing() {
                return isOnGoing;
            }

            public void setIsOnGoing(int isOnGoing) {
                this.isOnGoing = isOnGoing;
            }

            public int getClassId() {
                return classId;
            }

            public void setClassId(int classId) {
                this.classId = classId;
            }

            public int getClassid() {
                return classid;
            }

            public void setClassid(int classid) {
                this.classid = classid;
            }

            public int getRound() {
                return round;
            }

            public void setRound(int round) {
                this.round = round;
            }

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }
        }
    }
}
