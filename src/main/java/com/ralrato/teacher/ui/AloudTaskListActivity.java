/*
 * Shows the students' submissions for one reading-aloud assignment in an expandable list, with one
 * group per student and one child per recording. onCreate reads the class, plan, title, deadline
 * and in-progress flag from the intent bundle, and then loadData asks AloudDetailPresenter for the
 * data. The data comes back through showAloudTask, which filters it into stuLists according to the
 * selected tab. Praise, play and comment taps from AloudTaskAdapter go to the presenter or to
 * AudioPlayer, and groupIndex and childIndex remember which recording was tapped so that
 * onPraiseResult and the StatusCode events update that row. EventBus is registered in onResume and
 * unregistered in onPause, so play events only arrive while the screen is in front.
 */
package com.ralrato.teacher.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.ralrato.book.callback.ConfirmCallback;
import com.ralrato.book.util.DateUtil;
import com.ralrato.teacher.adapter.AloudTaskAdapter;
import com.ralrato.teacher.base.BaseTouchActivity;
import com.ralrato.teacher.bean.AloudTaskStuBean;
import com.ralrato.teacher.bean.BaseResponseBean;
import com.ralrato.teacher.bean.PieChartbean;
import com.ralrato.teacher.bean.StatusCode;
import com.ralrato.teacher.bean.StuListBean;
import com.ralrato.teacher.bean.StuReadingBean;
import com.ralrato.teacher.bean.StuSupportBean;
import com.ralrato.teacher.bean.TaskCheckedBean;
import com.ralrato.teacher.listener.OnAudioListener;
import com.ralrato.teacher.helper.SupportHelper;
import com.ralrato.teacher.fragment.home.NewHomeFragment;
import com.ralrato.teacher.request.DeleteTaskPresenter;
import com.ralrato.teacher.popup.CommentPopup;
import com.ralrato.teacher.presenter.AloudDetailPresenter;
import com.ralrato.teacher.utils.AppRouter;
import com.ralrato.teacher.utils.AudioPlayer;
import com.ralrato.teacher.utils.DialogHelper;
import com.ralrato.teacher.utils.TaskStatusUtil;
import com.ralrato.teacher.utils.ToastUtil;
import com.ralrato.teacher.view.AloudDetailView;
import com.ralrato.teacherbase.cache.AppCache;
import com.ralrato.teacherbase.util.DisplayUtil;
import com.ralrato.teacherbase.util.GsonHelper;
import com.ralrato.teacherbase.util.SpUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe: 朗读作业的ui
 */
public class AloudTaskListActivity extends BaseTouchActivity implements AloudDetailView {

    private AloudDetailPresenter taskPresenter;
    private String loginToken;
    private int classId;
    private long planId;
    /**
     * Paging values used only by the support-record request; nothing here changes them, so that
     * request always asks for page 1 with 80 items.
     */
    private int pageIndex = 1;
    private int pageSize = 80;
    private CommentPopup commentPopup;
    /**
     * 1 means the assignment is in progress: deletion is offered, comment taps are ignored and
     * onDestroy posts nothing. 0 also changes how an ongoing status is stored in onStatusChanged.
     */
    private int isOnGoing;
    private AloudTaskAdapter listAdapter;
    /**
     * Player state driven by StatusCode events: 0 means nothing is playing, 1 playing, 2 paused;
     * togglePlay reads it to choose play, pause or resume.
     */
    private int playState = 0;
    /**
     * Group and child of the last recording whose play or praise was tapped, set by togglePlay and
     * requestPraise and read by onPraiseResult and the StatusCode handler; a reply therefore
     * always applies to the most recent tap.
     */
    int groupIndex;
    int childIndex;
    private int position;

    /**
     * URL last passed to togglePlay; a different URL first clears every play icon and resets
     * playState to 0.
     */
    private String currentTag = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView.setVisibility(View.VISIBLE);
        AppRouter.getInstance().addActivity(this);
        loginToken = SpUtils.getString("loginToken", "");
        // The caller must put a Bundle under "bundle", because every value below is read from it.
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        this.classId = bundle.getInt("classId");
        // getInt returns 0 for a missing key, so the lowercase "classid" key is tried only when
        // "classId" is absent or 0.
        if (classId == 0) {
            classId = bundle.getInt("classid");
        }

