/*
 * Callback contract passing a TeaHomeBean.RetobjBean to an implementing BaseView.
 */
package com.ralrato.teacher.bean;

import com.ralrato.teacher.view.BaseView;

public interface HomeDataView extends BaseView {
    void onHomeData(TeaHomeBean.RetobjBean tBean);
}
