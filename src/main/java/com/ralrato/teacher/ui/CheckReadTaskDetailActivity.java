/*
 * Lists the students' reading-check submissions for one plan in three tabs (all, done,
 * unfinished), each a fragment in a ViewPager. init reads the plan details from the intent's
 * "bundle" extra, builds the pager, and loads the list through TaskRequester. The result and any
 * failure return as EventBus events on the main thread. Each successful response also creates and
 * shows a TopicPopup. A TopicPopEvent opens the topic list for the plan. A CheckReadTaskEvent
 * saves list positions and reloads. Deletion and the review-state event on exit follow the same
 * rules as the aloud screen.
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
import com.ralrato.teacher.bean.BaseResponseBean;
import com.ralrato.teacher.bean.CheckReadTaskBean;
import com.ralrato.teacher.bean.CheckReadTaskErrorBean;
import com.ralrato.teacher.bean.CheckReadTaskEvent;
import com.ralrato.teacher.bean.StuReadingBean;
import com.ralrato.teacher.bean.TaskCheckedBean;
import com.ralrato.teacher.bean.TopicPopEvent;
import com.ralrato.teacher.fragment.home.NewHomeFragment;
import com.ralrato.teacher.fragment.task.DoneTaskFragment;
import com.ralrato.teacher.fragment.task.OngoingTaskFragment;
import com.ralrato.teacher.fragment.task.TotalTaskFragment;
import com.ralrato.teacher.presenter.TaskRequester;
import com.ralrato.teacher.utils.AppActivityManager;
import com.ralrato.teacher.utils.DialogUtils;
import com.ralrato.teacher.utils.ToastHelper;
import com.ralrato.teacher.view.TopicPopup;
import com.ralrato.teacher.view.classStu.ClassStuListView;
import com.ralrato.teacherbase.app.BaseApplication;
import com.ralrato.teacherbase.bean.BaseConstants;
import com.ralrato.teacherbase.bean.TeaContactInfo;
import com.ralrato.teacherbase.util.ActivityUtils2;
import com.ralrato.teacherbase.util.GsonUtils;
import com.ralrato.teacherbase.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 阅读检测作业批阅列表
 */