        this.planId = bundle.getLong("planId");
        AppCache.setPlanId(planId);
        String taskName = bundle.getString("lessonName");
        this.tvTitle.setText(taskName);
        //1是进行中
        isOnGoing = bundle.getInt("isOnGoing");
        position = bundle.getInt("position");
        if (isOnGoing == 1) {
            tvDelete.setVisibility(View.VISIBLE);
        } else {
            tvDelete.setVisibility(View.GONE);
        }
        String endTime = bundle.getString("endTime");
        // Drops the time of day from a yyyy-MM-dd HH:mm:ss string; if parsing fails, the raw
        // string is still cached and shown with the deadline suffix.
        try {
            endTime = DateUtil.formatDate(DateUtil.parseDate(endTime, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        AppCache.setEndTime(endTime);
        tvTime.setText(endTime + "截止");

        // Created before loadData so that showAloudTask and the row callbacks have a list to fill.
        this.stuLists = new ArrayList<>();
        this.taskPresenter = new AloudDetailPresenter(this);
        loadData();
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only opens the delete confirmation; the task is removed after the user confirms.
                highlightSelectedTab();

            }
        });
    }

    /**
     * 删除任务
     */
    private void highlightSelectedTab() {
        DialogHelper.showConfirmDialog(this, "确认删除当前作业吗?", new ConfirmCallback() {
            @Override
            public void onSuccess(String response) {
                // Runs only on confirm; declining leaves everything unchanged.
                deleteTask();

            }

            @Override
            public void onFailure(String err) {

            }
        });
    }

    /**
     * 删除任务
     */
    private void deleteTask() {
        // The long planId is cast to int for the request, keeping only its low 32 bits.
        new DeleteTaskPresenter().deleteTask(this, this, (int) planId, 1, loginToken,
                new ConfirmCallback() {
                    @Override
                    public void onSuccess(String response) {
                        BaseResponseBean baseRes = GsonHelper.getGson().fromJson(response, BaseResponseBean.class);
                        // On success the home list is flagged for reload, every activity tracked
                        // by AppRouter is closed, and LemonBaseActivity is started with "check"; a
                        // failed response shows its error message.
                        if (baseRes.isSuccess()) {
                            NewHomeFragment.needRefresh = true;
                            AppRouter.getInstance().finishAllActivity();
                            AppRouter.getInstance().startActivity(AloudTaskListActivity.this,"check",LemonBaseActivity.class);
                        } else {
                            ToastUtil.show(AloudTaskListActivity.this, baseRes.getErrmsg());
                        }
                    }

                    @Override
                    public void onFailure(String err) {
                        ToastUtil.show(AloudTaskListActivity.this, err);

                    }
                });
    }

    private void loadData() {
        // Stops audio and clears the play icons before the request, so no row stays marked as
        // playing while the list is replaced; results arrive in showAloudTask or showLoadError.
        AudioPlayer.getInstance().stop();
        resetTabStyles();
        taskPresenter.loadAloudTask(this, this, (int) planId, loginToken, AppCache.getUserId());
    }

    @Override
    public void onTabChanged() {
        super.onTabChanged();
        // Every tab switch asks the server again, because the tab filter is only applied in
        // showAloudTask when data arrives.
        loadData();
    }

    /**
     * Rebuilds stuLists from the status buckets by selectedTab. Tab 0 takes all of them in the
     * order done, supplementary, unfinished, ongoing, not begun. Tab 1 takes only done, tab 2
     * unfinished then ongoing, and tab 3 only not begun. Null buckets are skipped, and any other
     * tab leaves the list empty.
     */
    @Override
    public void showAloudTask(AloudTaskStuBean.AloudTask readingBean) {
        emptylayout.hide();
        List<StuListBean.StuList> doneList = readingBean.getDone();
        List<StuListBean.StuList> notBegunList = readingBean.getNotBegun();
        List<StuListBean.StuList> supplementaryList = readingBean.getSupplementary();
        List<StuListBean.StuList> notFinishedList = readingBean.getUnFinished();
        List<StuListBean.StuList> ongoingList = readingBean.getOngoing();
        stuLists.clear();
        if (selectedTab == 0) {
            if (doneList != null) {
                stuLists.addAll(doneList);

            }
            if (supplementaryList != null) {
                stuLists.addAll(supplementaryList);

            }
            if (notFinishedList != null) {
                stuLists.addAll(notFinishedList);

            }
            if (ongoingList != null) {
                stuLists.addAll(ongoingList);

            }
            if (notBegunList != null) {
                stuLists.addAll(notBegunList);

            }
        } else if (selectedTab == 1) {
            if (doneList != null) {
                stuLists.addAll(doneList);

            }
        } else if (selectedTab == 2) {
            if (notFinishedList != null) {
                stuLists.addAll(notFinishedList);

            }
            if (ongoingList != null) {
                stuLists.addAll(ongoingList);

            }
        } else if (selectedTab == 3) {
            if (notBegunList != null) {
                stuLists.addAll(notBegunList);

            }
        }

        // A non-empty result gets a new adapter; an empty one shows the empty view instead.
        if (stuLists.size() > 0) {
            refreshTabs();
        } else {
            emptylayout.showEmpty();
        }

    }

    /**
     * Groups on screen, one per student; the praise, status and play callbacks edit it in place
     * and hand it back to the adapter through setData.
     */
    public List<StuListBean.StuList> stuLists;

    /**
     * Creates a new adapter on every load and routes its row actions to this activity; the group
     * click listener is set again each time.
     */
    public void refreshTabs() {
        listAdapter = new AloudTaskAdapter(this, stuLists);
        listView.setAdapter(listAdapter);
        listAdapter.setOnItemActionListener(new AloudTaskAdapter.OnItemActionListener() {
            @Override
            public void onPraiseClick(int i, int childPosition, int i2) {
                // The third value is sent to the server as the id of the recording to praise.
                requestPraise(i, childPosition, i2);

            }

            @Override
            public void onPlayClick(int i, int i2, String audioUrl) {

                togglePlay(i, i2, audioUrl);
            }

            @Override
            public void onSupportClick(int i, int i2) {
                // The second value is passed on as the isOpen parameter of the support request.
                loadStudentRecords(i, i2);

            }

            @Override
            public void onCommentClick(TextView textView, final int i) {
                showCommentPopup(textView, i);


            }
        });

        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long

                    l) {
                // Flips the group's isOpen flag between 0 and 1 and re-sets the data; returning
                // false still lets ExpandableListView expand or collapse the group itself.
                StuListBean.StuList stuList = stuLists.get(i);
                if (stuList.getIsOpen() == 0) {
                    stuList.setIsOpen(1);
                } else {
                    stuList.setIsOpen(0);
                }
                // Removing and re-inserting at the same index keeps the order of the list
                // unchanged.
                stuLists.remove(i);
                stuLists.add(i, stuList);
                listAdapter.setData(stuLists);
                return false;
            }
        });
        // Removes the default expand arrow.
        listView.setGroupIndicator(null);
    }


    private void showCommentPopup(TextView tv, final int groupPosition) {
        // Comments are only offered when the assignment is not in progress; otherwise the tap does
        // nothing.
        if (this.isOnGoing != 1) {
            this.commentPopup = new CommentPopup(this, -DisplayUtil.dp2px(this, 30.0F));
            this.commentPopup.setOnCommentPopupClickListener(new CommentPopup.OnCommentPopupClickListener() {
                @Override
                public void onCommentSelected(View view, TextView textView, String commentStr) {
                    sendComment(groupPosition, commentStr);
                }
            });
            this.commentPopup.show(tv);
        }
    }

    private void sendComment(int groupPosition, String commentStr) {
        long teacherId = AppCache.getTeacherId();
        // The chosen phrase is turned into a numeric comment type, and the row's position is
        // passed with the request.
        int commentType = TaskStatusUtil.getCommentType(commentStr);
        long stuId = this.stuLists.get(groupPosition).getUserId();
        this.taskPresenter.sendComment(this, this, teacherId, commentType, stuId, this.loginToken, AppCache.getUserId(), groupPosition);
    }

    @Override
    public void onStatusChanged(int groupPosition, int status) {
        StuListBean.StuList stuList = stuLists.get(groupPosition);
        String statusStr = TaskStatusUtil.getStatus(status);
        // For an assignment that is not in progress, an "ongoing" result is stored as
        // "unFinished"; every other status, and every status while the assignment is in progress,
        // is stored as mapped.
        if (isOnGoing == 0) {
            if (statusStr.equals("ongoing")) {
                stuList.setStatus("unFinished");
            } else {
                stuList.setStatus(statusStr);

            }
        } else {
            stuList.setStatus(statusStr);
        }
        stuLists.set(groupPosition, stuList);
        listAdapter.setData(stuLists);
    }


    public void loadStudentRecords(int groupPosition, int isOpen) {
        // The group at position 0 never sends a support request.
        if (groupPosition != 0) {
            this.taskPresenter.loadStudentSupport(this, this, pageIndex, pageSize, "" + isOpen, loginToken);
        }
    }

    @Override
    public void showStudentSupport(StuSupportBean.StuSupport stuSupport) {
        SupportHelper.getInstance().showSupport(this, stuSupport);
    }


    @Override
    public void showStudentList(List<StuListBean.StuList> listBeans) {

    }

    @Override
    public void showReadingError(String msg) {

    }

    @Override
    public void showStudentReading(List<StuReadingBean.StuReading.Stuitem> list) {

    }

    /**
     * Applies a praise toggle to the recording saved by requestPraise. State 0 clears the teacher
     * like and lowers both the recording's count and the student's total by one; any other state
     * sets the like and raises both, so counts of 3 and 5 become 4 and 6.
     */
    @Override
    public void onPraiseResult(int state) {
        StuListBean.StuList stuList = stuLists.get(this.groupIndex);
        List<StuListBean.StuList.Student> recordList = stuList.getRecordList();
        StuListBean.StuList.Student res = recordList.get(this.childIndex);
        // The recording is taken out and put back at the same index so that the list order stays
        // unchanged.
        recordList.remove(childIndex);
        int totalLikeCount = stuList.getStuLikesCount();
        int res_stuLikeCount = res.getStuLikeCount();
        int isPraise = 0;
        if (state == 0) {
            isPraise = 0;
            totalLikeCount -= 1;
            res_stuLikeCount -= 1;
            ToastUtil.show(this, "已取消点赞!");
        } else {
            isPraise = 1;
            totalLikeCount += 1;
            res_stuLikeCount += 1;
            ToastUtil.show(this, "已成功点赞!");
        }
        res.setTeaLike(isPraise);
        res.setStuLikeCount(res_stuLikeCount);
        recordList.add(childIndex, res);
        stuList.setRecordList(recordList);
        stuList.setStuLikesCount(totalLikeCount);
        stuLists.set(groupIndex, stuList);
        listAdapter.setData(stuLists);

    }

    /**
     * Saves the tapped row and then acts on playState: 0 starts the URL and shows a cancellable
     * loading dialog, 1 pauses and 2 resumes. A different URL first resets playState to 0, so a
     * new recording always starts rather than pausing the old one.
     */
    public void togglePlay(int groupPosition, int childPosition, String audioUrl) {
        this.groupIndex = groupPosition;
        this.childIndex = childPosition;
        if (!currentTag.equals(audioUrl)) {
            resetTabStyles();
            currentTag = audioUrl;
        }
        // Closes any loading dialog left from an earlier tap before a new one may be shown.
        DialogHelper.dismissLoading();
        if (this.playState == 0) {
            AudioPlayer.getInstance().play(audioUrl);
            DialogHelper.showLoading(this, "请稍后...", new OnAudioListener() {
                @Override
                public void onResult(String msg) {
                }

                @Override
                public void onCancel() {
                    // 回调取消dialog事件，停止播放
                    AudioPlayer.getInstance().stop();
                    resetTabStyles();
                }
            });
        } else if (playState == 1) {
            AudioPlayer.getInstance().pause();
        } else if (playState == 2) {
            AudioPlayer.getInstance().resume();
        }
    }

    @Override
    public void onDeleteFailed(String delRes) {
        ToastUtil.show(this, "删除失败," + delRes);
    }


    /**
     * Maps event codes to playState and to the icon of the last-tapped row. 601 shows a play error
     * and resets to 0; 602 resets to 0 and clears the icon; 603 sets 1, closes the loading dialog
     * and shows the playing icon; 604 sets 2 and clears the icon. Any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StatusCode statusCode) {
        switch (statusCode.getCode()) {
            case 601:
                ToastUtil.show(this, "播放错误");
                DialogHelper.dismissLoading();
                playState = 0;
                break;
            case 602:
                playState = 0;
                setStudentPlayType(groupIndex, childIndex, 0);
                break;
            case 603:
                playState = 1;
                DialogHelper.dismissLoading();
                setStudentPlayType(groupIndex, childIndex, 1);
                break;
            case 604:
                playState = 2;
                setStudentPlayType(groupIndex, childIndex, 0);
                break;
        }
    }


    /**
     * Does nothing until an adapter exists; after that it resets playState to 0 and clears the
     * play icon on every recording in every group.
     */
    public void resetTabStyles() {
        if (listAdapter != null) {
            playState = 0;
            Iterator groupIterator = this.stuLists.iterator();
            while (groupIterator.hasNext()) {
                StuListBean.StuList stuList = (StuListBean.StuList) groupIterator.next();
                Iterator recordIterator = stuList.getRecordList().iterator();
                while (recordIterator.hasNext()) {
                    StuListBean.StuList.Student recordsBean = (StuListBean.StuList.Student) recordIterator.next();
                    recordsBean.setPlayType(playState);
                }
            }
            listAdapter.setData(this.stuLists);
        }
    }

    /**
     * Positions index into the current stuLists; the remove and add pairs put each item back at
     * the same index.
     */
    public void setStudentPlayType(int groupPosition, int childPosition, int isPlay) {
        StuListBean.StuList stuList = this.stuLists.get(groupPosition);
        List<StuListBean.StuList.Student> recordList = stuList.getRecordList();
        StuListBean.StuList.Student res = recordList.get(childPosition);
        res.setPlayType(isPlay);
        recordList.remove(childPosition);
        recordList.add(childPosition, res);
        stuList.setRecordList(recordList);
        stuLists.remove(groupPosition);
        stuLists.add(groupPosition, stuList);
        listAdapter.setData(stuLists);
    }

    @Override
    public void onDeleteSuccess() {

    }

    /**
     * Saves the row for onPraiseResult; the ids are sent to the presenter as strings.
     */
    public void requestPraise(int groupPosition, int childPosition, int studentId) {
        this.groupIndex = groupPosition;
        this.childIndex = childPosition;
        this.taskPresenter.praise(this, this, "" + studentId, loginToken, "" + AppCache.getUserId());

    }

    @Override
    public void showLoadError(String msg) {
        emptylayout.hide();
        // The retry action shows the loading state and runs loadData again.
        emptylayout.showError(msg, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emptylayout.showLoading();
                loadData();
            }
        });
    }

    @Override
    public void showError(String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    public void onBackClicked() {
        super.onBackClicked();
        this.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs many times, and registering the same subscriber twice with EventBus throws
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops audio and clears the icons before unsubscribing, so that no row is left marked as
        // playing.
        AudioPlayer.getInstance().stop();
        resetTabStyles();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showPieChart(PieChartbean.PieChart pieChart) {
    }

    @Override
    public void showEmpty(String emptymsg) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only when the assignment is not in progress, closing posts a TaskCheckedBean with this
        // screen's list position, 1 and the cached class id.
        if (this.isOnGoing != 1) {
            EventBus.getDefault().post(new TaskCheckedBean(this.position, 1, AppCache.getClassId()));
        }
    }

}
