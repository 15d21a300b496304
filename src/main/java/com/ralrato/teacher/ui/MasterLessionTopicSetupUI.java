/*
 * Screen for setting up the discussion topics of one lesson plan: the user can tick topics, drag
 * them into a new order, delete custom ones, add new ones, set an optional word limit for shared
 * answers, and save. initView asks PresenterFacade to load the topics, and the result comes back
 * as an EventBus event that fills `topics`, copies the same objects into `displayedTopics`, and
 * builds the swipeable, draggable list. Ticking, deleting and saving also go through the
 * presenter, and their results come back as events that update both lists. The two lists must stay
 * index-aligned, because deletes remove the same index from each and saves read `displayedTopics`.
 * `pendingDeletePosition` links a confirmed delete to its later result event.
 */
package com.ralrato.teacher.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.nukc.stateview.StateView;
import com.ralrato.book.callback2.LoadListener;
import com.ralrato.teacher.R;
import com.ralrato.teacher.adapter.SetupTopicListAdapter;
import com.ralrato.teacher.base.BaseEventActivity;
import com.ralrato.teacher.bean.TopicSetupClickEvent;
import com.ralrato.teacher.bean.reading.LessionTopicSetupBean;
import com.ralrato.teacher.bean.reading.MasterLessionTopicSetupErrorEvent;
import com.ralrato.teacher.bean.reading.TopicBeanEvent;
import com.ralrato.teacher.bean.reading.TopicChoiceEvent;
import com.ralrato.teacher.presenter.PresenterFacade;
import com.ralrato.teacher.utils.DialogUtils;
import com.ralrato.teacherbase.app.BaseApplication;
import com.ralrato.teacherbase.util.ActivityUtils2;
import com.ralrato.teacherbase.util.DensityUtils;
import com.ralrato.teacherbase.util.LogUtils2;
import com.ralrato.teacherbase.util.ToastUtils2;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MasterLessionTopicSetupUI extends BaseEventActivity {

    private PresenterFacade topicPresenter;

    /**
     * Taken from the intent extra "planId"; it is 0 when the extra is missing, and is sent with
     * every presenter request.
     */
    private int planId;//当前课程的planId
    @BindView(R.id.rlv_topic)
    SwipeMenuRecyclerView mTopicRecyclerView;//可侧滑、拖拽的RecyclerView
    //全局的话题列表
    private List<LessionTopicSetupBean.RetobjBean.TopicsBean> topics;
    private RecyclerView.LayoutManager layoutManager;
    private SetupTopicListAdapter topicAdapter;
    @BindView(R.id.base_iv_back)
    ImageView baseIvBack;
    @BindView(R.id.base_tv_title)
    TextView baseTvTitle;
    @BindView(R.id.base_tv_subtitle)
    TextView baseTvSubtitle;
    @BindView(R.id.base_view_line)
    View baseViewLine;
    @BindView(R.id.base_rl_head)
    RelativeLayout baseRlHead;
    @BindView(R.id.edt_topic_answer_num)
    EditText edtAnswerNum;//分享作答的编辑框
    @BindView(R.id.cb_word_num_setup)
    CheckBox cbWordNumSetup;//字数设置的checkBox
    @BindView(R.id.tv_add_topic)
    TextView tvAddTopic;//添加话题
    @BindView(R.id.tv_preview)
    TextView tvPreview;//预览
    @BindView(R.id.topic_tv_move)
    TextView tvMove;//移动
    /**
     * Switched only by topicMove; while true, long-press dragging is on and `topics` may differ in
     * order from `displayedTopics`.
     */
    private boolean isEditingOrder;//是否正在编辑话题顺序
    /**
     * Kept current by the TextWatcher, which also fires for text set from code, such as the server
     * limit in onDefaultTopicListEvent.
     */
    private String answerNumText;//字数输入框中的文本
    /**
     * Holds 0 when the checkbox is unchecked, otherwise the parsed field value, which must be at
     * least 10; it is sent with choose, add and save requests.
     */
    private int wordLimit;//字数限制
    @BindView(R.id.ll_guide_ppt)
    LinearLayout llGuidePpt;
    @BindView(R.id.stateView)
    StateView stateView;//界面状态显示
    @BindView(R.id.base_iv_subFunc)
    ImageView baseIvSubFunc;
    private RecyclerView.ItemDecoration itemDecoration;//每个item间隔
    @BindView(R.id.topic_tv_tops)
    TextView tvTips;//提示文案
    /**
     * Public and static, so any code can request a refresh; onResume acts on it once and clears
     * it, and initView clears it so a value from an earlier screen instance is not used.
     */
    public static boolean needRefresh;
    /**
     * A value of 0 or less from the server means no limit: the checkbox starts unchecked and the
     * field shows 10.
     */
    private int serverWordsLimit;//服务器返回的字数限制
    /**
     * Saving builds its payload from this list, and choice events set flags on its items, which
     * are the same objects as in `topics`.
     */
    private List<LessionTopicSetupBean.RetobjBean.TopicsBean> displayedTopics;//真正显示的话题列表

    private final String tipText = "勾选您需要加入的话题 \n" +
            "拖动话题可调整话题顺序，左滑可删除自定义话题";//文案


    @Override
    protected void initView() {
        baseTvTitle.setText("话题设置");
        //取出该课程的planId
        planId = getIntent().getIntExtra("planId", 0);
        baseTvSubtitle.setText("保存");
        baseTvSubtitle.setVisibility(View.VISIBLE);
        topicPresenter = new PresenterFacade();
        // Cleared here because the static flag outlives the activity instance.
        needRefresh = false;

        isEditingOrder = false;//是否编辑中
        tvTips.setText(tipText);
        //请求网络
        loadTopics();

        // The retry view is shown by onRequestErrorEvent, and retrying repeats the same load
        // request.
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                loadTopics();
            }
        });
        //获取默认的字数
        String answerNum = edtAnswerNum.getText().toString().trim();
        // Puts the cursor after the default text so typing appends to it.
        edtAnswerNum.setSelection(answerNum.length());
        //当选择字数限制的checkBox中有改变的时候
        cbWordNumSetup.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking enables the field and switches it to the enabled text color; unchecking
                // disables and greys it. The limit itself is read only at submit time, from the
                // checkbox state and answerNumText.
                if (isChecked) {
                    cbWordNumSetup.setChecked(true);
                    cbWordNumSetup.setFocusable(true);
                    cbWordNumSetup.setFocusableInTouchMode(true);
                    cbWordNumSetup.requestFocus();
                    edtAnswerNum.setEnabled(true);
                    edtAnswerNum.setTextColor(Color.parseColor("#111111"));
                } else {
                    cbWordNumSetup.setChecked(false);
                    cbWordNumSetup.setFocusable(false);
                    cbWordNumSetup.setFocusableInTouchMode(false);
                    edtAnswerNum.setEnabled(false);
                    edtAnswerNum.setTextColor(Color.parseColor("#666666"));
                }
            }
        });
        displayedTopics = new ArrayList<>();
        edtAnswerNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the final text matters, so the other two callbacks are left empty.
                answerNumText = s.toString();
                LogUtils2.logText(answerNumText);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds `displayedTopics` as `topics` plus the bean stored under the global param
        // "setUpTopicBean", then hands it to the adapter.
        if (needRefresh) {
            displayedTopics.clear();
            LessionTopicSetupBean.RetobjBean.TopicsBean atopicsBean = (LessionTopicSetupBean.RetobjBean.TopicsBean) BaseApplication.getGlobalParam("setUpTopicBean");
            displayedTopics.addAll(topics);

            displayedTopics.add(atopicsBean);
            topicAdapter.replaceData(displayedTopics);
            // Scrolls to the newly appended last row only when the list has more than two rows;
            // with 5 rows it scrolls to index 4.
            if (displayedTopics.size() > 2) {
                mTopicRecyclerView.smoothScrollToPosition(displayedTopics.size() - 1);
            }
            needRefresh = false;
        }
    }

    /**
     * 读取任务话题列表
     */
    private void loadTopics() {
        // The result arrives as either onDefaultTopicListEvent or onRequestErrorEvent.
        stateView.showLoading();
        topicPresenter.loadTopicSetup(this, planId, userId, token);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.ui_class_topic_setup;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDefaultTopicListEvent(LessionTopicSetupBean.RetobjBean retobjBean) {
        stateView.showContent();
        //获取默认的话题范围
        List<LessionTopicSetupBean.RetobjBean.TopicsBean> defaultTopics = retobjBean.getDefaultTopics();
        // 获取自定义的范围
        List<LessionTopicSetupBean.RetobjBean.TopicsBean> arrangeTopics = retobjBean.getArrangeTopics();
        //并集
        topics = new ArrayList<>();
        topics.addAll(defaultTopics);
        for (LessionTopicSetupBean.RetobjBean.TopicsBean arrangeTopic : arrangeTopics) {
            // Marks arranged topics with isDefault 1. Both delete paths refuse a topic whose
            // isDefault is 0, so only these topics can be deleted.
            arrangeTopic.setIsDefault(1);
        }
        topics.addAll(arrangeTopics);
        serverWordsLimit = retobjBean.getWordsLimit();
        // Shows 10, the smallest value the validators accept, as the starting text when the server
        // has no limit.
        if (serverWordsLimit <= 0) {
            edtAnswerNum.setText("10");
            edtAnswerNum.setSelection(2);
            cbWordNumSetup.setChecked(false);
            edtAnswerNum.setTextColor(Color.parseColor("#666666"));
            // Set explicitly so the value is 10 even before any later edit.
            answerNumText = "10";
        } else {
            edtAnswerNum.setText(serverWordsLimit + "");
            edtAnswerNum.setSelection((serverWordsLimit + "").length());
            cbWordNumSetup.setChecked(true);
            edtAnswerNum.setTextColor(Color.parseColor("#111111"));
        }
        // Adds references, not copies, so a choice flag changed through one list is seen through
        // the other.
        displayedTopics.addAll(topics);
        //初始化适配器
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        layoutManager = createLayoutManager();
        itemDecoration = createItemDecoration();
        // The adapter is given `topics` itself, so swaps and removals made on `topics` appear once
        // the adapter is notified.
        topicAdapter = new SetupTopicListAdapter(this, topics,
                R.layout.rlv_item_course_topic);
        mTopicRecyclerView.setLayoutManager(layoutManager);
        mTopicRecyclerView.addItemDecoration(itemDecoration);

        mTopicRecyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                onTopicItemClick(itemView, position);
            }
        });
        // 设置菜单创建器
        mTopicRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        // 设置菜单Item点击监听
        mTopicRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        // 设置监听器。
        mTopicRecyclerView.setOnItemMoveListener(moveListener);
        mTopicRecyclerView.setAdapter(topicAdapter);
    }

    /**
     * 菜单创建器。在Item要创建菜单的时候调用。
     */
    SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {

            // One delete button 72dp wide on the right side of each row; the tap handler below
            // decides whether the delete is allowed.
            SwipeMenuItem deleteItem = new SwipeMenuItem(MasterLessionTopicSetupUI.this)
                    .setBackgroundColor(Color.parseColor("#FC5656"))
                    .setText("删除") // 文字。
                    .setTextColor(Color.WHITE) // 文字颜色。
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT) // 高度。
                    .setWidth(DensityUtils.dp2px(BaseApplication.getAppContext(), 72f)); // 宽度。
            rightMenu.addMenuItem(deleteItem); // 添加菜单到右侧。

        }
    };
    /**
     * 菜单点击监听。
     */
    SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
            menuBridge.closeMenu();

            int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            // The adapter position indexes `topics`, the list the adapter was built on.
            LessionTopicSetupBean.RetobjBean.TopicsBean topicsBean = topics.get(adapterPosition);
            int isDefault = topicsBean.getIsDefault();
            // A default topic is refused here before any dialog opens; confirmDeleteTopic checks
            // the same rule again.
            if (isDefault == 0) {
                //提示用户不可以进行删除
                ToastUtils2.showToast(BaseApplication.getAppContext(), "默认话题不能删除！");
                return;
            }

            //调用接口删除话题
            int topicId = topicsBean.getTopicId();
            confirmDeleteTopic(topicId, adapterPosition);

        }
    };
    /**
     * 拖拽、移动的监听
     */
    OnItemMoveListener moveListener = new OnItemMoveListener() {
        @Override
        public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
            // Swaps the backing entries and notifies the adapter so `topics` matches the on-screen
            // order. Position numbers are rewritten only when topicMove finishes.
            int fromPosition = srcHolder.getAdapterPosition();
            int toPosition = targetHolder.getAdapterPosition();

            // 数据交换位置。
            Collections.swap(topics, fromPosition, toPosition);

            // 更新UI。
            topicAdapter.notifyItemMoved(fromPosition, toPosition);
            // Returning true accepts the move so the drag goes on.
            return true;
        }

        @Override
        public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
            // Acts only locally: the item is removed from `topics` and from the adapter, with no
            // server request.
            int position = srcHolder.getAdapterPosition();

            topics.remove(position);
            topicAdapter.notifyItemRemoved(position);
        }
    };

    /**
     * 具体项目的点击事件，不做任何操作
     */
    private void onTopicItemClick(View itemView, int position) {


    }

    /**
     * Protected factory methods, so a subclass can supply a different layout manager or divider.
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    /**
     * 初始化每个子布局的间隔
     */
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new DefaultItemDecoration(ContextCompat.getColor(this, R.color.color_f4f4f4));
    }

    /**
     * Holds -1 when no delete is pending. It is set when the confirm dialog opens and read by
     * onAddCourseTopicEvent when the delete result (code 2) arrives.
     */
    private int pendingDeletePosition = -1;

    /**
     * 确定是否要删除该话题
     **/
    private void confirmDeleteTopic(final int topicId, int tastItemTopicPostion) {
        pendingDeletePosition = tastItemTopicPostion;
        DialogUtils.showTipsDialog(MasterLessionTopicSetupUI.this, "确认删除这条话题?", new LoadListener() {
            @Override
            public void onSuccess(String successInfo) {
                LessionTopicSetupBean.RetobjBean.TopicsBean topicsBean = topics.get(pendingDeletePosition);
                int isDefault = topicsBean.getIsDefault();
                if (isDefault == 0) {
                    //默认话题不可以删除
                    return;
                }
                //调用接口删除话题
                int topicId = topicsBean.getTopicId();
                // The server result comes back as a TopicBeanEvent with code 2.
                topicPresenter.deleteTopic(MasterLessionTopicSetupUI.this, topicId, userId, planId, token);
            }

            @Override
            public void onFailure(String errorInfo) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 选中话题
     */
    private void chooseTopic(int topicId, int position, boolean isChoice) {
        if (isChoice) {
            //已经勾选了，取消勾选
            int checkSize = 0;
            for (LessionTopicSetupBean.RetobjBean.TopicsBean topicsBean : displayedTopics) {
                if (topicsBean.isChoice()) {
                    checkSize++;
                }
            }
            // Example: with two topics chosen, checkSize is 2 and the cancel goes ahead; with one
            // chosen, the toast shows and no request is sent.
            if (checkSize <= 1) {
                ToastUtils2.showToast(BaseApplication.getAppContext(), "至少选择一个话题");
                return;
            }
            topicPresenter.cancelTopicChoice((Activity) MasterLessionTopicSetupUI.this, topicId, planId, token);
        } else {
            //当前真正的分享作答数字，不能小于10
            if (cbWordNumSetup.isChecked()) {
                // An empty field with the checkbox checked leaves wordLimit at its previous value.
                // If it was last 20, then 20 is sent.
                if (!TextUtils.isEmpty(answerNumText)) {
                    if (Integer.parseInt(answerNumText) < 10) {
                        ToastUtils2.showToast(MasterLessionTopicSetupUI.this, "填写的数字不能小于10");
                        return;
                    }
                    wordLimit = Integer.parseInt(answerNumText);
                }
            } else {
                wordLimit = 0;
            }
            // The server result comes back as a TopicChoiceEvent.
            topicPresenter.chooseTopic((Activity) MasterLessionTopicSetupUI.this, topicId, planId, wordLimit, position, token);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestErrorEvent(MasterLessionTopicSetupErrorEvent event) {
        // Shows the retry view; its click listener from initView reloads.
        stateView.showRetry();
    }

    @OnClick(R.id.base_iv_back)
    void back() {
        finish();
    }


    /**
     * Collects the chosen topics from `topics` in their current order and passes them to the
     * preview screen through the global param "previewTopicList".
     */
    @OnClick(R.id.tv_preview)
    void topicPreview() {
        //取出全部已选中的话题
        List<LessionTopicSetupBean.RetobjBean.TopicsBean> choiceList = new ArrayList<>();
        for (LessionTopicSetupBean.RetobjBean.TopicsBean topic :
                topics) {
            if (topic.isChoice()) {
                choiceList.add(topic);
            }
        }
        //进行预览
        BaseApplication.putGlobalParam("previewTopicList", choiceList);
        ActivityUtils2.startActivity(MasterLessionTopicSetupUI.this,
                MasterLessionCourseTopicPreviewUI.class);


    }

    /**
     * 添加话题进入其中
     */
    @OnClick(R.id.tv_add_topic)
    void tvAddTopic() {
        // Uses the same word-limit check as chooseTopic, because the new topic screen receives the
        // limit in the bundle.
        if (cbWordNumSetup.isChecked()) {
            if (!TextUtils.isEmpty(answerNumText)) {
                if (Integer.parseInt(answerNumText) < 10) {
                    ToastUtils2.showToast(MasterLessionTopicSetupUI.this, "填写的数字不能小于10");
                    return;
                }
                wordLimit = Integer.parseInt(answerNumText);
            }
        } else {
            wordLimit = 0;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("lessionCourse", planId);
        // AddTopicUI sends position + 1, so this passes the highest stored position (at least the
        // count). For example, with positions 1, 2 and 4 it is 4 and the new topic gets 5.
        int lastPosition = topics.size();
        for (LessionTopicSetupBean.RetobjBean.TopicsBean topic : topics) {
            lastPosition = Math.max(lastPosition, topic.getPosition());
        }
        bundle.putInt("position", lastPosition);
        bundle.putInt("wordsLimit", wordLimit);
        // The user id is narrowed to int to fit the bundle.
        bundle.putInt("userId", (int) userId);
        ActivityUtils2.startActivityWithBundle(MasterLessionTopicSetupUI.this,
                AddTopicUI.class, bundle);

    }


    /**
     * 选择话题
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopicChoiceSelectEvent(TopicChoiceEvent event) {
        // Code 0 clears and code 1 sets the choice flag of the first topic in `displayedTopics`
        // whose id matches; any other code only redraws.
        int topicCode = event.getCode();
        long topicId = event.getTopicId();
        if (topicCode == 0) {
            //变成false
            for (LessionTopicSetupBean.RetobjBean.TopicsBean topic :
                    displayedTopics) {
                // The int topic id is widened to long for this comparison with the event's id.
                if (topic.getTopicId() == topicId) {
                    topic.setChoice(false);
                    break;
                }
            }
            ToastUtils2.showToast(MasterLessionTopicSetupUI.this, "已取消话题勾选");
        } else if (topicCode == 1) {
            //变成true
            for (LessionTopicSetupBean.RetobjBean.TopicsBean topic :
                    displayedTopics) {
                if (topic.getTopicId() == topicId) {
                    topic.setChoice(true);
                    break;
                }
            }
            ToastUtils2.showToast(MasterLessionTopicSetupUI.this, "已成功勾选话题");
        }
        //刷新UI
        topicAdapter.notifyDataSetChanged();

    }

    /**
     * 话题事件，code为2时移除待删除的话题
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddCourseTopicEvent(TopicBeanEvent addTopic) {
        // Only code 2, the delete result, is handled. The same index is removed from both lists,
        // which assumes they are in the same order.
        int topicCode = addTopic.getTopicCode();
        if (topicCode == 2) {
            if (pendingDeletePosition != -1) {
                //更新删除的UI
                topics.remove(pendingDeletePosition);
                displayedTopics.remove(pendingDeletePosition);
                topicAdapter.notifyDataSetChanged();
            }
        }

    }

    @OnClick(R.id.topic_tv_move)
    void topicMove() {
        // displayedTopics keeps the last finished order while order editing is active. It is
        // cleared and refilled only when the move is finished.
        if (!isEditingOrder) {
            mTopicRecyclerView.setLongPressDragEnabled(true);
            mTopicRecyclerView.setItemViewSwipeEnabled(false);
            isEditingOrder = true;
            tvMove.setText("完成");
        } else {
            tvMove.setText("移动");
            isEditingOrder = false;
            LogUtils2.logMessage("" + topics);
            //进行数据的设置
            mTopicRecyclerView.setLongPressDragEnabled(false);
            mTopicRecyclerView.setItemViewSwipeEnabled(false);

            int curPostion = 0;
            Iterator<LessionTopicSetupBean.RetobjBean.TopicsBean> iterator = topics.iterator();

            while (iterator.hasNext()) {
                LessionTopicSetupBean.RetobjBean.TopicsBean topicsBean = iterator.next();
                // Positions are 1-based; if `topics` is now [B, A, C], then B gets 1, A gets 2 and
                // C gets 3.
                topicsBean.setPosition(curPostion + 1);
                curPostion++;
            }

            displayedTopics.clear();
            displayedTopics.addAll(topics);
            // The adapter then shows `displayedTopics`, which now holds the new order and the new
            // numbers.
            topicAdapter.replaceData(displayedTopics);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddTopicToCourseEvent(TopicSetupClickEvent clickInspectionEvent) {
        // The event's position is an index into `topics`; the topic's stored 1-based position is
        // what is passed on.
        int selectPosition = clickInspectionEvent.getPosition();
        LessionTopicSetupBean.RetobjBean.TopicsBean topicsBean = topics.get(selectPosition);
        int topicId = topicsBean.getTopicId();
        boolean isChoice = topicsBean.isChoice();
        int topicPosition = topicsBean.getPosition();
        //选择或取消选择话题
        chooseTopic(topicId, topicPosition, isChoice);
    }

    /**
     * 点击保存按钮
     */
    @OnClick(R.id.base_tv_subtitle)
    public void saveTopicSetup() {
        //主要构建需要的JSONArray
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < displayedTopics.size(); i++) {
            LessionTopicSetupBean.RetobjBean.TopicsBean topicsBean = displayedTopics.get(i);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("topicId", topicsBean.getTopicId());
            jsonObject.put("position", topicsBean.getPosition());
            jsonArray.add(jsonObject);
        }
        if (cbWordNumSetup.isChecked()) {
            // Unlike chooseTopic and tvAddTopic, an empty field here stops the save with the same
            // toast instead of keeping the earlier limit.
            if (TextUtils.isEmpty(answerNumText)) {
                ToastUtils2.showToast(MasterLessionTopicSetupUI.this, "填写的数字不能小于10");
                return;
            } else {
                if (Integer.parseInt(answerNumText) < 10) {
                    ToastUtils2.showToast(MasterLessionTopicSetupUI.this, "填写的数字不能小于10");
                    return;
                }
                wordLimit = Integer.parseInt(answerNumText);
            }
        } else {
            wordLimit = 0;
        }
        // The limit is 0 when the checkbox is unchecked, otherwise the validated value of at least
        // 10.
        topicPresenter.saveTopicChanges(MasterLessionTopicSetupUI.this, jsonArray.toString(), planId, wordLimit, token);
    }

    @Override
    public String getPageName() {
        return "话题设置";
    }
}
