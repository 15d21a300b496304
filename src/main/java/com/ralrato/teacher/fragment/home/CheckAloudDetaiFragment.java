/*
 * Shows a teacher the results of one read-aloud assignment: a pie chart of the not-begun,
 * unfinished and finished counts, then an expandable list of student groups whose recordings can
 * be played and liked. initView reads the plan and display values from the fragment arguments and
 * asks the presenter only for the chart. fillPieChart then requests the student list, so the first
 * list load follows a chart result. Playback is tracked in playState plus selectedGroup and
 * selectedChild, and StatusCode events from the event bus move that state and redraw the clicked
 * row. Like results reuse the same selected indices to patch one row of groupList.
 */
package com.ralrato.teacher.fragment.home;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.c.g;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.jaeger.library.StatusBarUtil;
import com.ralrato.book.callback.ConfirmCallback;
import com.ralrato.book.util.DateUtil;
import com.ralrato.teacher.R;
import com.ralrato.teacher.adapter.StuAloudAdapter;
import com.ralrato.teacher.base.BaseEventBusFragment;
import com.ralrato.teacher.bean.AloudTaskStuBean;
import com.ralrato.teacher.bean.PieChartbean;
import com.ralrato.teacher.bean.StatusCode;
import com.ralrato.teacher.bean.StuListBean;
import com.ralrato.teacher.bean.StuReadingBean;
import com.ralrato.teacher.bean.StuSupportBean;
import com.ralrato.teacher.bean.TaskCheckedBean;
import com.ralrato.teacher.listener.OnAudioListener;
import com.ralrato.teacher.presenter.AloudDetailPresenter;
import com.ralrato.teacher.utils.AudioPlayer;
import com.ralrato.teacher.utils.DialogHelper;
import com.ralrato.teacher.utils.ImageLoader;
import com.ralrato.teacher.utils.ToastUtil;
import com.ralrato.teacher.view.AloudDetailView;
import com.ralrato.teacher.view.EmptyLayout;
import com.ralrato.teacherbase.common.AppCache;
import com.zhy.a.a.a_2;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 查阅作业(朗读)
 */

public class CheckAloudDetaiFragment extends BaseEventBusFragment implements AloudDetailView {

    private int classId;//班级id

    @BindView(R.id.aloud_task_detail_title)
    TextView baseHeadTitle;
    @BindView(R.id.aloud_task_detail_emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.aloud_task_detail_expandableListView)
    ExpandableListView expandableListView;

    @BindView(R.id.stu_emptyLayout)
    EmptyLayout stuEmptyLayout;

    @BindView(R.id.aloud_task_detail_text_delete)
    TextView textDelete;

    /**
     * Created in initView; every load, like and delete request goes through it, and results return
     * through the AloudDetailView callbacks in this class.
     */
    private AloudDetailPresenter presenter;

    private a_2<StuSupportBean.StuSupport.SupportBean> supportAdapter;

    /**
     * Copied from the latest chart data; finishedCount and stuCount also form the chart's center
     * text.
     */
    private int unFinishedCount = 0;//未完成人数
    private int stuCount = 0;//学生总数
    private int finishedCount = 0;//已完成人数
    private int haveNotBegunCount = 0;//未开始人数
    /**
     * Never changed here, so every support request asks for page 1 with up to 100 rows.
     */
    private int pageNo = 1;
    private int pageSize = 100;


    private StuAloudAdapter adapter;
    /**
     * The same list object the adapter was built with. Play and like updates change it in place
     * and push it back with setData. It is null until showStuList runs.
     */
    List<StuListBean.StuList> groupList;
    /**
     * A value of 1 shows the delete action and skips the checked event in showStuList; any other
     * value does the reverse.
     */
    private int isOnGoing;
    private int position;
    /**
     * Trimmed at its first dot in initView and passed to the list adapter.
     */
    private String lessonName;
    @BindView(R.id.aloud_mPieChart)
    PieChart mPieChart;

    @BindView(R.id.aloud_task_detail_text_endtime)
    TextView textEndTime;

    /**
     * Sent as a string for the chart request and cast to int for the student list and delete
     * requests.
     */
    private long planId;

