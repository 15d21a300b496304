/*
 * Carries the confirmation from a bookshelf dialog. The code is fixed at construction, while the
 * group name and the remove-from-group flag are set afterwards as the dialog needs.
 */
package com.ralrato.book.bean;

/**
 * 书架弹框的确认事件，code 标明是哪个弹框（1、7 移动到分组，2 删除书籍，3 修改分组名称）
 */
public class BookShelfTipsEvent {
    private int code;
    private String groupName;//分组名称
    private int isRemoveGroup;//1 移出分组

    public BookShelfTipsEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getIsRemoveGroup() {
        return isRemoveGroup;
    }

    public void setIsRemoveGroup(int isRemoveGroup) {
        this.isRemoveGroup = isRemoveGroup;
    }
}
