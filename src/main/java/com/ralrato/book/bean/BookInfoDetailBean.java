/*
 * Holds one book review's detail: the reviewer, star rating, text, creation time, like and reply
 * counts, the viewer's own-like flag, whether the viewer may delete it, a short block about the
 * reviewed book, and the list of users who liked it. Every field has a getter and a setter, so any
 * of it can be changed in place, for example the counts and the like flag after the viewer likes
 * or replies. CommentEvent carries fields of the same kinds (reply count, like count, like flag,
 * deleted flag).
 */
package com.ralrato.book.bean;

import java.util.List;

/**
 * 书评详情
 */
public class BookInfoDetailBean {

    private RetobjBean retobj;

    public RetobjBean getRetobj() {
        return retobj;
    }

    public void setRetobj(RetobjBean retobj) {
        this.retobj = retobj;
    }

    public static class RetobjBean {
        /**
         * The review id is named postId here, while comment rows in BookDetailBean use id.
         */
        private int postId;
        private String realName;
        private String headImgUrl;
        private int star;//评分
        private String commentContent;
        private String createTime;//yyyy-MM-dd HH:mm:ss
        /**
         * Counts use the names likesCount and commentsCount, unlike likeCount and commentCount in
         * BookDetailBean's comment rows, so values must be copied between them field by field.
         */
        private int likesCount;
        private int commentsCount;
        /**
         * Own-like flag stored as an int; CommentEvent carries the matching value as likeId.
         */
        private int haveOwnLike;//1 自己已点赞
        /**
         * Stored as a boolean, unlike the int like flag beside it.
         */
        private boolean deleteAllowed;//能否删除
        /**
         * Holds only the name, author and cover of the reviewed book; the author field here is
         * bookAuthor, not author as in the book list beans.
         */
        private BookInfoBean bookInfo;
        /**
         * People who liked the review, each with an id, a name and a role id.
         */
        private List<UserLikeListBean> userLikeList;

        public int getPostId() {
            return postId;
        }

        public void setPostId(int postId) {
            this.postId = postId;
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

        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public void setCommentContent(String commentContent) {
            this.commentContent = commentContent;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getLikesCount() {
            return likesCount;
        }

        public void setLikesCount(int likesCount) {
            this.likesCount = likesCount;
        }

        public int getCommentsCount() {
            return commentsCount;
        }

        public void setCommentsCount(int commentsCount) {
            this.commentsCount = commentsCount;
        }

        public int getHaveOwnLike() {
            return haveOwnLike;
        }

        public void setHaveOwnLike(int haveOwnLike) {
            this.haveOwnLike = haveOwnLike;
        }

        public boolean isDeleteAllowed() {
            return deleteAllowed;
        }

        public void setDeleteAllowed(boolean deleteAllowed) {
            this.deleteAllowed = deleteAllowed;
        }

        public BookInfoBean getBookInfo() {
            return bookInfo;
        }

        public void setBookInfo(BookInfoBean bookInfo) {
            this.bookInfo = bookInfo;
        }

        public List<UserLikeListBean> getUserLikeList() {
            return userLikeList;
        }

        public void setUserLikeList(List<UserLikeListBean> userLikeList) {
            this.userLikeList = userLikeList;
        }

        public static class BookInfoBean {
            private String bookName;
            private String bookAuthor;
            private String coverUrl;

            public String getBookName() {
                return bookName;
            }

            public void setBookName(String bookName) {
                this.bookName = bookName;
            }

            public String getBookAuthor() {
                return bookAuthor;
            }

            public void setBookAuthor(String bookAuthor) {
                this.bookAuthor = bookAuthor;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }
        }

        /**
         * One liker; roleId separates teachers, which are 2 per its note, from other roles.
         */
        public static class UserLikeListBean {
            private int likeUserId;
            private String likeRealName;
            private int roleId;//2 为老师

            public int getLikeUserId() {
                return likeUserId;
            }

            public void setLikeUserId(int likeUserId) {
                this.likeUserId = likeUserId;
            }

            public String getLikeRealName() {
                return likeRealName;
            }

            public void setLikeRealName(String likeRealName) {
                this.likeRealName = likeRealName;
            }

            public int getRoleId() {
                return roleId;
            }

            public void setRoleId(int roleId) {
                this.roleId = roleId;
            }
        }
    }
}
