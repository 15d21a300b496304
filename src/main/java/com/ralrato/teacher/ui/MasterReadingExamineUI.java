/*
 * Shows the reading-check screen for one lesson plan: two tabs, topics and assessment questions,
 * each a fragment, plus a class picker in the header and buttons that open a parent report or a
 * course report. Loading runs as a chain: initView reads the ids and token from the intent and
 * asks the presenter for counts, getNumEvent writes those counts into the tab titles and requests
 * the class list, and onClassGradeEvent sets the subtitle and builds the fragments and pager once.
 * Picking a class, or returning from topic detail, pushes the current class id into both fragments
 * and reloads the question fragment. The report buttons are gated by notCheckTopicCount and
 * percentComplete, which come from the intent and are refreshed by getReadingCheckScheduleEvent.
 */
package com.ralrato.teacher.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dangdang.reader.base.BaseReaderGroupFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.jaeger.library.StatusBarUtil;
import com.ralrato.book.view.BaseEmptyLayout;
import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseEventActivity;
import com.ralrato.teacher.bean.ClassGradeBean;
import com.ralrato.teacher.bean.ReadingCheckScheduleBean;
import com.ralrato.teacher.bean.reading.MasterReadingExamineBean;
import com.ralrato.teacher.bean.reading.MasterReadingExamineErrorBean;
import com.ralrato.teacher.dialog.DialogHelper2;
import com.ralrato.teacher.fragment.ReadingCheckingQuestionFragment;
import com.ralrato.teacher.fragment.ReadingCheckingTopicFragment;
import com.ralrato.teacher.listener.ItemEventListener;
import com.ralrato.teacher.presenter.PresenterFacade;
import com.ralrato.teacher.utils.DialogUtils;
import com.ralrato.teacher.utils.GradeClassUtils;
import com.ralrato.teacher.utils.ReportUrls;
import com.ralrato.teacherbase.util.ActivityUtils2;
import com.ralrato.teacherbase.util.DecimalFormatUtils;
import com.ralrato.teacherbase.util.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 阅读检查
 */
public class MasterReadingExamineUI extends BaseEventActivity {

