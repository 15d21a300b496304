/*
 * Same shared read-aloud list with its own fixed page name; after the base class loads the rows,
 * it shows the empty view again when no tasks were passed.
 */
package com.ralrato.teacher.fragment.task;

import com.ralrato.teacher.bean.AloudTaskBean;

import java.util.List;

/**
 * 所有任务
 */
public class AloudTotalTaskFragment extends CommonAloudTaskFragment {

    @Override
    public void showTaskList(List<AloudTaskBean> taskBeans, int emptyType) {
        super.showTaskList(taskBeans, emptyType);
        if (taskBeans == null || taskBeans.size() == 0) {
            emptyLayout.showEmpty();
        }
    }

    @Override
    public String getPageName() {
        return "朗读练习的学生列表";
    }

}