    /**
     * Changed only by resetPlayState and the StatusCode handler; playAudio reads it to choose
     * between play, pause and resume.
     */
    private int playState = 0;    // 0:播放完毕or停止  1:正在播放  2:有音频暂停
    /**
     * Path of the recording clicked last; a click on a different path resets every row before
     * playback starts.
     */
    private String currentAudioPath = "";

    /**
     * Both playAudio and likeStudent set these, so whichever ran last decides which row the
     * playback events and like results update.
     */
    int selectedGroup;      // 选中的分组
    int selectedChild;      // 被点击的item

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_check_aloud_task_detail;
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.a(getActivity(), Color.parseColor("#FFFFFF"));
        // The fragment must be created with arguments, because a null bundle would throw on the
        // first read below.
        Bundle bundle = getArguments();
        isOnGoing = bundle.getInt("isOnGoing");
        position = bundle.getInt("position");
        if (isOnGoing == 1) {
            textDelete.setVisibility(View.VISIBLE);
        } else {
            textDelete.setVisibility(View.GONE);
        }
        classId = bundle.getInt("classId");
        if (classId == 0) {
            classId = bundle.getInt("classId");
        }
        planId = bundle.getLong("planId");
        String endTime = bundle.getString("endTime");
        lessonName = bundle.getString("lessonName");
        // Keeps only the text before the first dot, so "Lesson3.mp3" becomes "Lesson3". An empty
        // or null name falls back to the default title.
        if (!TextUtils.isEmpty(lessonName)) {
            if (lessonName.contains(".")) {
                int index = lessonName.indexOf(".");
                lessonName = lessonName.substring(0, index);
            }
        } else {
            lessonName = "阅读作业";
        }
        baseHeadTitle.setText(lessonName);
        // Drops the seconds from the end time. On a ParseException the raw string from the
        // arguments is shown as it is.
        try {
            endTime = DateUtil.format(DateUtil.parse(endTime,
                    "yyyy-MM-dd HH:mm:ss"),
                    "yyyy-MM-dd HH:mm");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        textEndTime.setText(endTime + " 截止");
        presenter = new AloudDetailPresenter(this);
        // Only the chart is requested here; the student list follows from fillPieChart once chart
        // data arrives.
        presenter.getPieChart(this, getActivity(), planId + "", token);
    }


    @Override
    public void showPieChart(PieChartbean.PieChart pieChart) {
        emptyLayout.hide();
        fillPieChart(pieChart);
    }

