/*
 * Drives the teacher home screen by chaining three requests: teacher info, then banner, then home
 * statistics, each started from the previous step's success callback. The static needRefresh flag
 * picks the entry point: when it is false, initViews starts the chain at teacher info; when it is
 * true, onResume jumps straight to home data. A failed step shows an error screen whose retry
 * restarts only that step. The class and group lists saved from teacher info gate the shortcut
 * buttons. Tapping a recent task opens a detail screen chosen by the task type.
 */
package com.ralrato.teacher.fragment.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.ralrato.book.BookCityHelper;
import com.ralrato.book.helper.DateUtils;
import com.ralrato.teacher.R;
import com.ralrato.teacher.adapter.HomeLatelyTaskAdapter;
import com.ralrato.teacher.base.BannerFragment;
import com.ralrato.teacher.bean.BannerView;
import com.ralrato.teacher.bean.HomeDataView;
import com.ralrato.teacher.bean.SpannerBean;
import com.ralrato.teacher.bean.TeaHomeBean;
import com.ralrato.teacher.bean.TeaInfoView;
import com.ralrato.teacher.presenter.TeacherPresenter;
import com.ralrato.teacher.ui.CheckAloudTaskDetailActivity;
import com.ralrato.teacher.ui.CheckReadTaskDetailActivity;
import com.ralrato.teacher.ui.LemonBaseActivity;
import com.ralrato.teacher.ui.MasterReadingClassDetailUI;
import com.ralrato.teacher.ui.MasterReadingUI;
import com.ralrato.teacher.ui.ReadEvaluationUI;
import com.ralrato.teacher.utils.AppActivityManager;
import com.ralrato.teacher.utils.LoginDataSaver;
import com.ralrato.teacher.utils.ToastHelper;
import com.ralrato.teacherbase.bean.BaseConstants;
import com.ralrato.teacherbase.bean.ClassInfo;
import com.ralrato.teacherbase.bean.GroupInfo;
import com.ralrato.teacherbase.bean.LoginBean;
import com.ralrato.teacherbase.dao.DbManager;
import com.ralrato.teacherbase.util.ActivityUtils2;
import com.ralrato.teacherbase.view.EmptyLayout;
import com.youth.banner.Banner;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.List;

public class NewHomeFragment extends BannerFragment implements BannerView, HomeDataView, TeaInfoView {

    // 为true时在onResume里刷新首页数据
    public static boolean needRefresh;
    /**
     * These views are looked up in initViews, so they are null before it runs.
     */
    RecyclerView taskList;
    LinearLayout noTaskLayout;
    TextView averageNumText;
    TextView readRateText;
    TextView averageTimeText;
    EmptyLayout emptyLayout;
    /**
     * ivHead is assigned by the generated binding and again by findViewById in initViews.
     */
    @BindView(R.id.iv_head)
    ImageView ivHead;
    public LinearLayout bannerLayout;
    public Banner banner;
    public ImageView bannerImage;

    TeacherPresenter presenter;
    /**
     * These stay null until onTeacherInfo runs, so the shortcut buttons show the "no class/group"
     * tips until then. That includes a view opened with needRefresh true, which skips teacher
     * info.
     */
    private List<ClassInfo> classList;
    private List<GroupInfo> groupList;

    @Override
    protected void initViews(View view) {
        bannerLayout = view.findViewById(R.id.banner_ll);
        banner = view.findViewById(R.id.banner);
        bannerImage = view.findViewById(R.id.banner_iv);
        taskList = view.findViewById(R.id.tlv_lately_task);
        noTaskLayout = view.findViewById(R.id.ll_no_task);
        averageNumText = view.findViewById(R.id.home_tv_average_num);
        readRateText = view.findViewById(R.id.home_tv_read_rate);
        averageTimeText = view.findViewById(R.id.home_tv_average_time);
        emptyLayout = view.findViewById(R.id.emptylayout);
        ivHead = view.findViewById(R.id.iv_head);
        bindViews();
        StatusBarUtil.setColor(getActivity(), Color.parseColor("#3889FF"));
        emptyLayout.showLoading();
        presenter = new TeacherPresenter(this);
        // Home data needs an origin id, so without one no request is made and the empty task state
        // is shown at once.
        if (TextUtils.isEmpty(BaseConstants.getOriginId())) {
            emptyLayout.hide();
            noTaskLayout.setVisibility(View.VISIBLE);
            taskList.setVisibility(View.GONE);
        } else {
            // When needRefresh is set, onResume loads home data instead, and the teacher-info and
            // banner steps are skipped.
            if (!needRefresh) {
                loadTeacherInfo();
            }
        }

    }