    @BindView(R.id.base_iv_back)
    ImageView baseIvBack;
    @BindView(R.id.base_tv_title)
    TextView baseTvTitle;
    @BindView(R.id.base_tv_subtitle)
    TextView baseTvSubtitle;
    @BindView(R.id.base_iv_subFunc)
    ImageView baseIvSubFunc;
    @BindView(R.id.base_rl_head)
    RelativeLayout baseRlHead;
    @BindView(R.id.base_view_line)
    View baseViewLine;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.view_line_1)
    View viewLine1;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.ll_class_list)
    LinearLayout llClassList;
    @BindView(R.id.emptylayout)
    BaseEmptyLayout emptyLayout;

    /**
     * Tab labels, rewritten with counts by getNumEvent before the pager is attached, so with
     * counts 3 and 5 the tabs read 话题(3) and 评测题(5).
     */
    private final String[] tabTitles = new String[]{"话题", "评测题"};
    private PresenterFacade presenter;
    private ReadingCheckingTopicFragment topicFragment;
    /**
     * Ids and token are read from the intent in initView and passed unchanged to every presenter
     * call and into the fragment arguments.
     */
    private int lessonId;
    private int planId;
    private int lessonDetailId;
    private String token;
    /**
     * Holds the topic and question fragments in tab order once onClassGradeEvent has built them;
     * it stays empty until then, which is what the build guard checks.
     */
    private ArrayList<Fragment> fragments;
    private ReadingCheckingQuestionFragment questionFragment;
    /**
     * Position in classGrades of the class shown in the subtitle, used as the picker's initial
     * selection.
     */
    private int selectedClassIndex;
    /**
     * Class list from the server; when it has more than one entry, an all-grades entry with
     * classId 0 is inserted at index 0.
     */
    private List<ClassGradeBean.RetobjBean> classGrades;
    /**
     * Class id handed to the fragments and the parent report, where 0 means all grades.
     */
    private int currentClassId;
    /**
     * Completion as a percentage, compared against 50 before the course report opens.
     */
    private double percentComplete;
    /**
     * Number of topics still unscored; any positive value blocks both reports.
     */
    private int notCheckTopicCount;
    private String teacherName;
    private String courseName;
    private ClassGradeBean classGradeResult;

    @Override
    protected int getLayoutId() {
        return R.layout.item_master_reading_checking;
    }

    @Override
    protected void initView() {
        // Initial arrow visibility only; onClassGradeEvent sets it again from the class list
        // actually received.
        if (classList.size() > 1) {
            baseIvSubFunc.setVisibility(View.VISIBLE);
        } else {
            baseIvSubFunc.setVisibility(View.GONE);
        }

        baseTvTitle.setText("阅读检查");
        // Starts on the first entry, which after a multi-class load is the all-grades entry.
        selectedClassIndex = 0;
        baseTvSubtitle.setTextColor(Color.parseColor("#3889FF"));
        baseIvSubFunc.setImageResource(R.mipmap.icon_drop_more);


        Intent intent = getIntent();
        // The keys, including the spellings lessionId and notCheckTopicCountP, must match those
        // used by the launching screen; absent extras give 0 or null.
        notCheckTopicCount = intent.getIntExtra("notCheckTopicCountP", 0);
        lessonId = intent.getIntExtra("lessionId", 0);
        planId = intent.getIntExtra("planId", 0);
        lessonDetailId = intent.getIntExtra("lessonDetailId", 0);
        teacherName = intent.getStringExtra("teaName");
        courseName = intent.getStringExtra("courseName");
        token = intent.getStringExtra("token");
        percentComplete = intent.getDoubleExtra("percentComplete", 0);

        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"));
        fragments = new ArrayList<>();


        // The loading state stays until a class-grade, schedule or error event hides it.
        emptyLayout.showLoading();
        presenter = new PresenterFacade();

        // Starts the load chain, which getNumEvent continues when the counts arrive.
        loadExamineData();
    }

    /**
     * The error view's retry also calls this, so a failed load restarts from the counts.
     */
    private void loadExamineData() {
        presenter.loadReadingExamine(this, lessonId, planId, lessonDetailId, token);
    }

    @Override
    public String getPageName() {
        return "阅读检查";
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNumEvent(MasterReadingExamineBean.RetobjBean retobjBed) {

        MasterReadingExamineBean.RetobjBean.GetBookQuestionCountBean getBookQuestionCount = retobjBed.getGetBookQuestionCount();
        MasterReadingExamineBean.RetobjBean.GetTopicCountBean getTopicCount = retobjBed.getGetTopicCount();
        tabTitles[0] = "话题(" + getTopicCount.getCount() + ")";
        tabTitles[1] = "评测题(" + getBookQuestionCount.getCount() + ")";

        presenter.loadClassGrade(this, planId, token);


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClassGradeEvent(ClassGradeBean classGrade) {
        emptyLayout.hideLayout();
        if (classGrade == null) {
            ToastUtils2.showToast(this, "班级数据错误");
            finish();
        }
        llClassList.setVisibility(View.VISIBLE);
        classGradeResult = classGrade;
        classGrades = classGrade.getRetobj();
        // A null list counts as zero classes.
        int size = classGrades == null ? 0 : classGrades.size();

        if (size == 0) {
            ToastUtils2.showToast(this, "班级数据错误");
            finish();
        } else if (size == 1) {
            // 一个班级，隐藏下拉箭头
            baseIvSubFunc.setVisibility(View.GONE);
            ClassGradeBean.RetobjBean retobjBean = classGrades.get(0);
            currentClassId = retobjBean.getClassId();
            String grade = GradeClassUtils.gradeCodeToName("" + retobjBean.getGrade());
            // The subtitle is the grade name from GradeClassUtils followed by the class number and
            // 班, so classNum 2 ends in 2班.
            String clzName = grade + retobjBean.getClassNum() + "班";
            baseTvSubtitle.setText(clzName);
        } else {
            // 多个班级，显示下拉箭头
            baseIvSubFunc.setVisibility(View.VISIBLE);
            // Synthetic entry with classId 0 and grade 0; putting it at index 0 shifts the real
            // classes by one, so picker positions map straight into classGrades.
            ClassGradeBean.RetobjBean retobjBean = new ClassGradeBean.RetobjBean();
            retobjBean.setClassId(0);
            retobjBean.setGrade(0);
            retobjBean.setGradeName("全部年级");
            classGrades.add(0, retobjBean);
            currentClassId = 0;
            baseTvSubtitle.setText("全部年级");
        }

        // 显示数据
        if (fragments == null || fragments.size() == 0) {
            // One bundle serves both fragments, carrying the ids, the token and the starting class
            // id as a string.
            Bundle bundle = new Bundle();
            bundle.putInt("lessionId", lessonId);
            bundle.putInt("planId", planId);
            bundle.putInt("lessonDetailId", lessonDetailId);
            bundle.putString("token", token);
            bundle.putString("firstClassid", currentClassId+"");
            topicFragment = ((ReadingCheckingTopicFragment) Fragment.instantiate(
                    this,
                    ReadingCheckingTopicFragment.class.getName(), bundle));

            questionFragment = ((ReadingCheckingQuestionFragment) Fragment.instantiate(
                    this,
                    ReadingCheckingQuestionFragment.class.getName(), bundle));
            // The question fragment also receives the class id through a setter, in addition to
            // its firstClassid argument.
            questionFragment.setFirstClassId(currentClassId+"");

            fragments.add(topicFragment);
            fragments.add(questionFragment);

            viewPager.setAdapter(new ReadingCheckingAdapter(getSupportFragmentManager()));
            // By this point tabTitles already hold the counts from getNumEvent.
            tablayout.setViewPager(viewPager, tabTitles);
            viewPager.setCurrentItem(0);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorEvent(MasterReadingExamineErrorBean error) {
        emptyLayout.hideLayout();
        emptyLayout.showErrorWithMessage("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.showLoading();
                loadExamineData();
            }
        });
    }

    @OnClick(R.id.base_iv_back)
    void back() {
        finish();
    }


    @OnClick(R.id.ll_class_list)
    void classMore() {

        // With one class or none there is nothing to choose, so the tap is ignored.
        int size = classGrades == null ? 0 : classGrades.size();
        if (size <= 1) {
            return;
        }

        List<String> itemList = new ArrayList<>();
        // Picker labels come from getGradeName, which for the all-grades entry is 全部年级.
        for (ClassGradeBean.RetobjBean classGrade : classGrades) {
            itemList.add(classGrade.getGradeName());
        }
        DialogUtils.showOptionPicker(this, selectedClassIndex, itemList, new ItemEventListener() {

            @Override
            public void onItemEvent(int position, String selectedName) {
                onClassSelected(position, selectedName);
            }
        });
    }


    /**
     * The picker position indexes classGrades directly, so position 0 is the all-grades entry when
     * several classes exist.
     */
    private void onClassSelected(int newSelectedClassIndex, String newSelectedClassName) {
        selectedClassIndex = newSelectedClassIndex;

        baseTvSubtitle.setText(newSelectedClassName);
        int classId = classGrades.get(selectedClassIndex).getClassId();

        // Only a change of class id refreshes the fragments; reselecting the same class just
        // updates the subtitle.
        if (classId != currentClassId) {
            currentClassId = classId;
            if (topicFragment != null) {
                questionFragment.setFirstClassId(""+currentClassId);
                topicFragment.setFirstClassId(""+currentClassId);
                // Only the question fragment reloads here; the topic fragment just stores the new
                // id.
                questionFragment.reloadWithClassId(""+currentClassId);
            }
        }
    }

    @OnClick(R.id.tv_parent_report)
    void stu2ParentReport() {
        // The parent report is refused while any topic is unscored; otherwise the report screen
        // receives the plan, the token and the current class id.
        if (notCheckTopicCount > 0) {
            DialogHelper2.showMessage(this, "还有未评分的话题，无法查看报告");
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("planId", planId);
        bundle.putString("token", token);
        bundle.putString("firstClassid", currentClassId+"");
        ActivityUtils2.startActivityWithBundle(MasterReadingExamineUI.this, ReportPreviewActivity.class, bundle);
    }

    @OnClick(R.id.tv_course_report)
    void checkingReadingReport() {
        // Both checks must pass: for example, a completion of 45.6 is refused here even when every
        // topic is scored.
        if (percentComplete < 50) {
            DialogHelper2.showMessage(this, "完成进度未达到50%，无法查看课程报告");
            return;
        }
        
        if (notCheckTopicCount > 0) {
            DialogHelper2.showMessage(this, "还有未评分的话题，无法查看课程报告");
            return;
        }


        // The course report is opened with 0 in the class position rather than currentClassId.
        ReportUrls.openCourseReport(this, lessonId, planId, 0, token, lessonDetailId, teacherName, courseName);

    }

     @Override
    public void onResume() {
        super.onResume();
        // 如果是从话题详情界面返回
        if(ReadingCheckingTopicDetailUI.shouldRefresh||ReadingCheckingTopicDetailUI.dataChanged){
            emptyLayout.showLoading();
            reloadSchedule();

        }
    }

    /** 重新加载进度（加载未检查话题数和完成进度） */
    private void reloadSchedule() {
        presenter.loadReadingCheckSchedule(this, planId, 0, token);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getReadingCheckScheduleEvent(ReadingCheckScheduleBean.RetobjBean retobjBean) {

        emptyLayout.hideLayout();
        notCheckTopicCount = retobjBean.getNotCheckTopicCountP();
        percentComplete = retobjBean.getPercentComplete();
        percentComplete = percentComplete*100;
        percentComplete = DecimalFormatUtils.formatDouble(percentComplete);

        // Then pushes the current class id into both fragments and reloads the question list, just
        // as a class change does.
        questionFragment.setFirstClassId(""+currentClassId);
        topicFragment.setFirstClassId(""+currentClassId);
        questionFragment.reloadWithClassId(""+currentClassId);
    }


    /**
     * Inner class so it reads the activity's fragments and tabTitles directly; the page count
     * follows the fragments list.
     */
    public class ReadingCheckingAdapter extends BaseReaderGroupFragment.FragmentPagerAdapter {

        public ReadingCheckingAdapter(FragmentManager fm) {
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
            // Titles are read on demand, so they reflect the counts that getNumEvent wrote.
            return tabTitles[position];
        }
    }
}
