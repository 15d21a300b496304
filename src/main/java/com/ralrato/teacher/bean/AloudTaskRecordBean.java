/*
 * Models one recording row under a student in the aloud task list, reported as item type 1 so the
 * adapter gives it the child layout. Its fields carry the audio address, duration, playback state,
 * stars, like counts and a time value.
 */
package com.ralrato.teacher.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 学生的一条朗读记录
 * playType 0:未播放
 * teaLike 0:老师未点赞 1:已点赞
 */
public class AloudTaskRecordBean implements MultiItemEntity {

    private int recordId;
    private String recordUrl;
    /**
     * duration is a long while playTime is an int; no unit is fixed in this class.
     */
    private long duration;
    private int playTime;
    private int playType;
    private int star;
    private int stuLikeCount;
    /**
     * An int flag rather than a boolean, so a local toggle must keep it to the two values the
     * class comment lists.
     */
    private int teaLike;
    private long time;

    @Override
    public int getItemType() {
        // Must stay different from the student row's type 0, or the adapter would lay both out
        // alike.
        return 1;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public String getRecordUrl() {
        return recordUrl;
    }

    public void setRecordUrl(String recordUrl) {
        this.recordUrl = recordUrl;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getPlayTime() {
        return playTime;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public int getStuLikeCount() {
        return stuLikeCount;
    }

    public void setStuLikeCount(int stuLikeCount) {
        this.stuLikeCount = stuLikeCount;
    }

    public int getTeaLike() {
        return teaLike;
    }

    public void setTeaLike(int teaLike) {
        this.teaLike = teaLike;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
