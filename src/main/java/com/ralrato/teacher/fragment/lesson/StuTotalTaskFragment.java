/*
 * Shows one student's accumulated tasks in an expandable list with two tabs, ongoing (taskType 1)
 * and completed (taskType 2), under a header of done/total tasks and likes received and sent.
 * loadList picks the tab's URL and asks ClassStuPresenter for page pageNum. The answer comes back
 * through showTaskList or showResult, which advance paging, append rows and re-enable the tabs,
 * and pull-to-refresh restarts or continues that cycle. taskList is the one list the adapter
 * draws; the note, status, like and audio handlers edit its rows in place by group and child
 * index, then push it back with setGroups. Playback follows playState, which EventBus StatusCode
 * events advance, and StuNoteDEvent corrects note counts after the note list closes.
 */
package com.ralrato.teacher.fragment.lesson;

import android.graphics.Color;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.ralrato.teacher.R;
import com.ralrato.teacher.adapter.TaskExpandableAdapter;
import com.ralrato.teacher.base.BaseEventBusFragment;
import com.ralrato.teacher.bean.AloudTaskBean;
import com.ralrato.teacher.bean.AloudTaskRecordBean;
import com.ralrato.teacher.bean.AloudTaskStuBean;
import com.ralrato.teacher.bean.PieChartbean;
import com.ralrato.teacher.bean.StatusCode;
import com.ralrato.teacher.bean.StatusCodes;
import com.ralrato.teacher.bean.StuReadDetailBean;
import com.ralrato.teacher.bean.StuReadingBean;
import com.ralrato.teacher.bean.StuSupportBean;
import com.ralrato.teacher.bean.StuTotalTaskBean;
import com.ralrato.teacher.bean.StuTotalTaskBean.StuTaskBean.TotalTaskBean;
import com.ralrato.teacher.bean.event.StuNoteDEvent;
import com.ralrato.teacher.helper.SocialViewBuilder;
import com.ralrato.teacher.listener.InputListener;
import com.ralrato.teacher.presenter.ClassStuPresenter;
import com.ralrato.teacher.presenter.SupportPresenter;
import com.ralrato.teacher.presenter.TaskRequester;
import com.ralrato.teacher.ui.StuReadNoteListActivity;
import com.ralrato.teacher.utils.AudioPlayerHelper;
import com.ralrato.teacher.utils.DialogUtils;
import com.ralrato.teacher.utils.TaskStatusUtils;
import com.ralrato.teacher.utils.ToastHelper;
import com.ralrato.teacher.view.ReadingDataView;
import com.ralrato.teacher.view.classStu.ClassStuDetailView;
import com.ralrato.teacher.view.classStu.ClassStuListView;
import com.ralrato.teacherbase.app.BaseApplication;
import com.ralrato.teacherbase.bean.Constants;
import com.ralrato.teacherbase.bean.TeaContactInfo;
import com.ralrato.teacherbase.util.ActivityUtils2;
import com.ralrato.teacherbase.util.ToastUtils2;
import com.ralrato.teacherbase.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 学生端查看累计任务
 */

public class StuTotalTaskFragment extends BaseEventBusFragment implements ReadingDataView, ClassStuListView, ClassStuDetailView {

    @BindView(R.id.class_total_task_image_back)
    ImageView classTotalTaskImageBack;


    @BindView(R.id.total_task_emptylayout)
    EmptyLayout totalTaskEmptylayout;
    @BindView(R.id.total_task_pr)
    PullToRefreshLayout taskPr;
    @BindView(R.id.total_task_lv)
    ExpandableListView taskLv;
    @BindView(R.id.total_task_text_complete_status)
    TextView totalTaskTextCompleteStatus;
    @BindView(R.id.total_task_text_getlikes_num)
    TextView totalTaskTextGetlikesNum;
    @BindView(R.id.total_task_text_sendlikes_num)
    TextView totalTaskTextSendlikesNum;
    @BindView(R.id.total_task_text_ongoning)
    TextView textOngoing;
    @BindView(R.id.total_task_text_complete)
    TextView textComplete;

