package com.ralrato.teacher.api2;

import android.app.Activity;

import com.ralrato.book.callback2.LoadListener;

/**
 * 公告栏
 *
 */
interface BulletinApi {


    /**
     * 分页加载列表(私信或公告栏, 由 url 决定)
     *
     * @param context
     * @param key
     * @param url
     * @param currentPage
     * @param pageSize
     * @param token
     * @param userId
     * @param listener
     */
    void loadListPage(Object key, Activity context, String url, int currentPage, int pageSize, String token, String userId, LoadListener listener);

    /**
     * 删除公告栏
     *
     * @param context
     * @param key
     * @param id
     * @param token
     * @param listener
     */
    void deleteBulletin(Object key, Activity context, long id, String token, LoadListener listener);

    /**
     * 对一条私信提交操作(删除或标为已读, 由 url 决定)
     *
     * @param context
     * @param key
     * @param url
     * @param messageId
     * @param token
     * @param userId
     * @param listener
     */
    void postMessageAction(Object key, Activity context, String url, long messageId, String token, String userId, LoadListener listener);
}
