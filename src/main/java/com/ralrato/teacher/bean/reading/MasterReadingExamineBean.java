/*
 * Holds two counts under a RetobjBean, each wrapped in its own one-field type: a book question
 * count and a topic count.
 */
package com.ralrato.teacher.bean.reading;

/**
 * 名著导读检查的话题数和测评题数
 */
public class MasterReadingExamineBean {

    private RetobjBean retobj;

    public RetobjBean getRetobj() {
        return retobj;
    }

    public void setRetobj(RetobjBean retobj) {
        this.retobj = retobj;
    }

    public static class RetobjBean {

        /**
         * The accessors are named getGetBookQuestionCount and setGetBookQuestionCount because the
         * field itself begins with get. Renaming the field renames both accessors.
         */
        private GetBookQuestionCountBean getBookQuestionCount;
        private GetTopicCountBean getTopicCount;

        public GetBookQuestionCountBean getGetBookQuestionCount() {
            return getBookQuestionCount;
        }

        public void setGetBookQuestionCount(GetBookQuestionCountBean getBookQuestionCount) {
            this.getBookQuestionCount = getBookQuestionCount;
        }

        public GetTopicCountBean getGetTopicCount() {
            return getTopicCount;
        }

        public void setGetTopicCount(GetTopicCountBean getTopicCount) {
            this.getTopicCount = getTopicCount;
        }

        /**
         * This type and GetTopicCountBean have the same shape but are distinct classes, so one
         * cannot be assigned to the other.
         */
        public static class GetBookQuestionCountBean {

            /**
             * 0 when never set, the same as a real count of zero. A null wrapper is the only sign
             * that the value was absent.
             */
            private int count;

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }
        }

        public static class GetTopicCountBean {

            private int count;

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }
        }
    }
}
