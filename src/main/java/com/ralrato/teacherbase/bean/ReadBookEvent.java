/*
 * Carries the reading progress returned when the reader closes: the book id, how far the reader
 * got (readPercent), and the last reading time.
 */
package com.ralrato.teacherbase.bean;

/**
 * 阅读器退出时带回的阅读进度
 */
public class ReadBookEvent {
    private int readBookId;
    private float readPercent;
    private long lastReadTime;

    public int getReadBookId() {
        return readBookId;
    }

    public float getReadPercent() {
        return readPercent;
    }

    public long getLastReadTime() {
        return lastReadTime;
    }
}
