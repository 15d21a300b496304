/*
 * Shows one reading-aloud homework plan for a class as a list of students, with each student's
 * reading time, speed, progress, note count and check status. onCreate reads the plan and class
 * from the "bundle" extra, mirrors them into AppCache and calls loadTaskList; the server reply
 * goes to showTask, which filters it by the selected tab and hands the rows to the adapter built
 * in resetTabStyles. Row clicks lead to a comment popup, the note list or the detail screen.
 * Results come back through onCommentResult and the StuNoteDEvent subscriber, which patch stuItems
 * by row index and refresh the adapter.
 */
package com.ralrato.teacher.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralrato.book.callback.ConfirmCallback;
import com.ralrato.book.util.DateUtil;
import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseTouchActivity;
import com.ralrato.teacher.bean.BaseResponseBean;
import com.ralrato.teacher.bean.CheckReadTaskBean;
import com.ralrato.teacher.bean.StuReadingBean;
import com.ralrato.teacher.bean.TaskCheckedBean;
import com.ralrato.teacher.bean.TopicPopEvent;
import com.ralrato.teacher.bean.event.StuNoteDEvent;
import com.ralrato.teacher.api.CommentApi;
import com.ralrato.teacher.fragment.home.NewHomeFragment;
import com.ralrato.teacher.model.DeleteTaskPresenter;
import com.ralrato.teacher.popup.CommentPopup;
import com.ralrato.teacher.presenter.StuLikePresenter;
import com.ralrato.teacher.util.AppRouter;
import com.ralrato.teacher.util.DialogHelper;
import com.ralrato.teacher.util.ImageLoader;
import com.ralrato.teacher.util.TaskStatusUtil;
import com.ralrato.teacher.util.ToastUtil;
import com.ralrato.teacher.view.LoadingHelper;
import com.ralrato.teacher.view.classStu.StuTaskView;
import com.ralrato.teacherbase.bean.Constants;
import com.ralrato.teacherbase.cache.AppCache;
import com.ralrato.teacherbase.util.ActivityNavigator;
import com.ralrato.teacherbase.util.DisplayUtil;
import com.ralrato.teacherbase.util.GsonHelper;
import com.ralrato.teacherbase.util.SpUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReadTaskListActivity extends BaseTouchActivity implements StuTaskView {

    /**
     * Read from the bundle and copied into AppCache; later code reads the plan id back from
     * AppCache rather than from this field.
     */
    private long planId;
    private int classId;
    private String loginToken;
    /**
     * The one list the adapter is built on; showTask clears and refills it in place, so row
     * indexes handed out earlier point into the current contents.
     */
    private List<StuReadingBean.StuReading.Stuitem> stuItems;
    private CommentPopup commentPopup;
    private StuLikePresenter presenter;
    /**
     * Stays null until the first non-empty result reaches resetTabStyles, which replaces it with a
     * new adapter on every call.
     */
    private CommonAdapter<StuReadingBean.StuReading.Stuitem> adapter;
    /**
     * Overwritten with the book of whichever row was bound most recently; while it is still zero,
     * onTopicDiscessEvent does nothing.
     */
    private int bookId;
    private int isHome;
    /**
     * The caller's index for this plan, sent back unchanged in the TaskCheckedBean posted from
     * onDestroy.
     */
    private int position;
    /**
     * A value of 1 shows the delete button, blocks the comment popup and stops onDestroy from
     * posting the checked event.
     */
    private int isOnGoing;
    private LoadingHelper loadingHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppRouter.getInstance().addActivity(this);
        loadingHelper = new LoadingHelper();
        recyclerView.setVisibility(View.VISIBLE);
        stuItems = new ArrayList<>();
        loginToken = SpUtils.getString("loginToken", "");
        Bundle bundleExtra = getIntent().getBundleExtra("bundle");
        isHome = bundleExtra.getInt("isHome");
        classId = bundleExtra.getInt("classId");
        // Callers may pass the class id under either "classId" or "classid"; a zero from the first
        // key falls back to the second.
        if (classId == 0){
            classId = bundleExtra.getInt("classid");
        }
        // Stored so that submitComment, openTaskDetail and the topic handler can read the class,
        // plan and end time later.
        AppCache.setClassId(classId);
        planId = bundleExtra.getLong("planId");
        AppCache.setPlanId(planId);
        //课文名
        String lessonName = bundleExtra.getString("lessonName");
        tvTitle.setText(lessonName);
        //是否可删除
        isOnGoing = bundleExtra.getInt("isOnGoing");
        //当前位置
        position = bundleExtra.getInt("position");
        //是否可删除
        if (isOnGoing == 1){
            tvDelete.setVisibility(View.VISIBLE);
        }else {
            tvDelete.setVisibility(View.GONE);
        }
        //截止时间
        String endTime = bundleExtra.getString("endTime");
        AppCache.setEndTime(endTime);
        tvTime.setText(endTime+"截止");
        presenter = new StuLikePresenter(this);
        // The first load filters with whatever tab index is selected at this point; later loads
        // come from onTabChanged.
        loadTaskList();
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshTabs();
            }
        });
    }

    /**
     * 确认是否删除当前作业
     */
    public void refreshTabs() {
        // Only a confirmed dialog calls highlightSelectedTab, which performs the deletion; a
        // cancelled dialog does nothing.
        DialogHelper.showConfirmDialog(this, "确认删除当前作业吗?", new ConfirmCallback() {
            @Override
            public void onSuccess(String result) {
                highlightSelectedTab();
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    private void highlightSelectedTab() {
        // Deletes the plan, passing its id narrowed to int. On success it marks the home fragment
        // for refresh, closes every activity that AppRouter tracks and opens LemonBaseActivity; on
        // an error reply or a failed request it only shows a toast.
        new DeleteTaskPresenter().deleteTask(this, this, (int) planId, 2, loginToken, new ConfirmCallback() {
            @Override
            public void onSuccess(String result) {
                BaseResponseBean bean = GsonHelper.getGson().fromJson(result, BaseResponseBean.class);
                if (bean.isSuccess()) {
                    NewHomeFragment.needRefresh = true;
                    AppRouter.getInstance().finishAllActivities();
                    AppRouter.getInstance().startActivity(ReadTaskListActivity.this, "check", "task", LemonBaseActivity.class);
                } else {
                    ToastUtil.show(ReadTaskListActivity.this, bean.getErrmsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.show(ReadTaskListActivity.this, msg);
            }
        });
    }

    @Override
    public void onTabChanged() {
        super.onTabChanged();
        // Each tab switch fetches the lists from the server again instead of re-filtering the
        // previous reply.
        loadTaskList();
    }

    @Override
    public void onBackClicked() {
        super.onBackClicked();
        finish();
    }

    private void loadTaskList() {
        // The reply is parsed twice: first as BaseResponseBean to check the success flag, then as
        // CheckReadTaskBean for the lists. An error reply shows its message and closes the screen,
        // while a failed request shows the retry layout.
        CommentApi.requestTaskList(this, this, Constants.lemon_url + "/v2/readingAloudInClass/getReadHomeWorkList", planId, classId, loginToken, new ConfirmCallback() {
            @Override
            public void onSuccess(String result) {
                BaseResponseBean baseResponseBean = GsonHelper.getGson().fromJson(result, BaseResponseBean.class);
                if (baseResponseBean.isSuccess()) {
                    CheckReadTaskBean.CheckReadTask retobj = GsonHelper.getGson().fromJson(result, CheckReadTaskBean.class).getRetobj();
                    showTask(retobj);
                } else {
                    ToastUtil.show(ReadTaskListActivity.this, baseResponseBean.getErrmsg());
                    finish();
                }

            }

            @Override
            public void onFailure(String msg) {
                showNetworkError();
            }
        });

    }

    public void showTask(CheckReadTaskBean.CheckReadTask checkReadTask) {
        // The loading helper is set up again on every successful load.
        emptylayout.hide();
        loadingHelper.init(this);
        loadingHelper.setRootView(rootView);
        List<StuReadingBean.StuReading.Stuitem> done = checkReadTask.getDone();
        List<StuReadingBean.StuReading.Stuitem> ongoing = checkReadTask.getOngoing();
        List<StuReadingBean.StuReading.Stuitem> unFinished = checkReadTask.getUnFinished();
        List<StuReadingBean.StuReading.Stuitem> notBegun = checkReadTask.getNotBegun();
        //清空数据源
        stuItems.clear();
        if (selectedTab == 0) {
            if (done != null) {
                stuItems.addAll(done);
            }
            if (unFinished != null) {
                stuItems.addAll(unFinished);
            }
            if (ongoing != null) {
                stuItems.addAll(ongoing);
            }
            if (notBegun != null) {
                stuItems.addAll(notBegun);
            }

        } else if (selectedTab == 1) {
            //已交作业
            if (done != null) {
                stuItems.addAll(done);
            }
        } else if (selectedTab == 2) {
            //未交作业
            if (ongoing != null) {
                stuItems.addAll(ongoing);
            }
            if (unFinished != null) {
                stuItems.addAll(unFinished);
            }

        } else if (selectedTab == 3) {
            //未开始
            if (notBegun != null) {
                stuItems.addAll(notBegun);
            }
        }
        // When no rows are left, an existing adapter is notified so that stale rows disappear
        // before the empty view is shown. Otherwise a fresh adapter is built.
        if (stuItems.size() == 0) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            emptylayout.showEmpty();
        } else {
            resetTabStyles();
        }
    }

    public void resetTabStyles() {
        // The adapter wraps stuItems by reference, so in-place changes plus notifyDataSetChanged
        // are enough to redraw a row.
        adapter = new CommonAdapter<StuReadingBean.StuReading.Stuitem>(this, R.layout.lv_item_read_task, stuItems) {

            @Override
            protected void convert(ViewHolder holder, StuReadingBean.StuReading.Stuitem item, int position) {
                ImageView imagePortrait = holder.getView(R.id.item_read_task_image_portrait);
                TextView timeTv = holder.getView(R.id.item_read_task_text_time);
                ProgressBar percentBar = holder.getView(R.id.item_read_task_progressbar_normal);
                ProgressBar percentBarAbnormal = holder.getView(R.id.item_read_task_progressbar);
                LinearLayout percentLayout = holder.getView(R.id.item_read_task_linear_pb);
                ImageLoader.loadImage(item.getHeadImgUrl(), imagePortrait, R.mipmap.icon_default_potrait);
                //本书笔记数
                int notesNum = item.getNotesNum();
                final TextView noteItem = holder.getView(R.id.item_read_task_text_note);
                noteItem.setText(notesNum + "条笔记");
                // The paint flags are set on every bind in both branches because recycled row
                // views keep the underline from the row they showed before.
                if (notesNum > 0) {
                    noteItem.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                } else {
                    noteItem.getPaint().setFlags(0);
                }
                holder.setText(R.id.item_read_task_text_name, item.getRealName());
                final int studentId = item.getStudentId();
                // The field takes this row's book, while rowBookId keeps it for this row's own
                // click handlers.
                bookId = item.getBookId();
                final int rowBookId = item.getBookId();
                noteItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks do nothing when there are no notes. The row index is passed on so
                        // that StuNoteDEvent can later name the row whose count to update.
                        if (notesNum > 0) {
                            openNoteList(rowBookId, studentId, position);
                        }
                    }
                });
                long totalReadTime = item.getTotalReadTime();
                percentLayout.setVisibility(View.VISIBLE);
                // Shows the formatted reading time and the speed truncated to whole characters per
                // minute, in blue by default.
                timeTv.setText(DateUtil.formatDuration(totalReadTime) + "    " + (int) item.getReadSpeed() + "字/分钟");
                timeTv.setTextColor(Color.parseColor("#3889FF"));
                double percent = item.getPercent();
                //0无异常状态（正常）
                //1异常
                if (item.getIsAbnormal() == 1) {
                    percentBar.setVisibility(View.GONE);
                    percentBarAbnormal.setVisibility(View.VISIBLE);
                    percentBarAbnormal.setProgress((int) percent);
                    timeTv.setTextColor(Color.parseColor("#FF6477"));
                } else {
                    percentBar.setVisibility(View.VISIBLE);
                    percentBarAbnormal.setVisibility(View.GONE);
                    percentBar.setProgress((int) percent);
                }
                // The bar gets the truncated value while the label keeps the double. For example,
                // 72.5 gives progress 72 and the text "72.5%".
                holder.setText(R.id.item_read_task_text_percent, percent + "%");
                final TextView tvStatus = holder.getView(R.id.item_read_task_text_status);
                final String status = item.getStatus();

                // Only a non-empty status gets a label, colour and click handler from
                // TaskStatusUtil.
                if (status != null && !TextUtils.isEmpty(status)) {
                    String statusContent = TaskStatusUtil.getStatusText(status);
                    int colour = TaskStatusUtil.getStatusColor(status);
                    tvStatus.setText(statusContent);
                    tvStatus.setTextColor(colour);
                    tvStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The popup opens only when the plan is not ongoing, offset upward by
                            // 42dp, and it submits the comment with this row's status, book,
                            // student and index.
                            if (isOnGoing != 1){
                                commentPopup = new CommentPopup(ReadTaskListActivity.this, -DisplayUtil.dp2px(ReadTaskListActivity.this, 42));
                                commentPopup.setOnCommentPopupClickListener(new CommentPopup.OnCommentPopupClickListener() {
                                    @Override
                                    public void onCommentSubmit(View view, TextView clickText, String commentContent) {
                                        submitComment(status, commentContent, rowBookId, studentId, position);
                                    }
                                });
                                commentPopup.show(tvStatus);
                            }
                        }
                    });
                } else {
                    // Clears both the text and the listener, because a recycled view could
                    // otherwise keep the previous row's status and popup.
                    tvStatus.setText("");
                    tvStatus.setOnClickListener(null);
                }
            }

        };
        recyclerView.setAdapter(adapter);
        recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes stuItems directly, which matches the adapter
                // because both use the same list.
                StuReadingBean.StuReading.Stuitem item = stuItems.get(position);
                openTaskDetail(item);
            }
        });

    }

    /**
     * 提交评语
     *
     * @param commentContent
     */
    private void submitComment(String status, String commentContent, int bookId, int studentId, int position) {
        long taskPlanId = AppCache.getPlanId();
        // The status code is derived from the comment text chosen in the popup; the row's current
        // status and index are forwarded so the result callback can locate the row.
        int code = TaskStatusUtil.getStatusCode(commentContent);
        presenter.sendComment(this, this, bookId, taskPlanId, code, studentId, loginToken, status, position);
    }

    @Override
    public void onCommentResult(int requestCode, int code, String msg, int position) {
        // On requestCode 1 the returned code is mapped back to a status string and written into
        // the row at that index before the list is redrawn. On requestCode 2 only the message is
        // shown.
        if (requestCode == 1) {
            //发送评语成功
            String status = TaskStatusUtil.getStatusByCode(code);
            StuReadingBean.StuReading.Stuitem stuitem = stuItems.get(position);
            stuitem.setStatus(status);
            stuItems.set(position, stuitem);
            adapter.notifyDataSetChanged();
        } else if (requestCode == 2) {
            //发送评语失败
            ToastUtil.show(this, msg);
        }
    }


    /**
     * 点击打开笔记列表
     *
     * @param position
     */
    private void openNoteList(int bookId, int studentId, int position) {
        // The note list screen receives its student, book and row index through AppCache rather
        // than through intent extras.
        AppCache.setStudentId((long) studentId);
        AppCache.extras.put("bookId", bookId);
        AppCache.extras.put("notePosition", position);
        ActivityNavigator.startActivity(this, StuReadNoteListActivity.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoteListEvent(StuNoteDEvent stuNoteDEvent) {
        // The event's code carries the student's new note count for the row at the reported
        // position, so the "N条笔记" text and underline refresh together.
        int num = stuNoteDEvent.getCode();
        int position = stuNoteDEvent.getPosition();
        StuReadingBean.StuReading.Stuitem item = stuItems.get(position);
        item.setNotesNum(num);
        stuItems.set(position, item);
        adapter.notifyDataSetChanged();
    }

    /**
     * 打开读书任务详情
     *
     * @param item
     */
    private void openTaskDetail(StuReadingBean.StuReading.Stuitem item) {
        // The detail screen gets the end time and plan id from AppCache and the rest from the
        // tapped row; the plan id is sent as a String.
        String endTime = AppCache.getEndTime();
        long planId = AppCache.getPlanId();
        int bookId = item.getBookId();
        int studentId = item.getStudentId();
        Intent intent = new Intent(this, StuReadTaskDetailActivity.class);
        intent.putExtra("studentId", studentId);
        intent.putExtra("bookId", bookId);
        intent.putExtra("endTime", endTime);
        intent.putExtra("userId", item.getUserId());
        intent.putExtra("planId", "" + planId);
        intent.putExtra("realName", item.getRealName());
        intent.putExtra("headImgUrl", item.getHeadImgUrl());
        intent.putExtra("totalReadTime", item.getTotalReadTime());
        startActivity(intent);
    }

    /**
     * 网络连接失败，点击重新加载
     */
    private void showNetworkError() {
        // The retry click shows the loading state and repeats the same request with the current
        // plan, class and token.
        emptylayout.showError("网络连接失败,请重试!", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptylayout.showLoading();
                loadTaskList();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared extras that openNoteList fills, so they do not carry over to later
        // screens.
        AppCache.extras.clear();
        loadingHelper.release();
        if (isOnGoing != 1){
            // Reports this plan's position, a fixed 1 and AppCache's checked count to any
            // subscriber when the plan is not ongoing.
            EventBus.getDefault().post(new TaskCheckedBean(position, 1,AppCache.getCheckedNum()));
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopicDiscessEvent(TopicPopEvent topic) {
        // Ignores the event until at least one row has been bound, which is when bookId first gets
        // a value.
        if (bookId == 0) return;
        long planId = AppCache.getPlanId();
        Bundle bundle = new Bundle();
        // The plan id is narrowed to int and sent with the token and the cached class id to
        // TopicListUI.
        bundle.putInt("planId", (int) planId);
        bundle.putString("token", loginToken);
        bundle.putInt("classId", AppCache.getClassId());
        ActivityNavigator.startActivity(this, TopicListUI.class, bundle);
    }

}
