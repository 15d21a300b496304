/*
 * Carries a topic id together with a TopicsBean object, set independently, so nothing keeps the id
 * matching the bean's own data.
 */
package com.ralrato.teacher.bean.reading;

/**
 * @描述 选题之后添加主题通知event Event
 */

public class AddCourseTopicEvent {

    /**
     * Stays 0 until setTopicId is called.
     */
    private int topicId;
    private  LessionTopicSetupBean.RetobjBean.TopicsBean topicsBean;

    public LessionTopicSetupBean.RetobjBean.TopicsBean getTopicsBean() {
        return topicsBean;
    }

    public void setTopicsBean(LessionTopicSetupBean.RetobjBean.TopicsBean topicsBean) {
        this.topicsBean = topicsBean;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }
}
