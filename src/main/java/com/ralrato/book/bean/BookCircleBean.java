/*
 * Plain data holders for comments and likes, nested as static classes, so each can be created
 * without an outer instance. Fields that share a meaning come in pairs or triples; a given
 * response fills one of them, and the rest keep the Java default of null or 0, so display code has
 * to check each alternative.
 */
package com.ralrato.book.bean;

/**
 * 圈子/书评的评论。评论字段有两套命名（fromRealName/fromUserRealName 等），各接口返回其中一套
 */
public class BookCircleBean {

    public static class RetobjBean {

        public static class RowsBean {

            /**
             * One comment or reply. The getters and setters only read and write their own field;
             * none falls back to the alternative name when its own field is empty.
             */
            public static class UserCommentsListBean {
                private int commentId;
                private int replayId;//书评回复的id
                /**
                 * Accessed through getpCommentId and setpCommentId, with a lower-case p after get
                 * and set, matching the field name.
                 */
                private int pCommentId;//父评论id
                private int fromUserId;
                private String fromRealName;
                /**
                 * Same meaning as fromRealName under the other naming; usually only one of the two
                 * is set.
                 */
                private String fromUserRealName;
                private String fromHeadImg;
                /**
                 * Head image under the other naming, alongside fromHeadImg.
                 */
                private String fromUserHeadImgUrl;
                private int toUserId;//0 为直接评论
                private String toRealName;
                /**
                 * Target user's name under the other naming, alongside toRealName.
                 */
                private String toUserRealName;
                /**
                 * The comment text may arrive in content, commentContent or commentsContent, three
                 * alternative fields for the same text.
                 */
                private String content;
                private String commentContent;
                private String commentsContent;
                private long createTime;

                public int getCommentId() {
                    return commentId;
                }

                public void setCommentId(int commentId) {
                    this.commentId = commentId;
                }

                public int getReplayId() {
                    return replayId;
                }

                public void setReplayId(int replayId) {
                    this.replayId = replayId;
                }

                public int getpCommentId() {
                    return pCommentId;
                }

                public void setpCommentId(int pCommentId) {
                    this.pCommentId = pCommentId;
                }

                public int getFromUserId() {
                    return fromUserId;
                }

                public void setFromUserId(int fromUserId) {
                    this.fromUserId = fromUserId;
                }

                public String getFromRealName() {
                    return fromRealName;
                }

                public void setFromRealName(String fromRealName) {
                    this.fromRealName = fromRealName;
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

                public String getFromUserHeadImgUrl() {
                    return fromUserHeadImgUrl;
                }

                public void setFromUserHeadImgUrl(String fromUserHeadImgUrl) {
                    this.fromUserHeadImgUrl = fromUserHeadImgUrl;
                }

                public int getToUserId() {
                    return toUserId;
                }

                public void setToUserId(int toUserId) {
                    this.toUserId = toUserId;
                }

                public String getToRealName() {
                    return toRealName;
                }

                public void setToRealName(String toRealName) {
                    this.toRealName = toRealName;
                }

                public String getToUserRealName() {
                    return toUserRealName;
                }

                public void setToUserRealName(String toUserRealName) {
                    this.toUserRealName = toUserRealName;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getCommentContent() {
                    return commentContent;
                }

                public void setCommentContent(String commentContent) {
                    this.commentContent = commentContent;
                }

                public String getCommentsContent() {
                    return commentsContent;
                }

                public void setCommentsContent(String commentsContent) {
                    this.commentsContent = commentsContent;
                }

                public long getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(long createTime) {
                    this.createTime = createTime;
                }
            }

            /**
             * 点赞的人
             */
            public static class UserLikeListBean {
                /**
                 * The only field of a like entry: the head image address of one user who liked.
                 */
                private String likeHeadImgUrl;

                public String getLikeHeadImgUrl() {
                    return likeHeadImgUrl;
                }

                public void setLikeHeadImgUrl(String likeHeadImgUrl) {
                    this.likeHeadImgUrl = likeHeadImgUrl;
                }
            }
        }
    }
}
