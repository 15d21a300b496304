/*
 * Models a feed of posts as nested plain holders: the outer object keeps one RetobjBean, which
 * keeps a list of RowsBean posts. Each post carries its author, text, counters and optional nested
 * parts for a note, a book, a news item and a resource, plus lists of likers and comments. Nothing
 * is computed. Getters hand back the stored objects, so edits to a returned list or nested bean
 * change the post itself. The comment list reuses a type from BookCircleBean in another package,
 * which ties this class to that one's shape.
 */
package com.ralrato.teacher.bean;

import com.ralrato.book.bean.BookCircleBean;
import java.util.List;

/**
 * 书圈动态列表 postType:1 班级动态 2 读书笔记 3 朗读 4 书评 5 资讯
 */
public class NewBookCircleBean {

    private RetobjBean retobj;

    public RetobjBean getRetobj() {
        return retobj;
    }

    public void setRetobj(RetobjBean retobj) {
        this.retobj = retobj;
    }

    public static class RetobjBean {

        /**
         * Stays null until setRows runs, so iterate only after a null check.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * One post. This class does not tie the choice among note, bookInfo, newInfo and
         * resourceInfo to postType: any combination can be set, and the ones left unset stay null.
         */
        public static class RowsBean {

            private int postId;
            /**
             * An unchecked int. An unset value reads 0, which matches none of the listed codes, so
             * a switch on it needs a default branch.
             */
            private int postType;
            /**
             * userId is an int while UserLikeListBean.likeUserId is a long. Comparing the two
             * widens the int, so 42 == 42L holds.
             */
            private int userId;
            private String realName;
            private String headImgUrl;
            /**
             * content, postContent and commentContent are three separate strings. This class
             * neither merges them nor picks among them, so each reads null unless set on its own.
             */
            private String content;
            private String postContent;
            private String commentContent;
            /**
             * Held as a long with no unit or zone conversion done here. newsCreateTime in
             * NewInfoBean is a separate value and is not kept in step with this one.
             */
            private long createTime;
            /**
             * likesCount and commentsCount are stored counters, not derived from userLikeList or
             * userCommentsList. A post can report 5 likes while carrying a list of 2, and changing
             * a list leaves its count unchanged.
             */
            private int likesCount;
            /**
             * Held as an int rather than a boolean. The class gives its values no meaning and
             * stores whatever it is given.
             */
            private int haveOwnLike;
            private int commentsCount;
            /**
             * The getter uses the is-prefix form usual for booleans. The field reads false when
             * never set.
             */
            private boolean deleteAllowed;
            private String recordUrl;
            /**
             * duration, playType, score, star and time are ints with no range checks. An unset one
             * reads 0, so a stored 0 cannot be told apart from a value that was never given.
             */
            private int duration;
            private int playType;
            private int score;
            private int star;
            private int time;
            /**
             * Each nested part stays null until set, so null-check it before calling its getters.
             */
            private NoteBean note;
            private BookInfoBean bookInfo;
            private NewInfoBean newInfo;
            private ResourceInfoBean resourceInfo;
            /**
             * Returned as the same list object, not a copy, so additions by a caller show up in
             * this post.
             */
            private List<UserLikeListBean> userLikeList;
            /**
             * The element type comes from BookCircleBean, so comment entries here and there are
             * instances of one shared class.
             */
            private List<BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean> userCommentsList;

            public int getPostId() {
                return postId;
            }

            public void setPostId(int postId) {
                this.postId = postId;
            }

            public int getPostType() {
                return postType;
            }

