/*
 * Models a class's reading-test report: one result object with summary scores for a paper, plus a
 * ranking list of per-student final scores. All types are plain getter and setter holders with no
 * computation. Every statistic, including the averages and betterThan, arrives already computed
 * and is returned exactly as stored.
 */
package com.ralrato.teacher.bean;

import java.util.List;

/**
 * 班级阅读测评报告
 */
public class ReadEvaluaBean {

    private RetobjBean retobj;

    public RetobjBean getRetobj() {
        return retobj;
    }

    public void setRetobj(RetobjBean retobj) {
        this.retobj = retobj;
    }

    public static class RetobjBean {

        private int paperId;
        private String startTime;
        /**
         * The three score summaries are ints, so they cannot hold a fraction such as 82.5;
         * betterThan is the only double in this object.
         */
        private int averScore;
        private int midScore;
        private int mostScore;
        private double betterThan;
        /**
         * The finished and total counts are stored separately and nothing here relates them. A
         * completion share such as 28 of 30 students has to be worked out by the caller.
         */
        private int finishStudents;
        private int totalStudents;
        /**
         * The list order is whatever was set, because no code here sorts the ranking by
         * finalScore.
         */
        private List<ClassRankingBean> classRanking;

        public int getPaperId() {
            return paperId;
        }

        public void setPaperId(int paperId) {
            this.paperId = paperId;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public int getAverScore() {
            return averScore;
        }

        public void setAverScore(int averScore) {
            this.averScore = averScore;
        }

        public int getMidScore() {
            return midScore;
        }

        public void setMidScore(int midScore) {
            this.midScore = midScore;
        }

        public int getMostScore() {
            return mostScore;
        }

        public void setMostScore(int mostScore) {
            this.mostScore = mostScore;
        }

        public double getBetterThan() {
            return betterThan;
        }

        public void setBetterThan(double betterThan) {
            this.betterThan = betterThan;
        }

        public int getFinishStudents() {
            return finishStudents;
        }

        public void setFinishStudents(int finishStudents) {
            this.finishStudents = finishStudents;
        }

        public int getTotalStudents() {
            return totalStudents;
        }

        public void setTotalStudents(int totalStudents) {
            this.totalStudents = totalStudents;
        }

        public List<ClassRankingBean> getClassRanking() {
            return classRanking;
        }

        public void setClassRanking(List<ClassRankingBean> classRanking) {
            this.classRanking = classRanking;
        }

        /**
         * One ranking entry. It carries its own paperId next to the result's paperId, and nothing
         * here checks that the two match.
         */
        public static class ClassRankingBean {

            private int userId;
            private String realName;
            private int finalScore;
            private int paperId;

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public int getFinalScore() {
                return finalScore;
            }

            public void setFinalScore(int finalScore) {
                this.finalScore = finalScore;
            }

            public int getPaperId() {
                return paperId;
            }

            public void setPaperId(int paperId) {
                this.paperId = paperId;
            }
        }
    }
}
