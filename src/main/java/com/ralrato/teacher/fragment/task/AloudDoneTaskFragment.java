/*
 * Reuses the shared read-aloud task list, and shows the empty view again when the given list is
 * null or empty, because the base class hides it; reports a fixed page name.
 */
package com.ralrato.teacher.fragment.task;

import com.ralrato.teacher.bean.AloudTaskBean;

import java.util.List;

/**
 * 已完成
 */
public class AloudDoneTaskFragment extends CommonAloudTaskFragment {

    @Override
    public void showTaskList(List<AloudTaskBean> taskBeans, int emptyType) {
        super.showTaskList(taskBeans, emptyType);
        if (taskBeans == null || taskBeans.size() == 0) {
            emptyLayout.showEmpty();
        }
    }

    @Override
    public String getPageName() {
        return "已完成朗读练习的学生列表";
    }
}
