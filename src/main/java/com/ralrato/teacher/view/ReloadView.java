package com.ralrato.teacher.view;

public interface ReloadView  extends BaseView{
    /**
     * Called after ClassGroupPresenter.addGroup succeeded, that is once the study group was
     * created.
     */
    void onGroupCreated();
}
