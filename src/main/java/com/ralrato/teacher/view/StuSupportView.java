package com.ralrato.teacher.view;

import com.ralrato.teacher.bean.StuSupportBean;

/**
 * The like result, the likes list and the status update come through separate callbacks.
 * showError comes from BaseView.
 */
public interface StuSupportView extends BaseView {
    void showLikeResult(int state);

    void showSupport(StuSupportBean.StuSupport stuSupport);

    void onAloudStatusUpdated(int position);
}
