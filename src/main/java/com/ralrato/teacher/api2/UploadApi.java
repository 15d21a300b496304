package com.ralrato.teacher.api2;

import android.app.Activity;

import com.ralrato.book.callback2.LoadListener;
import com.ralrato.teacher.listener.ProgressListener;

/**
 * 文件的上传
 *
 */
interface UploadApi {


    /**
     * 获取七牛账号的token
     *
     * @param listener
     */
    void getUploadToken(Object key,Activity activity, String url, String path, String key_type, LoadListener listener);


    /**
     * 上传文件
     *
     * @param filePath
     * @param key
     * @param token
     * @param listener
     */
    void uploadFile(String filePath, String key, String token, ProgressListener listener);


    /**
     * 修改用户信息保存用户头像
     *
     * @param activity
     * @param user_id
     * @param token
     * @param image_key
     * @param loadListener
     */
    void saveHeadImage(Object key,Activity activity, String user_id, String token, String image_key, LoadListener loadListener);

}
