/*
 * Carries a choice made in a dialog or a word list, with the constructor picked by what the choice
 * includes; the two index fields are set afterwards for the filter dialog's two groups.
 */
package com.ralrato.book.bean;

/**
 * 弹框、热词等选择结果：选中的位置和文字，筛选弹框时为两组选中的位置
 */
public class ResponseBean {
    private int position;
    private String response;
    private int firstIndex;
    private int secondIndex;

    /**
     * Leaves position at 0 and response null, for results that use only the two indexes.
     */
    public ResponseBean() {
    }

    public ResponseBean(String response) {
        this.response = response;
    }

    public ResponseBean(int position, String response) {
        this.position = position;
        this.response = response;
    }

    public int getPosition() {
        return position;
    }

    public String getResponse() {
        return response;
    }

    public int getFirstIndex() {
        return firstIndex;
    }

    public int getSecondIndex() {
        return secondIndex;
    }

    public void setFirstIndex(int firstIndex) {
        this.firstIndex = firstIndex;
    }

    public void setSecondIndex(int secondIndex) {
        this.secondIndex = secondIndex;
    }
}
