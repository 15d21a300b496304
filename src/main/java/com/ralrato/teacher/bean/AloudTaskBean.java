/*
 * Models one student row in a reading-aloud task list. As an expandable item it is the parent row,
 * item type 0 and level 0, whose children are AloudTaskRecordBean rows of type 1. Its fields hold
 * the student's identity, status, stars, progress counts and like count.
 */
package com.ralrato.teacher.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * 朗读任务中的学生，展开后是朗读记录
 */
public class AloudTaskBean extends AbstractExpandableItem<AloudTaskRecordBean> implements MultiItemEntity {

    private long userId;
    private String realName;
    private String headImgUrl;
    private String status;
    private int star;
    /**
     * isOpen is an int kept apart from the expandable item's own expanded state.
     */
    private int isOpen;
    /**
     * finshedTimes and targetTimes are stored as received; nothing here checks one against the
     * other.
     */
    private int finshedTimes;
    private int targetTimes;
    private int stuLikesCount;
    /**
     * recordList is a separate field from the sub-item list inherited from AbstractExpandableItem,
     * so setting it alone does not make the records expandable children.
     */
    private List<AloudTaskRecordBean> recordList;

    /**
     * Type 0 marks a student row and the record class returns 1; an adapter picks layouts by these
     * values, so they must stay distinct.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Level 0 places this item at the top of the expand hierarchy.
     */
    public int getLevel() {
        return 0;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public int getFinshedTimes() {
        return finshedTimes;
    }

    public void setFinshedTimes(int finshedTimes) {
        this.finshedTimes = finshedTimes;
    }

    public int getTargetTimes() {
        return targetTimes;
    }

    public void setTargetTimes(int targetTimes) {
        this.targetTimes = targetTimes;
    }

    public int getStuLikesCount() {
        return stuLikesCount;
    }

    public void setStuLikesCount(int stuLikesCount) {
        this.stuLikesCount = stuLikesCount;
    }

    public List<AloudTaskRecordBean> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<AloudTaskRecordBean> recordList) {
        this.recordList = recordList;
    }
}
