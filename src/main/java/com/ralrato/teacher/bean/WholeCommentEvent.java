/*
 * Bundles the outcome of a post interaction: a list position, int flags for like, comment, delete
 * and comment delete, the comment text and one CircleComment. A second group, an update flag and
 * lists of added and deleted comments, is set only through setters after construction.
 */
package com.ralrato.teacher.bean;

import java.util.List;

public class WholeCommentEvent {

    /**
     * Sets the first seven fields only. isUpdate stays false and both comment lists stay null
     * until their setters are called, so readers must check them.
     */
    public WholeCommentEvent(int position, int isLike, int isComment, int isDelete, int isCommentDelete, String comment, ReadCircleBean.ReadCicle.CicleItem.CircleComment circleComment) {
        this.position = position;
        this.isLike = isLike;
        this.isComment = isComment;
        this.isDelete = isDelete;
        this.isCommentDelete = isCommentDelete;
        this.comment = comment;
        this.circleComment = circleComment;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getIsComment() {
        return isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getIsCommentDelete() {
        return isCommentDelete;
    }

    public void setIsCommentDelete(int isCommentDelete) {
        this.isCommentDelete = isCommentDelete;
    }

    public ReadCircleBean.ReadCicle.CicleItem.CircleComment getCircleComment() {
        return circleComment;
    }

    public void setCircleComment(ReadCircleBean.ReadCicle.CicleItem.CircleComment circleComment) {
        this.circleComment = circleComment;
    }

    int position;
    /**
     * The is-prefixed values are ints, not booleans. No values are checked, so any int is
     * accepted.
     */
    int isLike;
    int isComment;
    int isDelete;
    int isCommentDelete;
    String comment;
    ReadCircleBean.ReadCicle.CicleItem.CircleComment circleComment;

    /**
     * Private, unlike the fields above, so even code in this package must use isUpdate and
     * setUpdate to reach it.
     */
    private boolean isUpdate;
    /**
     * Stored and returned as given, without copying, so changes to the caller's list show through
     * the getters.
     */
    private List<ReadCircleBean.ReadCicle.CicleItem.CircleComment> addCommentList;
    private List<ReadCircleBean.ReadCicle.CicleItem.CircleComment> delCommentList;

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    public List<ReadCircleBean.ReadCicle.CicleItem.CircleComment> getAddCommentList() {
        return addCommentList;
    }

    public void setAddCommentList(List<ReadCircleBean.ReadCicle.CicleItem.CircleComment> addCommentList) {
        this.addCommentList = addCommentList;
    }

    public List<ReadCircleBean.ReadCicle.CicleItem.CircleComment> getDelCommentList() {
        return delCommentList;
    }

    public void setDelCommentList(List<ReadCircleBean.ReadCicle.CicleItem.CircleComment> delCommentList) {
        this.delCommentList = delCommentList;
    }
}
