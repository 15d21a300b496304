/*
 * Holds a refreshed batch of hot books as rows of the home page's hot-book entry type, so both
 * share one item shape.
 */
package com.ralrato.book.bean;

import java.util.List;

/**
 * 热门好书（换一换）
 */
public class HotBookBean {

    private RetobjBean retobj;

    public RetobjBean getRetobj() {
        return retobj;
    }

    public static class RetobjBean {
        private List<ResultBean.RetobjBean.HotBookListBean> rows;

        public List<ResultBean.RetobjBean.HotBookListBean> getRows() {
            return rows;
        }
    }
}
