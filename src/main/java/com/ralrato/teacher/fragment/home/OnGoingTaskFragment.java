/*
 * Loads pages of ongoing check tasks through TeacherPresenter and passes each page's rows to the
 * base class's onTasksLoaded. The first successful response in a loading cycle also posts a
 * TotalTaskInfoEvent with status 1 and the ongoing total. While a request is in flight, the grade
 * layout of CheckTaskFragment is disabled; both the success and error callbacks enable it again.
 */
package com.ralrato.teacher.fragment.home;

import com.ralrato.teacher.bean.GoingTaskBean;
import com.ralrato.teacher.bean.event.TotalTaskInfoEvent;
import com.ralrato.teacher.presenter.TeacherPresenter;
import com.ralrato.teacher.view.GoingTaskDetailView;
import com.ralrato.teacherbase.bean.BaseConstants;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OnGoingTaskFragment extends CommonCheckTaskFragment implements GoingTaskDetailView {
    public TeacherPresenter taskPresenter;
    /**
     * While false, the next successful response posts the totals event; the setter lets callers
     * re-arm it.
     */
    private boolean totalEventSent;

    public void setTotalEventSent(boolean val) {
        totalEventSent = val;
    }

    public void initRecyclerView() {
        emptyLayout.showLoading();
        reloadFirstPage();
    }

    @Override
    protected void setUpBeforeViews() {
        // The presenter is created here, so fetchData must not run before setUpBeforeViews. Each
        // call also re-arms the totals event.
        taskPresenter = new TeacherPresenter(this);
        totalEventSent = false;
    }


    @Override
    public void fetchData() {
        // The static grade layout stays disabled until showOngoingTasks or showError runs.
        CheckTaskFragment.gradeLayout.setEnabled(false);
        // pageIndex, pageSize and token come from the base class, so the request covers whatever
        // page the base class is on.
        taskPresenter.loadGoingTask(this, getActivity(), BaseConstants.getOriginId(),
                pageIndex,
                pageSize,token);
    }

    @Override
    public void showOngoingTasks(GoingTaskBean.GongTask retobj) {
        CheckTaskFragment.emptyLayout.hide();
        CheckTaskFragment.gradeLayout.setEnabled(true);
        // The totals are sent only once per loading cycle; status 1 is the ongoing list
        if (!totalEventSent) {
            int total = retobj.getTotal();
            // The total student count goes to the base class together with the first totals event.
            setTotalCount(retobj.getTotalStudentCount());
            TotalTaskInfoEvent infoEvent = new TotalTaskInfoEvent();
            infoEvent.setTaskStatus(1);
            infoEvent.setOngoingCount(total);
            EventBus.getDefault().post(infoEvent);
            totalEventSent = true;
        }
        List<GoingTaskBean.GongTask.TaskBean> rows = retobj.getRows();
        adapter.setMode(1);
        onTasksLoaded(rows);
    }

    @Override
    public void showError(int retryType, String message) {
        // Errors hide the check screen's loader and re-enable the grade layout just as a success
        // does, then the base class handles the error.
        CheckTaskFragment.emptyLayout.hide();
        CheckTaskFragment.gradeLayout.setEnabled(true);
        onLoadError(retryType, message);
    }

    @Override
    public String getPageName() {
        return "首页/检查进行中的作业列表";
    }
}
