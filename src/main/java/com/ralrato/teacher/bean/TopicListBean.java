/*
 * Holds a list of topics under a single RetobjBean wrapper, each topic being an int id and a
 * title. The types only store and return values.
 */
package com.ralrato.teacher.bean;

import java.util.List;

/**
 * 话题列表
 */
public class TopicListBean {

    private RetobjBean retobj;

    public RetobjBean getRetobj() {
        return retobj;
    }

    public void setRetobj(RetobjBean retobj) {
        this.retobj = retobj;
    }

    public static class RetobjBean {

        /**
         * Null until set. getRows returns the stored list itself, not a copy.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean {

            private int topicId;
            private String title;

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
        }
    }
}
