package com.ralrato.teacher.api2;

import android.app.Activity;

import com.ralrato.book.callback2.LoadListener;

/**
 * 公告栏
 *
 */
interface BulletinApi {


    /**
     * 添加公告栏
     *
     * @param context
     * @param key
     * @param token
     * @param user_id
     * @param type
     * @param title
     * @param content
     * @param listener
     */
    void addBulletin(Object key, Activity context, String token, int user_id, int type, String title, String content, LoadListener listener);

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
     * 更新公告栏
     *
     * @param context
     * @param key
     * @param token
     * @param user_id
     * @param title
     * @param content
     * @param listener
     */
    void updateBulletin(Object key, Activity context, String token, long user_id, String title, String content, LoadListener listener);
}
