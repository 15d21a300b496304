/*
 * Models a response made of an int code, a message and a ReadCicle payload, which holds a total
 * and a list of CicleItem entries. Each entry nests an optional CircleNote, a list of
 * CircleComment entries and a list of UserLike entries. Data therefore reaches callers along
 * retobj, then rows, then each item's note, comments and likes. Every type here is a plain holder
 * with getters and setters. None computes, validates or links values, and any list or nested
 * object is null until set.
 */
package com.ralrato.teacher.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 阅读圈bean
 */

public class ReadCircleBean {

    private int errcode;
    private String errmsg;
    /**
     * Null until set, so callers reading getRetobj().getRows() must check both levels for null.
     */
    private ReadCicle retobj;

    /**
     * errcode and errmsg are kept as plain values, and no errcode value is interpreted in this
     * class.
     */
    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public ReadCicle getRetobj() {
        return retobj;
    }

    public void setRetobj(ReadCicle retobj) {
        this.retobj = retobj;
    }

    /**
     * total and rows are stored separately, so total can differ from rows.size(). For example,
     * total may hold 50 while rows holds 10 entries, and nothing here keeps them in step.
     */
    public static class ReadCicle {

        int total;
        List<CicleItem> rows;

        /**
         * Returns the stored list itself, so changes made through it alter this object's rows.
         */
        public List<CicleItem> getRows() {
            return rows;
        }

