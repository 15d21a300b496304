/*
 * Holds a response envelope whose RetobjBean carries rating statistics: averages as doubles,
 * counts as ints, a commented flag and a total. Every field is private, with plain getters and
 * setters. Nothing computes or cross-checks the numbers: each holds exactly what was set, and a
 * field never set keeps the Java default of 0, 0.0 or false.
 */
package com.ralrato.teacher.bean;

public class CommentsStatisticBean {

    private int errcode;
    private String errmsg;
    /**
     * Stays null until setRetobj runs, so getRetobj can return null.
     */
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
         * avgStar and praiseRate are doubles, so fractional values survive. This class does not
         * fix their scale, for example whether praiseRate is 0.8 or 80.
         */
        private double avgStar;
        private double praiseRate;
        /**
         * Per-group star values for teachers, parents and students, kept apart from avgStar. No
         * code here derives avgStar from them.
         */
        private double teachersStar;
        private double parentsStar;
        private double studentsStar;
        /**
         * praiseCount, mediumCount and poorCount are independent ints. Callers must not assume
         * that their sum equals total, because nothing enforces it.
         */
        private int praiseCount;
        private int mediumCount;
        private int poorCount;
        /**
         * Counts per group. As with the star values, no code ties them to each other or to total.
         */
        private int teachersCount;
        private int parentsCount;
        private int studentsCount;
        /**
         * Defaults to false when never set, which looks the same as an explicit false.
         */
        private boolean haveCommented;
        /**
         * Stored as given, not recomputed from any of the counts above.
         */
        private int total;

        public double getAvgStar() {
            return avgStar;
        }

        public void setAvgStar(double avgStar) {
            this.avgStar = avgStar;
        }

        public double getPraiseRate() {
            return praiseRate;
        }

        public void setPraiseRate(double praiseRate) {
            this.praiseRate = praiseRate;
        }

        public double getTeachersStar() {
            return teachersStar;
        }

        public void setTeachersStar(double teachersStar) {
            this.teachersStar = teachersStar;
        }

        public double getParentsStar() {
            return parentsStar;
        }

        public void setParentsStar(double parentsStar) {
            this.parentsStar = parentsStar;
        }

        public double getStudentsStar() {
            return studentsStar;
        }

        public void setStudentsStar(double studentsStar) {
            this.studentsStar = studentsStar;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public int getMediumCount() {
            return mediumCount;
        }

        public void setMediumCount(int mediumCount) {
            this.mediumCount = mediumCount;
        }

        public int getPoorCount() {
            return poorCount;
        }

        public void setPoorCount(int poorCount) {
            this.poorCount = poorCount;
        }

        public int getTeachersCount() {
            return teachersCount;
        }

        public void setTeachersCount(int teachersCount) {
            this.teachersCount = teachersCount;
        }

        public int getParentsCount() {
            return parentsCount;
        }

        public void setParentsCount(int parentsCount) {
            this.parentsCount = parentsCount;
        }

        public int getStudentsCount() {
            return studentsCount;
        }

        public void setStudentsCount(int studentsCount) {
            this.studentsCount = studentsCount;
        }

        public boolean isHaveCommented() {
            return haveCommented;
        }

        public void setHaveCommented(boolean haveCommented) {
            this.haveCommented = haveCommented;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
