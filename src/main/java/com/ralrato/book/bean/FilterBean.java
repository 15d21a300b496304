/*
 * Holds one filter group for the filter dialog; beanList is a raw list, so it can take any option
 * list from BookFilterBean, and selectPos indexes into it.
 */
package com.ralrato.book.bean;

import java.util.List;

/**
 * 分类筛选弹框的一组条件：可选项列表和当前选中的位置
 */
public class FilterBean {
    private List beanList;
    private int selectPos;
    private String name;//条件名称

    public List getBeanList() {
        return beanList;
    }

    public void setBeanList(List beanList) {
        this.beanList = beanList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }
}
