/*
 * Wraps one page of replies to a book review: a total count and the rows, where each row reuses
 * the user-comment row type nested in BookCircleBean.
 */
package com.ralrato.book.bean;

import java.util.List;

/**
 * 书评的回复列表
 */
public class BookCommentListItemBean {

    private RetobjBean retobj;

    public RetobjBean getRetobj() {
        return retobj;
    }

    public void setRetobj(RetobjBean retobj) {
        this.retobj = retobj;
    }

    public static class RetobjBean {
        /**
         * Reply count reported by the server, held separately from the size of the rows list.
         */
        private int total;
        private List<BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean> rows;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean> getRows() {
            return rows;
        }

        public void setRows(List<BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean> rows) {
            this.rows = rows;
        }
    }
}
