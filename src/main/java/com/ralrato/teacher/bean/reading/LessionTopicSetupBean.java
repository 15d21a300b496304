/*
 * Holds topic setup data: one RetobjBean with a word limit and two lists of the same TopicsBean
 * type. Because both lists use one type, an entry can be moved from one list to the other without
 * conversion. Each TopicsBean carries a topic id, a user id, a title, a position, a default marker
 * and a selection flag. The types only store values, and the lists are kept by reference, so
 * changes made through a getter change this object's data.
 */
package com.ralrato.teacher.bean.reading;

import java.util.List;

/**
 * 名著导读话题设置
 */
public class LessionTopicSetupBean {

    private RetobjBean retobj;

    public RetobjBean getRetobj() {
        return retobj;
    }

    public void setRetobj(RetobjBean retobj) {
        this.retobj = retobj;
    }

    public static class RetobjBean {

        /**
         * Defaults to 0 when never set. Nothing here ties it to the length of any title.
         */
        private int wordsLimit;
        /**
         * This list and defaultTopics are independent. The same topicId could appear in both,
         * because nothing here checks for duplicates.
         */
        private List<TopicsBean> arrangeTopics;
        private List<TopicsBean> defaultTopics;

        public int getWordsLimit() {
            return wordsLimit;
        }

        public void setWordsLimit(int wordsLimit) {
            this.wordsLimit = wordsLimit;
        }

        public List<TopicsBean> getArrangeTopics() {
            return arrangeTopics;
        }

        public void setArrangeTopics(List<TopicsBean> arrangeTopics) {
            this.arrangeTopics = arrangeTopics;
        }

        public List<TopicsBean> getDefaultTopics() {
            return defaultTopics;
        }

        public void setDefaultTopics(List<TopicsBean> defaultTopics) {
            this.defaultTopics = defaultTopics;
        }

        /**
         * isDefault 1:自定义话题
         */
        public static class TopicsBean {

            private int topicId;
            private String title;
            /**
             * Stored as given. It is not kept in step with the entry's index in either list, so
             * after reordering a list it must be updated by hand.
             */
            private int position;
            /**
             * An int marker rather than a boolean. Values other than the one described above are
             * stored unchanged.
             */
            private int isDefault;
            /**
             * A flag on the entry itself, false by default. Selection state therefore lives in the
             * data and travels with the entry between lists.
             */
            private boolean choice;
            private int userId;

            public int getTopicId() {
                return topicId;
            }

            public void setTopicId(int topicId) {
                this.topicId = topicId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public int getIsDefault() {
                return isDefault;
            }

            public void setIsDefault(int isDefault) {
                this.isDefault = isDefault;
            }

            public boolean isChoice() {
                return choice;
            }

            public void setChoice(boolean choice) {
                this.choice = choice;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }
        }
    }
}
