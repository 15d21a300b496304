/*
 * Holds two indexes, one for the parent row and one for the child inside it. Both start at 0, so
 * an unset event points at the first child of the first row.
 */
package com.ralrato.teacher.bean.event;

/**
 * 话题讨论子评论点击事件
 */
public class CommentClickEvent {

    private int parentPosition;
    private int childPosition;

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
}
