/*
 * Holds checked and unchecked counts plus an index.
 */
package com.ralrato.teacher.bean;

public class HomeTaskBean {
    int checkedNum;
    int uncheckedNum;
    int index;

    /**
     * Sets only checkedNum and index, so uncheckedNum reads 0 until setUncheckedNum runs. index
     * has no getter or setter.
     */
    public HomeTaskBean(int checkedNum, int index) {
        this.checkedNum = checkedNum;
        this.index = index;
    }

    public int getUncheckedNum() {
        return uncheckedNum;
    }

    /**
     * The parameter is stored into uncheckedNum despite its name.
     */
    public void setUncheckedNum(int checkedNum) {
        this.uncheckedNum = checkedNum;
    }

    public int getCheckedNum() {
        return checkedNum;
    }

    public void setCheckedNum(int checkedNum) {
        this.checkedNum = checkedNum;
    }
}
