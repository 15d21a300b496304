/*
 * Deletes books from the bookshelf through BookApi and reports to the view given at construction
 * instead of posting on EventBus. Both outcomes close the dialog first; failure passes the code
 * and message to onRequestFailure.
 */
package com.ralrato.book.request;

import android.app.Activity;

import com.ralrato.book.api.BookApi;
import com.ralrato.book.bean.BookCityView;
import com.ralrato.book.bean.DeleteBookBean;
import com.ralrato.book.helper.PopupDialogs;
import com.ralrato.book.view.DeleteBookView;
import com.ralrato.teacherbase.bean.BookDownloadBean;
import com.ralrato.teacherbase.callback.LoadCallback;

import java.util.List;

public class BookCityDownloader {
     /**
      * Package-private, so other classes in this package can reach the same BookApi.
      */
     BookApi operator;
    private BookCityView cityView;

    /**
     * The view must also implement DeleteBookView, or the success path throws a
     * ClassCastException.
     */
    public BookCityDownloader(BookCityView view) {
        this.cityView = view;
        operator = new BookApi();
    }


    /**
     * bookIds goes to the API as one string; list is not sent, only attached to the success result
     * so the view knows which books were removed.
     */
    public void deleteBooks(Activity context, String bookIds, String token, int userId, final List<BookDownloadBean> list) {
        operator.deleteBookFromBookshelf(context, bookIds, token, userId, new LoadCallback() {
            @Override
            public void onSuccess(String response) {
                PopupDialogs.dismissDialog();
                // Code 1 with the selected books attached, as BookManager.deleteBooks sends it on
                // success.
                DeleteBookBean bookBean = new DeleteBookBean(1, response);
                bookBean.setSelectBookList(list);
                ((DeleteBookView) cityView).onBookDeleted(bookBean);
            }

            @Override
            public void onError(int resultCode, String result) {
                PopupDialogs.dismissDialog();
                cityView.onRequestFailure(resultCode, result);

            }
        });
    }

}
