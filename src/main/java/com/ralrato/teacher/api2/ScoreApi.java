package com.ralrato.teacher.api2;

import android.app.Activity;

import com.ralrato.book.callback2.LoadListener;

/**
 * The user id is a string here, while homeworkId is a long.
 */
interface ScoreApi {

    /**
     * 获取作业的评分列表
     *
     * @param context      上下文
     * @param homeworkId   作业id
     * @param user_id      用户id
     * @param loadListener 请求回调
     */
    void getScoreList(Activity context, long homeworkId, String user_id, LoadListener loadListener);
}
