/*
 * Reports a successful comment like by the row position, which is fixed at construction.
 */
package com.ralrato.book.bean;

/**
 * 评论点赞成功事件，position 为评论在列表中的位置
 */
public class CommentLikeBean {
    private int position;

    public CommentLikeBean(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
