/*
 * Shows one plan's reading-aloud submissions in three tabs (all, done, unfinished), each backed by
 * its own fragment in a ViewPager. init reads the plan details from the intent's "bundle" extra,
 * builds the fragments and pager, then asks TaskRequester for the list. The result and any failure
 * arrive as EventBus events on the main thread. A CheckAloudTaskEvent stores the two list
 * positions and reloads. The delete button shows only for ongoing plans. Deleting restarts the
 * home screen. Leaving a finished plan that was not yet reviewed posts a TaskCheckedBean for its
 * list position.
 */
package com.ralrato.teacher.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.ralrato.book.callback2.LoadListener;
import com.ralrato.book.helper.PopupDialogs;
import com.ralrato.teacher.R;
import com.ralrato.teacher.api2.SupportNetwork;
import com.ralrato.teacher.base.BaseEventActivity;
import com.ralrato.teacher.bean.AloudTaskBean;
import com.ralrato.teacher.bean.AloudTaskStatusEvent;
import com.ralrato.teacher.bean.AloudTaskStuBean;
import com.ralrato.teacher.bean.BaseResponseBean;
import com.ralrato.teacher.bean.CheckAloudTaskErrorBean;
import com.ralrato.teacher.bean.CheckAloudTaskEvent;
import com.ralrato.teacher.bean.TaskCheckedBean;
import com.ralrato.teacher.fragment.home.NewHomeFragment;
import com.ralrato.teacher.fragment.task.AloudDoneTaskFragment;
import com.ralrato.teacher.fragment.task.AloudTotalTaskFragment;
import com.ralrato.teacher.fragment.task.AloudUnFinishedTaskFragment;
import com.ralrato.teacher.presenter.TaskRequester;
import com.ralrato.teacher.utils.AppActivityManager;
import com.ralrato.teacher.utils.DialogUtils;
import com.ralrato.teacher.utils.ToastHelper;
import com.ralrato.teacher.view.classStu.ClassStuListView;
import com.ralrato.teacherbase.app.BaseApplication;
import com.ralrato.teacherbase.bean.TeaContactInfo;
import com.ralrato.teacherbase.util.GsonUtils;
import com.ralrato.teacherbase.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 朗读检测作业详情
 */
