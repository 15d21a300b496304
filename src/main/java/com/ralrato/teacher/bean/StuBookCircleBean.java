/*
 * Holds one student's book-circle activity. The outer class wraps a RetobjBean with counts of
 * comments, posts and thumbs-up received, plus a nested list of posts. The post rows reuse
 * NewBookCircleBean.RetobjBean.RowsBean, so a student's posts share their shape with that class,
 * and changing that type changes this one too.
 */
package com.ralrato.teacher.bean;

import java.util.List;

/**
 * 学生的书圈动态
 */
public class StuBookCircleBean {

    private RetobjBean retobj;

    public RetobjBean getRetobj() {
        return retobj;
    }

    public void setRetobj(RetobjBean retobj) {
        this.retobj = retobj;
    }

    public static class RetobjBean {

        /**
         * The three counts are plain ints set independently. Nothing here ties postsNum to the
         * size of the rows list.
         */
        private int commentsNum;
        private int postsNum;
        private int receivedThumpsUpNum;
        private SocialCircleListBean socialCircleList;

        public int getCommentsNum() {
            return commentsNum;
        }

        public void setCommentsNum(int commentsNum) {
            this.commentsNum = commentsNum;
        }

        public int getPostsNum() {
            return postsNum;
        }

        public void setPostsNum(int postsNum) {
            this.postsNum = postsNum;
        }

        public int getReceivedThumpsUpNum() {
            return receivedThumpsUpNum;
        }

        public void setReceivedThumpsUpNum(int receivedThumpsUpNum) {
            this.receivedThumpsUpNum = receivedThumpsUpNum;
        }

        public SocialCircleListBean getSocialCircleList() {
            return socialCircleList;
        }

        public void setSocialCircleList(SocialCircleListBean socialCircleList) {
            this.socialCircleList = socialCircleList;
        }

        public static class SocialCircleListBean {

            /**
             * Stays null until setRows is called. getRows hands back the stored list itself, so
             * changes made through it alter this bean.
             */
            private List<NewBookCircleBean.RetobjBean.RowsBean> rows;

            public List<NewBookCircleBean.RetobjBean.RowsBean> getRows() {
                return rows;
            }

            public void setRows(List<NewBookCircleBean.RetobjBean.RowsBean> rows) {
                this.rows = rows;
            }
        }
    }
}