    @Override
    public void showLoadError(String error) {
        // The retry shows the loading state and repeats the same chart request made in initView.
        emptyLayout.hide();
        emptyLayout.showError(error, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.showLoading();
                presenter.getPieChart(this, getActivity(), planId + "", token);
            }
        });
    }

    /**
     * 填充饼图
     */
    private void fillPieChart(PieChartbean.PieChart pieChart) {
        // Stored in fields so the center text and the entries below use the same values.
        stuCount = pieChart.getStuCount();
        finishedCount = pieChart.getFinishedCount();
        unFinishedCount = pieChart.getUnFinishedCount();
        haveNotBegunCount = pieChart.getHaveNotBegunCount();

        mPieChart.setUsePercentValues(false);
        mPieChart.getDescription().e(false);
        mPieChart.setBackgroundColor(Color.WHITE);
        mPieChart.b(-90f, 0f, 5f, 5f);
        // With 12 of 30 students finished, the center reads "12/30".
        mPieChart.setCenterText(finishedCount + "/" + stuCount);
        mPieChart.setCenterTextColor(getResources().getColor(R.color.class_title_color));
        mPieChart.setDrawEntryLabels(false);//不显示扇形标签
        mPieChart.setEntryLabelColor(Color.TRANSPARENT);
        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setHoleColor(Color.WHITE);
        mPieChart.setTransparentCircleColor(Color.WHITE);

        // The hole radius is a percentage of the chart radius, which leaves a thin ring around the
        // center text.
        mPieChart.setHoleRadius(68f);

        mPieChart.setDrawCenterText(true);

        // An angle of 270 starts the first slice at the top, and rotation is disabled so it stays
        // there.
        mPieChart.setRotationAngle(270);
        mPieChart.setRotationEnabled(false);//禁止旋转

        mPieChart.setHighlightPerTapEnabled(false);

        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();

        // Entry order matters because setPieData assigns colors by index: not begun takes the
        // first color, unfinished the second and finished the third. Each label carries its count,
        // and labels appear only in the legend because entry labels are off.
        entries.add(new PieEntry(haveNotBegunCount, "未开始 " + haveNotBegunCount));
        entries.add(new PieEntry(unFinishedCount, "未完成 " + unFinishedCount));
        entries.add(new PieEntry(finishedCount, "已完成 " + finishedCount));

        setPieData(entries);

        // The legend sits at the top right, stacked vertically, with gray text.
        Legend l = mPieChart.getLegend();
        l.e(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setForm(Legend.LegendForm.DEFAULT);
        l.a(10f);
        l.d(10f);
        l.a(false);
        l.b(true);
        l.b(10f);
        l.c(6f);
        l.j(12f);
        l.i(40f);
        l.h(-26f);
        l.e(Color.parseColor("#555555"));

        // Chains into the student list request, so the list reloads after every successful chart
        // result.
        loadPieChart();
    }

    private void setPieData(ArrayList<PieEntry> entries) {

        // The empty label keeps a set name out of the legend, which already shows one label per
        // entry.
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.c(3f);
        dataSet.d(5f);

        // Colors map to entries by index. Only three entries exist, so the fourth color is never
        // used by this data.
        ArrayList<Integer> colors = new ArrayList<Integer>();
        colors.add(Color.parseColor("#E3E6EF"));
        colors.add(Color.parseColor("#FFB164"));
        colors.add(Color.parseColor("#5C9EFF"));
        colors.add(com.github.mikephil.charting.h.a.a());
        dataSet.a(colors);

        PieData data = new PieData(dataSet);
        data.a(new g());
        data.a(12f);
        data.b(Color.TRANSPARENT);
        mPieChart.setData(data);

        // undo all highlights
        mPieChart.a(null);
        // Redraws the chart with the new data.
        mPieChart.invalidate();
    }

    private void loadPieChart() {
        presenter.getStuList(this, getActivity(), (int) planId, token);
    }


    @Override
    public void showTaskDetail(AloudTaskStuBean.AloudTask task) {

    }

    @Override
    public void showStuList(final List<StuListBean.StuList> list) {
        // Only plans that are not ongoing post the event. It carries the list position, the value
        // 1 and the current user id, and it is posted again on each list result, including
        // retries.
        if (isOnGoing != 1) {
            // 查阅作业发起通知修改任务查阅状态
            EventBus.getDefault().d(new TaskCheckedBean(position, 1, AppCache.getUserId()));
        }
        // Keeps the reference the adapter holds, so later in-place edits to groupList are seen by
        // both.
        groupList = list;
        adapter = new StuAloudAdapter(getActivity(), list, lessonName);
        stuEmptyLayout.hide();
        expandableListView.setAdapter(adapter);

        // Routes row actions to this fragment: play clicks to playAudio, like clicks to
        // likeStudent, and like-count taps to loadSupportList. Stop clicks do nothing.
        adapter.setAdapterListener(new StuAloudAdapter.AdapterListener() {
            @Override
            public void onPlayClick(int group, int child, String path) {
                playAudio(group, child, path);
            }

            @Override
            public void onPlayStop(int group, int child, String path) {

            }

            @Override
            public void onLikeClick(int group, int child, int studentId) {
                likeStudent(group, child, studentId);
            }

            @Override
            public void onLoadSupport(int num, int studentId) {
                loadSupportList(num, studentId);
            }
        });

        // Flips the group's isOpen flag between 0 and 1 and refreshes the adapter. Returning false
        // still lets ExpandableListView expand or collapse the group. The remove-then-add at the
        // same index leaves the order unchanged.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                StuListBean.StuList group = list.get(groupPosition);
                if (group.getIsOpen() == 0) {
                    group.setIsOpen(1);
                } else {
                    group.setIsOpen(0);
                }
                list.remove(groupPosition);
                list.add(groupPosition, group);
                adapter.setData(list);
                return false;
            }
        });
        // A null indicator removes the default expand arrow from group rows.
        expandableListView.setGroupIndicator(null);

    }

    /**
     * 加载点赞列表
     */
    private void loadSupportList(int num, int studentId) {
        // A student with zero likes makes no request, so no dialog opens.
        if (num != 0) {
            presenter.getSupportList(this, getActivity(), pageNo, pageSize, studentId + "", token);
        }
    }


    @Override
    public void showReadingList(List<StuReadingBean.StuReading.Stuitem> list) {
    }

    @Override
    public void showReadingError(String error) {

    }

    @Override
    public void showStuError(String error) {
        stuEmptyLayout.hide();
        stuEmptyLayout.showError(error, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stuEmptyLayout.showLoading();
                presenter.getStuList(this, getActivity(), (int) planId, token);
            }
        });
    }


    @Override
    public void showSupportList(StuSupportBean.StuSupport support) {
        // A new adapter is built for each result and handed to the dialog together with the total
        // count.
        int total = support.getTotal();
        List<StuSupportBean.StuSupport.SupportBean> rows = support.getRows();
        supportAdapter = new a_2<StuSupportBean.StuSupport.SupportBean>(getActivity(), R.layout.lv_item_aloud_task_support_stu, rows) {
            @Override
            protected void a(com.zhy.a.a.c holder, StuSupportBean.StuSupport.SupportBean bean, int position) {
                String headImgUrl = bean.getHeadImgUrl();
                String realName = bean.getRealName();
                // Falls back to the default portrait when the avatar can't be shown.
                ImageLoader.load(headImgUrl, (ImageView) holder.a(R.id.lv_item_aloud_stu_image_icon), R.mipmap.icon_default_potrait);
                holder.a(R.id.lv_item_aloud_stu_text_name, realName);
            }
        };
        DialogHelper.showSupportDialog(getActivity(), supportAdapter, total);
    }

    /**
     * 播放音频
     */
    private void playAudio(int group, int child, String path) {
        // Recorded so later playback events know which row to redraw.
        selectedGroup = group;
        selectedChild = child;
        // 点击了不同item的学生
        if (!currentAudioPath.equals(path)) {
            // 重置播放状态
            resetPlayState();
            currentAudioPath = path;
        }

        // Closes any open dialog before another may be shown below.
        DialogHelper.dismissDialog();
        // 未在播放
        if (playState == 0) {
            // 加载音频播放
            AudioPlayer.getInstance().play(path);
            // The loading dialog stays open until a 603 or 601 event dismisses it. Its onLoaded
            // callback stops playback and resets every row.
            DialogHelper.showLoadingDialog(getActivity(), "音频加载中,请稍后...", new OnAudioListener() {
                @Override
                public void onLoaded() {
                    AudioPlayer.getInstance().stop();
                    resetPlayState();
                }

                @Override
                public void onError(String error) {

                }
            });
            // 暂停播放，可继续播放
        } else if (playState == 1) {
            // playState is not changed here; it becomes 2 only when a 604 event arrives.
            AudioPlayer.getInstance().pause();

            // 再次按下暂停后开始
        } else if (playState == 2) {
            // playState becomes 1 again only when a 603 event arrives.
            AudioPlayer.getInstance().resume();
        }
    }

    /**
     * 改变播放状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StatusCode event) {
        // Code 601 sets state 0, shows an error and closes the dialog, but leaves the row alone.
        // Code 602 sets 0 and marks the row stopped. Code 603 sets 1, closes the dialog and marks
        // the row playing. Code 604 sets 2 and shows the row as not playing. Other codes are
        // ignored. For example, the first click gets 603 (state 1), the next pauses and gets 604
        // (state 2), and a third click resumes.
        switch (event.getCode()) {
            case 601:
                ToastUtil.show(getActivity(), "播放错误");
                DialogHelper.dismissDialog();
                playState = 0;
                break;
            case 602:
                playState = 0;
                updatePlayType(selectedGroup, selectedChild, 0);
                break;
            case 603:
                playState = 1;
                DialogHelper.dismissDialog();
                updatePlayType(selectedGroup, selectedChild, 1);
                break;
            case 604:
                playState = 2;
                updatePlayType(selectedGroup, selectedChild, 0);
                break;
        }
    }

    @Override
    public void onPause() {
        // Stops the audio and resets every row, so returning to the page needs a fresh play click.
        super.onPause();
        //停止播放
        AudioPlayer.getInstance().stop();
        resetPlayState();
    }

    @Override
    public void onProgressChanged(int progress, int totalProgress) {

    }

    /**
     * 重置学生播放状态按钮状态
     */
    private void resetPlayState() {
        // The state is cleared first, so it resets even when the list has not loaded.
        playState = 0;
        // 学生列表尚未加载
        if (groupList == null || adapter == null) {
            return;
        }
        for (StuListBean.StuList stuList : groupList) {
            List<StuListBean.StuList.Student> recordList = stuList.getRecordList();
            // Every group must have a non-null record list here.
            for (StuListBean.StuList.Student student : recordList) {
                student.setPlayType(0);
            }
        }
        adapter.setData(groupList);
    }

    /**
     * 更新当前学生播放状态
     */
    private void updatePlayType(int group, int child, int type) {
        StuListBean.StuList list = groupList.get(group);
        List<StuListBean.StuList.Student> recordList = list.getRecordList();
        StuListBean.StuList.Student student = recordList.get(child);
        student.setPlayType(type);
        // Putting the same object back at the same index keeps the order; the real change is
        // setPlayType on the shared student.
        recordList.remove(child);
        recordList.add(child, student);
        list.setRecordList(recordList);
        groupList.remove(group);
        groupList.add(group, list);

        adapter.setData(groupList);
    }

    /**
     * 点赞
     */
    private void likeStudent(int group, int child, int teaLike) {
        // Stores the row for onLikeResult. The teaLike argument holds the student id passed by the
        // adapter.
        selectedGroup = group;
        selectedChild = child;
        presenter.teacherLike(this, getActivity(), teaLike + "", token, userId + "");
    }

    @Override
    public void onLikeResult(int status) {
        // Status 0 means the like was removed; any other value means it was added. The group's
        // count moves by one, so 3 becomes 4 on a like, and the student's flag becomes 0 or 1.
        StuListBean.StuList list = groupList.get(selectedGroup);
        List<StuListBean.StuList.Student> recordList = list.getRecordList();
        StuListBean.StuList.Student student = recordList.get(selectedChild);
        int teaLikesCount = list.getTeaLikesCount();
        int teaLike = student.getTeaLike();
        // 取消点赞
        if (status == 0) {
            teaLikesCount = teaLikesCount - 1;
            teaLike = 0;
            ToastUtil.show(getActivity(), "取消点赞成功!");
        } else {
            teaLikesCount = teaLikesCount + 1;
            teaLike = 1;
            ToastUtil.show(getActivity(), "已成功点赞!");
        }
        student.setTeaLike(teaLike);
        recordList.remove(selectedChild);
        recordList.add(selectedChild, student);
        list.setRecordList(recordList);
        list.setTeaLikesCount(teaLikesCount);
        groupList.remove(selectedGroup);
        groupList.add(selectedGroup, list);
        adapter.setData(groupList);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(getActivity(), msg);
    }


    /**
     * 返回
     */
    @OnClick(R.id.aloud_task_detail_image_back) void back() {
        // Pops this fragment off the back stack and leaves the host activity open.
        getActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * 标题
     */
    @OnClick(R.id.aloud_task_detail_title) void title() {

    }

    /**
     * 删除任务
     */
    @OnClick(R.id.aloud_task_detail_text_delete) void delete() {
        // Deletion starts only after confirmation; on success the presenter calls finishPage, and
        // cancel does nothing.
        DialogHelper.showConfirmDialog(getActivity(), "确认删除当前作业吗?", new ConfirmCallback() {
            @Override
            public void onConfirm(String msg) {
                presenter.deleteTask(this, getActivity(), (int) planId, 1, token);
            }

            @Override
            public void onCancel(String msg) {

            }
        });
    }

    @Override
    public void finishPage() {
        // Finishes the whole host activity, unlike back, which only pops the fragment.
        getActivity().finish();
    }

    @Override
    public void showDeleteError(String error) {
        // Prefixes the server message with a "delete failed" notice.
        ToastUtil.show(getActivity(), "删除失败," + error);
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onDestroyView() {
        // Stops the shared player when the view goes away, so audio does not continue without a
        // screen.
        super.onDestroyView();
        //停止播放
        AudioPlayer.getInstance().stop();
    }
}
