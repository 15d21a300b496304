/*
 * Holds the reading URL, checksum and secret key for a book, with getters only; BuyBookResultBean
 * returns the same three fields after a purchase.
 */
package com.ralrato.book.bean;

/**
 * 书籍阅读地址，md5 为空表示没有书籍资源
 */
public class BookUrlBean {

    private RetobjBean retobj;

    public RetobjBean getRetobj() {
        return retobj;
    }

    public static class RetobjBean {
        private String bookUrl;
        private String md5;
        private String secretKey;

        public String getBookUrl() {
            return bookUrl;
        }

        public String getMd5() {
            return md5;
        }

        public String getSecretKey() {
            return secretKey;
        }
    }
}
