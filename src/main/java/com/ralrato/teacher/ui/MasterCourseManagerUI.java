/*
 * Shows the course record for one reading-plan lesson and lets the teacher end that course.
 * Loading goes through PresenterFacade, and results arrive as EventBus events handled on the main
 * thread: a RetobjBean on success or an error bean on failure. Binding the list item writes
 * finishPercent, haveScore and currentTitle into activity fields, and the complete button reads
 * those fields to choose which confirmation dialog to show. Dialog answers return as
 * TipsConfirmEvent codes: 1 opens scoring, 2 asks the server to finish the lesson, and 3 marks the
 * shown item finished locally. The data reloads on resume when the topic-detail page sets its
 * change flags.
 */
package com.ralrato.teacher.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dangdang.reader.utils.Utils;
import com.ralrato.book.helper.DateUtils;
import com.ralrato.book.view.BaseEmptyLayout;
import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseEventActivity;
import com.ralrato.teacher.bean.MaterialContact;
import com.ralrato.teacher.bean.reading.MasterCourseManagerBean;
import com.ralrato.teacher.bean.reading.MasterCourseManagerErrorBean;
import com.ralrato.teacher.bean.reading.TipsConfirmEvent;
import com.ralrato.teacher.dialog.DialogHelper2;
import com.ralrato.teacher.fragment.home.NewHomeFragment;
import com.ralrato.teacher.presenter.PresenterFacade;
import com.ralrato.teacherbase.util.ActivityUtils2;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MasterCourseManagerUI extends BaseEventActivity {
    @BindView(R.id.course_tv_complete)
    TextView tvComplete;
    @BindView(R.id.course_manager_recycler)
    RecyclerView courseManagerRecycler;
    @BindView(R.id.base_iv_back)
    ImageView baseIvBack;
    @BindView(R.id.base_tv_title)
    TextView baseTvTitle;
    @BindView(R.id.base_iv_subFunc)
    ImageView baseIvSubFunc;
    @BindView(R.id.base_tv_subtitle)
    TextView baseTvSubtitle;
    @BindView(R.id.base_view_line)
    View baseViewLine;
    @BindView(R.id.base_rl_head)
    RelativeLayout baseRlHead;
    @BindView(R.id.emptylayout)
    BaseEmptyLayout emptyLayout;
    /**
     * Taken from the intent and only forwarded to the scoring page; the load request uses planId.
     */
    private int lessionId;
    private CourseManagerAdapter adapter;
    private PresenterFacade presenter;
    /**
     * Cleared on every successful load and then given the single returned item, so reloads replace
     * the row instead of adding to it.
     */
    List<MasterCourseManagerBean.RetobjBean> courseList;
    /**
     * Both values are written by the adapter's bindItem; until a row is bound they stay 0, which
     * completeCourse treats as "not scored".
     */
    private int haveScore;
    private double finishPercent;
    private int planId;
    private int lessonDetailId;
    private String lessonTitle;
    /**
     * Set to 0 and not changed anywhere shown; code 3 updates the item at this index.
     */
    private int selectedIndex;
    private String bookName;
    private String currentTitle;

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // A missing extra leaves 0.
        lessionId = intent.getIntExtra("lessionId", 0);
        planId = intent.getIntExtra("planId", 0);
        lessonDetailId = intent.getIntExtra("lessonDetailId", 0);
        lessonTitle = intent.getStringExtra("lessonTitle");
        bookName = intent.getStringExtra("book_name");
        baseTvTitle.setText(lessonTitle);

        adapter = new CourseManagerAdapter();
        Utils.setRecyclerViewLayoutManager(this, 1, courseManagerRecycler);
        courseManagerRecycler.setAdapter(adapter);
        presenter = new PresenterFacade();

        // The loading view is hidden again by whichever event handler receives the result.
        emptyLayout.showLoading();
        loadCourseInfo();

        selectedIndex = 0;

    }

    private void loadCourseInfo() {
        presenter.loadLessonById(this, planId, token);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCourseInfoEvent(MasterCourseManagerBean.RetobjBean retobjBean) {
        emptyLayout.hideLayout();
        if (courseList == null)
            courseList = new ArrayList<>();
        courseList.clear();
        if (retobjBean == null)
            emptyLayout.showEmpty();
        courseManagerRecycler.setVisibility(View.VISIBLE);
        tvComplete.setVisibility(View.VISIBLE);
        courseList.add(retobjBean);
        adapter.setNewData(courseList);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequsetErrorEvent(MasterCourseManagerErrorBean errorBean) {
        emptyLayout.hideLayout();
        // The retry handler shows loading again and repeats the same request, so the outcome comes
        // back through the same two event handlers.
        emptyLayout.showErrorWithMessage("", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emptyLayout.showLoading();
                loadCourseInfo();
            }
        });
    }

    @OnClick(R.id.base_iv_back)
    void back() {
        finish();
    }

    @OnClick(R.id.course_tv_complete)
    void completeCourse() {
        //未评分，不能结束课程
        if (haveScore == 0) {
            //提示框
            DialogHelper2.showTipsWithEvent(this, "", "本期名著导读还有未评分的话题，无法结束课程", false,
                    "去评分", "我知道了", 1);
        } else {
            //完成度在80%以下
            if (finishPercent < 80) {
                DialogHelper2.showTipsWithEvent(this, "", "本期名著导读课程完成进度 未达到80%，确定结束吗？", false,
                        "确定结束", "我再想想", 2);
                return;
            }
            //弹框二次确认
            DialogHelper2.showTipsWithEvent(this, "", "确定结束名著导读课程《" + MaterialContact.getBook_name() + "》吗？", false,
                    "确定结束", "我再想想", 2);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTipsConfirmEvent(TipsConfirmEvent event) {
        // Codes 1 and 2 match the dialogs raised in completeCourse; any other code besides 3 is
        // ignored.
        int flag = event.getCode();
        //去评分页面
        if (flag == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("lessionId", lessionId);
            bundle.putInt("planId", planId);
            bundle.putInt("lessonDetailId", lessonDetailId);
            bundle.putString("token", token);
            ActivityUtils2.startActivityWithBundle(this, MasterReadingExamineUI.class, bundle);
        } else if (flag == 2) {//请求接口结束该课程
            presenter.finishMasterpieceLesson(this, planId, token);
        } else if (flag == 3) {
            // Code 3 marks the item finished locally without reloading. Rebinding runs bindItem
            // with status 2, which greys out and disables the complete button, and needRefresh
            // makes the home fragment reload.
            MasterCourseManagerBean.RetobjBean retobjBean = adapter.getData().get(selectedIndex);
            retobjBean.setStatus(2);
            adapter.setData(selectedIndex, retobjBean);
            adapter.notifyDataSetChanged();
            NewHomeFragment.needRefresh = true;

            DialogHelper2.showMessage(this, lessonTitle + "已结束，请通知学生和家长查看 本期课程的阅读报告。");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ui_master_course_manager;
    }

    @Override
    public String getPageName() {
        return "课程管理页面";
    }

    public class CourseManagerAdapter extends BaseQuickAdapter<MasterCourseManagerBean.RetobjBean, BaseViewHolder> {

        public CourseManagerAdapter() {
            // Starts empty; rows appear only after onCourseInfoEvent calls setNewData.
            super(R.layout.rlv_item_course_manager, new ArrayList<MasterCourseManagerBean.RetobjBean>());
        }

        @Override
        protected void convert(BaseViewHolder holder, MasterCourseManagerBean.RetobjBean item) {
            bindItem(holder, item);
        }

        protected void bindItem(BaseViewHolder holder, MasterCourseManagerBean.RetobjBean item) {
            String createtime = item.getCreatetime();
            // These assignments change the activity's state, not just the row, so the values
            // completeCourse sees are those of the last item bound.
            finishPercent = item.getFinishPercent();
            haveScore = item.getIsHaveScore();
            int status = item.getStatus();
            String title = item.getTitle();
            currentTitle = item.getTitle();
            String ongoingDay = "";
            try {
                // If createtime does not parse as yyyy-MM-dd HH:mm:ss, ongoingDay stays "" and the
                // row shows only the prefix text.
                ongoingDay = DateUtils.getTimeAgo(DateUtils.getTimeMillis(createtime, "yyyy-MM-dd HH:mm:ss"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.setText(R.id.course_tv_time, createtime);
            holder.setText(R.id.course_tv_ongoing_days, "已开启" + ongoingDay);
            String courseStatus = "";
            // Status 1 is shown in orange and status 2 in grey, with the complete button disabled.
            // Any other status leaves an empty status label and the button unchanged.
            if (status == 1) {
                courseStatus = "进行中";
                holder.setTextColor(R.id.course_tv_status, Color.parseColor("#F59123"));
            }
            else if (status == 2) {
                courseStatus = "已完成";
                //已结束状态下，完成按钮置灰并禁用
                tvComplete.setText("已完成");
                tvComplete.setTextColor(Color.parseColor("#9b9b9b"));
                tvComplete.setEnabled(false);

                holder.setTextColor(R.id.course_tv_status, Color.parseColor("#9b9b9b"));
                // A finished course shows no "open for" duration.
                holder.setText(R.id.course_tv_ongoing_days, "");
            }
            holder.setText(R.id.course_tv_name, title);
            holder.setText(R.id.course_tv_status, courseStatus);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both static flags are only read here, not reset, so the reload repeats on each resume
        // for as long as either flag stays true.
        if (ReadingCheckingTopicDetailUI.shouldRefresh || ReadingCheckingTopicDetailUI.dataChanged) {
            emptyLayout.showLoading();
            loadCourseInfo();
        }
    }
}
