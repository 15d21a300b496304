/*
 * An event carrying a picker choice: type says which picker, index gives the chosen position and
 * item gives its text. Nothing checks that item matches index.
 */
package com.ralrato.teacher.bean;

/**
 * 完善资料选择器选中事件 type:1 省 2 市 3 区 4 年级 5 学校...
 */
public class ProxyEvent {

    private int type;
    private int index;
    private String item;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }
}
