/*
 * Pairs a code with a topic id. The id is a long while the topic ids elsewhere here are int, so an
 * int id widens into it without loss.
 */
package com.ralrato.teacher.bean.reading;

/**
 * 话题勾选事件 code:1 勾选 0 取消
 */
public class TopicChoiceEvent {

    private int code;
    private long topicId;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }
}
