/*
 * Mutable holder that passes three values together: a deletion flag, one RowsBean row and an int
 * click position, filled through setters and read back through getters without checks.
 */
package com.ralrato.teacher.bean.event;

import com.ralrato.teacher.bean.NewBookCircleBean;

public class BookCircleDetailBackEvent {
    private boolean isDelete;
    private NewBookCircleBean.RetobjBean.RowsBean bean;
    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }


    public NewBookCircleBean.RetobjBean.RowsBean getBean() {
        return bean;
    }

    public void setBean(NewBookCircleBean.RetobjBean.RowsBean bean) {
        this.bean = bean;
    }
    /**
     * Defaults to 0 when never set, which equals the first position, so an unset value looks the
     * same as a click on the first row.
     */
    private int clickPosition;

    public int getClickPosition() {
        return clickPosition;
    }

    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
    }
}
