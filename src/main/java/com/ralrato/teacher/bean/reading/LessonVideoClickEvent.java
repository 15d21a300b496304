/*
 * Wraps one string, lession_vedio_url, stored and returned as is, and null until the setter runs.
 */
package com.ralrato.teacher.bean.reading;

/**
 * @描述 课程视频点击事件
 */

public class LessonVideoClickEvent {
    public String getLession_vedio_url() {
        return lession_vedio_url;
    }

    public void setLession_vedio_url(String lession_vedio_url) {
        this.lession_vedio_url = lession_vedio_url;
    }

    private String lession_vedio_url;
}
