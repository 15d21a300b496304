/*
 * Holds one code, which stays 0 until setTopicCode is called because no constructor takes it.
 */
package com.ralrato.teacher.bean.reading;

/**
 * 话题操作事件 topicCode:2 删除成功
 */
public class TopicBeanEvent {

    private int topicCode;

    public int getTopicCode() {
        return topicCode;
    }

    public void setTopicCode(int topicCode) {
        this.topicCode = topicCode;
    }
}
