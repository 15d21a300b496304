/*
 * Holds a page of book lists as rows of ResultBean's book-list entry type, so the home page and
 * this page share one item shape.
 */
package com.ralrato.book.bean;

import java.util.List;

/**
 * 书单列表
 */
public class BookDanBean {

    private RetobjBean retobj;

    public RetobjBean getRetobj() {
        return retobj;
    }

    public static class RetobjBean {
        private List<ResultBean.RetobjBean.BookDanListBean> rows;

        public List<ResultBean.RetobjBean.BookDanListBean> getRows() {
            return rows;
        }
    }
}
