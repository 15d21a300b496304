/*
 * Shared read-aloud list variant with a fixed page name; a null or empty task list brings back the
 * empty view that the base showTaskList has just hidden.
 */
package com.ralrato.teacher.fragment.task;

import com.ralrato.teacher.bean.AloudTaskBean;

import java.util.List;

/**
 * 未完成
 */
public class AloudUnFinishedTaskFragment extends CommonAloudTaskFragment {

    @Override
    public void showTaskList(List<AloudTaskBean> taskBeans, int emptyType) {
        super.showTaskList(taskBeans, emptyType);
        if (taskBeans == null || taskBeans.size() == 0) {
            emptyLayout.showEmpty();
        }
    }

    @Override
    public String getPageName() {
        return "未完成/未开始朗读练习的学生列表";
    }

}
