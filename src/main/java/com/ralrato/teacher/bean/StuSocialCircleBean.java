/*
 * Holds a student's social-circle summary as plain data. An errcode/errmsg pair wraps a
 * StuSocialCircle payload, which carries three counts plus a SocialCircle page whose rows are
 * ReadCircleBean.ReadCicle.CicleItem objects. The nested SocialCircleBean describes a single post
 * with its book note, comments and likes. No method computes anything: each getter returns its
 * field as stored and each setter overwrites it, so the object graph itself is the only shared
 * state. Fields are package-private, so code in com.ralrato.teacher.bean can also read and write
 * them directly, bypassing the accessors.
 */
package com.ralrato.teacher.bean;

import java.util.List;

/**
 * Top-level envelope. Until set, errcode reads 0 while errmsg and retobj read null, so callers
 * that walk getRetobj().getSocialCircleList().getRows() must handle null at each step.
 */
public class StuSocialCircleBean {
    /**
     * Status code kept beside errmsg. Nothing in this class reads it, so callers must check it
     * before trusting retobj.
     */
    int errcode;
    String errmsg;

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

    /**
     * Returns the stored payload reference itself, not a copy, so changes made through it are seen
     * by every holder of this bean.
     */
    public StuSocialCircle getRetobj() {
        return retobj;
    }

    public void setRetobj(StuSocialCircle retobj) {
        this.retobj = retobj;
    }

    /**
     * Declared after its accessors, which Java allows. It stays null until setRetobj runs or code
     * in the package assigns it directly.
     */
    StuSocialCircle retobj;

    /**
     * Summary payload with three int counters that default to 0 and a SocialCircle page that
     * defaults to null. The counters are stored independently and are never recomputed from the
     * rows.
     */
    public static class StuSocialCircle {
        int commentsNum;
        int postsNum;
        int receivedThumpsUpNum;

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

        public SocialCircle getSocialCircleList() {
            return socialCircleList;
        }

        public void setSocialCircleList(SocialCircle socialCircleList) {
            this.socialCircleList = socialCircleList;
        }

        /**
         * Despite the list-like name, this holds a single SocialCircle page wrapper, not a List.
         */
        SocialCircle socialCircleList;

        /**
         * Page wrapper. total and rows are set separately and nothing here ties total to
         * rows.size(), so total may be 40 while rows holds 10 items.
         */
        public static class SocialCircle {
            int total;
            /**
             * Elements are ReadCircleBean.ReadCicle.CicleItem objects, a type declared in
             * ReadCircleBean rather than the SocialCircleBean class nested below.
             */
            List<ReadCircleBean.ReadCicle.CicleItem> rows;

            /**
             * Returns the stored list itself, not a copy, so adding or removing through it changes
             * this page. Returns null when no list was set.
             */
            public List<ReadCircleBean.ReadCicle.CicleItem> getRows() {
                return rows;
            }

