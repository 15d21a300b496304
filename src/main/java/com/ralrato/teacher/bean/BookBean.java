/*
 * Response wrapper whose retobj holds either book rows or an image address, depending on which
 * request filled it; the field that request does not use stays null.
 */
package com.ralrato.teacher.bean;

import java.util.List;

/**
 * 书籍搜索结果，上传头像时 retobj 为 {imgUrl}
 */
public class BookBean {

    private BookList retobj;

    public BookList getRetobj() {
        return retobj;
    }

    public void setRetobj(BookList retobj) {
        this.retobj = retobj;
    }

    public static class BookList {

        private String imgUrl;
        /**
         * Rows reuse ReadBookResBean's row type, so search results and other book lists share one
         * item model.
         */
        private List<ReadBookResBean.RetobjBean.RowsBean> rows;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public List<ReadBookResBean.RetobjBean.RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<ReadBookResBean.RetobjBean.RowsBean> rows) {
            this.rows = rows;
        }
    }
}
