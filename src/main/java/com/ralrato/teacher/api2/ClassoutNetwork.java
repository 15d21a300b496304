package com.ralrato.teacher.api2;

import android.app.Activity;

import com.ralrato.book.callback2.LoadListener;
import com.ralrato.teacher.api.TeacherApi;
import com.ralrato.teacherbase.bean.Constants;

/**
 * 课外朗读资源的api。type 是列表方式：1 分年级，2 分类，3 排行，4 最新，5 搜索。
 */
public class ClassoutNetwork {

    /**
     * 课外朗读首页：按 type 取第一页资源
     */
    public void loadClassoutBooks(Object tag, Activity activity, String token, int type, LoadListener listener) {
        String url = Constants.lemon_url + "/recitePk/getReciteResourcesList";
        TeacherApi.fetchTypeFirstPage(tag, activity, url, token, type, listener);
    }

    /**
     * 更多朗读资源：分页，按分类、年级和 type 筛选
     */
    public void loadClassoutBooksPaged(Object tag, Activity activity, int currentPage, int genre, int grade, int pageSize,
                                       String token, int type, LoadListener listener) {
        String url = Constants.lemon_url + "/recitePk/getMoreReciteResourcesList";
        TeacherApi.fetchFilteredList(tag, activity, url, currentPage, genre, grade, pageSize, token, type, listener);
    }

    /**
     * 朗读资源详情
     */
    public void loadOutBookDetail(Object tag, Activity activity, String token, long resourcesId, LoadListener listener) {
        String url = Constants.lemon_url + "/recitePk/getReciteResourcesDetail";
        TeacherApi.fetchResource(tag, activity, url, token, resourcesId, listener);
    }
}
