/*
 * Shows the reading-task detail screen for a teacher: the task title and deadline, a doughnut
 * chart of how many students have not started, not finished or finished the task, and a
 * per-student list of reading time and progress. initView reads the fragment arguments and asks
 * AloudDetailPresenter for the chart data; the presenter answers through the AloudDetailView
 * callbacks. The student list is requested only from inside setupPieChart, so it loads after chart
 * data succeeds, and each error view's retry restarts its own step. planId, classId and the
 * formatted endTime are shared by both loads, the delete action and the student detail screen.
 */
package com.ralrato.teacher.fragment.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieEntry;
import com.jaeger.library.StatusBarUtil;
import com.ralrato.book.callback.ConfirmCallback;
import com.ralrato.book.util.DateUtil;
import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseFragment;
import com.ralrato.teacher.bean.AloudTaskStuBean;
import com.ralrato.teacher.bean.PieChartbean;
import com.ralrato.teacher.bean.StuListBean;
import com.ralrato.teacher.bean.StuReadingBean;
import com.ralrato.teacher.bean.StuSupportBean;
import com.ralrato.teacher.bean.TaskCheckedBean;
import com.ralrato.teacher.presenter.AloudDetailPresenter;
import com.ralrato.teacher.util.AppRouter;
import com.ralrato.teacher.util.DialogHelper;
import com.ralrato.teacher.util.ImageLoader;
import com.ralrato.teacher.util.ToastUtil;
import com.ralrato.teacher.ui.HomeTaskActivity;
import com.ralrato.teacher.ui.LemonBaseActivity;
import com.ralrato.teacher.view.AloudDetailView;
import com.ralrato.teacher.view.EmptyLayout;
import com.ralrato.teacherbase.app.AppCache;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CheckReadDetaiFragment extends BaseFragment implements AloudDetailView {
    @BindView(R.id.read_mPieChart)
    PieChart mPieChart;
    @BindView(R.id.read_task_detail_title)
    TextView baseHeadTitle;
    @BindView(R.id.read_task_detail_text_endtime)
    TextView textEndTime;
    @BindView(R.id.read_task_detail_emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.read_task_detail_listView)
    ListView listView;
    @BindView(R.id.read_stu_list_emptyLayout)
    EmptyLayout stuEmptyLayout;
    @BindView(R.id.read_task_detail_linear_delete)
    LinearLayout textDelete;
    /**
     * These starting values are overwritten from the server data in setupPieChart before they are
     * read anywhere.
     */
    private int unfinishedCount = 12, totalStuCount = 46, finishedCount = 15, unreadCount = 19;
    private AloudDetailPresenter presenter;
    private long planId;
    private int classId;
    private String endTime;
    /**
     * Read from the "isOnGoing" argument; the value 1 shows the delete row and also stops the
     * TaskCheckedBean event in showStuReadingList.
     */
    private int onGoing;
    private CommonAdapter<StuReadingBean.StuReading.Stuitem> adapter;
    /**
     * List position passed in the arguments and forwarded in TaskCheckedBean; it is not the row
     * index that the item click listener receives.
     */
    private int position;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_check_read_task_detail;
    }

    @Override
    protected void initView(View view) {
        // Runs before anything else reads the arguments, so getArguments() must be non-null here
        // or the next lines throw.
        StatusBarUtil.a(getActivity(), Color.parseColor("#FFFFFF"));
        Bundle bundle = getArguments();
        onGoing = bundle.getInt("isOnGoing");
        position = bundle.getInt("position");
        if (onGoing == 1) {
            textDelete.setVisibility(View.VISIBLE);
        } else {
            textDelete.setVisibility(View.GONE);
        }
        classId = bundle.getInt("classId");
        if (classId == 0) {
            classId = bundle.getInt("classId");
        }
        planId = bundle.getLong("planId");
        endTime = bundle.getString("endTime");
        String taskName = bundle.getString("lessonName");
        if (TextUtils.isEmpty(taskName)) {
            taskName = "阅读作业";
        }
        // The contains check is needed because indexOf returns -1 without a dot, and substring(0,
        // -1) would throw; with a dot, "Unit 3.txt" becomes "Unit 3", cut at the first dot.
        if (taskName.contains(".")) {
            taskName = taskName.substring(0, taskName.indexOf("."));
        }
        baseHeadTitle.setText(taskName);
        // Drops the seconds from the "yyyy-MM-dd HH:mm:ss" server value; if parsing fails, endTime
        // keeps the raw string and is shown and passed on unchanged.
        try {
            Date startDate = DateUtil.parseDate(endTime, "yyyy-MM-dd HH:mm:ss");
            endTime = DateUtil.formatDate(startDate, "yyyy-MM-dd HH:mm");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        textEndTime.setText(endTime + " 截止");
        presenter = new AloudDetailPresenter(this);
        // Starts the load chain: success arrives in showPieChart, which builds the chart and then
        // requests the student list.
        presenter.loadPieChart(this, getActivity(),planId,token, classId + "");
    }

    @Override
    protected void initData() {


    }

    @OnClick(R.id.read_task_detail_title)
    void title() {

    }

    @Override
    public void showStuList(List<StuListBean.StuList> list) {

    }

    @Override
    public void showCount(int countNum) {
    }

    @Override
    public void showStuSupport(StuSupportBean.StuSupport stuSupport) {

    }

    @Override
    public void showPieChart(PieChartbean.PieChart pieChart) {
        emptyLayout.hide();
        setupPieChart(pieChart);
    }

    @Override
    public void showError(String msg) {
        emptyLayout.hide();
        // The retry callback reloads the chart, not the list, because the list request is only
        // made after the chart data arrives.
        emptyLayout.showError(msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.showLoading();
                presenter.loadPieChart(CheckReadDetaiFragment.this, getActivity(),planId,token, classId + "");
            }
        });
    }

    @Override
    public void showAloudTask(AloudTaskStuBean.AloudTask aloudTask) {

    }

    @Override
    public void navigateToTask() {
        // Clears every screen tracked by AppRouter before opening LemonBaseActivity, so the
        // deleted task's screens cannot be reached with Back.
        AppRouter.getInstance().finishAll();
        AppRouter.getInstance().open(getActivity(), "check", "task", LemonBaseActivity.class);
    }

    @Override
    public void showFinish(String msg) {
    }

    @Override
    public void showDeleteError(String msg) {
        // The server message is ignored; a fixed "delete failed" text is shown.
        ToastUtil.show(getActivity(), "删除失败");
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showProgress(int max, int progress) {

    }

    /**
     * Copies the four counts into the fields, styles the chart, hands three entries to setPieData
     * and finally triggers the student list load.
     */
    private void setupPieChart(PieChartbean.PieChart pieChart) {
        totalStuCount = pieChart.getTotalStu();
        finishedCount = pieChart.getFinished();
        unfinishedCount = pieChart.getUnFinish();
        unreadCount = pieChart.getUnRead();
        mPieChart.setUsePercentValues(false);
        mPieChart.getDescription().e(false);

        mPieChart.setBackgroundColor(Color.WHITE);
        mPieChart.b(-90, 0, 5, 5);
        // Center shows finished over total, for example 8 finished of 30 students gives "8/30".
        mPieChart.setCenterText(finishedCount + "/" + totalStuCount);
        mPieChart.setCenterTextColor(getResources().getColor(R.color.class_title_color));
        mPieChart.setDrawEntryLabels(false);
        mPieChart.setEntryLabelColor(Color.TRANSPARENT);
        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setHoleColor(Color.WHITE);
        mPieChart.setTransparentCircleColor(Color.WHITE);
        mPieChart.setHoleRadius(64f);
        mPieChart.setDrawCenterText(true);
        mPieChart.setRotationAngle(270);
        mPieChart.setRotationEnabled(false);
        mPieChart.setHighlightPerTapEnabled(false);
        // Entry order matters: setPieData gives its colors by index, so this order pairs
        // not-started, unfinished and finished with the first, second and third color.
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        entries.add(new PieEntry(unreadCount, "未开始 " + unreadCount));
        entries.add(new PieEntry(unfinishedCount, "未完成 " + unfinishedCount));
        entries.add(new PieEntry(finishedCount, "已完成 " + finishedCount));
        setPieData(entries);
        Legend legend = mPieChart.getLegend();
        legend.e(true);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setForm(Legend.LegendForm.DEFAULT);
        legend.a(10f);
        legend.d(10f);
        legend.a(false);
        legend.b(true);
        legend.b(6f);
        legend.c(3f);
        legend.j(12f);
        legend.i(40f);
        legend.h(-26f);
        legend.e(Color.parseColor("#555555"));
        // Must stay last: the list load depends on presenter and the arguments already read, and
        // runs only once chart data has been shown.
        loadData();
    }

    /**
     * Uses planId cast to int and classId as a string, the same values as the chart request.
     */
    private void loadData() {
        //获取学生阅读列表
        presenter.loadStuReadingList(this,getActivity(), (int) planId, classId + "",token);
    }

    @Override
    public void showStuReadingList(List<StuReadingBean.StuReading.Stuitem> stuList) {
        stuEmptyLayout.hide();
        // An empty list shows the empty state and installs no adapter, so no item click listener
        // is set either.
        if (stuList.size() <= 0) {
            stuEmptyLayout.showEmpty();
        } else {
            // Only for tasks that are not ongoing, and only when at least one student row exists,
            // a TaskCheckedBean with this fragment's position, 1 and the cached token is given to
            // EventBus.
            if (onGoing != 1) {
                EventBus.a().d(new TaskCheckedBean(position, 1, AppCache.getToken()));
            }
            // Each row is built from a Stuitem; because rows are recycled, every branch below sets
            // both visibility and color so no state leaks from a previous row.
            adapter = new CommonAdapter<StuReadingBean.StuReading.Stuitem>(getActivity(), R.layout.item_read_task_list, stuList) {
                @Override
                protected void convert(ViewHolder holder, StuReadingBean.StuReading.Stuitem item, int position) {
                    FrameLayout readLayout = (FrameLayout) holder.getView(R.id.item_read_report_frame);
                    ImageView dhead = (ImageView) holder.getView(R.id.item_read_report_image_portrait);
                    TextView timeText = (TextView) holder.getView(R.id.item_read_report_text_time);
                    ProgressBar progressBar = (ProgressBar) holder.getView(R.id.item_read_report_progressbar_normal);
                    ProgressBar progressBarHas = (ProgressBar) holder.getView(R.id.item_read_report_progressbar);
                    String headImgUrl = item.getHeadImgUrl();
                    ImageLoader.load(headImgUrl, dhead, R.mipmap.icon_default_potrait);
                    holder.setText(R.id.item_read_report_text_name, item.getRealName());
                    long time = item.getTotalReadTime();
                    // Zero reading time hides the frame and shows "0分钟" in grey; any other time is
                    // formatted by DateUtil.formatDuration and shown in blue.
                    if (time == 0) {
                        readLayout.setVisibility(View.GONE);
                        timeText.setText("0分钟");
                        timeText.setTextColor(Color.parseColor("#999999"));
                    } else {
                        readLayout.setVisibility(View.VISIBLE);
                        String readTaskTime = DateUtil.formatDuration(time);
                        timeText.setText(readTaskTime);
                        timeText.setTextColor(Color.parseColor("#3889FF"));
                    }
                    //占比
                    double percent = item.getPercent();
                    //是否异常，目前完成进度只用了 percent
                    boolean isAbnormal = (item.getIsAbnormal() == 1);
                    // Abnormal rows swap to the second progress bar and turn the time red,
                    // overriding the blue or grey chosen above.
                    if (isAbnormal) {
                        progressBar.setVisibility(View.GONE);
                        progressBarHas.setVisibility(View.VISIBLE);
                        // The cast truncates the percent, so 66.9 shows as 66.
                        progressBarHas.setProgress((int) percent);
                        timeText.setTextColor(Color.parseColor("#FF3558"));
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBarHas.setVisibility(View.GONE);
                        progressBar.setProgress((int) percent);
                    }
                }
            };
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position here is the tapped row index, which shadows the field of the same
                    // name; stuList is the list given to this call.
                    StuReadingBean.StuReading.Stuitem bean = stuList.get(position);
                    openStudentDetail(bean);
                }
            });
        }
    }

    /**
     * Opens HomeTaskActivity for one student, but only when the student has read for a nonzero
     * time; taps on rows with zero time do nothing.
     */
    private void openStudentDetail(StuReadingBean.StuReading.Stuitem bean) {
        long readTime = bean.getTotalReadTime();
        if (readTime != 0) {
            String readTaskTime = DateUtil.formatReadTaskTime(readTime);
            long userId = bean.getUserId();
            String realName = bean.getRealName();
            String headImgUrl = bean.getHeadImgUrl();
            Intent intent = new Intent(getActivity(), HomeTaskActivity.class);
            // userId and planId are sent as strings, while totalReadTime below is sent as a long
            // alongside its formatted text.
            intent.putExtra("userId", "" + userId);
            intent.putExtra("planId", "" + planId);
            intent.putExtra("realName", realName);
            intent.putExtra("endTime", endTime);
            intent.putExtra("headImgUrl", headImgUrl);
            intent.putExtra("readTaskTime", readTaskTime);
            intent.putExtra("totalReadTime", readTime);
            intent.putExtra("tag", "checkReadTaskDetail");
            startActivity(intent);
        }

    }

    /**
     * Retry calls loadData directly, so only the list is reloaded and the chart stays as it is.
     */
    @Override
    public void showStuError(String msg) {
        stuEmptyLayout.hide();
        stuEmptyLayout.showError(msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stuEmptyLayout.showLoading();
                loadData();
            }
        });
    }

    /**
     * Builds the chart data set from the given entries, assigns colors, and then replaces the
     * chart data and redraws.
     */
    private void setPieData(ArrayList<PieEntry> entries) {
        com.github.mikephil.charting.data.PieDataSet pieDataSet = new com.github.mikephil.charting.data.PieDataSet(entries, "");
        pieDataSet.c(3f);
        pieDataSet.d(5f);
        ArrayList<Integer> colors = new ArrayList<>();    //创建颜色的数组
        // The first three colors go to entries 0, 1 and 2 in the order setupPieChart adds them.
        colors.add(Color.parseColor("#E3E6EF"));
        colors.add(Color.parseColor("#FFB164"));
        colors.add(Color.parseColor("#5C9EFF"));
        colors.add(com.github.mikephil.charting.h.a.a());
        pieDataSet.a(colors);
/***
* 得到饼状图数据
 */
        com.github.mikephil.charting.data.PieData pieData = new com.github.mikephil.charting.data.PieData(pieDataSet);
        pieData.a(new com.github.mikephil.charting.c.g());
        pieData.a(12f);
        pieData.b(Color.TRANSPARENT);
/***
 * 为饼状图设置数据
 */
        mPieChart.setData(pieData);
        mPieChart.a(null);
        mPieChart.invalidate();
    }


    @OnClick({R.id.read_task_detail_image_back})
    void back() {
        // Pops this fragment off the activity's back stack instead of finishing the activity.
        getActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * 删除作业
     */
    @OnClick({R.id.read_task_detail_text_delete})
    void delete() {
        // Deletion runs only after the user confirms; cancelling does nothing.
        DialogHelper.showConfirm(getActivity(), "确认删除当前作业吗?", new ConfirmCallback() {
            @Override
            public void onConfirm(String result) {
                // Passes planId cast to int with the fixed value 2; the outcome comes back through
                // navigateToTask or showDeleteError.
                presenter.deleteTask(CheckReadDetaiFragment.this, getActivity(), (int) planId, 2,token);
            }

            @Override
            public void onCancel(String cancel) {

            }
        });
    }
}
