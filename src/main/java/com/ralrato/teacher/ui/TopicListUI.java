/*
 * Lists the discussion topics of one reading plan in one class, paged through the base class's
 * pageSize and pageIndex. It reuses the topic-discussion layout with the classmates header hidden.
 * It loads through ReadingApi and receives the rows on the main thread as a
 * TopicListBean.RetobjBean event. Tapping a topic opens TopicDiscussUI for that topic id with the
 * same token, and error code 17 closes the screen.
 */
package com.ralrato.teacher.ui;

import android.content.Intent;
import android.os.Bundle;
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
import com.ralrato.teacher.adapter.TopicListAdapter;
import com.ralrato.teacher.bean.RequestErrorBean;
import com.ralrato.teacher.bean.TopicListBean;
import com.ralrato.teacher.presenter.ReadingApi;
import com.ralrato.teacherbase.util.ActivityUtils2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 班级阅读作业-话题列表界面.
 */
public class TopicListUI extends BaseRecyclerView<TopicListBean.RetobjBean.RowsBean> {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.topic_title)
    TextView tvTopicTitle;
    @BindView(R.id.topic_tv_classmates)
    TextView topicTvClassmates;
    @BindView(R.id.rl_topic_classmates)
    RelativeLayout rlTopicClassmates;
    @BindView(R.id.emptylayout)
    BaseEmptyLayout emptylayout;
    @BindView(R.id.topic_recycler)
    RecyclerView topicRecycler;
    private ReadingApi presenter;
    private int planId;
    private int classId;
    private String token;

    @Override
    public int getLayoutId() {
        return R.layout.ui_topic_discuss;
    }

    @Override
    public String getPageName() {
        return "班级阅读作业-话题讨论";
    }

    @Override
    protected void initData() {
        // The layout is shared with TopicDiscussUI; this list has no participant header.
        rlTopicClassmates.setVisibility(View.GONE);

        Intent intent = getIntent();
        // Missing extras default to 0 and are passed as they are to loadTopicList.
        planId = intent.getIntExtra("planId", 0);
        classId = intent.getIntExtra("classId", 0);
        token = intent.getStringExtra("token");
        presenter = new ReadingApi();
        setEmptyText("没有相关话题内容展示");
        initRecyclerView(this);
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
        return new TopicListAdapter(null);
    }

    @Override
    protected void loadData() {
        // Uses the current page values kept by BaseRecyclerView, so each call fetches the page
        // those fields point at.
        presenter.loadTopicList(this, classId, planId, pageSize, pageIndex, token);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopicListEvent(TopicListBean.RetobjBean event) {
        // Rows are handed to onDataLoaded unchanged, null included.
        onDataLoaded(event.getRows());
    }

    /**
     * 加载数据出错.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReuqestFailureEvent(RequestErrorBean event) {
        // Only code 17 is handled; on it the screen finishes instead of offering a retry.
        if (event.getErrCode() != 17) {
            return;
        }
        finish();
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        TopicListBean.RetobjBean.RowsBean rowsBean = (TopicListBean.RetobjBean.RowsBean) adapter.getData().get(position);
        // Only topicId and token are forwarded; TopicDiscussUI reads the user id itself.
        int topicId = rowsBean.getTopicId();
        Bundle bundle = new Bundle();
        bundle.putInt("topicId", topicId);
        bundle.putString("token", token);
        ActivityUtils2.startActivityWithBundle(this, TopicDiscussUI.class, bundle);
    }
}
