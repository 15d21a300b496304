/*
 * Shows one student's task summary: a header with done/total and like counts, plus a paged task
 * list split into an ongoing tab and a completed tab. fetchData asks the presenter for page
 * currentPage of pageSize rows for the selected tab. The presenter answers through showTaskInfo,
 * which fills the header and hands the rows to showData, or through onError. A tab click resets
 * the tab state and calls refreshData. The header is written only from the first response after
 * each tab change, guarded by dataLoaded. The nested adapter turns each row's type and status
 * codes into labels, icons and times.
 */
package com.ralrato.teacher.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaeger.library.StatusBarUtil;
import com.ralrato.book.decoration.VerticalSpaceItemDecoration;
import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseRecyclerViewUI;
import com.ralrato.teacher.bean.StuTaskInfoBean;
import com.ralrato.teacher.presenter.PracticePresenter;
import com.ralrato.teacher.utils.GradeClassUtils;
import com.ralrato.teacher.view.StuTaskView2;
import com.ralrato.teacherbase.bean.TeaContactInfo;
import com.ralrato.teacherbase.view.EmptyLayout;

import java.util.List;

/**
 * 检查学生作业汇总
 */
public class CheckStuTotalTaskUI extends BaseRecyclerViewUI<StuTaskInfoBean.RetobjBean.RowsBean> implements StuTaskView2 {


    /**
     * These fields are filled by the generated binding class and set back to null when it unbinds.
     */
    @BindView(R.id.base_iv_back)
    ImageView baseIvBack;
    @BindView(R.id.base_tv_title)
    TextView baseTvTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    /**
     * Created in createAdapter and kept here as the list's adapter.
     */
    private StuTaskInfoAdapter taskInfoAdapter;

    @BindView(R.id.tv_complete_status)
    TextView tvCompleteStatus;
    @BindView(R.id.tv_sendlikes_num)
    TextView tvSendlikesNum;
    @BindView(R.id.tv_getlikes_num)
    TextView tvGetlikesNum;
    @BindView(R.id.layout_head)
    LinearLayout layoutHead;
    @BindView(R.id.tv_ongoing_task)
    TextView tvOngoingTask;
    @BindView(R.id.view_ongoing_task)
    View viewOngoingTask;
    @BindView(R.id.tv_complete_task)
    TextView tvCompleteTask;
    @BindView(R.id.view_complete_task)
    View viewCompleteTask;
    /**
     * taskType and tabStatus always change together: taskType only stops repeat clicks, and
     * tabStatus is the value sent in the request. For example, the completed tab sets taskType 2
     * and tabStatus 1.
     */
    private int taskType;   //1:进行中的任务;2:已完成;
    private int tabStatus;  //0:进行中的任务;1:已完成;
    /**
     * This is true once the header counts have been written for the current tab. It is reset on
     * each tab switch, so the next response rewrites them.
     */
    private boolean dataLoaded;

