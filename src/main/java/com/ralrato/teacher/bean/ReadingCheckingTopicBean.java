/*
 * Lists a reading check's topic plans together with an overall completion figure. Each plan
 * carries three int ids, a title, a topic count and its own check completion, so per-plan progress
 * can be read without the overall figure.
 */
package com.ralrato.teacher.bean;

import java.util.List;

/**
 * 阅读检查话题列表
 */
public class ReadingCheckingTopicBean {

    private RetobjBean retobj;

    public RetobjBean getRetobj() {
        return retobj;
    }

    public void setRetobj(RetobjBean retobj) {
        this.retobj = retobj;
    }

    public static class RetobjBean {

        /**
         * The overall percentComplete is stored independently of each plan's checkPercentComplete.
         * Nothing here derives one from the others, so they can disagree if set separately.
         */
        private double percentComplete;
        private List<GetMymasterpieceTopicPlansBean> getMymasterpieceTopicPlans;

        public double getPercentComplete() {
            return percentComplete;
        }

        public void setPercentComplete(double percentComplete) {
            this.percentComplete = percentComplete;
        }

        public List<GetMymasterpieceTopicPlansBean> getGetMymasterpieceTopicPlans() {
            return getMymasterpieceTopicPlans;
        }

        public void setGetMymasterpieceTopicPlans(List<GetMymasterpieceTopicPlansBean> getMymasterpieceTopicPlans) {
            this.getMymasterpieceTopicPlans = getMymasterpieceTopicPlans;
        }

        public static class GetMymasterpieceTopicPlansBean {

            /**
             * Three separate int ids, none derived from another; which one a screen needs is
             * decided wherever this bean is read.
             */
            private int tpId;
            private String title;
            /**
             * topicCount is an int and checkPercentComplete is a double. A plan with 0 topics
             * still holds whatever completion value it was given.
             */
            private int topicCount;
            private double checkPercentComplete;
            private int planId;
            private int lessonDetailId;

            public int getTpId() {
                return tpId;
            }

            public void setTpId(int tpId) {
                this.tpId = tpId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getTopicCount() {
                return topicCount;
            }

            public void setTopicCount(int topicCount) {
                this.topicCount = topicCount;
            }

            public double getCheckPercentComplete() {
                return checkPercentComplete;
            }

            public void setCheckPercentComplete(double checkPercentComplete) {
                this.checkPercentComplete = checkPercentComplete;
            }

            public int getPlanId() {
                return planId;
            }

            public void setPlanId(int planId) {
                this.planId = planId;
            }

            public int getLessonDetailId() {
                return lessonDetailId;
            }

            public void setLessonDetailId(int lessonDetailId) {
                this.lessonDetailId = lessonDetailId;
            }
        }
    }
}
