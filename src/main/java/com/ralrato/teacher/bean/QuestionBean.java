/*
 * Holds a list of book assessment questions, each with a title, options and an answer kept as raw
 * strings. The class only stores and returns references, so any parsing of options or answer is
 * left to the caller.
 */
package com.ralrato.teacher.bean;

import java.util.List;

/**
 * 书籍测评题 options 为 JSON 数组字符串，answer 为选项下标字符串
 */
public class QuestionBean {

    private List<RetobjBean> retobj;

    public List<RetobjBean> getRetobj() {
        return retobj;
    }

    public void setRetobj(List<RetobjBean> retobj) {
        this.retobj = retobj;
    }

    public static class RetobjBean {

        private String title;
        private String options;
        /**
         * Stored as a string, not an int: an answer of "1" has to be parsed before it can index
         * the parsed options array, where it picks the second entry.
         */
        private String answer;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getOptions() {
            return options;
        }

        public void setOptions(String options) {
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