    protected void initListeners() {

    }

    /**
     * The three banner getters return views found in initViews and are null before it has run.
     */
    @Override
    protected ImageView getBannerImageView() {
        return bannerImage;
    }

    @Override
    protected Banner getBanner() {
        return banner;
    }

    @Override
    protected LinearLayout getBannerLayout() {
        return bannerLayout;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_home;
    }

    @Override
    public String getPageName() {
        return "首页";
    }

    @Override
    public void onResume() {
        super.onResume();
        BookCityHelper.onResume();
        // This class clears needRefresh only in onDestroyView, so every resume reloads home data
        // while the flag stays true.
        if (needRefresh) {
            emptyLayout.showLoading();
            loadHomeData();
        }
    }

    private void loadTeacherInfo() {
        //请求老师信息
        presenter.loadTeacherInfo(getActivity(), userId, token);
    }

    private void loadBanner() {
        //首页banner
        presenter.loadBanner(getActivity(), token);
    }

    private void loadHomeData() {
        //首页数据
        presenter.loadHomeData(getActivity(), BaseConstants.getOriginId(), token);
    }

    @Override
    public void onTeacherInfo(LoginBean.Teacher resObj) {
        // Stores the message count, then keeps the class and group lists for the shortcut checks.
        int messageNum = resObj.getMessageNum();
        DbManager.getInstance().setCurrentMessageNum(messageNum);
        classList = resObj.getClassList();
        groupList = resObj.getGroupList();
        //先把数据库里老师现有的班级和组信息清空
        DbManager.getInstance().deleteClassInfos(userId);
        DbManager.getInstance().deleteGroupInfos(userId);
        // The phone number is copied from the current user info onto the response before it is
        // saved.
        resObj.setPhone(userInfo.getPhone());
        LoginDataSaver.updateLoginData(resObj);
        // Starts the next step of the chain; the banner callback then requests home data.
        loadBanner();
    }

    @Override
    public void onBanner(SpannerBean bean) {
        //加载banner图
        showBanners(bean.getRetobj());
        loadHomeData();
    }

