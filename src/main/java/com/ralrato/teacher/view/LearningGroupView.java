package com.ralrato.teacher.view;

import com.ralrato.teacher.bean.LearningGroupMembersBean;

public interface LearningGroupView extends BaseView {
    void showMembers(LearningGroupMembersBean.RetobjBean retobjBean);

    /**
     * The empty state has its own callback, separate from showMembers.
     */
    void showEmpty();
}
