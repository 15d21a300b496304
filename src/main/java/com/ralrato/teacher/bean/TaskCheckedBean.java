/*
 * Holds three ints, a position, a checked value and an unchecked count. All three are set together
 * through the only constructor and can be changed afterwards by setters.
 */
package com.ralrato.teacher.bean;

public class TaskCheckedBean {

    /**
     * No no-arg constructor exists, so every instance needs all three values at creation.
     */
    public TaskCheckedBean(int position, int isChecked, int uncheckedNum) {
        this.position = position;
        this.isChecked = isChecked;
        this.uncheckedNum = uncheckedNum;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    public int getUncheckedNum() {
        return uncheckedNum;
    }

    public void setUncheckedNum(int uncheckedNum) {
        this.uncheckedNum = uncheckedNum;
    }

    int position;
    int isChecked;
    int uncheckedNum;
}
