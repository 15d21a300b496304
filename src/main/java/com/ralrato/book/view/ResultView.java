/*
 * Callback interface that delivers a loaded ResultBean.RetobjBean.
 */
package com.ralrato.book.view;

import com.ralrato.book.bean.ResultBean;

public interface ResultView extends BaseView {
    void onResultLoaded(ResultBean.RetobjBean result);
}
