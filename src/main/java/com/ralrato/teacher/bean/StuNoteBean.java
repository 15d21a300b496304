/*
 * Holds a student's list of reading notes: the outer bean wraps a RetobjBean whose rows list
 * carries one RowsBean per note. Each row stores author details, note and quoted text, counters,
 * and two nested lists whose element types come from ReadCircleBean, so notes share comment and
 * like shapes with that class. All members are plain fields with getters and setters and no logic.
 */
package com.ralrato.teacher.bean;

import java.util.List;

/**
 * 学生读书笔记列表
 */
public class StuNoteBean {

    private RetobjBean retobj;

    public RetobjBean getRetobj() {
        return retobj;
    }

    public void setRetobj(RetobjBean retobj) {
        this.retobj = retobj;
    }

    public static class RetobjBean {

        /**
         * Null until setRows runs. The getter returns the stored list itself, not a copy, so
         * callers editing it edit the bean.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean {

            /**
             * noteId and postId are ints while userId is a long. Widening or narrowing one of them
             * means changing its getter and setter to match.
             */
            private int noteId;
            private int postId;
            private long userId;
            private String realName;
            private String headImgUrl;
            private String noteContent;
            /**
             * quoteContent is kept apart from noteContent, and either may stay null if never set.
             */
            private String quoteContent;
            /**
             * createTime is a raw long with no unit or conversion applied here.
             */
            private long createTime;
            /**
             * likesCount, likesNum and teaLikesCount are three separate counters. None is derived
             * from another or from the size of userLikeList, so each must be updated on its own.
             */
            private int likesCount;
            private int likesNum;
            private int teaLikesCount;
            /**
             * Likewise, commentsCount is stored independently of userCommentsList; adding a
             * comment to the list leaves this count unchanged.
             */
            private int commentsCount;
            private List<ReadCircleBean.ReadCicle.CicleItem.CircleComment> userCommentsList;
            private List<ReadCircleBean.ReadCicle.CicleItem.UserLike> userLikeList;
            /**
             * Starts at 0 until setDetailIndex is called, so 0 is also what an unset row reports,
             * and a caller cannot tell the two apart from this field alone.
             */
            private int detailIndex; //本地记录的列表位置

            public int getNoteId() {
                return noteId;
            }

            public void setNoteId(int noteId) {
                this.noteId = noteId;
            }

            public int getPostId() {
                return postId;
            }

            public void setPostId(int postId) {
                this.postId = postId;
            }

            public long getUserId() {
                return userId;
            }

            public void setUserId(long userId) {
                this.userId = userId;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public void setHeadImgUrl(String headImgUrl) {
                this.headImgUrl = headImgUrl;
            }

            public String getNoteContent() {
                return noteContent;
            }

            public void setNoteContent(String noteContent) {
                this.noteContent = noteContent;
            }

            public String getQuoteContent() {
                return quoteContent;
            }

            public void setQuoteContent(String quoteContent) {
                this.quoteContent = quoteContent;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public int getLikesCount() {
                return likesCount;
            }

            public void setLikesCount(int likesCount) {
                this.likesCount = likesCount;
            }

            public int getLikesNum() {
                return likesNum;
            }

            public void setLikesNum(int likesNum) {
                this.likesNum = likesNum;
            }

            public int getTeaLikesCount() {
                return teaLikesCount;
            }

            public void setTeaLikesCount(int teaLikesCount) {
                this.teaLikesCount = teaLikesCount;
            }

            public int getCommentsCount() {
                return commentsCount;
            }

            public void setCommentsCount(int commentsCount) {
                this.commentsCount = commentsCount;
            }

            public List<ReadCircleBean.ReadCicle.CicleItem.CircleComment> getUserCommentsList() {
                return userCommentsList;
            }

            public void setUserCommentsList(List<ReadCircleBean.ReadCicle.CicleItem.CircleComment> userCommentsList) {
                this.userCommentsList = userCommentsList;
            }

            public List<ReadCircleBean.ReadCicle.CicleItem.UserLike> getUserLikeList() {
                return userLikeList;
            }

            public void setUserLikeList(List<ReadCircleBean.ReadCicle.CicleItem.UserLike> userLikeList) {
                this.userLikeList = userLikeList;
            }

            public int getDetailIndex() {
                return detailIndex;
            }

            public void setDetailIndex(int detailIndex) {
                this.detailIndex = detailIndex;
            }
        }
    }
}
