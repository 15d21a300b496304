/*
 * Carries the list of assessment questions for a reading check, along with overall progress, an
 * isRight value and the count of unfinished questions. Unlike QuestionBean, each question here
 * keeps its options as a list and adds optionPercent, so no JSON string parsing is needed before
 * display.
 */
package com.ralrato.teacher.bean;

import java.util.List;

/**
 * 阅读检查测评题列表
 */
public class ReadingCheckingQuestionBean {

    private RetobjBean retobj;

    public RetobjBean getRetobj() {
        return retobj;
    }

    public void setRetobj(RetobjBean retobj) {
        this.retobj = retobj;
    }

    public static class RetobjBean {

        /**
         * isRight is a double, not a boolean, so it is read and compared as a number.
         */
        private double progress;
        private double isRight;
        /**
         * The get prefix is part of the field name, so the accessors double it as
         * getGetUnfinishedQuestionCount.
         */
        private int getUnfinishedQuestionCount;
        private List<GetMyBookQuestionBean> getMyBookQuestion;

        public double getProgress() {
            return progress;
        }

        public void setProgress(double progress) {
            this.progress = progress;
        }

        public double getIsRight() {
            return isRight;
        }

        public void setIsRight(double isRight) {
            this.isRight = isRight;
        }

        public int getGetUnfinishedQuestionCount() {
            return getUnfinishedQuestionCount;
        }

        public void setGetUnfinishedQuestionCount(int getUnfinishedQuestionCount) {
            this.getUnfinishedQuestionCount = getUnfinishedQuestionCount;
        }

        public List<GetMyBookQuestionBean> getGetMyBookQuestion() {
            return getMyBookQuestion;
        }

        public void setGetMyBookQuestion(List<GetMyBookQuestionBean> getMyBookQuestion) {
            this.getMyBookQuestion = getMyBookQuestion;
        }

        public static class GetMyBookQuestionBean {

            private int id;
            private String title;
            private List<String> options;
            /**
             * answer stays a String rather than an int index, so the caller compares or parses it.
             */
            private String answer;
            /**
             * Nothing here keeps optionPercent the same size as options. A caller that pairs them
             * by index, such as options.get(2) with optionPercent.get(2), should check both sizes,
             * because List.get past the end throws IndexOutOfBoundsException.
             */
            private List<Double> optionPercent;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<String> getOptions() {
                return options;
            }

            public void setOptions(List<String> options) {
                this.options = options;
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public List<Double> getOptionPercent() {
                return optionPercent;
            }

            public void setOptionPercent(List<Double> optionPercent) {
                this.optionPercent = optionPercent;
            }
        }
    }
}
