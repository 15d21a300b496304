/*
 * Holds the book detail response: the book's descriptive fields, price and reader counts, two
 * status flags, a checksum, and a comments block with the comment total. The row type for single
 * comments is nested under the comments block, but the block itself holds no rows; the paged
 * CommentsBean reuses that row type for its list. Most fields have getters only. Setters exist
 * only for the purchase flag, the checksum, and a comment row's like count, reply count and
 * own-like flag, so those are the values code can change after the response is filled.
 */
package com.ralrato.book.bean;

import java.util.List;

/**
 * 书籍详情（含第一页评论）
 */
public class BookDetailBean {

    /**
     * Stays null until the response is filled, and every getter chain starts here.
     */
    private RetobjBean retobj;

    public RetobjBean getRetobj() {
        return retobj;
    }

    public static class RetobjBean {
        private int bookId;
        private String bookName;
        private String author;
        private String coverUrl;
        private String press;//出版社
        private String publicationDate;//出版时间
        /**
         * Word count is held as a long, unlike the int counts beside it.
         */
        private long wordNum;//字数
        private int coin;//所需柠檬币
        private String introduction;
        private String categoryName;
        private String readingAbility;
        private String bookDanName;//所属伴读本
        private int beReadingPeopleNum;//在读人数
        private int commentUserNum;//评论人数
        private int isExist;//0 书籍资源不存在
        private int isHaveBuy;//1 已购买
        private String md5;
        private CommentsBean comments;

        public int getBookId() {
            return bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public String getAuthor() {
            return author;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getPress() {
            return press;
        }

        public String getPublicationDate() {
            return publicationDate;
        }

        public long getWordNum() {
            return wordNum;
        }

        public int getCoin() {
            return coin;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getReadingAbility() {
            return readingAbility;
        }

        public String getBookDanName() {
            return bookDanName;
        }

        public int getBeReadingPeopleNum() {
            return beReadingPeopleNum;
        }

        public int getCommentUserNum() {
            return commentUserNum;
        }

        public int getIsExist() {
            return isExist;
        }

        public int getIsHaveBuy() {
            return isHaveBuy;
        }

        /**
         * Lets the bought state be changed in place; per the field note, 1 means bought.
         */
        public void setIsHaveBuy(int isHaveBuy) {
            this.isHaveBuy = isHaveBuy;
        }

        public String getMd5() {
            return md5;
        }

        /**
         * The checksum can also be replaced in place; BookUrlBean and BuyBookResultBean return a
         * checksum of the same kind alongside a book URL.
         */
        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public CommentsBean getComments() {
            return comments;
        }

        public static class CommentsBean {
            /**
             * Total comment count; the comment rows themselves are not stored in this block.
             */
            private int total;

            public int getTotal() {
                return total;
            }

            /**
             * Comment row type shared with CommentsBean's paged list, so the first comments on the
             * detail page and later pages have one shape.
             */
            public static class RowsBean {
                private int id;//评论id
                private String realName;
                private String headImgUrl;
                private String content;
                private int rating;//评分
                private String retime;//评论时间 yyyy-MM-dd HH:mm:ss
                private int likeCount;
                private int commentCount;
                private int hasOwnLike;//1 自己已点赞

                public int getId() {
                    return id;
                }

                public String getRealName() {
                    return realName;
                }

                public String getHeadImgUrl() {
                    return headImgUrl;
                }

                public String getContent() {
                    return content;
                }

                public int getRating() {
                    return rating;
                }

                public String getRetime() {
                    return retime;
                }

                public int getLikeCount() {
                    return likeCount;
                }

                /**
                 * Like count, reply count and own-like flag are the only writable fields of a row,
                 * so a like or a reply can be reflected in the row without refetching the list.
                 */
                public void setLikeCount(int likeCount) {
                    this.likeCount = likeCount;
                }

                public int getCommentCount() {
                    return commentCount;
                }

                public void setCommentCount(int commentCount) {
                    this.commentCount = commentCount;
                }

                public int getHasOwnLike() {
                    return hasOwnLike;
                }

                public void setHasOwnLike(int hasOwnLike) {
                    this.hasOwnLike = hasOwnLike;
                }
            }
        }
    }
}
