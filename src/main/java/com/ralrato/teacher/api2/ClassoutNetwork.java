/*
 * Fetches out-of-class recitation resources through TeacherApi, and responses go to the given
 * LoadListener. Both list methods use the same inline server path and differ only in the filter
 * and paging values they send. The detail call uses a path constant instead.
 */
package com.ralrato.teacher.api2;

import android.app.Activity;

import com.ralrato.book.callback2.LoadListener;
import com.ralrato.teacher.api.TeacherApi;
import com.ralrato.teacherbase.bean.Constants;

/**
 * 课外朗读资源: 列表(type 1 按年级, 2 按类别, 3 排行, 4 最新, 5 搜索)和详情
 */
public class ClassoutNetwork {

    /**
     * 按类型取第一页
     */
    public void loadClassoutBooks(Object tag, Activity activity, String token, int type, LoadListener listener) {
        // Only token and type are sent, with no page, category or grade, so this call cannot move
        // past the first page.
        TeacherApi.fetchTypeFirstPage(tag, activity, Constants.lemon_url + "/recitePk/getMoreReciteResourcesList", token, type, listener);
    }

    /**
     * 按类别、年级、类型分页
     */
    public void loadClassoutBooksPaged(Object tag, Activity activity, int currentPage, int genre, int grade, int pageSize, String token, int type, LoadListener listener) {
        // genre is the category filter; it is sent together with grade, type and the paging values
        // to the same path as the first-page call.
        TeacherApi.fetchFilteredList(tag, activity, Constants.lemon_url + "/recitePk/getMoreReciteResourcesList", currentPage, genre, grade, pageSize, token, type, listener);
    }

    /**
     * 资源详情
     */
    public void loadOutBookDetail(Object tag, Activity activity, String token, long resourcesId, LoadListener listener) {
        TeacherApi.fetchResource(tag, activity, Constants.lemon_url + Constants.getResourcesDetail, token, resourcesId, listener);
    }
}
