package com.ralrato.teacher.api2;

import android.app.Activity;

import com.ralrato.book.callback2.LoadListener;
import com.ralrato.teacher.api.TeacherApi;
import com.ralrato.teacherbase.bean.Constants;

/**
 * Only deleteBulletin builds its URL here; add and update pass no URL.
 */
public class BulletinApiImpl implements BulletinApi {
    @Override
    public void addBulletin(Object key, Activity context, String token, int user_id, int type, String title, String content, LoadListener listener) {
        // No endpoint is passed, so fetchUserPage decides it.
        TeacherApi.fetchUserPage(key,context,token, user_id,type,title,content,listener);
    }

    @Override
    public void deleteBulletin(Object key, Activity context, long id, String token, LoadListener listener) {
        TeacherApi.deleteBulletin(key, context, Constants.lemon_url + Constants.deleteBulletin, id, token, listener);
    }

    @Override
    public void updateBulletin(Object key, Activity context, String token, long user_id, String title, String content, LoadListener listener) {
        // The user_id is a long here but an int in addBulletin.
        TeacherApi.markBulletinRead(key, context, token, user_id, title, content,listener);
    }

}
