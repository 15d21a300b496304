/*
 * Callback contract whose one method hands a SpannerBean to an implementing BaseView.
 */
package com.ralrato.teacher.bean;

import com.ralrato.teacher.view.BaseView;

public interface BannerView extends BaseView {
    void onBanner(SpannerBean bean);
}
