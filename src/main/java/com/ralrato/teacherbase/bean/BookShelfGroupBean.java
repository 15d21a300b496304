/*
 * LitePal table row for a named bookshelf group owned by a user. It also stores when the group was
 * last used.
 */
package com.ralrato.teacherbase.bean;

import org.litepal.crud.DataSupport;

/**
 * 书架分组表
 */
public class BookShelfGroupBean extends DataSupport {
    /**
     * Filled in by LitePal on save, so it has no setter.
     */
    private int id;
    private int userId;
    private String groupName;//分组名称
    /**
     * A long timestamp set by callers. It gives an ordering of groups by last use.
     */
    private long latelyTime;//最近使用时间

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public long getLatelyTime() {
        return latelyTime;
    }

    public void setLatelyTime(long latelyTime) {
        this.latelyTime = latelyTime;
    }
}
