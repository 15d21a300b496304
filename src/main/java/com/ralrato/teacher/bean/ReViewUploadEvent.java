/*
 * Carries four string lists back from the review image preview: local paths, image keys, keys to
 * upload again and keys to update. It is a plain holder with no checks. Any list stays null until
 * set, and each getter returns the stored list itself, so changes made by a caller are visible
 * here.
 */
package com.ralrato.teacher.bean;

import java.util.List;

/**
 * 评价图片预览页返回的图片事件
 */
public class ReViewUploadEvent {

    private List<String> pathList;
    private List<String> imageKeyList;
    private List<String> reUploadKeyList;
    private List<String> upDateKeyList;

    public List<String> getPathList() {
        return pathList;
    }

    public void setPathList(List<String> pathList) {
        this.pathList = pathList;
    }

    public List<String> getImageKeyList() {
        return imageKeyList;
    }

    public void setImageKeyList(List<String> imageKeyList) {
        this.imageKeyList = imageKeyList;
    }

    public List<String> getReUploadKeyList() {
        return reUploadKeyList;
    }

    public void setReUploadKeyList(List<String> reUploadKeyList) {
        this.reUploadKeyList = reUploadKeyList;
    }

    public List<String> getUpDateKeyList() {
        return upDateKeyList;
    }

    public void setUpDateKeyList(List<String> upDateKeyList) {
        this.upDateKeyList = upDateKeyList;
    }
}
