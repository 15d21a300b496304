/*
 * Retrofit interface that posts a form-encoded deleteTopic request and parses the reply as a
 * TopicBeanEvent.
 */
package com.ralrato.teacher.listener;

import com.ralrato.teacher.bean.reading.TopicBeanEvent;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.Map;

/**
 * 类名：TopicApi
 */

public interface TopicApi {
    /**
     * Each entry of params is sent as one form field.
     */
    @FormUrlEncoded
    @POST("/masterpiece/deleteTopic")
    Call<TopicBeanEvent> deleteTopic(@FieldMap Map<String, Object> params);
}
