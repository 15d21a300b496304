/*
 * Callback for a DeleteBookBean result; it extends BookCityView, not BaseView.
 */
package com.ralrato.book.view;

import com.ralrato.book.bean.BookCityView;
import com.ralrato.book.bean.DeleteBookBean;

public interface DeleteBookView extends BookCityView {

    void onBookDeleted(DeleteBookBean result);
}