            public void setPostType(int postType) {
                this.postType = postType;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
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

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getPostContent() {
                return postContent;
            }

            public void setPostContent(String postContent) {
                this.postContent = postContent;
            }

            public String getCommentContent() {
                return commentContent;
            }

            public void setCommentContent(String commentContent) {
                this.commentContent = commentContent;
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

            public int getHaveOwnLike() {
                return haveOwnLike;
            }

            public void setHaveOwnLike(int haveOwnLike) {
                this.haveOwnLike = haveOwnLike;
            }

            public int getCommentsCount() {
                return commentsCount;
            }

            public void setCommentsCount(int commentsCount) {
                this.commentsCount = commentsCount;
            }

            public boolean isDeleteAllowed() {
                return deleteAllowed;
            }

            public void setDeleteAllowed(boolean deleteAllowed) {
                this.deleteAllowed = deleteAllowed;
            }

            public String getRecordUrl() {
                return recordUrl;
            }

            public void setRecordUrl(String recordUrl) {
                this.recordUrl = recordUrl;
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public int getPlayType() {
                return playType;
            }

            public void setPlayType(int playType) {
                this.playType = playType;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public int getStar() {
                return star;
            }

            public void setStar(int star) {
                this.star = star;
            }

            public int getTime() {
                return time;
            }

            public void setTime(int time) {
                this.time = time;
            }

            public NoteBean getNote() {
                return note;
            }

            public void setNote(NoteBean note) {
                this.note = note;
            }

            public BookInfoBean getBookInfo() {
                return bookInfo;
            }

            public void setBookInfo(BookInfoBean bookInfo) {
                this.bookInfo = bookInfo;
            }

            public NewInfoBean getNewInfo() {
                return newInfo;
            }

            public void setNewInfo(NewInfoBean newInfo) {
                this.newInfo = newInfo;
            }

            public ResourceInfoBean getResourceInfo() {
                return resourceInfo;
            }

            public void setResourceInfo(ResourceInfoBean resourceInfo) {
                this.resourceInfo = resourceInfo;
            }

            public List<UserLikeListBean> getUserLikeList() {
                return userLikeList;
            }

            public void setUserLikeList(List<UserLikeListBean> userLikeList) {
                this.userLikeList = userLikeList;
            }

            public List<BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean> getUserCommentsList() {
                return userCommentsList;
            }

            public void setUserCommentsList(List<BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean> userCommentsList) {
                this.userCommentsList = userCommentsList;
            }

            /**
             * Repeats the four book fields of BookInfoBean and adds quoteContent. The two classes
             * are unrelated by inheritance, so one cannot be passed where the other is expected.
             */
            public static class NoteBean {

                private int bookId;
                private String bookName;
                private String bookAuthor;
                private String coverUrl;
                private String quoteContent;

                public int getBookId() {
                    return bookId;
                }

                public void setBookId(int bookId) {
                    this.bookId = bookId;
                }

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

                public String getQuoteContent() {
                    return quoteContent;
                }

                public void setQuoteContent(String quoteContent) {
                    this.quoteContent = quoteContent;
                }
            }

            public static class BookInfoBean {

                private int bookId;
                private String bookName;
                private String bookAuthor;
                private String coverUrl;

                public int getBookId() {
                    return bookId;
                }

                public void setBookId(int bookId) {
                    this.bookId = bookId;
                }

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

            public static class NewInfoBean {

                private String newsTitle;
                private String newsContent;
                /**
                 * One String despite the plural name. This class does no splitting or parsing of
                 * it.
                 */
                private String newsImgUrls;
                private long newsCreateTime;

                public String getNewsTitle() {
                    return newsTitle;
                }

                public void setNewsTitle(String newsTitle) {
                    this.newsTitle = newsTitle;
                }

                public String getNewsContent() {
                    return newsContent;
                }

                public void setNewsContent(String newsContent) {
                    this.newsContent = newsContent;
                }

                public String getNewsImgUrls() {
                    return newsImgUrls;
                }

                public void setNewsImgUrls(String newsImgUrls) {
                    this.newsImgUrls = newsImgUrls;
                }

                public long getNewsCreateTime() {
                    return newsCreateTime;
                }

                public void setNewsCreateTime(long newsCreateTime) {
                    this.newsCreateTime = newsCreateTime;
                }
            }

            public static class ResourceInfoBean {

                private String title;
                private String resourcesCover;
                /**
                 * An int counter with no range check. It reads 0 when unset.
                 */
                private int times;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getResourcesCover() {
                    return resourcesCover;
                }

                public void setResourcesCover(String resourcesCover) {
                    this.resourcesCover = resourcesCover;
                }

                public int getTimes() {
                    return times;
                }

                public void setTimes(int times) {
                    this.times = times;
                }
            }

            /**
             * roleId 2:老师
             */
            public static class UserLikeListBean {

                private long likeUserId;
                private String likeRealName;
                /**
                 * A plain int. Only the value noted above is documented, and any other value is
                 * stored unchanged.
                 */
                private int roleId;

                public long getLikeUserId() {
                    return likeUserId;
                }

                public void setLikeUserId(long likeUserId) {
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
}
