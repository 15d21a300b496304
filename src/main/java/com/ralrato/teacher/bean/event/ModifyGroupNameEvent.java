/*
 * Wraps one group name given at construction, which the setter can replace later. Neither place
 * checks for null or empty text.
 */
package com.ralrato.teacher.bean.event;

/**
 * 修改小组名称事件
 */
public class ModifyGroupNameEvent {

    private String groupName;

    public ModifyGroupNameEvent(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
