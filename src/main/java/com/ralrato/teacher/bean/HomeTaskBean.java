package com.ralrato.teacher.bean;

public class HomeTaskBean {
    int checkedNum;
    int index;

    /**
     * index is set only here and has no setter.
     */
    public HomeTaskBean(int checkedNum, int index) {
        this.checkedNum = checkedNum;
        this.index = index;
    }

    public int getUncheckedNum() {
        return checkedNum;
    }

    public void setUncheckedNum(int checkedNum) {
        this.checkedNum = checkedNum;
    }

    public int getCheckedNum() {
        return checkedNum;
    }

    public void setCheckedNum(int checkedNum) {
        this.checkedNum = checkedNum;
    }
}
