package com.ralrato.teacher.view;

public interface ReloadView  extends BaseView{
    /**
     * Tells the view to reload after the presenter's request.
     */
    void reload();
}
