/*
 * Carries a code fixed at construction and an optional image URL. imgUrl stays null unless
 * setImgUrl is called, so handlers must allow for null on any code that does not set it.
 */
package com.ralrato.teacher.bean.event;

/**
 * 班级小组列表刷新事件 code:1 创建小组成功 2 修改头像 3 解散小组 4 处理申请
 */
public class LessonAndGroupEvent {

    private int code;
    private String imgUrl;

    public LessonAndGroupEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
