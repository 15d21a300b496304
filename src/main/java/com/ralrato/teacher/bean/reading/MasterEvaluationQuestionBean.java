/*
 * Holds a list of questions directly under retobj, with no wrapper object. Each question has a
 * title, a list of options and an answer.
 */
package com.ralrato.teacher.bean.reading;

import java.util.List;

/**
 * 名著导读测评题 answer 为选项下标
 */
public class MasterEvaluationQuestionBean {

    private List<RetobjBean> retobj;

    public List<RetobjBean> getRetobj() {
        return retobj;
    }

    public void setRetobj(List<RetobjBean> retobj) {
        this.retobj = retobj;
    }

    public static class RetobjBean {

        private String title;
        private List<String> options;
        /**
         * A String, so an option index arrives as text. A caller must parse it before use, for
         * example Integer.parseInt("2") gives 2, and must check the result against options.size().
         */
        private String answer;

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
    }
}
