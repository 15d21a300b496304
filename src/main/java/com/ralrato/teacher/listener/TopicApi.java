package com.ralrato.teacher.listener;

import com.ralrato.teacher.bean.reading.TopicBeanEvent;

import d.c.o;

import java.util.Map;

/**
 * 类名：TopicApi
 */

public interface TopicApi {
    /**
     * The parameter map supplies the request fields for the deleteTopic path.
     */
    @d.c.e_2
    @o(a = "/masterpiece/deleteTopic")
    d.b_2<TopicBeanEvent> deleteTopic(@d.c.d_2 Map<String, Object> params);
}
