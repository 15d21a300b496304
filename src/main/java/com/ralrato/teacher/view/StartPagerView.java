/*
 * View callback that receives start-page data, plus BaseView errors.
 */
package com.ralrato.teacher.view;

import com.ralrato.teacher.bean.StartPagerBean;

public interface StartPagerView extends BaseView {
    void showStartPager(StartPagerBean.RetobjBean retobjBean);
}