    /**
     * Fetches task list pages; its results arrive through showTaskList or showResult.
     */
    private ClassStuPresenter listPresenter;
    /**
     * Next page to request, starting at 1; showTaskList increments it on every answer, so a value
     * of 2 there means the first page has just arrived.
     */
    private int pageNum = 1;
    /**
     * Rows per page, also used as the page size when loading supporters.
     */
    private int pageSize = 12;
    /**
     * Cleared once a page comes back empty; loadMore then only closes the refresh indicators.
     */
    private boolean hasMore = true;
    /**
     * The same list instance is handed to the adapter, and every position argument in this class
     * indexes into it.
     */
    private List<StuTotalTaskBean.StuTaskBean.TotalTaskBean> taskList;
    private TaskExpandableAdapter taskAdapter;
    /**
     * Student whose tasks are listed, read from TeaContactInfo in initView.
     */
    private long stuId;
    /**
     * 1 selects the ongoing list URL and 2 the completed one; the tab handlers compare against it
     * to ignore taps on the tab already shown.
     */
    private int taskType = 1;
    /**
     * Serves likes, supporter lists and status updates of type-1 tasks.
     */
    private SupportPresenter likePresenter;
    /**
     * Sends read-status updates for tasks whose type is not 1.
     */
    private TaskRequester recordPresenter;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_class_total_task;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        taskType = 1;
        stuId = TeaContactInfo.getStudentId();
        totalTaskEmptylayout.showLoading();
        taskList = new ArrayList<>();
        // The player must exist before loadList below, which stops it first thing; the SeekBar
        // passed in is never added to this layout.
        audioPlayer = new AudioPlayerHelper(getActivity(), new SeekBar(getActivity()));
        hasMore = true;
        listPresenter = new ClassStuPresenter(this);
        likePresenter = new SupportPresenter(this);
        recordPresenter = new TaskRequester(this);
        initRefresh();
        // Runs before the adapter is created, so the stopAllPlaying call inside loadList takes its
        // null-adapter branch and does nothing.
        loadList(taskType);
        taskAdapter = new TaskExpandableAdapter(getActivity(), taskList);
        taskLv.setAdapter(taskAdapter);
        taskLv.setGroupIndicator(null);
        // The adapter callbacks forward row taps, with their group and child indexes, to this
        // fragment's like, playback, supporter, status and note handlers.
        taskAdapter.setOnTaskClickListener(new TaskExpandableAdapter.TaskClickListener() {
            @Override
            public void onChildLikeClick(int parentPosition, int childPosition, int i) {
                requestLike(parentPosition, childPosition, i);
            }

            @Override
            public void onChildPlayClick(int groupPosition, int childPosition, String url) {
                playAloud(groupPosition, childPosition, url);
            }

            @Override
            public void onChildSelect(int i, int position) {
                //加载点赞用户列表
                loadComments(i, position);

            }

            @Override
            public void onStatusClick(TextView view, int i) {
                StuTotalTaskFragment.this.onStatusClick(view, i);
            }

            @Override
            public void onNotesClick(int position) {
                openNoteList(position);
            }
        });

    }

    /**
     * Opens the note list for the task at position only when that task has at least one note.
     */
    private void openNoteList(int position) {
        int notesNum = taskList.get(position).getNotesNum();
        if(notesNum<=0){
            return;
        }

        // The book id comes from the task's first read record and is narrowed to int; the position
        // travels with it through globalParams so StuNoteDEvent can name the row to update.
        StuReadDetailBean.StuReadDetail stuReadDetail = taskList.get(position).getReadRecordList().get(0);
        long bookId = stuReadDetail.getBookId();
        BaseApplication.globalParams.put("bookId",(int)bookId);
        BaseApplication.globalParams.put("notePosition",position);
        ActivityUtils2.startActivity(getActivity(),StuReadNoteListActivity.class);

    }

    /**
     * Subtracts the event's code from the row's note count, e.g. 5 notes and code 1 leave 4; it
     * relies on taskList still holding that task at the event's position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoteListEvent(StuNoteDEvent stuNoteDEvent) {
        int code = stuNoteDEvent.getCode();
        int position = stuNoteDEvent.getPosition();
        TotalTaskBean taskBean = taskList.get(position);
        int notesNum = taskBean.getNotesNum();
        taskBean.setNotesNum(notesNum - code);
        taskList.set(position, taskBean);
        taskAdapter.notifyDataSetChanged();
    }


    /**
     * Switches to the ongoing tab only when the other tab is active: resets paging and the list,
     * shows the loading view and fetches page 1.
     */
    @OnClick(R.id.total_task_text_ongoning)
        //正在进行中的按钮
    void onGoing() {
        if (taskType != 1) {
            textOngoing.setTextColor(Color.parseColor("#0F1215"));
            textComplete.setTextColor(Color.parseColor("#9B9B9B"));
            if (taskList != null)
                taskList.clear();
            pageNum = 1;
            hasMore = true;
            taskType = 1;
            totalTaskEmptylayout.showLoading();
            loadList(taskType);
        }
    }

    /**
     * Mirror of onGoing for the completed tab, taskType 2.
     */
    @OnClick(R.id.total_task_text_complete)//完成的按钮
    void complete() {
        if (taskType != 2) {
            textComplete.setTextColor(Color.parseColor("#0F1215"));
            textOngoing.setTextColor(Color.parseColor("#9B9B9B"));
            if (taskList != null)
                taskList.clear();
            pageNum = 1;
            hasMore = true;
            taskType = 2;
            totalTaskEmptylayout.showLoading();
            loadList(taskType);
        }
    }

    /**
     * 加载任务列表数据
     */
    private void loadList(int taskType) {
        // Audio is stopped and every play flag cleared before fetching, so no row stays marked as
        // playing across a reload or page append.
        audioPlayer.stop();
        stopAllPlaying();
        String url;
        // Any type other than 2 falls back to the ongoing list URL.
        switch (taskType) {
            case 1:
                url = Constants.lemon_url + Constants.getStuOngoingList;
                break;
            case 2:
                url = Constants.lemon_url + Constants.getStuCompletedList;
                break;
            default:
                url = Constants.lemon_url + Constants.getStuOngoingList;
                break;
        }
        listPresenter.loadTaskList(this, getActivity(), url, pageNum, pageSize, stuId, token, userId);
        // Both tabs stay disabled until showTaskList or showResult re-enables them, so a tab switch
        // cannot start a second request while one is in flight.
        textOngoing.setEnabled(false);
        textComplete.setEnabled(false);
    }

    @Override
    public void showTaskList(StuTotalTaskBean.StuTaskBean stuTaskBean) {
        // Incremented before anything else, so the checks below see 2 for the first page.
        pageNum++;
        textOngoing.setEnabled(true);
        textComplete.setEnabled(true);
        totalTaskEmptylayout.hide();
        // The summary header is taken from the first page only; e.g. doneNum 3 and total 10 show
        // "3/10".
        if (pageNum == 2) {
            int doneNum = stuTaskBean.getDoneNum();
            int total = stuTaskBean.getTotal();
            int sentLikesNum = stuTaskBean.getSentLikesNum();
            int receivedLikesNum = stuTaskBean.getReceivedLikesNum();
            totalTaskTextCompleteStatus.setText(doneNum + "/" + total);
            totalTaskTextGetlikesNum.setText(receivedLikesNum + "");
            totalTaskTextSendlikesNum.setText(sentLikesNum + "");
        }
        List<TotalTaskBean> rows = stuTaskBean.getRows();
        // Rows are appended to the shared list, and the same list is passed back to the adapter to
        // redraw.
        if (rows.size() > 0) {
            taskList.addAll(rows);
            taskAdapter.setGroups(taskList);
        } else {
            // An empty first page resets pageNum to 1 and shows the empty view; an empty later
            // page only stops further loading.
            if (pageNum == 2) {
                pageNum = 1;
                totalTaskEmptylayout.showEmpty();
            }
            hasMore = false;
        }
        // Both indicators are closed because this one callback serves pull-down refresh and
        // pull-up load-more alike.
        taskPr.finishRefresh();
        taskPr.finishLoadMore();
    }

    @Override
    public void showResult(int code, String msg) {
        textOngoing.setEnabled(true);
        textComplete.setEnabled(true);
        totalTaskEmptylayout.hide();
        taskPr.finishRefresh();
        taskPr.finishLoadMore();
        // Only code 6 is handled beyond re-enabling the tabs and ending the refresh. On the
        // first page a retry reloads the current tab; on later pages the message is shown as a toast.
        if (code == 6) {
            if (pageNum == 1)
                totalTaskEmptylayout.showError();
            if (pageNum == 1)
                totalTaskEmptylayout.setOnRetryClickListener(new EmptyLayout.OnRetryClickListener() {
                    @Override
                    public void onRetryClick() {
                        loadList(taskType);
                    }
                });
            else {
                ToastUtils2.showToast(getActivity(), msg);
            }
        }
    }


    /**
     * Pull-down restarts from page 1; pull-up asks for the next page.
     */
    private void initRefresh() {
        taskPr.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                refreshList();
            }

            @Override
            public void loadMore() {
                StuTotalTaskFragment.this.loadMore();
            }
        });
    }

    /**
     * 刷新列表
     */
    private void refreshList() {
        // Unlike the tab handlers, it keeps the current tab and does not show the loading view,
        // leaving the pull indicator as feedback.
        pageNum = 1;
        if (taskList != null)
            taskList.clear();
        hasMore = true;
        loadList(taskType);
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // With no more pages it only closes the indicators, so the pull gesture does not stay
        // pending.
        if (hasMore) {
            loadList(taskType);
        } else {
            taskPr.finishRefresh();
            taskPr.finishLoadMore();
        }
    }

    /**
     * The view callbacks with empty bodies from here on take no action in this fragment.
     */
    @Override
    public void showTitle(String title) {

    }

    @Override
    public void showName(String name) {

    }

    @Override
    public void showLikeError(String subject) {

    }


    @Override
    public void showAloudTask(AloudTaskStuBean.AloudTask aloudTask) {

    }

    /**
     * Fixed page name returned for this screen.
     */
    @Override
    public String getPageName() {
        return "查看学生练习汇总";
    }

    @OnClick(R.id.class_total_task_image_back)
    void back() {
        // Closes the hosting activity.
        getActivity().finish();
    }


    @Override
    public void showStuReadings(List<StuReadingBean.StuReading.Stuitem> stuReadings) {

    }

    @Override
    public void showDate(String date) {

    }

    @Override
    public void showAloudTasks(List<AloudTaskBean> aloudTask) {

    }

    @Override
    public void showPieChart(PieChartbean.PieChart pieChartbean) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showText(String successString) {

    }

    @Override
    public void onCommentAdded(int position, String json) {

    }

    @Override
    public void onSupportLoaded(StuSupportBean.StuSupport stuSupport) {

    }


    /**
     * Receives the adapter's status taps; on the ongoing tab it returns at once.
     */
    private void onStatusClick(TextView view, int position) {
        if(taskType==1)return;//正在进行中不让修改状态
    }
    /**
     * 上传学生阅读状态
     */
    private void uploadRecord(int position, String key) {
        // Maps the status key to its numeric code and sends it for the task at position, which the
        // result callback then uses to update that row.
        int code = TaskStatusUtils.getStatusCode(key);

        long batchId = taskList.get(position).getBatchId();
        int stuId = TeaContactInfo.getStudentId();
        // Type-1 tasks are updated by batch through likePresenter; others go through
        // recordPresenter with the book id of the first read record, narrowed to int.
        if(taskList.get(position).getType()==1){
            likePresenter.updateState(this, getActivity(), batchId, code, stuId, token, userId, position);
        }else{
            StuReadDetailBean.StuReadDetail stuReadDetail = taskList.get(position).getReadRecordList().get(0);

            long bookId = stuReadDetail.getBookId();
            recordPresenter.setStudentReadStatus(this, getActivity(), (int) bookId, batchId, code, stuId, token, "", position);
        }
    }
    /**
     * Applies a returned status to the row; on the completed tab an "ongoing" key is shown as
     * "unFinished", e.g. a status that maps to "ongoing" while taskType is 2.
     */
    @Override
    public void showTaskStatus(int position, int status) {
        TotalTaskBean totalTaskBean = taskList.get(position);
        String key = TaskStatusUtils.getStatusKey(status);
        if(key.equals("ongoing")){
            if(taskType==2){//如果在完成列表设置为正在进行中   设置为未完成
                key = "unFinished";
            }
        }
        totalTaskBean.setStatus(key);
        taskList.set(position, totalTaskBean);
        taskAdapter.setGroups(taskList);
    }
    @Override
    public void onStatusResult(int errorCode, int code, String msg, int position) {
        // errorCode 1 applies the new status with the same completed-tab mapping as
        // showTaskStatus, errorCode 2 shows the message, and any other code changes nothing.
        if (errorCode == 1) {
            String key = TaskStatusUtils.getStatusKey(code);
            if(key.equals("ongoing")){
                if(taskType==2){
                    key = "unFinished"; //将对应的key设置为"unFinished"
                }
            }
            TotalTaskBean totalTaskBean = taskList.get(position);
            totalTaskBean.setStatus(key);
            taskList.set(position, totalTaskBean);
            taskAdapter.setGroups(taskList);
        } else if (errorCode == 2) {
            ToastHelper.showToast(getActivity(), msg);
        }

    }

    /**
     * 加载班级点赞用户
     */
    public void loadComments(int position, int id) {
        // A first argument of 0 makes no request; otherwise page 1 of supporters is requested for
        // the id given as a string, with pageSize rows.
        if (position == 0) return;
        likePresenter.loadStuSupport(this, getActivity(), 1, pageSize, id + "", token);

    }

    @Override
    public void showStuSupport(StuSupportBean.StuSupport stuSupport) {
        // The supporter list is displayed by the SocialViewBuilder singleton.
        SocialViewBuilder.getInstance().showSupporters(getActivity(), stuSupport);
    }
    /**
     * 播放专属音频
     */
    private AudioPlayerHelper audioPlayer;
    /**
     * Starts empty so that the first playAloud always counts as a new URL.
     */
    private String currentUrl = "";
    /**
     * 0 stopped, 1 playing, 2 paused; set by media events and stopAllPlaying, and read by
     * playAloud to choose play, pause or resume.
     */
    private int playState = 0;
    /**
     * playAloud writes these and player events update that group and child. requestLike keeps
     * its own pair below for showLikeResult.
     */
    int groupPosition;
    int childPosition;
    private int likeGroupPosition;
    private int likeChildPosition;

    public void playAloud(int groupPosition, int childPosition, String url) {
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        // Tapping a different clip resets every row and playState to 0, so the branch below starts
        // fresh playback instead of pausing or resuming the old clip.
        if (!currentUrl.equals(url)) {
            stopAllPlaying();
            currentUrl = url;
            stopAllPlaying();
        }
        DialogUtils.hideLoadingDialog();
        // The same clip tapped three times: the first tap plays from 0, MEDIA_PREPARED sets 1, the
        // second tap pauses, MEDIA_PAUSE sets 2, and the third tap resumes.
        if (playState == 0) {//停止状态：播放音频
            audioPlayer.play(url);
            showLoading();
        } else if (playState == 1) {//播放中：暂停音频
            audioPlayer.pause();
        } else if (playState == 2) {//继续播放状态：按钮的点击
            audioPlayer.resume();
        }
    }

    /**
     * 显示音频加载的dialog
     */
    private void showLoading() {
        // The dialog stays up until MEDIA_PREPARED or MEDIA_PLAY_ERROR hides it; resetting it
        // stops the player and clears every play flag.
        DialogUtils.showLoadingDialog(getActivity(), "音频加载中,请稍后...", new InputListener() {
            @Override
            public void onInput(String s) {
            }

            @Override
            public void onReset() {//重置音频播放按钮状态 && 停止播放音频
                audioPlayer.stop();
                stopAllPlaying();
            }

            @Override
            public void onSubmit(String s) {
            }
        });
    }

    /**
     * 收到状态更新的消息
     *
     * @param code
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StatusCode code) {
        // Each media event applies to the groupPosition and childPosition last stored by
        // playAloud; MEDIA_PLAY_ERROR sets playState back to 0 without changing the row's play
        // type.
        switch (code.getCode()) {
            case StatusCodes.MEDIA_PLAY_ERROR:
                ToastHelper.showToast(getActivity(), "播放错误");
                DialogUtils.hideLoadingDialog();
                playState = 0;//stop
                break;

            case StatusCodes.MEDIA_PREPARED:

                playState = 1;//playing
                DialogUtils.hideLoadingDialog();
                updatePlayType(groupPosition, childPosition, 1);
                break;

            case StatusCodes.MEDIA_PAUSE:
                playState = 2;
                updatePlayType(groupPosition, childPosition, 0);
                break;
            case StatusCodes.MEDIA_COMPLETION:
                playState = 0;
                updatePlayType(groupPosition, childPosition, 0);
                break;
            // Each time tick writes the position into the current clip's row and redraws the list.
            case StatusCodes.MEDIA_TIME:
                int playTime = code.getTime();
                updatePlayTime(playTime);
                break;
        }
    }

    /**
     * 更新音频状态（播放时间）
     *
     * @param playTime
     */
    private void updatePlayTime(int playTime) {
        TotalTaskBean totalTaskBean = taskList.get(groupPosition);
        List<AloudTaskRecordBean> readAloudRecordList = totalTaskBean.getReadAloudRecordList();
        AloudTaskRecordBean aloudTaskRecordBean = readAloudRecordList.get(childPosition);
        aloudTaskRecordBean.setPlayTime(playTime);
        readAloudRecordList.set(childPosition, aloudTaskRecordBean);
        totalTaskBean.setReadAloudRecordList(readAloudRecordList);
        taskList.set(groupPosition, totalTaskBean);
        taskAdapter.setGroups(taskList);
    }


    @Override
    public void onPause() {
        // Stopping here keeps playback from running behind another screen, and unregistering from
        // the default EventBus stops note and media events from reaching this fragment after it
        // pauses.
        super.onPause();
        audioPlayer.stop();
        stopAllPlaying();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 停止所有音频的播放 并更新UI界面
     */
    public void stopAllPlaying() {
        // The null check covers the call made from initView's first loadList before the adapter
        // exists; playState is reset only together with the rows.
        if (taskAdapter != null) {
            playState = 0;
            for (TotalTaskBean totalTaskBean : taskList) {
                List<AloudTaskRecordBean> readAloudRecordList = totalTaskBean.getReadAloudRecordList();
                for (AloudTaskRecordBean aloudTaskRecordBean : readAloudRecordList) {
                    aloudTaskRecordBean.setPlayType(0);
                    aloudTaskRecordBean.setPlayTime(0);
                }
            }
            taskAdapter.setGroups(taskList);
        }
    }

    /**
     * 更新播放的图标 或者 停止播放
     */
    public void updatePlayType(int groupPosition, int childPosition, int playType) {
        // Removing and re-adding at childPosition replaces that record in place; the event handler
        // passes 1 after MEDIA_PREPARED and 0 after a pause or completion.
        TotalTaskBean totalTaskBean = taskList.get(groupPosition);
        List<AloudTaskRecordBean> readAloudRecordList = totalTaskBean.getReadAloudRecordList();
        AloudTaskRecordBean aloudTaskRecordBean = readAloudRecordList.get(childPosition);
        aloudTaskRecordBean.setPlayType(playType);
        readAloudRecordList.remove(childPosition);
        readAloudRecordList.add(childPosition, aloudTaskRecordBean);
        totalTaskBean.setReadAloudRecordList(readAloudRecordList);
        taskList.set(groupPosition, totalTaskBean);
        taskAdapter.setGroups(taskList);
    }

    /**
     * 点赞请求-子条目
     */
    public void requestLike(int groupPosition, int childPosition, int position) {
        // Only one pair of like positions is kept, so showLikeResult updates the row of the latest
        // request; position is sent as the id string.
        this.likeGroupPosition = groupPosition;
        this.likeChildPosition = childPosition;
        likePresenter.toggleLike(this, getActivity(), position + "", token, userId + "");
    }

    @Override
    public void showLikeResult(int state) {
        int groupPosition = likeGroupPosition;
        int childPosition = likeChildPosition;
        TotalTaskBean totalTaskBean = taskList.get(groupPosition);
        List<AloudTaskRecordBean> readAloudRecordList = totalTaskBean.getReadAloudRecordList();
        AloudTaskRecordBean aloudTaskRecordBean = readAloudRecordList.get(childPosition);
        int stuLikeCount = aloudTaskRecordBean.getStuLikeCount();
        int likeState = 1;

        // State 0 means the like was removed: teaLike becomes 0 and the count drops by one; any
        // other state sets teaLike to 1 and adds one, e.g. 4 becomes 5.
        if (state == 0) {
            likeState = 0;
            stuLikeCount--;
            ToastHelper.showToast(getActivity(), "已取消点赞!");
        } else {
            stuLikeCount++;
            ToastHelper.showToast(getActivity(), "已成功点赞!");
        }
        aloudTaskRecordBean.setTeaLike(likeState);
        aloudTaskRecordBean.setStuLikeCount(stuLikeCount);
        readAloudRecordList.set(childPosition, aloudTaskRecordBean);
        totalTaskBean.setReadAloudRecordList(readAloudRecordList);
        taskList.set(groupPosition, totalTaskBean);
        taskAdapter.setGroups(taskList);
    }
}
