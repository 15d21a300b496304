/*
 * Requests book data for reading assignments through TeacherApi, and each response reaches the
 * caller's LoadListener. Most addresses are the shared base plus a path constant. loadBookInfo
 * instead requests whatever address it is given. The tag is handed on with every request except
 * the grade list.
 */
package com.ralrato.teacher.api2;

import android.app.Activity;

import com.ralrato.book.callback2.LoadListener;
import com.ralrato.teacher.api.TeacherApi;
import com.ralrato.teacherbase.bean.Constants;

import java.util.HashMap;
import java.util.Map;

/**
 * 布置阅读用的书籍: 分类、搜索、年级书目和书籍详情
 */
public class BookModel {

    /**
     * 书籍分类
     */
    public void getBookCategories(Object tag, Activity activity, String token, LoadListener listener) {
        TeacherApi.fetchWithToken(tag, activity, Constants.lemon_url + Constants.getBookCategoryList, token, listener);
    }

    /**
     * 按年级的书目
     */
    public void loadReadBooks(Activity activity, int grade, String token, LoadListener listener) {
        // Unlike the other methods here, no tag is passed, so this request cannot be matched by
        // tag later.
        TeacherApi.fetchGradeList(activity, Constants.lemon_url + Constants.getBookListFromBookDan, grade, token, listener);
    }

    /**
     * 请求给定地址
     */
    public void loadBookInfo(Object tag, Activity activity, String url, LoadListener listener) {
        // An empty parameter map is sent, so the url must already carry any query values the
        // server needs.
        TeacherApi.getWithParams(tag, activity, url, new HashMap<String, String>(), listener);
    }

    /**
     * 搜索书籍(token, grade, categoryId, searchName, sortType, currentPage, pageSize)
     */
    public void searchBooks(Object tag, Activity activity, Map<String, String> map, LoadListener listener) {
        // The map is forwarded as the whole parameter set; nothing is added here, not even the
        // token, so the caller must fill in every key.
        TeacherApi.getWithParams(tag, activity, Constants.lemon_url + Constants.getBookList, map, listener);
    }

    /**
     * 书籍详情
     */
    public void fetchReadBookDetail(Object tag, Activity activity, long bookId, String token, LoadListener listener) {
        TeacherApi.fetchBookDetail(tag, activity, Constants.lemon_url + Constants.getBookDetail, bookId, token, listener);
    }

    /**
     * 书籍详情
     */
    public void loadBookDetail(Object tag, Activity activity, long bookId, String token, LoadListener listener) {
        // Issues the same TeacherApi call with the same path and arguments as fetchReadBookDetail.
        TeacherApi.fetchBookDetail(tag, activity, Constants.lemon_url + Constants.getBookDetail, bookId, token, listener);
    }
}
