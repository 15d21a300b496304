/*
 * Callback interface that delivers a loaded BookDanBean.RetobjBean.
 */
package com.ralrato.book.view;

import com.ralrato.book.bean.BookDanBean;

public interface BookDanView extends BaseView {
    void onBookDanLoaded(BookDanBean.RetobjBean results);
}
