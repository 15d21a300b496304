package com.ralrato.teacher.api2;

import android.app.Activity;

import com.ralrato.book.callback2.LoadListener;
import com.ralrato.teacher.api.TeacherApi;
import com.ralrato.teacherbase.bean.Constants;

/**
 * Only deleteBulletin builds its URL here; loadListPage and postMessageAction use the caller's URL.
 */
public class BulletinApiImpl implements BulletinApi {
    @Override
    public void loadListPage(Object key, Activity context, String url, int currentPage, int pageSize, String token, String userId, LoadListener listener) {
        // The endpoint is the caller's url, passed on unchanged.
        TeacherApi.fetchUserPage(key,context,url, currentPage,pageSize,token,userId,listener);
    }

    @Override
    public void deleteBulletin(Object key, Activity context, long id, String token, LoadListener listener) {
        TeacherApi.deleteBulletin(key, context, Constants.lemon_url + Constants.deleteBulletin, id, token, listener);
    }

    @Override
    public void postMessageAction(Object key, Activity context, String url, long messageId, String token, String userId, LoadListener listener) {
        // The messageId goes out under the key bulletinId.
        TeacherApi.markBulletinRead(key, context, url, messageId, token, userId,listener);
    }

}