    private PracticePresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.ui_check_stu_total_task;
    }

    @Override
    public String getPageName() {
        return "检查学生作业汇总";
    }


    @Override
    protected void initData() {

        StatusBarUtil.setColor(this, Color.parseColor("#3889FF"));

        // The ongoing tab is the default. State and presenter are set before initView(this), so
        // any fetch started from there finds them ready.
        dataLoaded = false;
        taskType = 1;
        tabStatus = 0;   //默认加载进行中的任务
        presenter = new PracticePresenter(this);

        initView(this);
    }

    @Override
    public void setupLayoutManager(Activity activity) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        VerticalSpaceItemDecoration decoration = new VerticalSpaceItemDecoration();
        // This adds a gap of 22 between list rows.
        decoration.setSpacing(22);
        recyclerview.addItemDecoration(decoration);
    }

    @OnClick(R.id.tv_ongoing_task)
    void ongoingTask() {
        // Clicking the tab that is already selected returns early, so the list is not reloaded.
        if (taskType == 1) {
            return;
        }
        taskType = 1;
        tabStatus = 0;
        // This is cleared so the header counts are taken again from the new tab's first response.
        dataLoaded = false;
        tvOngoingTask.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvCompleteTask.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        viewOngoingTask.setVisibility(View.VISIBLE);
        viewCompleteTask.setVisibility(View.INVISIBLE);
        // Loading is shown before the request, so the old tab's rows are covered until the new
        // data or an error arrives.
        emptyLayout.showLoading();
        refreshData();
    }

    @OnClick(R.id.tv_complete_task)
    void completeTask() {

        if (taskType == 2) {
            return;
        }
        taskType = 2;
        tabStatus = 1;
        dataLoaded = false;
        tvOngoingTask.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvCompleteTask.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        viewOngoingTask.setVisibility(View.INVISIBLE);
        viewCompleteTask.setVisibility(View.VISIBLE);
        emptyLayout.showLoading();
        refreshData();
    }

    @Override
    public RecyclerView createRecyclerView() {
        return recyclerview;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // A null list starts the adapter with no rows; rows arrive later through showData.
        taskInfoAdapter = new StuTaskInfoAdapter(null);
        return taskInfoAdapter;
    }

    @Override
    protected EmptyLayout createEmptyLayout() {
        return emptyLayout;
    }

    @Override
    protected void fetchData() {
        // The token and student id are read from TeaContactInfo on every request, not cached in
        // this screen.
        presenter.loadPracticeList(this, currentPage, pageSize, TeaContactInfo.getToken(),
                TeaContactInfo.getStudentId(), tabStatus);
    }


    @Override
    public void showTaskInfo(StuTaskInfoBean.RetobjBean retobjBean) {

        // Only the first response after a tab change fills the header, and later pages only add
        // rows. For example, doneNum 3 and total 5 show as "3/5".
        if (!dataLoaded) {
            int doneNum = retobjBean.getDoneNum();
            int total = retobjBean.getTotal();
            int sentLikesNum = retobjBean.getSentLikesNum();
            int receivedLikesNum = retobjBean.getReceivedLikesNum();

            tvCompleteStatus.setText(doneNum + "/" + total);
            // Adding "" makes the count a String, because TextView.setText(int) would treat the
            // number as a resource id.
            tvGetlikesNum.setText(receivedLikesNum + "");
            tvSendlikesNum.setText(sentLikesNum + "");
            dataLoaded = true;
        }
        showData(retobjBean.getRows());
    }

    @Override
    public void onError(int code, String msg) {
        // Retry calls fetchData directly, so it repeats the same page and tab request without
        // resetting the list.
        emptyLayout.showError();
        emptyLayout.setOnRetryClickListener(new EmptyLayout.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                fetchData();
            }
        });
    }

    @OnClick(R.id.base_iv_back)
    void back() {
        finish();
    }

    /**
     * 任务列表适配器
     */

    public class StuTaskInfoAdapter extends BaseQuickAdapter<StuTaskInfoBean.RetobjBean.RowsBean,
            BaseViewHolder> {

        /**
         * Every row uses the same item layout. The data may be null, and this screen passes null.
         */
        public StuTaskInfoAdapter(@Nullable List<StuTaskInfoBean.RetobjBean.RowsBean> data) {
            super(R.layout.rlv_item_stu_task_info_new, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, StuTaskInfoBean.RetobjBean.RowsBean item) {
            bindTask(helper, item);
        }

        //列表绑定数据
        protected void bindTask(BaseViewHolder helper, StuTaskInfoBean.RetobjBean.RowsBean task) {
            // Only the read-aloud types 1 and 4 show the read-count view; every other matched type
            // hides it.
            TextView tv_task_times = helper.getView(R.id.tv_task_times);
            int type = task.getType();
            // Types 1 to 3 are class tasks labelled with grade and class, and types 4 to 6 are
            // group tasks labelled with the group name. For example, grade 7 and class 2 give
            // gradeCodeToDisplay("7") + "2班". Any other type matches no case and leaves the views
            // as they were.
            switch (type) {

                case 1: // 整班朗读练习
                    tv_task_times.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_task_type, "朗读练习");
                    helper.setImageResource(R.id.iv_task_icon, R.mipmap.icon_stu_aloud_task);
                    helper.setText(R.id.tv_task_time, task.getEndTime());
                    helper.setImageResource(R.id.iv_task_type, R.mipmap.icon_class_task);
                    int grade = task.getGrade();
                    int classNum = task.getClassNum();
                    helper.setText(R.id.tv_task_type_name, GradeClassUtils.gradeCodeToDisplay(grade + "") + classNum + "班");
                    break;
                case 2: // 整班阅读练习
                    tv_task_times.setVisibility(View.GONE);
                    helper.setText(R.id.tv_task_type, "阅读练习");
                    helper.setImageResource(R.id.iv_task_icon, R.mipmap.icon_reading_task);
                    helper.setText(R.id.tv_task_time, task.getEndTime());
                    helper.setImageResource(R.id.iv_task_type, R.mipmap.icon_class_task);
                    int grade1 = task.getGrade();
                    int classNum1 = task.getClassNum();
                    helper.setText(R.id.tv_task_type_name, GradeClassUtils.gradeCodeToDisplay(grade1 + "") + classNum1 + "班");
                    break;
                // The master-reading types 3 and 6 show the reading time range instead of the end
                // time.
                case 3: // 整班名著导读阅读课
                    tv_task_times.setVisibility(View.GONE);
                    helper.setText(R.id.tv_task_type, "名著导读");
                    helper.setImageResource(R.id.iv_task_icon, R.mipmap.icon_master_reading_task);
                    helper.setText(R.id.tv_task_time, task.getReadTimeRange());
                    helper.setImageResource(R.id.iv_task_type, R.mipmap.icon_class_task);
                    int grade2 = task.getGrade();
                    int classNum2 = task.getClassNum();
                    helper.setText(R.id.tv_task_type_name, GradeClassUtils.gradeCodeToDisplay(grade2 + "") + classNum2 + "班");
                    break;
                case 4://小组朗读练习
                    tv_task_times.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_task_type, "朗读练习");
                    helper.setImageResource(R.id.iv_task_icon, R.mipmap.icon_stu_aloud_task);
                    helper.setText(R.id.tv_task_time, task.getEndTime());
                    helper.setImageResource(R.id.iv_task_type, R.mipmap.icon_learning_group_task);
                    helper.setText(R.id.tv_task_type_name, task.getGroupName() + " 小组");
                    break;
                case 5://小组阅读练习
                    tv_task_times.setVisibility(View.GONE);
                    helper.setText(R.id.tv_task_type, "阅读练习");
                    helper.setImageResource(R.id.iv_task_icon, R.mipmap.icon_reading_task);
                    helper.setText(R.id.tv_task_time, task.getEndTime());
                    helper.setImageResource(R.id.iv_task_type, R.mipmap.icon_learning_group_task);
                    helper.setText(R.id.tv_task_type_name, task.getGroupName() + " 小组");
                    break;
                case 6://小组名著导读阅读课
                    tv_task_times.setVisibility(View.GONE);
                    helper.setText(R.id.tv_task_type, "名著导读");
                    helper.setImageResource(R.id.iv_task_icon, R.mipmap.icon_master_reading_task);
                    helper.setText(R.id.tv_task_time, task.getReadTimeRange());
                    helper.setImageResource(R.id.iv_task_type, R.mipmap.icon_learning_group_task);
                    helper.setText(R.id.tv_task_type_name, task.getGroupName() + " 小组");
                    break;
            }

            // The grey colour is reset on every bind, because only status 4 sets green and a
            // reused holder would otherwise stay green.
            helper.setTextColor(R.id.tv_task_status, Color.parseColor("#555555"));
            int status = task.getStatus();
            switch (status) {
                case 1:
                    helper.setText(R.id.tv_task_status, "未完成");
                    helper.setText(R.id.tv_task_time_status, "截止时间:");
                    break;
                case 2:
                    // Only class type 3 shows "已结束" for status 2. Group type 6 with status 2 still
                    // shows "已完成".
                    if (type == 3) {
                        helper.setText(R.id.tv_task_status, "已结束");
                    } else {
                        helper.setText(R.id.tv_task_status, "已完成");
                    }
                    helper.setText(R.id.tv_task_time_status, "截止时间:");
                    break;
                case 3:
                    helper.setText(R.id.tv_task_status, "已完成(补交)");
                    helper.setText(R.id.tv_task_time_status, "截止时间:");
                    break;
                // Status 4 is the only case that labels the time as reading time instead of a
                // deadline.
                case 4:   //  进行中
                    helper.setText(R.id.tv_task_status, "进行中");
                    helper.setTextColor(R.id.tv_task_status, Color.parseColor("#3DCAA0"));
                    helper.setText(R.id.tv_task_time_status, "阅读时间:");
                    break;
            }

            // 任务标题
            helper.setText(R.id.tv_task_name, "《" + task.getBookName() + "》");
            // 朗读次数
            tv_task_times.setText("朗读次数：" + task.getTimes() + "次");
        }
    }
}
