/*
 * Shows a two-level RecyclerView: each student's read-aloud task is a parent row (item type 0)
 * whose recordings are child rows (type 1). Tapping a recording drives a shared AudioPlayer chosen
 * by taskType, and playState moves between 0 (start fresh), 1 (playing) and 2 (paused) as
 * StatusCode events arrive on the EventBus. Likes, like lists and status changes go through
 * AloudLikePresenter, which reports back through showLikeResult, showSupport and
 * onAloudStatusUpdated. Row callbacks store an adapter position first (likePosition,
 * selectedPosition), and the later results look up that same position, so the list must not shift
 * in between.
 */
package com.ralrato.teacher.fragment.task;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralrato.book.helper.DateUtils;
import com.ralrato.book.helper.RecyclerLayoutHelper;
import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseEventBusFragment;
import com.ralrato.teacher.bean.AloudTaskBean;
import com.ralrato.teacher.bean.AloudTaskRecordBean;
import com.ralrato.teacher.bean.AloudTaskStatusEvent;
import com.ralrato.teacher.bean.CheckAloudTaskEvent;
import com.ralrato.teacher.bean.StatusCode;
import com.ralrato.teacher.bean.StatusCodes;
import com.ralrato.teacher.bean.StuSupportBean;
import com.ralrato.teacher.dialog.DialogHelper2;
import com.ralrato.teacher.helper.SocialViewBuilder;
import com.ralrato.teacher.listener.InputListener;
import com.ralrato.teacher.listener.RefreshListener;
import com.ralrato.teacher.presenter.AloudLikePresenter;
import com.ralrato.teacher.ui.CheckAloudTaskDetailActivity;
import com.ralrato.teacher.utils.AudioPlayer;
import com.ralrato.teacher.utils.DialogUtils;
import com.ralrato.teacher.utils.GlideUtils;
import com.ralrato.teacher.utils.ToastHelper;
import com.ralrato.teacher.view.StuSupportView;
import com.ralrato.teacherbase.bean.TeaContactInfo;
import com.ralrato.teacherbase.view.EmptyLayout;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 共同
 */
public abstract class CommonAloudTaskFragment extends BaseEventBusFragment implements StuSupportView {

    @BindView(R.id.expandable_listView)
    RecyclerView recyclerView;

    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;

    /**
     * Parent beans built by showTaskList and handed to the adapter; their recordings are set as
     * sub items and become rows when a parent is expanded.
     */
    List<MultiItemEntity> itemList;
    private CheckAloudTaskDetailActivity taskDetailActivity;

    private AloudTaskExpandableItemAdapter adapter;
    /**
     * 0 means the next tap starts playback, 1 means playing (set on MEDIA_PREPARED), 2 means
     * paused (set on MEDIA_PAUSE); playRecord uses it to choose play, pause or resume.
     */
    private int playState = 0;
    private AloudLikePresenter presenter;
    /**
     * URL of the recording currently loaded in the player; a tap on a recording with a different
     * URL releases the player and forces state 0.
     */
    private String playingUrl = "";
    /**
     * selectedPosition is the adapter position of the recording that playback events update;
     * selectedParentPosition is set when a parent row is tapped.
     */
    private int selectedParentPosition, selectedPosition;
    /**
     * Adapter position of the record whose like request was last sent.
     */
    private int likePosition;
    private EasyPopup commentPopup;
    /**
     * 检验任务完成的类型
     */
    private int taskStatus;

