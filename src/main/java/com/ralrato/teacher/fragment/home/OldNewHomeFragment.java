/*
 * Home screen for a teacher that, when an origin id is set, shows a loader and chains three
 * presenter requests: teacher info, then banner, then home statistics, with each step started by
 * the previous callback. With needRefresh set, initViews skips the chain and onResume reloads only
 * the statistics; onDestroyView clears the flag. The class list saved in onTeacherInfo gates every
 * shortcut click handler, which shows a tip while it is null or empty. showError sets a retry that
 * restarts from the failed step, and tapping a recent task opens a detail screen chosen by its
 * type.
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
import com.ralrato.teacherbase.bean.LoginBean;
import com.ralrato.teacherbase.dao.DbManager;
import com.ralrato.teacherbase.util.ActivityUtils2;
import com.ralrato.teacherbase.util.ToastUtils2;
import com.ralrato.teacherbase.view.EmptyLayout;
import com.youth.banner.Banner;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.List;

public class OldNewHomeFragment extends BannerFragment implements BannerView, HomeDataView, TeaInfoView {

    // When set, only the home data is reloaded on resume instead of the full loading chain
    public static boolean needRefresh;
    /**
     * ivHead is set twice: by the binding class through this annotation and again by findViewById
     * in initViews.
     */
    @BindView(R.id.iv_head)
    ImageView ivHead;
    /**
     * These views are looked up by hand in initViews, so the binding class never touches or clears
     * them.
     */
    RecyclerView latelyTaskView;
    LinearLayout noTaskLayout;
    TextView averageNumText;
    TextView readRateText;
    TextView averageTimeText;
    EmptyLayout emptyLayout;
    public LinearLayout bannerLayout;
    public Banner banner;
    public ImageView bannerImage;
    TeacherPresenter homePresenter;
    /**
     * Stays null until onTeacherInfo receives a non-empty class list, so every shortcut handler
     * shows the no-class tip before that.
     */
    private List<ClassInfo> classes;

    @Override
    protected void initViews(View rootView) {
        // The three banner views are handed to the base class through the getBanner overrides
        // below, so they must be found before it asks for them.
        bannerLayout = rootView.findViewById(R.id.banner_ll);
        banner = rootView.findViewById(R.id.banner);
        bannerImage = rootView.findViewById(R.id.banner_iv);
        latelyTaskView = rootView.findViewById(R.id.tlv_lately_task);
        noTaskLayout = rootView.findViewById(R.id.ll_no_task);
        averageNumText = rootView.findViewById(R.id.home_tv_average_num);
        readRateText = rootView.findViewById(R.id.home_tv_read_rate);
        averageTimeText = rootView.findViewById(R.id.home_tv_average_time);
        emptyLayout = rootView.findViewById(R.id.emptylayout);
        ivHead = rootView.findViewById(R.id.iv_head);
        bindViews();
        StatusBarUtil.a(getActivity(), Color.parseColor("#3889FF"));
        // The loading state stays visible until onHomeData, showError or the no-class case replaces it.
        emptyLayout.showLoading();
        homePresenter = new TeacherPresenter(this);
        // Without an origin id no request is sent: the loader is hidden, the no-task layout
        // replaces the list and classes stays null.
        if (TextUtils.isEmpty(BaseConstants.getOriginId())) {
            emptyLayout.hide();
            noTaskLayout.setVisibility(View.VISIBLE);
            latelyTaskView.setVisibility(View.GONE);
            return;
        }

        // With needRefresh set the teacher info and banner are skipped here, and onResume loads
        // only the home data.
        if (!needRefresh) {
            loadTeacherInfo();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_home;
    }

    @Override
    protected void onLazyLoad() {
    }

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
    public void onResume() {
        super.onResume();
        BookCityHelper.refresh();
        // This runs on every return to the screen, so while needRefresh stays set each return
        // shows the loader and refetches the statistics.
        if (needRefresh) {
            emptyLayout.showLoading();
            loadHomeData();
        }
    }

    private void loadTeacherInfo() {
        // userId and token are inherited fields; the response arrives in onTeacherInfo or in
        // showError with retry type 1.
        homePresenter.loadTeacherInfo(getActivity(), userId, token);
    }

    private void loadBanner() {
        homePresenter.loadBanner(getActivity(), token);
    }

    private void loadHomeData() {
        homePresenter.loadHomeData(getActivity(), BaseConstants.getOriginId(), token);
    }

    @Override
    public void onTeacherInfo(LoginBean.Teacher teacher) {
        // The message count is stored before the class check, so it is saved even for a teacher
        // with no class.
        int messageNum = teacher.getMessageNum();
        DbManager.getInstance().setCurrentMessageNum(messageNum);
        List<ClassInfo> classList = teacher.getClassList();
        // With no class the cached class infos for this user are deleted and the chain stops here,
        // so no banner or home data is requested.
        if (classList == null || classList.size() == 0) {
            DbManager.getInstance().deleteClassInfos(userId);
            emptyLayout.hide();
            ToastUtils2.showToast(getActivity(), "您还没有加入班级！");
            return;
        }
        // The phone from the stored user info is copied onto the teacher before the login data is
        // saved.
        teacher.setPhone(userInfo.getPhone());
        LoginDataSaver.updateLoginData(teacher);
        // classes is read back from DbManager after the save rather than taken from classList.
        classes = DbManager.getInstance().getClassInfos(userId);
        loadBanner();
    }

    @Override
    public void onBanner(SpannerBean bannerBean) {
        // Banner display and the home data request both happen here, so a banner error stops the
        // chain before the statistics load.
        showBanners(bannerBean.getRetobj());
        loadHomeData();
    }

    @Override
    public void onHomeData(TeaHomeBean.RetobjBean retobj) {
        emptyLayout.hide();
        double averageReadingNum = retobj.getAverageReadingNum();
        // The number format keeps at most two fraction digits and drops trailing zeros, so 3.14159
        // becomes "3.14" and 2.0 becomes "2".
        NumberFormat numberInstance = NumberFormat.getNumberInstance();
        numberInstance.setMaximumFractionDigits(2);
        String averageText = numberInstance.format(averageReadingNum);
        double readingRate = retobj.getReadingRate();
        long averageReadingTime = retobj.getAverageReadingTime();
        List<TeaHomeBean.RetobjBean.HomeWorkListBean> homeWorkList = retobj.getHomeWorkList();
        averageNumText.setText(averageText + "本书");
        // readingRate is not formatted, so Java's default double text is shown: 85.0 gives
        // "85.0%".
        readRateText.setText(readingRate + "%");
        averageTimeText.setText(averageReadingTime + "分钟");
        if (homeWorkList.size() == 0) {
            noTaskLayout.setVisibility(View.VISIBLE);
            latelyTaskView.setVisibility(View.GONE);
        } else {
            noTaskLayout.setVisibility(View.GONE);
            latelyTaskView.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are built on every call, so each refresh replaces
            // the previous list instead of updating it.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            latelyTaskView.setLayoutManager(layoutManager);
            HomeLatelyTaskAdapter adapter = new HomeLatelyTaskAdapter(R.layout.rlv_item_lately_task, homeWorkList);
            latelyTaskView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The item comes from the adapter's own data at the tapped position.
                    TeaHomeBean.RetobjBean.HomeWorkListBean data = (TeaHomeBean.RetobjBean.HomeWorkListBean) adapter.getData().get(position);
                    openTaskDetail(data);
                }
            });
        }
    }

    private void openTaskDetail(TeaHomeBean.RetobjBean.HomeWorkListBean data) {
        String endTime = data.getEndTime();
        try {
            // Only the date part of the end time is kept; if parsing fails, the original string is
            // passed on unchanged.
            endTime = DateUtils.reformatTime(DateUtils.getTimeMillis(endTime, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Bundle bundle = new Bundle();
        // This bundle goes, under the extra "bundle", to the type 1 and 2 screens with the batch
        // id as a long; type 3 builds its own bundle with the id as an int.
        bundle.putLong("planId", data.getBatchId());
        bundle.putString("endTime", endTime);
        bundle.putString("lessonName", data.getName());
        bundle.putInt("isOnGoing", 1);
        bundle.putInt("isHome", 1);
        bundle.putInt("position", 0);
        int type = data.getType();
        // Type 3 opens the master reading class detail, type 1 the read-check detail and type 2
        // the aloud-check detail.
        if (type == 3) {
            Bundle bundle1 = new Bundle();
            bundle1.putInt("planId", data.getBatchId());
            bundle1.putInt("courseType", 1);
            bundle1.putInt("round", data.getRound());
            bundle1.putString("lessonTitle", "《" + data.getName() + "》导读课程");
            bundle1.putString("book_name", data.getName());
            ActivityUtils2.startActivityWithBundle(getActivity(), MasterReadingClassDetailUI.class, bundle1);
        } else {
            Intent intent = null;
            if (type == 1) {
                intent = new Intent(getActivity(), CheckReadTaskDetailActivity.class);
            } else if (type == 2) {
                intent = new Intent(getActivity(), CheckAloudTaskDetailActivity.class);
            }
            intent.putExtra("bundle", bundle);
            startActivity(intent);
        }
    }

    @OnClick(R.id.tv_more_task)
    void moreTask() {
        // Every shortcut handler uses the same guard on classes before opening its screen.
        if (classes == null || classes.size() == 0) {
            ToastHelper.showToastWithResId(getActivity(), R.string.no_class_tips);
        } else {
            // The shortcut handlers that open LemonBaseActivity differ only in the tag passed:
            // "check", "report" or "task".
            AppActivityManager.getInstance().startActivityWithTag(getActivity(), "check", LemonBaseActivity.class);
        }
    }

    @OnClick(R.id.iv_read_report)
    void readReport() {
        if (classes == null || classes.size() == 0) {
            ToastHelper.showToastWithResId(getActivity(), R.string.no_class_tips);
        } else {
            AppActivityManager.getInstance().startActivityWithTag(getActivity(), "report", LemonBaseActivity.class);
        }
    }

    @OnClick(R.id.ll_evaluation)
    void evaluation() {
        if (classes == null || classes.size() == 0) {
            ToastHelper.showToastWithResId(getActivity(), R.string.no_class_tips);
        } else {
            AppActivityManager.getInstance().startActivityByClass(getActivity(), ReadEvaluationUI.class);
        }
    }

    @OnClick(R.id.ll_publish_task)
    public void publishtask() {
        if (classes == null || classes.size() == 0) {
            ToastHelper.showToastWithResId(getActivity(), R.string.no_class_tips);
        } else {
            AppActivityManager.getInstance().startActivityWithTag(getActivity(), "task", LemonBaseActivity.class);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // needRefresh is static, so clearing it here makes the next created view run the full
        // loading chain again.
        needRefresh = false;
    }

    @OnClick(R.id.ll_master_reading)
    void masterReading() {
        if (classes == null || classes.size() == 0) {
            ToastHelper.showToastWithResId(getActivity(), R.string.no_class_tips);
        } else {
            ActivityUtils2.startActivity(getActivity(), MasterReadingUI.class);
        }
    }

    @Override
    public void showError(final int retryType, String message) {
        emptyLayout.showError();
        // Each error replaces the retry listener. Retry type 1 refetches teacher info and type 2
        // the banner, and the callbacks then continue the chain. Type 3 refetches only home data,
        // and any other value does nothing.
        emptyLayout.setOnRetryClickListener(new EmptyLayout.OnRetryClickListener() {
            @Override
            public void onRetry() {
                // retryType tells which request failed
                if (retryType == 1) {
                    loadTeacherInfo();
                } else if (retryType == 2) {
                    loadBanner();
                } else if (retryType == 3) {
                    loadHomeData();
                }
            }
        });
    }

    @Override
    public String getPageName() {
        return "首页";
    }
}