        /**
         * Stores the passed reference without copying, and a null argument leaves rows null.
         */
        public void setRows(List<CicleItem> rows) {
            this.rows = rows;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Groups the data for one entry of rows: user fields, post text and a voice link, an
         * optional note, counters, int flags, and nested like and comment lists.
         */
        public static class CicleItem {

            /**
             * commentsCount and likesCount are stored counts, not derived from userCommentsList or
             * userLikeList. They can therefore disagree with those list sizes.
             */
            int commentsCount;
            /**
             * createTime is a long kept exactly as given; no unit or time zone is applied here.
             */
            long createTime;
            /**
             * haveOwnLike and isChoiceness are ints rather than booleans, and when unset they read
             * as 0. What each value means is decided outside this class.
             */
            int haveOwnLike;
            String headImgUrl;
            int isChoiceness;
            int likesCount;
            /**
             * Null when no note was set, so callers of getNote must check before reading any book
             * or chapter field.
             */
            CircleNote note;
            String postContent;
            String realName;
            /**
             * userId is a long, while postId and the user ids in CircleComment are ints. Moving a
             * long id into one of those int fields narrows it.
             */
            long userId;
            int type;
            List<CircleComment> userCommentsList;
            /**
             * CircleNote has its own voiceNoteUrl. The two fields are separate, and nothing copies
             * one into the other.
             */
            String voiceNoteUrl;
            //点赞多少人
            int teaLikesCount;
            /**
             * Declared as ArrayList rather than List, so setUserLikeList only accepts an ArrayList
             * instance.
             */
            ArrayList<UserLike> userLikeList;
            int postId;

            public ArrayList<UserLike> getUserLikeList() {
                return userLikeList;
            }

            public void setUserLikeList(ArrayList<UserLike> userLikeList) {
                this.userLikeList = userLikeList;
            }


            public int getCommentsCount() {
                return commentsCount;
            }

            public void setCommentsCount(int commentsCount) {
                this.commentsCount = commentsCount;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public int getHaveOwnLike() {
                return haveOwnLike;
            }

            public void setHaveOwnLike(int haveOwnLike) {
                this.haveOwnLike = haveOwnLike;
            }

            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public void setHeadImgUrl(String headImgUrl) {
                this.headImgUrl = headImgUrl;
            }

            public int getIsChoiceness() {
                return isChoiceness;
            }

            public void setIsChoiceness(int isChoiceness) {
                this.isChoiceness = isChoiceness;
            }

            public int getLikesCount() {
                return likesCount;
            }

            public void setLikesCount(int likesCount) {
                this.likesCount = likesCount;
            }

            public CircleNote getNote() {
                return note;
            }

            public void setNote(CircleNote note) {
                this.note = note;
            }

            public String getPostContent() {
                return postContent;
            }

            public void setPostContent(String postContent) {
                this.postContent = postContent;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }


            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public List<CircleComment> getUserCommentsList() {
                return userCommentsList;
            }

            public void setUserCommentsList(List<CircleComment> userCommentsList) {
                this.userCommentsList = userCommentsList;
            }

            public long getUserId() {
                return userId;
            }

            public void setUserId(long userId) {
                this.userId = userId;
            }

            public String getVoiceNoteUrl() {
                return voiceNoteUrl;
            }

            public void setVoiceNoteUrl(String voiceNoteUrl) {
                this.voiceNoteUrl = voiceNoteUrl;
            }

            public int getPostId() {
                return postId;
            }

            public void setPostId(int postId) {
                this.postId = postId;
            }

            /**
             * teaLikesCount is kept apart from likesCount, and neither is computed from
             * userLikeList.
             */
            public int getTeaLikesCount() {
                return teaLikesCount;
            }

            public void setTeaLikesCount(int teaLikesCount) {
                this.teaLikesCount = teaLikesCount;
            }


            /**
             * One like record: a head image link, a long user id and an int role id, each set
             * independently.
             */
            public static class UserLike {
                String likeHeadImgUrl;
                long likeUserId;
                int roleId;

                public String getLikeHeadImgUrl() {
                    return likeHeadImgUrl;
                }

                public void setLikeHeadImgUrl(String likeHeadImgUrl) {
                    this.likeHeadImgUrl = likeHeadImgUrl;
                }

                public long getLikeUserId() {
                    return likeUserId;
                }

                public void setLikeUserId(long likeUserId) {
                    this.likeUserId = likeUserId;
                }

                public int getRoleId() {
                    return roleId;
                }

                public void setRoleId(int roleId) {
                    this.roleId = roleId;
                }
            }

            /**
             * Holds two parallel sets of name and image fields. One is fromUserRealName,
             * toUserRealName and fromUserHeadImgUrl; the other is fromRealName, toRealName and
             * fromHeadImgUrl. commentContent also sits beside commentsContent. Each field is
             * stored on its own, so readers must use whichever one the data actually filled.
             */
            public static class CircleComment {
                String commentContent;
                int commentId;
                String commentsContent;
                /**
                 * fromUserHeadImgUrl and postId are private, while the other fields are
                 * package-private. Classes in this package can therefore touch the rest directly,
                 * but reach these two only through their accessors.
                 */
                private String fromUserHeadImgUrl;
                String fromUserRealName;
                String toUserRealName;
                long createTime;
                /**
                 * deleteCount is an int stored as given, and nothing in this class changes it.
                 */
                int deleteCount;
                String fromHeadImgUrl;
                String fromRealName;
                //评论者 身份。角色（学生-1，家长-2，老师-3）
                int fromRoleId;
                //评论者id
                int fromUserId;
                String toRealName;
                //被回复者 身份。角色（学生-1，家长-2，老师-3）
                int toRoleId;
                //被回复者 id，若非回复评论，该字段为 0
                int toUserId;
                private int postId;

                public int getPostId() {
                    return postId;
                }

                public void setPostId(int postId) {
                    this.postId = postId;
                }

                public String getFromUserHeadImgUrl() {
                    return fromUserHeadImgUrl;
                }

                public void setFromUserHeadImgUrl(String fromUserHeadImgUrl) {
                    this.fromUserHeadImgUrl = fromUserHeadImgUrl;
                }

                public String getCommentsContent() {
                    return commentsContent;
                }

                public void setCommentsContent(String commentsContent) {
                    this.commentsContent = commentsContent;
                }

                public String getFromUserRealName() {
                    return fromUserRealName;
                }

                public void setFromUserRealName(String fromUserRealName) {
                    this.fromUserRealName = fromUserRealName;
                }

                public String getToUserRealName() {
                    return toUserRealName;
                }

                public void setToUserRealName(String toUserRealName) {
                    this.toUserRealName = toUserRealName;
                }

                public int getCommentId() {
                    return commentId;
                }

                public void setCommentId(int commentId) {
                    this.commentId = commentId;
                }

                public int getFromRoleId() {
                    return fromRoleId;
                }

                public void setFromRoleId(int fromRoleId) {
                    this.fromRoleId = fromRoleId;
                }

                public int getFromUserId() {
                    return fromUserId;
                }

                public void setFromUserId(int fromUserId) {
                    this.fromUserId = fromUserId;
                }

                public int getToRoleId() {
                    return toRoleId;
                }

                public void setToRoleId(int toRoleId) {
                    this.toRoleId = toRoleId;
                }

                public int getToUserId() {
                    return toUserId;
                }

                /**
                 * Storing 0 here marks the comment as not a reply, as the field's note says.
                 * Nothing keeps toRoleId or the to-name fields consistent with that value.
                 */
                public void setToUserId(int toUserId) {
                    this.toUserId = toUserId;
                }

                public String getCommentContent() {
                    return commentContent;
                }

                public void setCommentContent(String commentContent) {
                    this.commentContent = commentContent;
                }

                public String getFromRealName() {
                    return fromRealName;
                }

                public void setFromRealName(String fromRealName) {
                    this.fromRealName = fromRealName;
                }


                public String getToRealName() {
                    return toRealName;
                }

                public void setToRealName(String toRealName) {
                    this.toRealName = toRealName;
                }


                public String getFromHeadImgUrl() {
                    return fromHeadImgUrl;
                }

                public void setFromHeadImgUrl(String fromHeadImgUrl) {
                    this.fromHeadImgUrl = fromHeadImgUrl;
                }

                public long getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(long createTime) {
                    this.createTime = createTime;
                }

                public int getDeleteCount() {
                    return deleteCount;
                }

                public void setDeleteCount(int deleteCount) {
                    this.deleteCount = deleteCount;
                }
            }


            /**
             * Describes one note. Its book fields are bookId, bookName, bookAuthor, bookUrl and
             * coverUrl, and its chapter position is chapterId as a String with chapterIndex as an
             * int. It also holds the note text, its quoted range and an optional voice link.
             */
            public static class CircleNote {

                String bookAuthor;
                long bookId;
                String bookName;
                String bookUrl;
                String chapterId;
                int chapterIndex;
                String chapterName;
                String coverUrl;
                String noteContent;
                /**
                 * noteEnd and the noteStart below are long bounds kept as given. Nothing checks
                 * that start is not after end, or that either falls inside quoteContent.
                 */
                long noteEnd;
                long noteId;

                long noteStart;

                /**
                 * quoteContent and noteContent are separate strings, and either reads as null when
                 * unset.
                 */
                String quoteContent;
                String voiceNoteUrl;

                public String getBookAuthor() {
                    return bookAuthor;
                }

                public void setBookAuthor(String bookAuthor) {
                    this.bookAuthor = bookAuthor;
                }

                public long getBookId() {
                    return bookId;
                }

                public void setBookId(long bookId) {
                    this.bookId = bookId;
                }

                public String getBookName() {
                    return bookName;
                }

                public void setBookName(String bookName) {
                    this.bookName = bookName;
                }

                public String getBookUrl() {
                    return bookUrl;
                }

                public void setBookUrl(String bookUrl) {
                    this.bookUrl = bookUrl;
                }

                public String getChapterId() {
                    return chapterId;
                }

                public void setChapterId(String chapterId) {
                    this.chapterId = chapterId;
                }

                public int getChapterIndex() {
                    return chapterIndex;
                }

                public void setChapterIndex(int chapterIndex) {
                    this.chapterIndex = chapterIndex;
                }

                public String getChapterName() {
                    return chapterName;
                }

                public void setChapterName(String chapterName) {
                    this.chapterName = chapterName;
                }

                public String getCoverUrl() {
                    return coverUrl;
                }

                public void setCoverUrl(String coverUrl) {
                    this.coverUrl = coverUrl;
                }

                public String getNoteContent() {
                    return noteContent;
                }

                public void setNoteContent(String noteContent) {
                    this.noteContent = noteContent;
                }

                public long getNoteEnd() {
                    return noteEnd;
                }

                public void setNoteEnd(long noteEnd) {
                    this.noteEnd = noteEnd;
                }

                public long getNoteId() {
                    return noteId;
                }

                public void setNoteId(long noteId) {
                    this.noteId = noteId;
                }

                public long getNoteStart() {
                    return noteStart;
                }

                public void setNoteStart(long noteStart) {
                    this.noteStart = noteStart;
                }

                public String getQuoteContent() {
                    return quoteContent;
                }

                public void setQuoteContent(String quoteContent) {
                    this.quoteContent = quoteContent;
                }

                public String getVoiceNoteUrl() {
                    return voiceNoteUrl;
                }

                public void setVoiceNoteUrl(String voiceNoteUrl) {
                    this.voiceNoteUrl = voiceNoteUrl;
                }
            }
        }
    }
}
