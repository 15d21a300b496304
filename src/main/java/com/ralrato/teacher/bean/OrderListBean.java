/*
 * Holds a list of book orders, wrapped as retobj and then rows. Each row gives the book, its
 * cover, a coin amount, a price, a status and a creation time. Values are stored as given, with no
 * computation.
 */
package com.ralrato.teacher.bean;

import java.util.List;

/**
 * 书籍订单列表
 */
public class OrderListBean {

    private RetobjBean retobj;

    public RetobjBean getRetobj() {
        return retobj;
    }

    public void setRetobj(RetobjBean retobj) {
        this.retobj = retobj;
    }

    public static class RetobjBean {

        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean {

            private int bookId;
            private String bookName;
            private String author;
            private String coverUrl;
            /**
             * coin is an int and price is a double, kept as two separate amounts. Neither is
             * derived from the other here.
             */
            private int coin;
            private double price;
            /**
             * A plain int with no codes defined in this class. It reads 0 when unset.
             */
            private int status;
            /**
             * A String, unlike the long createTime in NewBookCircleBean. Any ordering by it is
             * textual unless the caller parses it first.
             */
            private String createtime;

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

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }

            public int getCoin() {
                return coin;
            }

            public void setCoin(int coin) {
                this.coin = coin;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }
        }
    }
}
