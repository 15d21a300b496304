/*
 * View callbacks for a learning group: its member data, notice that members were removed, and
 * BaseView errors.
 */
package com.ralrato.teacher.view;

import com.ralrato.teacher.bean.LearningGroupMembersBean;

public interface LearningGroupView extends BaseView {
    void showMembers(LearningGroupMembersBean.RetobjBean retobjBean);

    /**
     * Called after removeGroupStudents succeeded.
     */
    void onMembersRemoved();
}
