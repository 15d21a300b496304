/*
 * List item model for a multi-type adapter. Each item is a single book, a book group or an add
 * button, marked by itemType, which getItemType returns for MultiItemEntity. The constructor takes
 * all five values at once, and setters can change any of them later, including the type.
 */
package com.ralrato.book.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralrato.teacherbase.bean.BookDownloadBean;

import java.util.List;

public class MultipleItem implements MultiItemEntity{
    /**
     * The three itemType codes, 1, 2 and 3, as listed on the itemType field.
     */
    public static final int type_book_normal = 1;
    public static final int type_book_group = 2;
    public static final int type_book_add = 3;//添加 按钮
    private int itemType; // 1  普通的图书   2 是书的分组   3 添加按钮
    private String groupName;//分组的名字

    private BookDownloadBean bean;
    private List<BookDownloadBean> groupBookList; // 如果是 分组， 组内的图书集合 ，由 adapter 绑定
    /**
     * Stored as plain text; this class never parses it.
     */
    private String latelyTime;
    /**
     * Values are stored as given, including null; the list reference is kept, not copied.
     */
    public MultipleItem(int itemType, BookDownloadBean bean, List<BookDownloadBean> groupBookList, String groupName,String latelyTime) {
        this.itemType = itemType;
        this.bean = bean;
        this.groupBookList = groupBookList;
        this.groupName = groupName;
        this.latelyTime = latelyTime;
    }

    /**
     * Returns whatever the constructor or setItemType stored, without checking it against the
     * three constants.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getGroupName() {
        return groupName;
    }
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public BookDownloadBean getBean() {
        return bean;
    }
    public void setBean(BookDownloadBean bean) {
        this.bean = bean;
    }

    public List<BookDownloadBean> getGroupBookList() {
        return groupBookList;
    }
    public void setGroupBookList(List<BookDownloadBean> groupBookList) {
        this.groupBookList = groupBookList;
    }

    public String getLatelyTime() {
        return latelyTime;
    }
    public void setLatelyTime(String latelyTime) {
        this.latelyTime = latelyTime;
    }
}
