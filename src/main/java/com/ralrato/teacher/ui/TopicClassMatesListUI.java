/*
 * Shows the classmates of one discussion topic in a four-column grid, using BaseRecyclerView for
 * the loading, empty and error states. initData reads the topic id and token from the launching
 * intent and creates the ReadingApi presenter before it calls initRecyclerView. loadData asks that
 * presenter for the classmates of the stored topic. Results and failures come back as EventBus
 * events handled on the main thread. A list is handed to onDataLoaded, and error code 19 shows a
 * message with a retry action.
 */
package com.ralrato.teacher.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrato.book.base.BaseRecyclerView;
import com.ralrato.book.view.BaseEmptyLayout;
import com.ralrato.teacher.R;
import com.ralrato.teacher.adapter.TopicClassMatesAdapter;
import com.ralrato.teacher.bean.RequestErrorBean;
import com.ralrato.teacher.bean.TopicClassMateBean;
import com.ralrato.teacher.presenter.ReadingApi;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class TopicClassMatesListUI extends BaseRecyclerView<TopicClassMateBean.RetobjBean>{

    @BindView(R.id.topic_recycler)
    RecyclerView topicRecycler;
    @BindView(R.id.topic_tv_classmates)
    TextView topicTvClassmates;
    @BindView(R.id.rl_topic_classmates)
    RelativeLayout rlTopicClassmates;
    @BindView(R.id.tv_mates_title)
    TextView tvMatesTitle;
    @BindView(R.id.emptylayout)
    BaseEmptyLayout emptylayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    private ReadingApi presenter;
    private int topicId;
    private String token;

    @Override
    public int getLayoutId() {
        return R.layout.ui_topic_discuss;
    }

    @Override
    public String getPageName() {
        return "班级阅读作业-话题讨论-详情-同学列表";
    }

    @Override
    protected void initData() {
        // Hides the classmates row of the shared layout and shows the title text in its place.
        rlTopicClassmates.setVisibility(View.GONE);
        tvMatesTitle.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        // A missing topicId becomes 0 and a missing token becomes null; both are passed to
        // loadTopicClassmates unchanged.
        topicId = intent.getIntExtra("topicId", 0);
        token = intent.getStringExtra("token");
        presenter = new ReadingApi();
        initRecyclerView(this);
    }

    @Override
    public void setLayoutManager(Activity context) {
        // Four columns per row: nine classmates fill two full rows and leave one in a third.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 4);
        topicRecycler.setLayoutManager(mGridLayoutManager);
    }

    @Override
    protected BaseEmptyLayout getEmptyLayout() {
        return emptylayout;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return topicRecycler;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // The adapter starts with no data list.
        return new TopicClassMatesAdapter(null);
    }

    @Override
    protected void loadData() {
        presenter.loadTopicClassmates(this,topicId,token);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopicListEvent(List<TopicClassMateBean.RetobjBean> list) {
        onDataLoaded(list);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReuqestFailureEvent(RequestErrorBean bean){
        // Only this error code shows the retry prompt
        switch (bean.getErrCode()){
            case 19:
                // The retry action puts the empty layout back into its loading state. It then
                // repeats the same presenter request with the stored topicId and token.
                emptylayout.showErrorWithMessage(bean.getErrMsg(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        emptylayout.showLoading();
                        loadData();
                    }
                });
                break;
            // Every other error code is ignored, leaving the empty layout in whatever state it
            // already shows.
            default:
                break;
        }
    }

    @OnClick(R.id.iv_back)
    void  back(){
        // Closes the screen; bound to the back icon through the generated binding's click
        // listener.
        finish();
    }

}
