/*
 * Lists students who finished the task. It shows the empty layout when the list is null or empty,
 * and names the page as the completed-students list.
 */
package com.ralrato.teacher.fragment.task;

import com.ralrato.teacher.bean.StuReadingBean;

import java.util.List;

public class DoneTaskFragment extends CommonTaskFragment {
    @Override
    public void showList(List<StuReadingBean.StuReading.Stuitem> list, int position) {
        super.showList(list, position);
        if (list == null || list.size() == 0) {
            emptyLayout.showEmpty();
        }
    }

    @Override
    public String getPageName() {
        return "检查阅读作业详情(已完成学生列表)";
    }
}
