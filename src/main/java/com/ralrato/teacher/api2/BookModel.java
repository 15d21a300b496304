package com.ralrato.teacher.api2;

import android.app.Activity;

import com.ralrato.book.callback2.LoadListener;
import com.ralrato.teacher.api.TeacherApi;
import com.ralrato.teacherbase.bean.Constants;

import java.util.HashMap;
import java.util.Map;

/**
 * 阅读练习图书资源的api
 */
public class BookModel {

    /**
     * 图书分类
     */
    public void getBookCategories(Object tag, Activity activity, String token, LoadListener listener) {
        TeacherApi.fetchByToken(tag, activity, Constants.lemon_url + Constants.getBookCategories, token, listener);
    }

    /**
     * 按年级、分类、书名和排序方式查图书，map 由调用方组好
     */
    public void searchBooks(Object tag, Activity activity, Map<String, String> map, LoadListener listener) {
        TeacherApi.getWithParams(tag, activity, Constants.lemon_url + Constants.getBookList, map, listener);
    }

    /**
     * 班级可布置的图书
     */
    public void loadReadBooks(Activity activity, int classId, String token, LoadListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("classId", classId + "");
        map.put("token", token);
        TeacherApi.postMapCallback(activity, Constants.lemon_url + Constants.getBookListFromBookDan, map, listener);
    }

    /**
     * 按完整地址取图书信息
     */
    public void loadBookInfo(Object tag, Activity activity, String url, LoadListener listener) {
        TeacherApi.getWithParams(tag, activity, url, new HashMap<String, String>(), listener);
    }
}
