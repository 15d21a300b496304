/*
 * Holds one page of a book's comments, using the comment row type nested in BookDetailBean so
 * later pages match the first page.
 */
package com.ralrato.book.bean;

import java.util.List;

/**
 * 书籍评论列表（分页）
 */
public class CommentsBean {

    private RetobjBean retobj;

    public RetobjBean getRetobj() {
        return retobj;
    }

    public static class RetobjBean {
        private List<BookDetailBean.RetobjBean.CommentsBean.RowsBean> rows;

        public List<BookDetailBean.RetobjBean.CommentsBean.RowsBean> getRows() {
            return rows;
        }
    }
}
