/*
 * Wraps BookModel requests for class reading lists, book info and book search, and turns each raw
 * JSON reply into a result or an error. Each reply is parsed twice with GsonUtils: first as
 * BaseResponseBean to test isSuccess, then, only on success, as the specific bean. The class book
 * list leaves by EventBus rather than through a view method, so its subscriber must be registered
 * before the reply arrives. Server-reported errors for the list and for book info are toasted
 * instead of reaching ReadBookView.
 */
package com.ralrato.teacher.presenter;

import android.app.Activity;

import com.ralrato.book.callback2.LoadListener;
import com.ralrato.teacher.api2.BookModel;
import com.ralrato.teacher.bean.BaseResponseBean;
import com.ralrato.teacher.bean.BookBean;
import com.ralrato.teacher.bean.ReadBookResBean;
import com.ralrato.teacher.utils.ToastHelper;
import com.ralrato.teacher.view.BookListView;
import com.ralrato.teacher.view.ReadBookView;
import com.ralrato.teacherbase.util.GsonUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Serves two views. ReadBookView gets errors for the class book list and book info, while
 * BookListView gets search results and all search errors.
 */
public class BookPresenter2 {

    BookModel model;

    ReadBookView view;

    BookListView bookView;

    public BookPresenter2(ReadBookView view, BookListView bookView) {
        this.bookView = bookView;
        this.view = view;
        // Created once here and used by all three requests.
        model = new BookModel();
    }

    /**
     * Fetches the book list of classId. On success the RetobjBean is posted on the default
     * EventBus, not handed to view. On a server-side failure the errmsg is toasted, so only
     * transport failures reach view.showError.
     */
    public void loadReadBooks(Activity activity, int classId, String token) {
        model.loadReadBooks(activity, classId, token, new LoadListener() {
            @Override
            public void onSuccess(String result) {
                BaseResponseBean res = GsonUtils.getGson().fromJson(result, BaseResponseBean.class);
                if (res.isSuccess()) {
                    ReadBookResBean readBookResBean = GsonUtils.getGson().fromJson(result, ReadBookResBean.class);
                    ReadBookResBean.RetobjBean retobj = readBookResBean.getRetobj();
                    EventBus.getDefault().post(retobj);
                } else ToastHelper.showToast(activity, res.getErrmsg());
            }

            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void loadBookInfo(Object tag, Activity activity, String url) {
        model.loadBookInfo(tag, activity, url, new LoadListener() {
            @Override
            public void onSuccess(String result) {
                BaseResponseBean res = GsonUtils.getGson().fromJson(result, BaseResponseBean.class);
                // The whole raw reply string goes to onBookInfoLoaded, not a parsed bean.
                if(res.isSuccess()) view.onBookInfoLoaded(result);
                else ToastHelper.showToast(activity, res.getErrmsg());
            }

            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Search keeps every outcome on bookView. A successful reply's BookList goes to showBookList,
     * while both a server errmsg and a transport failure go to showError, so this method never
     * shows a toast.
     */
    public void searchBooks(Object tag, Activity activity, Map<String,String> map) {
        model.searchBooks(tag, activity,map, new LoadListener() {
            @Override
            public void onSuccess(String result) {
                BaseResponseBean res = GsonUtils.getGson().fromJson(result, BaseResponseBean.class);
                if (res.isSuccess()) {
                    BookBean bookBean = GsonUtils.getGson().fromJson(result, BookBean.class);
                    BookBean.BookList bookList = bookBean.getRetobj();
                    bookView.showBookList(bookList);
                } else
                    bookView.showError(res.getErrmsg());

            }

            @Override
            public void onFailure(String msg) {
                bookView.showError(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
