/*
 * Lists the discussion topics of one lesson, with results delivered as event-bus events rather
 * than return values. initData reads the ids and token from the launching intent and builds the
 * adapter with an orange description header. It then shows the loading state and calls loadData,
 * which asks PresenterFacade to fetch the topics. The answer arrives on the main thread through
 * one of two onTopicDiscessEvent overloads: the success one fills the list or shows the empty
 * state, and the error one shows an error view whose retry calls loadData again. The edit button
 * is visible only when planId is nonzero and opens MasterLessionTopicSetupUI with that planId.
 */
package com.ralrato.teacher.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dangdang.reader.utils.Utils;
import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseEventActivity;
import com.ralrato.teacher.bean.MasterCourseTopicDiscussBean;
import com.ralrato.teacher.bean.reading.MasterCourseTopicDiscussErrorBean;
import com.ralrato.teacher.bean.reading.MasterPieceCoursewareListBean;
import com.ralrato.teacher.presenter.PresenterFacade;
import com.ralrato.teacherbase.util.ActivityUtils2;
import com.ralrato.teacherbase.util.DensityUtils;
import com.ralrato.teacherbase.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MasterCourseTopicDisscussUI extends BaseEventActivity {

    @BindView(R.id.base_iv_back)
    ImageView baseIvBack;
    @BindView(R.id.base_tv_title)
    TextView baseTvTitle;
    @BindView(R.id.base_tv_subtitle)
    TextView baseTvSubtitle;
    @BindView(R.id.base_iv_subFunc)
    ImageView baseIvSubFunc;
    @BindView(R.id.base_rl_head)
    RelativeLayout baseRlHead;
    @BindView(R.id.base_view_line)
    View baseViewLine;
    @BindView(R.id.tv_edit_topic)
    TextView tvEditTopic;

    /**
     * Created in initData; loadData and both event handlers use it, so initData must run first.
     */
    private TopicDiscessAdapter adapter;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.emptylayout)
    EmptyLayout emptylayout;
    @BindView(R.id.rl_base_ui)
    RelativeLayout rlBaseUi;
    private String token;
    /**
     * planId is 0 when the intent has no plan, which hides the edit button.
     */
    private int planId;
    private int lessionId;
    private int round;
    private int lessonDetailId;
    private PresenterFacade loader;
    private final String description = "本次课程相关的话题，学生对话题进行回复，老师对学生的回复进行评分，最后生成数据";

    @Override
    protected int getLayoutId() {
        return R.layout.ui_master_course_topic_discuss;
    }

    @Override
    protected void initData() {
        baseTvTitle.setText("话题讨论");
        Intent intent = getIntent();
        token = intent.getStringExtra("token");
        planId = intent.getIntExtra("planId", 0);
        lessionId = intent.getIntExtra("lessionId", 0);
        // round defaults to 1 when the extra is absent, while the other ids default to 0.
        round = intent.getIntExtra("round", 1);
        lessonDetailId = intent.getIntExtra("lessonDetailId", 0);

        adapter = new TopicDiscessAdapter();
        Utils.setRecyclerViewLayoutManager(this, 1, recyclerview);
        recyclerview.setAdapter(adapter);
        TextView header = new TextView(this);
        header.setText(description);
        header.setTextColor(Color.parseColor("#F57723"));
        header.setTextSize(14);
        header.setLineSpacing(3, 1);
        // Padding is given in dp and converted to pixels, giving 15 dp left and right, 13 dp on
        // top and 12 dp at the bottom.
        header.setPadding(DensityUtils.dp2px(this, 15), DensityUtils.dp2px(this, 13), DensityUtils.dp2px(this, 15), DensityUtils.dp2px(this, 12));
        // The header takes adapter position 0, so topic rows start at position 1.
        adapter.addHeaderView(header);
        loader = new PresenterFacade();

        if (planId == 0) {
            tvEditTopic.setVisibility(View.GONE);
        } else {
            tvEditTopic.setVisibility(View.VISIBLE);
        }
        // Loading is shown before the request so that the success or error handler can replace it.
        emptylayout.showLoading();
        loadData();
    }

    /**
     * 获取话题讨论列表
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopicDiscessEvent(MasterCourseTopicDiscussBean bean) {
        // The loading overlay is hidden first; for null or empty data the empty view is then
        // shown, but setNewData still runs so the list is cleared.
        emptylayout.hideLayout();
        List<MasterPieceCoursewareListBean.RetobjBean.RowsBean.TopicsBean> retobj = bean.getRetobj();
        if (retobj == null || retobj.size() == 0) {
            emptylayout.showEmpty();
        }
        // BaseQuickAdapter treats a null list as empty, so a null retobj leaves only the header.
        adapter.setNewData(retobj);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopicDiscessEvent(MasterCourseTopicDiscussErrorBean bean) {
        emptylayout.showError();
        // A new retry listener replaces the previous one on each error event; retry calls loadData
        // without showing the loading state again.
        emptylayout.setOnRetryClickListener(new EmptyLayout.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                loadData();
            }
        });
    }

    private void loadData() {
        // Old rows are cleared before the request, so a retry never shows stale topics next to new
        // ones.
        adapter.setNewData(null);
        if (planId == 0) {
            loader.loadTopicDiscuss(this, lessonDetailId, planId, lessionId, round, token);
        } else {
            loader.loadTopicDiscuss(this, lessonDetailId, planId, lessionId, round, token);
        }
    }

    @Override
    public String getPageName() {
        return "话题列表";
    }


    @OnClick(R.id.base_iv_back)
    void back() {
        finish();
    }

    @OnClick(R.id.tv_edit_topic)
    void editTopic() {
        // Only planId is passed to the setup screen; the lesson ids and token are not.
        Bundle bundle = new Bundle();
        bundle.putInt("planId", planId);
        ActivityUtils2.startActivityWithBundle(this, MasterLessionTopicSetupUI.class, bundle);

    }

    /**
     * Inner adapter with one row per topic; its header comes from initData.
     */
    public class TopicDiscessAdapter extends BaseQuickAdapter<MasterPieceCoursewareListBean.RetobjBean.RowsBean.TopicsBean, BaseViewHolder> {

        public TopicDiscessAdapter() {
            super(R.layout.rlv_item_course_topic_discuss, new ArrayList());
        }

        @Override
        protected void convert(BaseViewHolder helper, MasterPieceCoursewareListBean.RetobjBean.RowsBean.TopicsBean item) {
            convertItem(helper, item);
        }

        protected void convertItem(BaseViewHolder helper, MasterPieceCoursewareListBean.RetobjBean.RowsBean.TopicsBean questionBean) {
            // getAdapterPosition counts the header, so the first topic shows "1", the second "2",
            // and so on.
            int position = helper.getAdapterPosition();
            helper.setText(R.id.tv_index, position + "");
            helper.setText(R.id.tv_topic_content, questionBean.getTitle());
        }
    }

}
