package com.ralrato.teacher.view;

import com.ralrato.teacher.bean.ReadBookResBean;

import java.util.List;

/**
 * 阅读圈推荐书籍
 */

public interface ReadBookView {
    /**
     * Errors arrive as plain text, not as BaseView's code-and-message pair.
     */
    void showError(String str);

    /**
     * Gets the whole reply body of BookPresenter2.loadBookInfo when it reports success.
     */
    void onBookInfoLoaded(String response);

    void showBooks(List<ReadBookResBean.RetobjBean.RowsBean> list);
}
