/*
 * Carries data about one discussion row: a code, the row's position, a delete flag and the row
 * itself as a TopicDiscussBean row. There is no constructor with arguments, so every field starts
 * at its default until set.
 */
package com.ralrato.teacher.bean.event;

import com.ralrato.teacher.bean.TopicDiscussBean;

/**
 * 话题评论详情返回事件
 */
public class TopicCommentDetailEvent {

    private int code;
    private int position;
    /**
     * Defaults to false, so an event built without setDelete reads as not a deletion.
     */
    private boolean delete;
    /**
     * Holds the row by reference, so changes a handler makes to it reach every other holder of the
     * same row object.
     */
    private TopicDiscussBean.RetobjBean.RowsBean bean;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public TopicDiscussBean.RetobjBean.RowsBean getBean() {
        return bean;
    }

    public void setBean(TopicDiscussBean.RetobjBean.RowsBean bean) {
        this.bean = bean;
    }
}