    @Override
    public void onHomeData(TeaHomeBean.RetobjBean bean) {
        emptyLayout.hide();
        //显示老师数据和班级任务表格
        double averageReadingNum = bean.getAverageReadingNum();
        // The formatter keeps at most two decimals and drops trailing zeros, so 3.14159 shows as
        // "3.14" and 2.0 as "2". It uses the default locale's grouping, so 1234.5 may show as
        // "1,234.5".
        NumberFormat numberInstance = NumberFormat.getNumberInstance();
        numberInstance.setMaximumFractionDigits(2);
        String averageText = numberInstance.format(averageReadingNum);//班级人均阅读量

        double readingRate = bean.getReadingRate();

        long averageReadingTime = bean.getAverageReadingTime();

        List<TeaHomeBean.RetobjBean.HomeWorkListBean> homeWorkList = bean.getHomeWorkList();

        averageNumText.setText(averageText + "本");
        // The rate is concatenated as a raw double with no formatting, so 85 shows as "85.0%".
        readRateText.setText(readingRate + "%");
        averageTimeText.setText(averageReadingTime + "分钟");
        // homeWorkList must be non-null here. An empty list shows the no-task layout instead of
        // the list.
        if (homeWorkList.size() == 0) {
            noTaskLayout.setVisibility(View.VISIBLE);
            taskList.setVisibility(View.GONE);
        } else {
            noTaskLayout.setVisibility(View.GONE);
            taskList.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are created each time home data arrives, replacing
            // the previous ones.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            taskList.setLayoutManager(layoutManager);
            HomeLatelyTaskAdapter adapter = new HomeLatelyTaskAdapter(R.layout.rlv_item_lately_task, homeWorkList);
            taskList.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reads the item from the adapter's own data at the clicked position.
                    TeaHomeBean.RetobjBean.HomeWorkListBean item = (TeaHomeBean.RetobjBean.HomeWorkListBean) adapter.getData().get(position);
                    openTaskDetail(item);
                }
            });
        }

    }

    /**
     * Reads the end time as "yyyy-MM-dd HH:mm:ss" and keeps only the date part. If parsing fails,
     * the original string is passed on unchanged.
     */
    private void openTaskDetail(TeaHomeBean.RetobjBean.HomeWorkListBean item) {
        String endTime = item.getEndTime();
        try {
            endTime = DateUtils.reformatTime(DateUtils.getTimeMillis(endTime, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Bundle bundle = new Bundle();
        bundle.putLong("planId", item.getBatchId());
        bundle.putString("endTime", endTime);
        bundle.putString("lessonName", item.getName());
        bundle.putInt("isOnGoing", 1);
        bundle.putInt("isHome", 1);
        bundle.putInt("position", 0);
        int type = item.getType();
        // Type 3 opens the guided-reading detail with its own bundle: planId as an int, round, and
        // a title that wraps the name in book-title marks.
        if (type == 3) {//导读课程
            //跳转导读详情
            Bundle bundle1 = new Bundle();
            bundle1.putInt("planId", item.getBatchId());
            bundle1.putInt("courseType", 1);
            bundle1.putInt("round", item.getRound());
            bundle1.putString("lessonTitle", "《" + item.getName() + "》" + "导读课程");
            bundle1.putString("book_name", item.getName());
            ActivityUtils2.startActivityWithBundle(getActivity(), MasterReadingClassDetailUI.class, bundle1);
        } else {
            Intent intent = null;
            //阅读
            if (type == 2) {
                intent = new Intent(getActivity(), CheckReadTaskDetailActivity.class);
            } else if (type == 1) {
                //朗读
                intent = new Intent(getActivity(), CheckAloudTaskDetailActivity.class);
            }
            intent.putExtra("bundle", bundle);
            startActivity(intent);
        }
    }

    @OnClick(R.id.tv_more_task)
    void moreTask() {
        // Needs at least one class or one group. This check is repeated in readReport and
        // publishtask.
        boolean classEmpty = classList == null || classList.size() == 0;
        boolean groupEmpty = groupList == null || groupList.size() == 0;
        if (classEmpty && groupEmpty) {
            ToastHelper.showToastWithResId(getActivity(), R.string.no_group_tips);
        } else {
            AppActivityManager.getInstance().startActivityWithTag(getActivity(), "check", LemonBaseActivity.class);
        }

    }

    @OnClick(R.id.iv_read_report)
    void readReport() {
        boolean classEmpty = classList == null || classList.size() == 0;
        boolean groupEmpty = groupList == null || groupList.size() == 0;
        if (classEmpty && groupEmpty) {
            ToastHelper.showToastWithResId(getActivity(), R.string.no_group_tips);
        } else {
            AppActivityManager.getInstance().startActivityWithTag(getActivity(), "report", LemonBaseActivity.class);
        }
    }

    @OnClick(R.id.ll_evaluation)
    void evaluation() {
        // Evaluation requires a class; groups alone are not enough. masterReading uses the same
        // rule.
        if (classList == null || classList.size() == 0) {
            ToastHelper.showToastWithResId(getActivity(), R.string.no_class_tips);
        } else {
            AppActivityManager.getInstance().startActivityByClass(getActivity(), ReadEvaluationUI.class);
        }
    }

    @OnClick(R.id.ll_publish_task)
    public void publishtask() {
        boolean classEmpty = classList == null || classList.size() == 0;
        boolean groupEmpty = groupList == null || groupList.size() == 0;
        if (classEmpty && groupEmpty) {
            ToastHelper.showToastWithResId(getActivity(), R.string.no_group_tips);
        } else {
            AppActivityManager.getInstance().startActivityWithTag(getActivity(), "task", LemonBaseActivity.class);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the static flag means the next view starts the full chain again from teacher
        // info.
        needRefresh = false;
    }

    @OnClick(R.id.ll_master_reading)
    void masterReading() {
        if (classList == null || classList.size() == 0) {
            ToastHelper.showToastWithResId(getActivity(), R.string.no_class_tips);
        } else {
            ActivityUtils2.startActivity(getActivity(), MasterReadingUI.class);
        }

    }

    @Override
    public void showError(int type, String error) {
        emptyLayout.showError();
        // A new retry listener is set on each error, so retry always repeats the most recently
        // failed step.
        emptyLayout.setOnRetryClickListener(new EmptyLayout.OnRetryClickListener() {


            @Override
            public void onRetryClick() {
                // 1: 老师信息, 2: banner, 3: 首页数据
                if (type == 1)
                    loadTeacherInfo();
                else if (type == 2) {
                    loadBanner();

                } else if (type == 3)
                    loadHomeData();
            }
        });

    }
}
