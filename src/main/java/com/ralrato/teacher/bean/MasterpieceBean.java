/*
 * Holds one book's name and cover key under a single retobj wrapper. Both are plain strings stored
 * as given, with no lookup or checks, and each reads null until set.
 */
package com.ralrato.teacher.bean;

/**
 * 名著课程对应的书籍（分享用）
 */
public class MasterpieceBean {

    private RetobjBean retobj;

    public RetobjBean getRetobj() {
        return retobj;
    }

    public void setRetobj(RetobjBean retobj) {
        this.retobj = retobj;
    }

    public static class RetobjBean {

        private String bookName;
        private String bookCoverKey;

        public String getBookName() {
            return bookName;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public String getBookCoverKey() {
            return bookCoverKey;
        }

        public void setBookCoverKey(String bookCoverKey) {
            this.bookCoverKey = bookCoverKey;
        }
    }
}
