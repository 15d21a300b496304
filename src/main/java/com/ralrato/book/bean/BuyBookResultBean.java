/*
 * Holds a purchase result: the same URL, checksum and secret key that BookUrlBean carries, so the
 * purchase response already holds what a reading request returns, plus the coin balance left after
 * buying.
 */
package com.ralrato.book.bean;

/**
 * 购买书籍结果
 */
public class BuyBookResultBean {

    private RetobjBean retobj;

    public RetobjBean getRetobj() {
        return retobj;
    }

    public static class RetobjBean {
        private String bookUrl;
        private String md5;
        private String secretKey;
        private int currentCoin;//购买后剩余的柠檬币

        public String getBookUrl() {
            return bookUrl;
        }

        public String getMd5() {
            return md5;
        }

        public String getSecretKey() {
            return secretKey;
        }

        public int getCurrentCoin() {
            return currentCoin;
        }
    }
}
