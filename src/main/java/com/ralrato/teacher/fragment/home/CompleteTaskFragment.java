/*
 * Shows the list of finished tasks on the check-task screen. fetchData disables the shared grade
 * selector and asks the presenter for one page; the presenter answers through showFinishedTasks or
 * showError, and both hide the shared empty layout and re-enable the selector. On the first
 * successful load after setup or after setEventSent(false), showFinishedTasks posts a totals event
 * on the default EventBus and records the student count. Later loads only pass rows to the list.
 */
package com.ralrato.teacher.fragment.home;

import com.ralrato.teacher.bean.GoingTaskBean;
import com.ralrato.teacher.bean.event.TotalTaskInfoEvent;
import com.ralrato.teacher.presenter.TeacherPresenter;
import com.ralrato.teacher.view.GoingTaskView;
import com.ralrato.teacherbase.bean.BaseConstants;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Lists finished tasks. The presenter reports results back through the GoingTaskView callbacks
 * showFinishedTasks and showError.
 */
public class CompleteTaskFragment extends CommonCheckTaskFragment implements GoingTaskView {
    private TeacherPresenter presenter;
    // 是否已经发送了作业统计事件
    private boolean eventSent;

    /**
     * Passing false makes the next showFinishedTasks post the totals event again.
     */
    public void setEventSent(boolean eventSent) {
        this.eventSent = eventSent;
    }

    public void initRecyclerView() {
        emptyLayout.showLoading();
        reloadFirstPage();
    }

    @Override
    protected void setUpBeforeViews() {
        presenter = new TeacherPresenter(this);
        // Resetting here means each newly built view posts its totals event once, on its first
        // successful load.
        eventSent = false;
    }

    @Override
    public void fetchData() {
        // The grade selector stays disabled until showFinishedTasks or showError re-enables it, so
        // every load must end in one of them.
        CheckTaskFragment.gradeLayout.setEnabled(false);
        presenter.loadFinishedTask(this, getActivity(), BaseConstants.getOriginId(), pageIndex, pageSize, token);
    }

    @Override
    public void showFinishedTasks(GoingTaskBean.GongTask task) {
        CheckTaskFragment.emptyLayout.hide();
        CheckTaskFragment.gradeLayout.setEnabled(true);
        if (!eventSent) {
            int total = task.getTotal();
            int uncheckedNum = task.getUncheckedNum();
            TotalTaskInfoEvent taskEvent = new TotalTaskInfoEvent();
            // The event carries this tab's status value together with the completed and unchecked
            // counts from the response.
            taskEvent.setTaskStatus(2);
            taskEvent.setCompleteNum(total);
            taskEvent.setUncheckedNum(uncheckedNum);
            EventBus.getDefault().post(taskEvent);
            setTotalCount(task.getTotalStudentCount());
            // Set only after posting, so later pages or reloads skip the event until
            // setEventSent(false) is called.
            eventSent = true;
        }

        List<GoingTaskBean.GongTask.TaskBean> rows = task.getRows();

        // The adapter mode is set before the rows are handed over, so the new rows render in mode
        // 2.
        adapter.setMode(2);
        onTasksLoaded(rows);
    }

    /**
     * The position must be inside the adapter's current data. The whole list is redrawn, not just
     * the one item.
     */
    public void markTaskChecked(int position) {
        adapter.getData().get(position).setChecked(1);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(int type, String error) {
        CheckTaskFragment.emptyLayout.hide();
        CheckTaskFragment.gradeLayout.setEnabled(true);
        onLoadError(type, error);
    }

    @Override
    public String getPageName() {
        return "首页/检查已结束的作业列表";
    }
}
