/*
 * Holds one study group, with its server group id and name and the userId of its owner, as a
 * greenDAO entity. The same class also appears inside LoginBean.Teacher's groupList, so a parsed
 * login reply can hold these objects directly.
 */
package com.ralrato.teacherbase.bean;

/**
 * 教师的学习小组(greenDAO实体)
 */
public class GroupInfo {
    /**
     * The local row key is a boxed Long so that it can be null for a group that has no row yet.
     */
    private Long id;
    /**
     * userId is a primitive long, so it can never be null and defaults to 0.
     */
    private long userId;
    private String groupId;
    private String groupName;
    /**
     * The arguments follow the field order id, userId, groupId, groupName.
     */
    public GroupInfo(Long id, long userId, String groupId, String groupName) {
        this.id = id;
        this.userId = userId;
        this.groupId = groupId;
        this.groupName = groupName;
    }
    public GroupInfo() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public long getUserId() {
        return this.userId;
    }
    public void setUserId(long userId) {
        this.userId = userId;
    }
    public String getGroupId() {
        return this.groupId;
    }
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
    public String getGroupName() {
        return this.groupName;
    }
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
