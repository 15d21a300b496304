/*
 * Mutable holder for comment-related values: a comment count, a like flag, a list of user comment
 * beans, one comment bean, parent and child positions, and a type number. Each value is stored as
 * given by its setter and returned unchanged by its getter, with no checks. Unset fields keep Java
 * defaults of zero, false or null.
 */
package com.ralrato.book.bean;

import java.util.List;

public class BookCircleEvent {

    //书评数量改变事件
    private int commentsCount;

    //点赞事件
    private boolean liked; //点赞或者取消点赞
    /**
     * Package-private, so same-package code can read or replace it directly, not only through
     * setBeanList.
     */
    List<BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean> beanList;

    //整个bean
    BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean commentBean;

    private int parentPosition; // 父
    private int childPosition; // 子
    /**
     * Not interpreted in this class; stays 0 until setCircleType is called.
     */
    private int circleType;

    public int getCircleType() {
        return circleType;
    }

    public void setCircleType(int circleType) {
        this.circleType = circleType;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public int getChildPosition() {
        return childPosition;
    }

    public void setChildPosition(int childPosition) {
        this.childPosition = childPosition;
    }


    /**
     * A like or cancel-like flag.
     */
    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean getCommentBean() {
        return commentBean;
    }

    public void setCommentBean(BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean commentBean) {
        this.commentBean = commentBean;
    }

    public List<BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean> getBeanList() {
        return beanList;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getBeanList.
     */
    public void setBeanList(List<BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean> beanList) {
        this.beanList = beanList;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public void setCommentsCount(int commentsCount) {
        this.commentsCount = commentsCount;
    }
}
