/*
 * Details how students answered one assessment question: the correct answer, the options with
 * their percentages, students grouped per option, and those who gave no answer. Student entries
 * hold only a name and an avatar key, so they can be displayed but carry no id.
 */
package com.ralrato.teacher.bean;

import java.util.List;

/**
 * 测评题答题详情 answers 按选项分组
 */
public class ReadingCheckingQuestionDetailBean {

    private RetobjBean retobj;

    public RetobjBean getRetobj() {
        return retobj;
    }

    public void setRetobj(RetobjBean retobj) {
        this.retobj = retobj;
    }

    public static class RetobjBean {

        private String answer;
        private List<String> options;
        private List<Double> optionPercent;
        /**
         * A list of lists. The outer index is the group and each inner list holds that group's
         * students, so answers.get(1) lists the second group. An empty inner list means nobody is
         * in that group, and the outer size is not checked against options.
         */
        private List<List<AnswersBean>> answers;
        private List<AnswersBean> notAnswerStudent;

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public List<String> getOptions() {
            return options;
        }

        public void setOptions(List<String> options) {
            this.options = options;
        }

        public List<Double> getOptionPercent() {
            return optionPercent;
        }

        public void setOptionPercent(List<Double> optionPercent) {
            this.optionPercent = optionPercent;
        }

        public List<List<AnswersBean>> getAnswers() {
            return answers;
        }

        public void setAnswers(List<List<AnswersBean>> answers) {
            this.answers = answers;
        }

        public List<AnswersBean> getNotAnswerStudent() {
            return notAnswerStudent;
        }

        public void setNotAnswerStudent(List<AnswersBean> notAnswerStudent) {
            this.notAnswerStudent = notAnswerStudent;
        }

        public static class AnswersBean {

            private String realName;
            private String headImgKey;

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getHeadImgKey() {
                return headImgKey;
            }

            public void setHeadImgKey(String headImgKey) {
                this.headImgKey = headImgKey;
            }
        }
    }
}