            /**
             * Stores the given reference as is, null included, so later changes to the caller's
             * list show through getRows.
             */
            public void setRows(List<ReadCircleBean.ReadCicle.CicleItem> rows) {
                this.rows = rows;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            /**
             * One post record grouping ids and names, text and voice content, a BookNote,
             * counters, and lists of comments and likes. Int fields default to 0 and reference
             * fields default to null.
             */
            public static class SocialCircleBean {
                int commentsCount;
                /**
                 * Held as a raw long. This class applies no unit, zone or formatting, so callers
                 * decide how to render it.
                 */
                long createTime;
                /**
                 * haveCollected and isChoiceness are ints rather than booleans. No values are
                 * checked, so any int can be stored and callers must compare numbers.
                 */
                int haveCollected;
                String headImgUrl;
                int isChoiceness;
                /**
                 * likesCount and teaLikesCount are separate counters, and neither is derived from
                 * userLikeList, so a count and the list size can differ.
                 */
                int likesCount;
                /**
                 * Stays null until set, and getNote returns it without a check, so callers reading
                 * note fields must test it first.
                 */
                BookNote note;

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

                public int getHaveCollected() {
                    return haveCollected;
                }

                public void setHaveCollected(int haveCollected) {
                    this.haveCollected = haveCollected;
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

                public BookNote getNote() {
                    return note;
                }

                public void setNote(BookNote note) {
                    this.note = note;
                }

                public String getPostContent() {
                    return postContent;
                }

                public void setPostContent(String postContent) {
                    this.postContent = postContent;
                }

                public long getPostId() {
                    return postId;
                }

                public void setPostId(long postId) {
                    this.postId = postId;
                }

                public String getPostVoiceUrl() {
                    return postVoiceUrl;
                }

                public void setPostVoiceUrl(String postVoiceUrl) {
                    this.postVoiceUrl = postVoiceUrl;
                }

                public String getRealName() {
                    return realName;
                }

                public void setRealName(String realName) {
                    this.realName = realName;
                }

                public int getTeaLikesCount() {
                    return teaLikesCount;
                }

                public void setTeaLikesCount(int teaLikesCount) {
                    this.teaLikesCount = teaLikesCount;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public List<UserComment> getUserCommentsList() {
                    return userCommentsList;
                }

                public void setUserCommentsList(List<UserComment> userCommentsList) {
                    this.userCommentsList = userCommentsList;
                }

                public int getUserId() {
                    return userId;
                }

                public void setUserId(int userId) {
                    this.userId = userId;
                }

                public List<ReadCircleBean.ReadCicle.CicleItem.UserLike> getUserLikeList() {
                    return userLikeList;
                }

                public void setUserLikeList(List<ReadCircleBean.ReadCicle.CicleItem.UserLike> userLikeList) {
                    this.userLikeList = userLikeList;
                }

                String postContent;
                /**
                 * postId is a long while userId is an int, so the two ids are not interchangeable
                 * without a conversion.
                 */
                long postId;
                String postVoiceUrl;
                String realName;
                int teaLikesCount;
                int type;
                /**
                 * Holds instances of the UserComment class nested below. It is returned and stored
                 * without copying and is null until set.
                 */
                List<UserComment> userCommentsList;
                int userId;
                /**
                 * Elements are ReadCircleBean.ReadCicle.CicleItem.UserLike, not the UserLike class
                 * nested below, so a nested UserLike cannot be added to this list without
                 * conversion.
                 */
                List<ReadCircleBean.ReadCicle.CicleItem.UserLike> userLikeList;

                /**
                 * Minimal like record with an int user id and an image URL string, which start as
                 * 0 and null.
                 */
                public static class UserLike {
                    String likeHeadImgUrl;
                    int likeUserId;

                    public String getLikeHeadImgUrl() {
                        return likeHeadImgUrl;
                    }

                    public void setLikeHeadImgUrl(String likeHeadImgUrl) {
                        this.likeHeadImgUrl = likeHeadImgUrl;
                    }

                    public int getLikeUserId() {
                        return likeUserId;
                    }

                    public void setLikeUserId(int likeUserId) {
                        this.likeUserId = likeUserId;
                    }
                }

                /**
                 * One comment with a from pair (fromUserId, fromUserRealName) and a to pair
                 * (toUserId, toUserRealName). Nothing here checks that an id and its name belong
                 * together.
                 */
                public static class UserComment {
                    int commentId;

                    public int getCommentId() {
                        return commentId;
                    }

                    public void setCommentId(int commentId) {
                        this.commentId = commentId;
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

                    public int getToUserId() {
                        return toUserId;
                    }

                    public void setToUserId(int toUserId) {
                        this.toUserId = toUserId;
                    }

                    public String getToUserRealName() {
                        return toUserRealName;
                    }

                    public void setToUserRealName(String toUserRealName) {
                        this.toUserRealName = toUserRealName;
                    }

                    String commentsContent;
                    /**
                     * A long of its own, independent of the enclosing post's createTime even
                     * though the names match.
                     */
                    long createTime;
                    int fromUserId;
                    String fromUserRealName;
                    int toUserId;
                    String toUserRealName;
                }

                /**
                 * Book and quote details for a post: book identity, chapter position, cover,
                 * quoted text with start and end ints, and a voice note URL.
                 */
                public static class BookNote {
                    String bookAuthor;
                    int bookId;
                    String bookName;
                    String bookUrl;
                    /**
                     * chapterId is a String while chapterIndex is an int. The two are kept side by
                     * side and never converted into each other.
                     */
                    String chapterId;

                    public String getBookAuthor() {
                        return bookAuthor;
                    }

                    public void setBookAuthor(String bookAuthor) {
                        this.bookAuthor = bookAuthor;
                    }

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

                    public int getNoteId() {
                        return noteId;
                    }

                    public void setNoteId(int noteId) {
                        this.noteId = noteId;
                    }

                    public String getQuoteContent() {
                        return quoteContent;
                    }

                    public void setQuoteContent(String quoteContent) {
                        this.quoteContent = quoteContent;
                    }

                    public int getQuoteEnd() {
                        return quoteEnd;
                    }

                    public void setQuoteEnd(int quoteEnd) {
                        this.quoteEnd = quoteEnd;
                    }

                    public int getQuoteStart() {
                        return quoteStart;
                    }

                    public void setQuoteStart(int quoteStart) {
                        this.quoteStart = quoteStart;
                    }

                    public String getVoiceNoteUrl() {
                        return voiceNoteUrl;
                    }

                    public void setVoiceNoteUrl(String voiceNoteUrl) {
                        this.voiceNoteUrl = voiceNoteUrl;
                    }

                    int chapterIndex;
                    String chapterName;
                    String coverUrl;
                    int noteId;
                    String quoteContent;
                    /**
                     * quoteStart and quoteEnd are stored as given. Nothing checks that quoteStart
                     * is at most quoteEnd, or that either one falls within quoteContent.
                     */
                    int quoteEnd;
                    int quoteStart;
                    String voiceNoteUrl;
                }
            }
        }

    }

}
