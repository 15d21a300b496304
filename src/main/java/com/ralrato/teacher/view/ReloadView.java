package com.ralrato.teacher.view;

public interface ReloadView  extends BaseView{
    /**
     * Shares void onFinish2() with CommonView, not LabelProvider's String version.
     */
    void onFinish2();
}
