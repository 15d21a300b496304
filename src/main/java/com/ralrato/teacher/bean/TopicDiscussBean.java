/*
 * Holds a three-level tree of topic discussion data. The outer object carries one RetobjBean,
 * which carries a participant count and a list of RowsBean entries. Each RowsBean pairs a
 * top-level CommentBean with its replies. The replies reuse the reply type nested in
 * BookCircleBean instead of a type of their own, so code written for that type can handle them
 * too. Every type here is a plain holder with no logic. Setters store the given references as they
 * are, so a list passed in stays shared with whoever built it.
 */
package com.ralrato.teacher.bean;

import com.ralrato.book.bean.BookCircleBean;
import java.util.List;

/**
 * 话题讨论列表
 */
public class TopicDiscussBean {

    /**
     * Null until setRetobj is called, so callers reading getRetobj().getRows() must check both
     * levels for null.
     */
    private RetobjBean retobj;

    public RetobjBean getRetobj() {
        return retobj;
    }

    public void setRetobj(RetobjBean retobj) {
        this.retobj = retobj;
    }

    public static class RetobjBean {

        /**
         * Defaults to 0 when never set. It is not computed from rows, so it need not equal
         * rows.size().
         */
        private int joinSum;
        /**
         * Stored by reference, and the getter returns that same list, so edits made through it
         * change this object's data.
         */
        private List<RowsBean> rows;

        public int getJoinSum() {
            return joinSum;
        }

        public void setJoinSum(int joinSum) {
            this.joinSum = joinSum;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean {

            /**
             * The top-level comment of this row, or null if never set.
             */
            private CommentBean comment;
            /**
             * Typed as the reply entries of BookCircleBean, so one reply type serves both beans.
             */
            private List<BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean> childComments;
            /**
             * Nothing here ties this to childComments.size(), so the two can differ.
             */
            private int childCommentsTotal;
            /**
             * A single String, not a list, and nothing in this class parses it.
             */
            private String likeUsers;

            public CommentBean getComment() {
                return comment;
            }

            public void setComment(CommentBean comment) {
                this.comment = comment;
            }

            public List<BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean> getChildComments() {
                return childComments;
            }

            public void setChildComments(List<BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean> childComments) {
                this.childComments = childComments;
            }

            public int getChildCommentsTotal() {
                return childCommentsTotal;
            }

            public void setChildCommentsTotal(int childCommentsTotal) {
                this.childCommentsTotal = childCommentsTotal;
            }

            public String getLikeUsers() {
                return likeUsers;
            }

            public void setLikeUsers(String likeUsers) {
                this.likeUsers = likeUsers;
            }

            public static class CommentBean {

                private int commentId;
                private String content;
                /**
                 * Held as a long, wider than the int id fields. No unit or conversion is applied
                 * here.
                 */
                private long createTime;
                private int fromUserId;
                private String fromUserRealName;
                private String fromHeadImg;
                /**
                 * Stored as given. Nothing here updates it when likeId changes.
                 */
                private int likeCount;
                private int likeId;
                /**
                 * Defaults to false, so a comment whose flag was never set reads as not deletable.
                 */
                private boolean allowDelete;

                public int getCommentId() {
                    return commentId;
                }

                public void setCommentId(int commentId) {
                    this.commentId = commentId;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public long getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(long createTime) {
                    this.createTime = createTime;
                }

                public int getFromUserId() {
                    return fromUserId;
                }

                public void setFromUserId(int fromUserId) {
                    this.fromUserId = fromUserId;
                }

                public String getFromUserRealName() {
                    return fromUserRealName;
                }

                public void setFromUserRealName(String fromUserRealName) {
                    this.fromUserRealName = fromUserRealName;
                }

                public String getFromHeadImg() {
                    return fromHeadImg;
                }

                public void setFromHeadImg(String fromHeadImg) {
                    this.fromHeadImg = fromHeadImg;
                }

                public int getLikeCount() {
                    return likeCount;
                }

                public void setLikeCount(int likeCount) {
                    this.likeCount = likeCount;
                }

                public int getLikeId() {
                    return likeId;
                }

                public void setLikeId(int likeId) {
                    this.likeId = likeId;
                }

                public boolean isAllowDelete() {
                    return allowDelete;
                }

                public void setAllowDelete(boolean allowDelete) {
                    this.allowDelete = allowDelete;
                }
            }
        }
    }
}