public class CheckReadTaskDetailActivity extends BaseEventActivity implements ClassStuListView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.emptylayout)
    EmptyLayout emptylayout;
    private TaskRequester presenter;
    private String[] tabTitles = {"全部", "已完成", "未完成"};
    private TotalTaskFragment totalFragment;
    private DoneTaskFragment doneFragment;
    private OngoingTaskFragment ongoingFragment;
    private long planId;
    /**
     * onGoing is 1 while the plan is in progress. checked is 0 when it has not been reviewed.
     * Missing bundle keys read as 0.
     */
    private int onGoing, checked, isHome;
    /**
     * Position of this plan in the opening list, sent back in the TaskCheckedBean when the screen
     * is destroyed.
     */
    private int position;
    private List<Fragment> fragments;
    /**
     * Combined done-then-unfinished list for the total tab, rebuilt on every response.
     */
    private List<StuReadingBean.StuReading.Stuitem> tasks;
    /**
     * Updated only by CheckReadTaskEvent; both are 0 until the first such event arrives.
     */
    private int totalPosition, onGoingPosition;

    private int currentPage;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * Returns the requester created in init; it is null if called before init runs.
     */
    public TaskRequester getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ui_check_read_task_detail;
    }


    /**
     * Created once in init, given a new popup on each list response, and dismissed in onDestroy.
     */
    private TopicPopup layoutHelper;
    @Override
    protected void init() {
        // Registered so that finishSecondActivities closes this screen after a delete.
        AppActivityManager.getInstance().addSecondActivity(this);
        layoutHelper = new TopicPopup();
        fragments = new ArrayList<>();
        tasks = new ArrayList<>();
        Bundle bundle = getIntent().getBundleExtra("bundle");
        checked = bundle.getInt("checked");  //检查当前作业是否批阅
        isHome = bundle.getInt("isHome");
        planId = bundle.getLong("planId");
        // Saved statically; onTopicDiscessEvent reads the plan id back from here rather than from
        // the field.
        TeaContactInfo.setPlanId(planId);
        String lessonName = bundle.getString("lessonName");
        tvTitle.setText(lessonName);
        onGoing = bundle.getInt("isOnGoing");
        position = bundle.getInt("position");
        // Delete is offered only for ongoing plans (isOnGoing == 1).
        if (onGoing == 1) {
            ivDelete.setVisibility(View.VISIBLE);
        } else {
            ivDelete.setVisibility(View.GONE);
        }
        //获取截至时间
        String endTime = bundle.getString("endTime");
        TeaContactInfo.setEndTime(endTime);
        tvTime.setText(endTime + "截止");
        totalFragment = (TotalTaskFragment) TotalTaskFragment.instantiate(this, TotalTaskFragment.class.getName());
        doneFragment = (DoneTaskFragment) DoneTaskFragment.instantiate(this, DoneTaskFragment.class.getName());
        ongoingFragment = (OngoingTaskFragment) OngoingTaskFragment.instantiate(this, OngoingTaskFragment.class.getName());
        fragments.add(totalFragment);
        fragments.add(doneFragment);
        fragments.add(ongoingFragment);
        emptylayout.showLoading();
        viewpager.setAdapter(new CheckTaskPagerAdapter(getSupportFragmentManager()));
        // A limit of 2 on three pages keeps all fragment views alive, so responses can fill tabs
        // that are off screen.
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
                // Unlike the aloud screen, selecting a tab only records the index and posts no
                // event.
                setCurrentPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        requestTaskDetail();
    }

    private void requestTaskDetail() {
        // Identifies the request by BaseConstants.getOriginId rather than the user id used by the
        // aloud screen.
        presenter.loadHomeWorkList(this, planId, BaseConstants.getOriginId(), token);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCheckTaskDetailEvent(CheckReadTaskBean.CheckReadTask task) {
        emptylayout.hide();
        tasks.clear();
        PopupDialogs.dismissDialog();
        // The popup is created and shown on every successful response, including reloads triggered
        // by CheckReadTaskEvent.
        layoutHelper.createPopup(this);
        layoutHelper.show(getWindow().getDecorView());
        //已完成作业列表
        List<StuReadingBean.StuReading.Stuitem> done = task.getDone();
        // The done tab always starts at position 0. The fragment receives the raw list, which may
        // be null; null is replaced only when building the total.
        doneFragment.showList(done, 0);
        doneFragment.setMode(onGoing);
        done = done == null ? new ArrayList<>() : done;
        tasks.addAll(done);
        //未完成作业列表
        List<StuReadingBean.StuReading.Stuitem> unFinished = task.getUnFinished();
        ongoingFragment.showList(unFinished, onGoingPosition);
        ongoingFragment.setMode(onGoing);
        unFinished = unFinished == null ? new ArrayList<>() : unFinished;
        tasks.addAll(unFinished);
        //全部作业列表
        totalFragment.showList(tasks, totalPosition);
        totalFragment.setMode(onGoing);
    }

    /**
     * 网络请求错误
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestFailure(CheckReadTaskErrorBean errorBean) {
        // Each failure sets a retry listener that repeats the same request.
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
        // The delete request is sent only from the dialog listener's onSuccess.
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
        // planId is narrowed to int. The type value 2 here compares with 1 in the aloud screen.
        network.deletePlan(this, this, (int) planId,  2, token, new LoadListener() {
            @Override
            public void onSuccess(String json) {
                BaseResponseBean baseResponseBean = GsonUtils.getGson().fromJson(json, BaseResponseBean.class);
                if (baseResponseBean.isSuccess()) {
                    // Sets the flag, then finishes all registered second-level screens and starts
                    // LemonBaseActivity tagged "check"/"task".
                    NewHomeFragment.needRefresh = true;
                    //删除成功后，finish掉所有页面，重新启动主页面
                    AppActivityManager.getInstance().finishSecondActivities();
                    AppActivityManager.getInstance().startActivityWithTagAndSign(CheckReadTaskDetailActivity.this, "check", "task", LemonBaseActivity.class);
                } else {
                    ToastHelper.showToast(CheckReadTaskDetailActivity.this, baseResponseBean.getErrmsg());
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(String errstr) {
                ToastHelper.showToast(CheckReadTaskDetailActivity.this, errstr);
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
        BaseApplication.globalParams.clear();
        // Dismisses the popup so it does not outlive the activity window.
        layoutHelper.dismiss();
        // Only a finished plan (onGoing not 1) that was unreviewed (checked 0) posts
        // TaskCheckedBean with its original position.
        if (onGoing != 1 && checked == 0) { //如果是已经结束的练习且未批阅，则点亮状态
            EventBus.getDefault().post(new TaskCheckedBean(position, 1, 1 ));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatusChangeEvent(CheckReadTaskEvent event) {
        // Both positions are saved before the reload that will use them.
        onGoingPosition = event.getOnGoingPosition();
        totalPosition = event.getTotalPosition();
        requestTaskDetail();
    }

    /**
     * 话题
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopicDiscessEvent(TopicPopEvent event) {
        // The plan id is read from TeaContactInfo, set in init, and narrowed to int for the
        // bundle.
        long planId = TeaContactInfo.getPlanId();
        Bundle bundle = new Bundle();
        bundle.putInt("planId", (int)planId);
        bundle.putString("token", token);
        // Integer.parseInt throws NumberFormatException if the stored class id is not a plain
        // integer.
        bundle.putInt("classId", Integer.parseInt(BaseConstants.getClassId()));

        ActivityUtils2.startActivityWithBundle(this, TopicListUI.class, bundle);
    }
    /**
     * Serves the activity's fragments and tabTitles by position; the count is always the three
     * fragments added in init.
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
     * Required by ClassStuListView; status results are ignored here.
     */
    @Override
    public void onStatusResult(int errorCode, int code, String msg, int position) {

    }

    @Override
    public String getPageName() {
        return "班级阅读作业详情";
    }
}
