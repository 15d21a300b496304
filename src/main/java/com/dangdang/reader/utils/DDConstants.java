package com.dangdang.reader.utils;

/**
 * 阅读器与书城页面共用的阅读状态
 */
public class DDConstants {
    /**
     * 是否打开过阅读器
     */
    public static boolean isRead = false;
    /**
     * 是否刚读完(详情页 onResume 时读取并复位)
     */
    public static boolean isFinishRead = false;
    /**
     * 阅读进度, 0-100
     */
    public static float readPercent = 0;
    /**
     * 最近阅读时间(毫秒)
     */
    public static long lastReadTime = 0;
}
