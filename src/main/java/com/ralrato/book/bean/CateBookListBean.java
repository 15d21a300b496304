/*
 * Holds one page of books in a category as rows of book summaries with getters only. Unlike
 * BookListBean there is no total count, so the number of results is known only from the rows
 * returned.
 */
package com.ralrato.book.bean;

import java.util.List;

/**
 * 分类书籍列表
 */
public class CateBookListBean {

    private RetobjBean retobj;

    public RetobjBean getRetobj() {
        return retobj;
    }

    public static class RetobjBean {
        /**
         * Nothing here initializes the list, so it stays null unless filled.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * Book summary without the owning list name that BookListBean rows carry.
         */
        public static class RowsBean {
            private int bookId;
            private String bookName;
            private String author;
            private String coverUrl;
            private int coin;//价格（柠檬币）
            private String introduction;
            private String readingAbility;//阅读能力分类
            private int beReadingPeopleNum;//在读人数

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

            public int getCoin() {
                return coin;
            }

            public String getIntroduction() {
                return introduction;
            }

            public String getReadingAbility() {
                return readingAbility;
            }

            public int getBeReadingPeopleNum() {
                return beReadingPeopleNum;
            }
        }
    }
}
