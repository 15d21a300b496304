package com.ralrato.teacher.bean;

/**
 * @描述 媒体播放状态码, 与服务器无关
 */
public class StatusCodes {
    /**
     * The codes run 612 to 617 in a row. Keep new ones distinct so a switch can tell them apart.
     */
    public static final int MEDIA_TIME = 612;       //当前播放时间
    public static final int MEDIA_DURATION = 613;   //总时长
    public static final int MEDIA_PLAY_ERROR = 614; //播放出错
    public static final int MEDIA_COMPLETION = 615; //播放完毕
    public static final int MEDIA_PREPARED = 616;   //MediaPlayer装载流媒体(音频对象)完毕
    public static final int MEDIA_PAUSE = 617;   //MediaPlayer暂停流媒体
}
