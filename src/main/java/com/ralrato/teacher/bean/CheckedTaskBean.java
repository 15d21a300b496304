/*
 * Mutable holder for one unchecked count, set by the constructor and replaceable by the setter.
 * There is no range check, so a negative value is kept.
 */
package com.ralrato.teacher.bean;

public class CheckedTaskBean {
    int uncheckedNum;

    public CheckedTaskBean(int uncheckedNum) {
        this.uncheckedNum = uncheckedNum;
    }

    public int getUncheckedNum() {
        return uncheckedNum;
    }

    public void setUncheckedNum(int uncheckedNum) {
        this.uncheckedNum = uncheckedNum;
    }
}
