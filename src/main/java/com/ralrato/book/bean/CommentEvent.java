/*
 * Carries a review's state back to the list it was opened from: its list position, reply and like
 * counts, like flag and whether it was deleted. Each value is set one by one.
 */
package com.ralrato.book.bean;

/**
 * 书评详情页返回时带回的评论状态
 */
public class CommentEvent {
    /**
     * Lets the receiver update the row at this index instead of searching for it by id.
     */
    private int position;//评论在列表中的位置
    private int commentsCount;
    private int likeCount;
    private int likeId;//是否已点赞
    private boolean idDelete;//书评是否已删除

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public void setCommentsCount(int commentsCount) {
        this.commentsCount = commentsCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getLikeId() {
        return likeId;
    }

    public void setLikeId(int likeId) {
        this.likeId = likeId;
    }

    public boolean isIdDelete() {
        return idDelete;
    }

    public void setIdDelete(boolean idDelete) {
        this.idDelete = idDelete;
    }
}
