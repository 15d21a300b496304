/*
 * Carries a topic string from the constructor and, set later, an operation code, an id, a type and
 * a reply flag.
 */
package com.ralrato.teacher.bean.event;

/**
 * 话题评论操作事件 code:1 点赞 2 取消点赞 3 回复 4 删除
 */
public class TopicEvent {

    private String topic;
    /**
     * Stays 0 until setCode is called, and 0 is not one of the codes listed above, so an unset
     * event matches none of them.
     */
    private int code;
    private int id;
    private int type;
    /**
     * Stays false unless setReplay(true) is called.
     */
    private boolean replay;

    public TopicEvent(String topic) {
        this.topic = topic;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isReplay() {
        return replay;
    }

    public void setReplay(boolean replay) {
        this.replay = replay;
    }
}
