/*
 * Carries an audio playback status in three fields: code, time and id. All three are set only by
 * the constructor, and no setter is declared, so an instance keeps its values.
 */
package com.ralrato.teacher.bean;

/**
 * 音频播放状态事件(EventBus), code 见 StatusCodes
 */
public class StatusCode {
    private int code;
    //播放进度(毫秒)
    private int time;
    //播放的条目id
    private int id;

    public StatusCode(int code, int time, int id) {
        this.code = code;
        this.time = time;
        this.id = id;
    }

    public int getCode() {
        return code;
    }

    public int getTime() {
        return time;
    }
}