    /**
     * Chooses which AudioPlayer instance this fragment plays, pauses and releases.
     */
    private int taskType;
    /**
     * A value of 1 stops the status popup from opening, both in the row click and in
     * showPopupMenu.
     */
    private int taskMode;
    private List<AloudTaskBean> taskBeans;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_check_aloud_task;
    }

    @Override
    protected void initView(View view) {


        // The host must be a CheckAloudTaskDetailActivity, or this cast throws ClassCastException;
        // it is later used for the current page and for drawing stars.
        taskDetailActivity = (CheckAloudTaskDetailActivity) getActivity();
        presenter = new AloudLikePresenter(this);

        itemList = new ArrayList<>();

        RecyclerLayoutHelper.setupVerticalList(getActivity(), 4, recyclerView);
        // Starts with no data; showTaskList fills it through setNewData.
        adapter = new AloudTaskExpandableItemAdapter(null);
        adapter.bindToRecyclerView(recyclerView);
        adapter.disableLoadMoreIfNotFullPage(recyclerView);

        recyclerView.setAdapter(adapter);

        // Maps the adapter's row callbacks onto the fragment's like, like-list and status-popup
        // handlers.
        adapter.setListener(new OnAloudTaskActionListener() {
            @Override
            public void onCommentClick(int position, int recordId) {
                sendComment(position, recordId);
            }

            @Override
            public void onPlayClick(int position, String recordUrl) {
                playRecord(position, recordUrl);
            }

            @Override
            public void onRewardClick(int stuLikeCount, int recordId) {
                sendEncouragement(stuLikeCount, recordId);
            }

            @Override
            public void onStatusClick(LinearLayout layout, ImageView imageView, int position) {
                showPopupMenu(layout, imageView, position);
            }
        });

        //监听播放按钮的状态
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // Stored before the id check, so it holds whichever row child was clicked.
                selectedPosition = position;
                if (id == R.id.ex_lv_child_task_image_play) {
                    // An empty URL is passed because playRecord reads the URL from the record at
                    // the position.
                    playRecord(position,"");
                }
            }
        });

    }

    /**
     * 设置模式
     *
     * @param taskMode
     */
    public void setTaskMode(int taskMode) {
        this.taskMode = taskMode;
    }

    /**
     * 设置任务的类型
     *
     * @param taskType
     */
    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }


    /**
     * 展示练习列表
     *
     * @param taskBeans 任务列表
     */
    public void showTaskList(List<AloudTaskBean> taskBeans, int emptyType) {
        // Rebuilds all rows from scratch; existing play progress and the loaded player are
        // dropped.
        this.taskBeans = taskBeans;
        emptyLayout.hide();
        itemList.clear();
        // A null list leaves itemList empty, so the adapter is cleared, and subclasses then show
        // the empty view.
        if (this.taskBeans != null) {
            for (AloudTaskBean bean : this.taskBeans) {
                List<AloudTaskRecordBean> stuAloudRecordList = bean.getRecordList();
                // getRecordList must not be null here, or the loop throws NullPointerException;
                // each record starts with the stop icon and shows its full duration.
                for (AloudTaskRecordBean record : stuAloudRecordList) {
                    record.setPlayType(0);
                    //初始化时间时0
                    record.setPlayTime(0);
                }
                // Setting the records as sub items is what lets expand insert them as child rows.
                bean.setSubItems(stuAloudRecordList);
                itemList.add(bean);
            }
        }
        playingUrl = "";
        // The player is released because the reloaded rows may no longer match the recording that
        // was playing.
        AudioPlayer.getInstance(taskType).release();
        //展示数据
        adapter.setNewData(itemList);
        recyclerView.smoothScrollToPosition(emptyType);
        // No recording is selected after a reload.
        selectedPosition = -1;
    }

    /**
     * @param playPos   播放的位置
     * @param recordUrl 音频播放的Url
     */
    public void playRecord(int playPos, String recordUrl) {
        // playPos must be a recording row; a parent row would fail the AloudTaskRecordBean cast.
        this.selectedPosition = playPos;
        recordUrl = ((AloudTaskRecordBean) adapter.getData().get(selectedPosition)).getRecordUrl();
        // Switching recordings, for example A to B while A plays, releases A and sets state 0, so
        // B starts fresh instead of resuming.
        if (!playingUrl.equals(recordUrl)) {
            AudioPlayer.getInstance(taskType).release();
            playingUrl = recordUrl;
            playState = 0;
        }
        // Hides any loading dialog left from an earlier tap before choosing the next step.
        DialogUtils.hideLoadingDialog();
        // State 0: start playback, reset every row to the stop icon and time 0, then show a
        // loading dialog until MEDIA_PREPARED hides it.
        if (playState == 0) {
            AudioPlayer.getInstance(taskType).play(recordUrl);
            resetPlayback();

            DialogUtils.showLoadingDialog(getActivity(), "请稍后...", new InputListener() {
                @Override
                public void onInput(String psw) {

                }

                @Override
                public void onSubmit(String psw) {

                }

                // Cancelling the loading dialog releases the player and resets the rows, so
                // nothing starts playing afterwards.
                @Override
                public void onReset() {
                    AudioPlayer.getInstance(taskType).release();
                    resetPlayback();
                }
            });
        } else if (playState == 1) {
            AudioPlayer.getInstance(taskType).pause();
        } else if (playState == 2) {
            AudioPlayer.getInstance(taskType).resume();
        }
    }

    /**
     * 点赞或取消点赞
     *
     * @param position 选中的位置
     * @param recordId 录音的ID
     */
    public void sendComment(int position, int recordId) {
        // Kept so that showLikeResult, which runs later, can find the same record row.
        this.likePosition = position;
        // Ids go out as strings; the result comes back through showLikeResult.
        presenter.likeAloud(getActivity(), recordId + "", token, TeaContactInfo.getUserId() + "");
    }

    /**
     * 更新点赞信息
     *
     * @param status 是否是点赞状态
     */
    @Override
    public void showLikeResult(int status) {
        //获取最外层的信息
        int parentSupportCount, supportCount;
        // The record is at likePosition and its parent is the nearest parent row above it; the
        // record must still be at that position.
        AloudTaskRecordBean stuTaskRecordBean = (AloudTaskRecordBean) adapter.getData().get(likePosition);
        // Walks up to the owning parent: with a parent at 2 and records at 3 and 4, a like at 4
        // steps 4, 3, 2.
        int parentPosition = likePosition;
        while (!(adapter.getData().get(parentPosition) instanceof AloudTaskBean)) parentPosition--;
        AloudTaskBean parentData = (AloudTaskBean) adapter.getData().get(parentPosition);
        parentSupportCount = parentData.getStuLikesCount();
        supportCount = stuTaskRecordBean.getStuLikeCount();

        //选中的是否点赞的状态
        int like;
        // Status 0 means the like was removed, so both counts drop by one; any other value adds
        // one. For example, parent 5 and record 2 become 4 and 1.
        if (status == 0) {
            like = 0;
            parentSupportCount--;
            supportCount--;
            ToastHelper.showToast(getActivity(), "已取消点赞!");
        } else {
            like = 1;
            parentSupportCount++;
            supportCount++;
            ToastHelper.showToast(getActivity(), "已成功点赞!");
        }
        // teaLike chooses the filled or empty heart when the row is bound again.
        stuTaskRecordBean.setTeaLike(like);
        stuTaskRecordBean.setStuLikeCount(supportCount);
        parentData.setStuLikesCount(parentSupportCount);
        // Rebinds all rows so the parent total and the record count both refresh.
        adapter.notifyDataSetChanged();
    }

    /**
     * 展示学生的点赞列表
     *
     * @param support 学生的信息
     */
    @Override
    public void showSupport(StuSupportBean.StuSupport support) {
        SocialViewBuilder.getInstance().showSupporters(getActivity(), support);
    }

    /**
     * Data arrives only through showTaskList.
     */
    @Override
    protected void initData() {

    }

    /**
     * adapter
     */
    public class AloudTaskExpandableItemAdapter extends BaseMultiItemQuickAdapter {
        /**
         * Receives the row actions; it must be set before any row is clicked, or the click
         * handlers throw NullPointerException.
         */
        OnAloudTaskActionListener listener;

        public void setListener(OnAloudTaskActionListener listener) {
            this.listener = listener;
        }

        /**
         * The base adapter is raw, so each item is cast to MultiItemEntity before binding.
         */
        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            this.convertEntity(helper, (MultiItemEntity) item);
        }

        /**
         * Item type 0 uses the student row layout and type 1 the recording layout; each bean's
         * getItemType picks between them.
         */
        public AloudTaskExpandableItemAdapter(List<MultiItemEntity> data) {
            super(data);
            addItemType(0, R.layout.item_stu_task_info);
            addItemType(1, R.layout.item_stu_aloud_media);
        }


        /**
         * Views are recycled, so every branch resets each view it may have changed for an earlier
         * item.
         */
        protected void convertEntity(BaseViewHolder holder, MultiItemEntity item) {
            // The click listeners below read the holder's current position when clicked.

            switch (holder.getItemViewType()) {
                case 0:
                    //最外层的学生信息
                    final AloudTaskBean taskBean = (AloudTaskBean) item;
                    // Progress shows as finished over target, for example 2/5.
                    int times = taskBean.getFinshedTimes();
                    int targetTimes = taskBean.getTargetTimes();

                    //父布局
                    LinearLayout linParent = holder.getView(R.id.ex_lv_parent_linear);
                    //状态布局
                    LinearLayout layoutStatus = holder.getView(R.id.ll_status_1);
                    //状态布局的ImageView
                    ImageView imageStatus = holder.getView(R.id.iv_status);

                    //学生头像
                    ImageView imgPortrait = holder.getView(R.id.ex_lv_parent_image_portrait);
                    //学生姓名
                    TextView txtName = holder.getView(R.id.ex_lv_parent_text_name);
                    //点赞
                    ImageView imgLike = holder.getView(R.id.ex_lv_parent_image_like);
                    //点赞的文字
                    TextView txtLikeNum = holder.getView(R.id.ex_lv_parent_text_like_num);
                    //星星
                    ImageView imgSupport = holder.getView(R.id.ex_lv_parent_image_support);
                    //星星的数量
                    TextView txtSupportNum = holder.getView(R.id.ex_lv_parent_text_support_num);
                    //完成的进度
                    TextView txtTaskProcess = holder.getView(R.id.ex_lv_parent_text_item_num);
                    //任务状态
                    TextView txtSpinnerStatus = holder.getView(R.id.ex_lv_parent_nice_spinner);

                    //处理任务的进度
                    txtTaskProcess.setText(times + "/" + targetTimes);

                    //处理任务的状态
                    String status = taskBean.getStatus();
                    // With no status, the text, arrow, background and click listener are all
                    // cleared so a recycled row keeps no old state.
                    if (status == null || TextUtils.isEmpty(status)) {
                        txtSpinnerStatus.setText("");
                        imageStatus.setVisibility(View.INVISIBLE);
                        layoutStatus.setBackgroundResource(0);
                        layoutStatus.setOnClickListener(null);
                    } else {
                        //done, unFinished, supplementary
                        switch (status) {
                            // Only unFinished shows the arrow and the bordered background; done
                            // and supplementary look the same apart from their text.
                            case "done":
                                txtSpinnerStatus.setText("已完成");
                                txtSpinnerStatus.setTextColor(Color.parseColor("#9DA3A8"));

                                //右边箭头隐藏
                                imageStatus.setVisibility(View.INVISIBLE);

                                //隐藏状态背景布局
                                layoutStatus.setBackgroundResource(0);
                                break;
                            case "unFinished":
                                txtSpinnerStatus.setText("未完成");
                                txtSpinnerStatus.setTextColor(Color.parseColor("#FF6477"));

                                //右边箭头出现
                                imageStatus.setVisibility(View.VISIBLE);

                                //显示状态背景布局
                                layoutStatus.setBackgroundResource(R.drawable.shape_bac_white_up_stroke_979797);
                                break;
                            case "supplementary":
                                txtSpinnerStatus.setText("已完成(补交)");
                                txtSpinnerStatus.setTextColor(Color.parseColor("#9DA3A8"));

                                //右边箭头隐藏
                                imageStatus.setVisibility(View.INVISIBLE);

                                //隐藏状态背景布局
                                layoutStatus.setBackgroundResource(0);
                                break;
                        }

                        //点击状态的监听
                        layoutStatus.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (taskMode != 1) {
                                    if (status.equals("unFinished")) {
                                        listener.onStatusClick(layoutStatus, imageStatus, holder.getAdapterPosition());
                                    }
                                }
                            }
                        });
                    }

                    //父布局的高度是否展开
                    if (taskBean.getIsOpen() == 0) {
                        linParent.setBackgroundResource(R.mipmap.home_reading_3x);
                    } else {
                        linParent.setBackgroundResource(R.mipmap.rectangle_copy_up);
                    }

                    //加载头像
                    GlideUtils.loadImage(taskBean.getHeadImgUrl(), imgPortrait, R.mipmap.icon_default_potrait);
                    //设置名字
                    txtName.setText(taskBean.getRealName());
                    //设置点赞数量
                    txtLikeNum.setText(taskBean.getStuLikesCount() + "");
                    //设置星星数量
                    txtSupportNum.setText(taskBean.getStar() + "");


                    //父布局的点击事件
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Toggles the children, then records this row as the selected
                            // parent.
                            int pos = holder.getAdapterPosition();
                            if (taskBean.isExpanded()) {
                                collapse(pos);
                            } else {
                                expand(pos);
                            }
                            //记录选中的父item的位置
                            selectedParentPosition = pos;
                        }
                    });

                    break;
                // The record row: play button, like toggle, like count, duration and stars.
                case 1:
                    //最里层的学生信息
                    final AloudTaskRecordBean stuRecord = (AloudTaskRecordBean) item;
                    //点赞
                    final ImageView imgStuLike = holder.getView(R.id.ex_lv_child_task_image_like);
                    //评分
                    final LinearLayout linLayoutStar = holder.getView(R.id.ex_lv_child_task_linear_score);
                    //点赞的个数
                    final TextView txtViewStuLikeNum = holder.getView(R.id.ex_lv_child_task_text_support_num);
                    //播放录音
                    ImageView imgContentPlay = holder.getView(R.id.ex_lv_child_task_image_play);

                    //点击点赞
                    LinearLayout linLike = holder.getView(R.id.ex_lv_child_task_linear_like);

                    //录音的时长
                    TextView txtData = holder.getView(R.id.ex_lv_child_task_text_duration);

                    //刷新图片
                    if (stuRecord.getPlayType() == 0) {
                        imgContentPlay.setImageResource(R.mipmap.oval_stop);
                    } else {
                        imgContentPlay.setImageResource(R.mipmap.oval_play);
                    }

                    //录音的ID
                    final int recordId = stuRecord.getRecordId();
                    //取出切换默认状态
                    if (stuRecord.getTeaLike() == 0) {
                        imgStuLike.setImageResource(R.mipmap.like);
                    } else {
                        imgStuLike.setImageResource(R.mipmap.like_click);
                    }

                    //初始化点赞数目
                    final int stuLikeCount = stuRecord.getStuLikeCount();
                    // A zero count is hidden but still written, so the view never keeps a recycled
                    // number.
                    if (stuLikeCount > 0) {
                        txtViewStuLikeNum.setVisibility(View.VISIBLE);
                    } else {
                        txtViewStuLikeNum.setVisibility(View.INVISIBLE);
                    }
                    txtViewStuLikeNum.setText(stuLikeCount + "");

                    //长按点赞
                    linLike.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            listener.onRewardClick(stuLikeCount, recordId);
                            return true;
                        }
                    });

                    //点击点赞的监听
                    linLike.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onCommentClick(holder.getAdapterPosition(), recordId);

                        }
                    });

                    //=============音频播放时长的处理===========
                    stuRecord.getRecordUrl();
                    long duration = stuRecord.getDuration();
                    int playTime = stuRecord.getPlayTime();
                    // Shows the elapsed time while playback has reported progress, otherwise the
                    // recording's full duration.
                    txtData.setText(DateUtils.formatClock(playTime > 0 ? playTime : duration) + "");

                    //=============显示星星的处理============
                    linLayoutStar.removeAllViews();
                    int starLevel = stuRecord.getStar();//星星数
                    if (starLevel > 0) {
                        SocialViewBuilder.getInstance().showStars(taskDetailActivity, starLevel, linLayoutStar);
                    }
                    //设置图片的子布局点击
                    holder.addOnClickListener(R.id.ex_lv_child_task_image_play);
                    break;
            }
        }
    }

    /**
     * Callbacks from the rows to the fragment; positions are adapter positions, and recordId
     * identifies the recording for presenter calls.
     */
    public interface OnAloudTaskActionListener {
        void onPlayClick(int pos, String recordUrl);

        void onCommentClick(int pos, int recordId);

        void onRewardClick(int stuLikeCount, int recordId);

        void onStatusClick(LinearLayout layout, ImageView imageView, int position);
    }

    /**
     * 确认学生任务的完成情况
     *
     * @param position
     */
    private void confirmStudentAction(final int position) {
        // position must be a parent row, because the cast expects an AloudTaskBean.
        final AloudTaskBean taskBean = (AloudTaskBean) adapter.getData().get(position);

        final String realName = taskBean.getRealName();

        // After the teacher confirms, sends the change with the fixed status value 2 and passes
        // position through to the callback.
        DialogHelper2.showPracticeStatusConfirm(getActivity(), realName + "同学", new RefreshListener() {
            @Override
            public void onConfirm() {
                //设置其他任务状态
                long planId = TeaContactInfo.getPlanId();
                long userId = taskBean.getUserId();
                // The outcome arrives in onAloudStatusUpdated with the same position.
                presenter.setAloudStatus(getActivity(), planId, 2, userId, token, TeaContactInfo.getUserId(), position);
            }
        });
    }

    /**
     * 发送任务状态变更的事件
     *
     * @param position
     */
    @Override
    public void onAloudStatusUpdated(int position) {
        // The event records the changed position under the list currently shown: page 0 sets
        // totalPosition, page 2 sets onGoingPosition, and other pages set none.
        CheckAloudTaskEvent normalTextTaskEvent = new CheckAloudTaskEvent(1);
        int currentPage = taskDetailActivity.getCurrentPage();
        switch (currentPage) {
            case 0:
                normalTextTaskEvent.setTotalPosition(position);
                break;
            case 2:
                normalTextTaskEvent.setOnGoingPosition(position);
                break;
        }

        // Closes the status popup that started this change.
        if (commentPopup != null && commentPopup.isShowing()) {
            commentPopup.dismiss();
        }

        org.greenrobot.eventbus.EventBus.getDefault().post(normalTextTaskEvent);
    }

    /**
     * 弹出学生的任务状态
     *
     * @param layoutParent
     * @param imageStatusUnfinished
     */
    private void showPopupMenu(LinearLayout layoutParent, final ImageView imageStatusUnfinished, final int finalSosedPosition) {
        //模式为1时直接跳过
        if (taskMode == 1) {
            return;
        }
        commentPopup = EasyPopup.create().setContentView(getActivity(), R.layout.popup_comment)
                .setAnimationStyle(R.style.popup_bottom_anim)
                .setFocusAndOutsideEnable(true)
                .apply();

        //显示PopupWindow
        commentPopup.showAtAnchorView(layoutParent, 1, 0);
        //设置学生方式
        TextView txtFinished = (TextView) commentPopup.findViewById(R.id.tv_finished);
        // Choosing the finished option asks for confirmation before anything is sent.
        txtFinished.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmStudentAction(finalSosedPosition);
            }
        });

        //设置状态
        imageStatusUnfinished.setImageResource(R.mipmap.icon_gray_down);

        commentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                imageStatusUnfinished.setImageResource(R.mipmap.icon_gray_up);
            }
        });
    }

    /**
     * 初始化播放相关的状态
     */
    public void resetPlayback() {
        // Does nothing before initView creates the adapter.
        if (adapter != null) {
            playState = 0;
            // Only recording rows carry play state; parent rows are skipped.
            for (Object item : adapter.getData()) {
                MultiItemEntity entity = (MultiItemEntity) item;
                if (entity.getItemType() == 1) {
                    AloudTaskRecordBean bean = (AloudTaskRecordBean) entity;
                    bean.setPlayType(0);
                    //时间清除
                    bean.setPlayTime(0);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 检验任务完成的类型
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckOthorTaskStatusEvent(AloudTaskStatusEvent event) {
        // Records which task type now owns playback; another fragment's type only updates the
        // guard, while this fragment's type releases the player and resets its rows.
        taskStatus = event.getTaskStatus();
        if (taskType != taskStatus) {
            return;
        }
        AudioPlayer.getInstance(taskStatus).release();
        resetPlayback();
    }

    /**
     * 广播事件分发
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StatusCode event) {
        //检验状态是否匹配
        if (taskType != taskStatus) {
            // Ignores player events while another task type owns playback, so two lists never
            // react to the same player.
            return;
        }
        int status = event.getCode();
        // MEDIA_TIME updates the progress; MEDIA_PREPARED, MEDIA_PAUSE, MEDIA_COMPLETION and
        // MEDIA_PLAY_ERROR move playState to 1, 2, 0 and 0.
        if (status == StatusCodes.MEDIA_TIME) {
            //更新播放的时间
            final int time = event.getTime();
            updatePlayTime(time);
        } else if (status == StatusCodes.MEDIA_PREPARED) {
            playState = 1;
            DialogUtils.hideLoadingDialog();
            //播放
            updatePlayType(1);
        } else if (status == StatusCodes.MEDIA_PAUSE) {
            playState = 2;
            //暂停
            updatePlayType(0);
        } else if (status == StatusCodes.MEDIA_COMPLETION) {
            playState = 0;
            //停止
            updatePlayType(0);
        } else if (status == StatusCodes.MEDIA_PLAY_ERROR) {
            ToastHelper.showToast(getActivity(), "播放错误");
            DialogUtils.hideLoadingDialog();
            playState = 0;
            updatePlayType(0);
        }
    }

    /**
     * 更新播放时间
     *
     * @param time
     */
    private void updatePlayTime(int time) {
        // Writes the progress to the selected row only if it is a recording row.
        MultiItemEntity viewItem = (MultiItemEntity) adapter.getData().get(selectedPosition);
        if (viewItem.getItemType() == 1) {
            AloudTaskRecordBean bean = (AloudTaskRecordBean) viewItem;
            bean.setPlayTime(time);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新播放模式
     *
     * @param playType 更新播放模式
     */
    public void updatePlayType(int playType) {
        // Changes the icon state of the selected recording only; parent rows are left as they are.
        MultiItemEntity viewItem = (MultiItemEntity) adapter.getData().get(selectedPosition);
        if (viewItem.getItemType() == 1) {
            ((AloudTaskRecordBean) viewItem).setPlayType(playType);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(int code, String msg) {

    }


    /**
     * 展示点赞列表
     *
     * @param stuLikeCount 点赞数目
     * @param recordId     录音Id
     */
    public void sendEncouragement(int stuLikeCount, int recordId) {
        // With no likes there is no list to show, so no request is sent.
        if (stuLikeCount == 0) {
            return;
        }
        //弹出学生的点赞列表
        presenter.loadLikesList(getActivity(), recordId + "", token);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //释放播放器
        AudioPlayer.getInstance(taskType).release();
    }
}