public class CheckAloudTaskDetailActivity extends BaseEventActivity implements ClassStuListView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_head)
    View viewHead;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.emptylayout)
    EmptyLayout emptylayout;
    /**
     * Order must match the fragments list, because getPageTitle indexes this array with the same
     * page position.
     */
    private String[] tabTitles = {"全部", "已完成", "未完成"};
    private TaskRequester presenter;
    private long planId;
    /**
     * onGoing is 1 for a plan still in progress. checked is 0 when the plan has not been reviewed;
     * onDestroy tests both. Keys missing from the bundle read as 0.
     */
    private int onGoing, checked;
    /**
     * The plan's position in the screen that opened this one, sent back unchanged in the
     * TaskCheckedBean.
     */
    private int position;
    private List<Fragment> fragments;
    private AloudTotalTaskFragment totalFragment;
    private AloudDoneTaskFragment doneFragment;
    private AloudUnFinishedTaskFragment unFinishedFragment;
    /**
     * Combined list for the total tab: done items first, then unfinished ones. It is cleared and
     * rebuilt on every response.
     */
    private List<AloudTaskBean> tasks;
    private int currentPage;
    /**
     * Set only by CheckAloudTaskEvent and passed to showTaskList on the next response; both are 0
     * until such an event arrives.
     */
    private int totalPosition, onGoingPosition;


    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ui_check_read_task_detail;
    }

    @Override
    protected void init() {
        // Registering here lets finishSecondActivities in the delete path close this screen too.
        AppActivityManager.getInstance().addSecondActivity(this);
        fragments = new ArrayList<>();
        tasks = new ArrayList<>();
        // getBundleExtra returns null when the extra is absent, so the next line would throw;
        // callers must always supply "bundle".
        Bundle bundle = getIntent().getBundleExtra("bundle");
        checked = bundle.getInt("checked");
        planId = bundle.getLong("planId");
        // Stored in the static TeaContactInfo so other screens can read the current plan without
        // it being passed to them.
        TeaContactInfo.setPlanId(planId);
        String lessonName = bundle.getString("lessonName");
        tvTitle.setText(lessonName);
        onGoing = bundle.getInt("isOnGoing");
        position = bundle.getInt("position");
        if (onGoing == 1) {
            ivDelete.setVisibility(View.VISIBLE);
        } else {
            ivDelete.setVisibility(View.GONE);
        }
        //获取截至时间
        String endTime = bundle.getString("endTime");
        TeaContactInfo.setEndTime(endTime);
        // An end time of "2020-01-01 12:00", for example, is shown as "2020-01-01 12:00截止".
        tvTime.setText(endTime + "截止");
        totalFragment = (AloudTotalTaskFragment) AloudTotalTaskFragment.instantiate(this, AloudTotalTaskFragment.class.getName());
        doneFragment = (AloudDoneTaskFragment) AloudDoneTaskFragment.instantiate(this, AloudDoneTaskFragment.class.getName());
        unFinishedFragment = (AloudUnFinishedTaskFragment) AloudUnFinishedTaskFragment.instantiate(this, AloudUnFinishedTaskFragment.class.getName());
        fragments.add(totalFragment);
        fragments.add(doneFragment);
        fragments.add(unFinishedFragment);
        // The loading view stays until the success handler hides it or the failure handler swaps
        // it for the error view.
        emptylayout.showLoading();
        viewpager.setAdapter(new CheckTaskPagerAdapter(getSupportFragmentManager()));
        // With three pages, a limit of 2 keeps every fragment's view alive, so a response can
        // update a tab that is not on screen.
        viewpager.setOffscreenPageLimit(2);
        tablayout.setViewPager(viewpager, tabTitles);
        tablayout.setCurrentTab(0);

        presenter = new TaskRequester(this);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setCurrentPage(position);
                // The tab index is broadcast so subscribers know which list is now visible.
                EventBus.getDefault().post(new AloudTaskStatusEvent(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        requestTaskDetail();
    }

    private void requestTaskDetail() {
        // Only starts the request. The outcome comes back through onGetCheckTaskDetailEvent or
        // onRequestFailure rather than a return value.
        presenter.loadAloudTaskList(this, planId, TeaContactInfo.getUserId(), token);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCheckTaskDetailEvent(AloudTaskStuBean.AloudTask task) {
        emptylayout.hide();
        // Clearing first keeps reloads from appending duplicates to the total list.
        tasks.clear();
        PopupDialogs.dismissDialog();
        //已完成作业列表
        List<AloudTaskBean> done = task.getDone();
        // The done tab always gets position 0; only the other two tabs reuse positions saved from
        // CheckAloudTaskEvent.
        doneFragment.showTaskList(done, 0);
        doneFragment.setTaskMode(onGoing);
        doneFragment.setTaskType(1);
        // A null list goes to the fragment as is, but counts as empty for the total. For example,
        // 3 done and 2 unfinished give a total of 5 items.
        tasks.addAll(done == null ? new ArrayList<AloudTaskBean>() : done);
        //未完成作业列表
        List<AloudTaskBean> unFinished = task.getUnFinished();
        unFinishedFragment.showTaskList(unFinished, onGoingPosition);
        unFinishedFragment.setTaskMode(onGoing);
        unFinishedFragment.setTaskType(2);
        tasks.addAll(unFinished == null ? new ArrayList<AloudTaskBean>() : unFinished);
        //全部作业列表
        totalFragment.setTaskMode(onGoing);
        totalFragment.showTaskList(tasks, totalPosition);
        totalFragment.setTaskType(0);
    }
    /**
     * 网络请求错误
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestFailure(CheckAloudTaskErrorBean errorBean) {
        // Each failure installs a new retry listener that repeats the same request with the same
        // plan and token.
        emptylayout.showError();
        PopupDialogs.dismissDialog();
        emptylayout.setOnRetryClickListener(new EmptyLayout.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                requestTaskDetail();
            }
        });
    }
    @OnClick(R.id.iv_delete)
    void deleteTask() {
        // The plan is deleted only from the dialog's onSuccess; onFinish and onFailure do nothing,
        // so dismissing the dialog leaves the plan alone.
        DialogUtils.showTipsDialog(this, "确认删除当前练习吗?", new LoadListener() {
            @Override
            public void onSuccess(String json) {
                deleteTaskRequest();
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(String errstr) {

            }
        });
    }

    private void deleteTaskRequest() {
        SupportNetwork network = new SupportNetwork();
        // The long planId is narrowed to int here. The 1 is the plan type; the reading screen
        // sends 2.
        network.deletePlan(this, this, (int) planId, 1, token, new LoadListener() {
            @Override
            public void onSuccess(String json) {
                BaseResponseBean baseResponseBean = GsonUtils.getGson().fromJson(json, BaseResponseBean.class);
                if (baseResponseBean.isSuccess()) {
                    // Sets the flag, then closes every registered second-level screen, including
                    // this one, before starting LemonBaseActivity tagged "check"/"task".
                    NewHomeFragment.needRefresh = true;
                    //删除成功后，finish掉所有页面，重新启动主页面
                    AppActivityManager.getInstance().finishSecondActivities();
                    AppActivityManager.getInstance().startActivityWithTagAndSign(CheckAloudTaskDetailActivity.this, "check", "task", LemonBaseActivity.class);
                } else {
                    // A response the server marks unsuccessful shows its errmsg. A transport
                    // failure shows errstr in onFailure instead.
                    ToastHelper.showToast(CheckAloudTaskDetailActivity.this, baseResponseBean.getErrmsg());
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(String errstr) {
                ToastHelper.showToast(CheckAloudTaskDetailActivity.this, errstr);
            }
        });
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared globalParams map whenever this screen is destroyed.
        BaseApplication.globalParams.clear();
        if (onGoing != 1 && checked == 0) { //如果是已经结束的练习且未批阅，则点亮状态
            EventBus.getDefault().post(new TaskCheckedBean(position, 1, 1));
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatusChangeEvent(CheckAloudTaskEvent event) {
        // Both positions are saved before the reload, so the response handler passes them to the
        // total and unfinished tabs.
        totalPosition = event.getTotalPosition();
        onGoingPosition = event.getOnGoingPosition();
        requestTaskDetail();
    }


    /**
     * Reads the activity's fragments and tabTitles, so it must be created after both are filled,
     * as init does.
     */
    public class CheckTaskPagerAdapter extends FragmentPagerAdapter {

        public CheckTaskPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    /**
     * Required by ClassStuListView; this screen does nothing with status results.
     */
    @Override
    public void onStatusResult(int errorCode, int code, String msg, int position) {

    }

    @Override
    public String getPageName() {
        return "班级朗读作业详情";
    }
}
