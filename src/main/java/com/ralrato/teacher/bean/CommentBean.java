/*
 * Wraps a list of comment rows whose element type is the CircleComment class nested in
 * ReadCircleBean, so the row layout is defined by that type rather than here.
 */
package com.ralrato.teacher.bean;

import java.util.List;

/**
 * 动态评论列表
 */
public class CommentBean {

    private RetobjBean retobj;

    public RetobjBean getRetobj() {
        return retobj;
    }

    public void setRetobj(RetobjBean retobj) {
        this.retobj = retobj;
    }

    public static class RetobjBean {

        private List<ReadCircleBean.ReadCicle.CicleItem.CircleComment> rows;

        public List<ReadCircleBean.ReadCicle.CicleItem.CircleComment> getRows() {
            return rows;
        }

        public void setRows(List<ReadCircleBean.ReadCicle.CicleItem.CircleComment> rows) {
            this.rows = rows;
        }
    }
}
