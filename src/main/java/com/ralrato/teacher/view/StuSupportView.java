package com.ralrato.teacher.view;

import com.ralrato.teacher.bean.StuSupportBean;

/**
 * Count, item and state come through separate callbacks. showError comes from BaseView.
 */
public interface StuSupportView extends BaseView {
    void showSupportCount(int i);

    void showSupport(StuSupportBean.StuSupport stuSupport);

    void showSupportState(int i);
}
