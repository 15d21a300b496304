/*
 * View callback that receives a book list or an error as plain text.
 */
package com.ralrato.teacher.view;

import com.ralrato.teacher.bean.BookBean;

public interface BookListView {
    void showBookList(BookBean.BookList bookList);

    void showError(String str);
}
