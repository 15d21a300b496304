/*
 * Response wrapper for a topic comment's child replies, nested as retobj, then children, then
 * rows. It reuses the book-circle comment item type, so replies use the same model as book-circle
 * comments.
 */
package com.ralrato.teacher.bean;

import com.ralrato.book.bean.BookCircleBean;
import java.util.List;

/**
 * 话题评论的子评论
 */
public class ChildrenCommentBean {

    private RetobjBean retobj;

    public RetobjBean getRetobj() {
        return retobj;
    }

    public void setRetobj(RetobjBean retobj) {
        this.retobj = retobj;
    }

    public static class RetobjBean {

        /**
         * Each level can be null when the response omits it, so readers must check retobj and
         * children before reaching rows.
         */
        private ChildrenBean children;

        public ChildrenBean getChildren() {
            return children;
        }

        public void setChildren(ChildrenBean children) {
            this.children = children;
        }

        public static class ChildrenBean {

            private List<BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean> rows;

            public List<BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean> getRows() {
                return rows;
            }

            public void setRows(List<BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean> rows) {
                this.rows = rows;
            }
        }
    }
}
