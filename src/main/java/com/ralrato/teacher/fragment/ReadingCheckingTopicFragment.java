/*
 * Shows the topic list for a reading check: each row is a topic plan with its title, comment count
 * and completion bar, under a header with the overall completion rate. initViews reads the
 * arguments, builds the list and header, then asks PresenterFacade to load. Results return as
 * EventBus events handled on the main thread. Tapping a row opens the topic detail screen, tapping
 * the header opens the student schedule screen, and setFirstClassId switches the class and
 * reloads.
 */
package com.ralrato.teacher.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dangdang.reader.utils.Utils;
import com.ralrato.book.base.BaseBookEventFragment;
import com.ralrato.teacher.R;
import com.ralrato.teacher.bean.ReadingCheckingTopicBean;
import com.ralrato.teacher.bean.ReadingCheckingTopicErrorBean;
import com.ralrato.teacher.presenter.PresenterFacade;
import com.ralrato.teacher.ui.ReadingCheckingTopicDetailUI;
import com.ralrato.teacher.ui.StudentScheduleActivity;
import com.ralrato.teacherbase.util.ActivityUtils2;
import com.ralrato.teacherbase.util.DecimalFormatUtils;
import com.ralrato.teacherbase.view.EmptyLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReadingCheckingTopicFragment extends BaseBookEventFragment {

    /**
     * Request parameters filled from the arguments in initViews; loadTopics sends planId,
     * lessonDetailId, firstClassId and token.
     */
    private int lessonId;
    private String token;
    private int planId;
    private int lessonDetailId;
    private String firstClassId;
    private PresenterFacade topicLoader;

    private ReadingCheckingTopicAdapter topicAdapter;
    private TextView percentText;
    @BindView(R.id.rlv_topic)
    RecyclerView rlvTopic;
    @BindView(R.id.emptylayout)
    EmptyLayout emptyLayout;

    public ReadingCheckingTopicFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item_reading_checking_topic;
    }

    @Override
    protected void initViews(View view) {
        Bundle bundle = getArguments();
        // Missing ints default to 0 and missing strings to null; the keys must match what the
        // opening screen put into the bundle.
        lessonId = bundle.getInt("lessionId", 0);
        planId = bundle.getInt("planId", 0);
        lessonDetailId = bundle.getInt("lessonDetailId", 0);
        token = bundle.getString("token");
        firstClassId = bundle.getString("firstClassid");

        //  rlv
        Utils.setRecyclerViewLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, rlvTopic);
        topicAdapter = new ReadingCheckingTopicAdapter();
        rlvTopic.setAdapter(topicAdapter);
        //  header
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_fragment_topic_head, null, false);
        percentText = headView.findViewById(R.id.tv_topic_percent);
        topicAdapter.addHeaderView(headView);

        topicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //  跳转到 答题卡面  点击title 一整个条条
                openTopicDetail(adapter, view, position);
            }
        });
        //  headview  onClick
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  跳转到 阅读检查/学生列表
                Bundle bundle1 = new Bundle();
                // Only planId, as an int, and the token go to the student schedule screen.
                bundle1.putInt("planId", planId);
                bundle1.putString("token", token);
                ActivityUtils2.startActivityWithBundle(getActivity(), StudentScheduleActivity.class, bundle1);
            }
        });
        // loadTopics needs this loader, so it must be created before the first request two lines
        // below.
        topicLoader = new PresenterFacade();
        //  加载数据
        emptyLayout.showLoading();
        loadTopics();
    }
    /**
     * 跳转到话题详情
     */
    private void openTopicDetail(BaseQuickAdapter adapter, View view, int position) {
        // BaseQuickAdapter subtracts the header before passing position, so it indexes getData
        // directly.
        ReadingCheckingTopicBean.RetobjBean.GetMymasterpieceTopicPlansBean getMymasterpieceTopicPlansBean = (ReadingCheckingTopicBean.RetobjBean.GetMymasterpieceTopicPlansBean) adapter.getData().get(position);

        // This local planId comes from the clicked row and hides the field, so the detail screen
        // gets the row's plan and detail ids rather than the fragment's.
        int planId = getMymasterpieceTopicPlansBean.getPlanId();
        String title = getMymasterpieceTopicPlansBean.getTitle();  //  title
        int tpId = getMymasterpieceTopicPlansBean.getTpId(); // topicPlanId
        int lessonDetailId1 = getMymasterpieceTopicPlansBean.getLessonDetailId();  //  detail 列表中的   lessionDetailId

        Bundle bundle1 = new Bundle();
        bundle1.putString("token", token);
        // topicPlanId is sent as a string, while planId and lessonDetailId go as ints.
        bundle1.putString("topicPlanId", "" + tpId);
        bundle1.putInt("planId", planId);
        bundle1.putInt("lessonDetailId", lessonDetailId1);
        bundle1.putString("firstClassid", firstClassId);
        bundle1.putString("title", title);
        // Sent as the 0-based data index, so the first topic, shown as 1 in its row, is sent as 0.
        bundle1.putInt("position", position);
        //  打开页面
        ActivityUtils2.startActivityWithBundle(getActivity(), ReadingCheckingTopicDetailUI.class, bundle1);
    }

    /**
     * 加载数据
     */
    private void loadTopics() {
        // Nothing is returned here; the result comes back as onSuccessEvent or
        // onErrorRequestEvent.
        topicLoader.loadCheckingTopic(getActivity(), firstClassId, planId, lessonDetailId, token);
    }

    /**
     * 加载数据成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSuccessEvent(ReadingCheckingTopicBean.RetobjBean retobjBean) {
        // Hides the loading view and replaces the list with whatever the response holds; there is
        // no empty-state check here.
        emptyLayout.hide();
        List<ReadingCheckingTopicBean.RetobjBean.GetMymasterpieceTopicPlansBean> getMymasterpieceTopicPlans = retobjBean.getGetMymasterpieceTopicPlans();
        topicAdapter.setNewData(getMymasterpieceTopicPlans);
        //  完成度
        double percent = retobjBean.getPercentComplete() * 100.0;
        // The pattern always gives two decimals: 0.4567 becomes 45.67 and shows "45.67%", and 1
        // shows "100.00%".
        DecimalFormat df1 = new DecimalFormat("0.00");
        String resultPC = df1.format(percent);
        percentText.setText(resultPC+"%");
    }

    /**
     * 加载数据失败
     * @param errorBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorRequestEvent(ReadingCheckingTopicErrorBean errorBean){
        emptyLayout.showError();
        // Each error replaces the retry listener; a retry reuses the current class id and the
        // other parameters.
        emptyLayout.setOnRetryClickListener(new EmptyLayout.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                //  重新加载数据
                loadTopics();
            }
        });
    }

    //  切换班级
    public void setFirstClassId(String firstClassId) {
        //  变更班级 环境参数
        this.firstClassId = firstClassId;
        //  加载数据
        emptyLayout.showLoading();
        // The new class id is used by this request; emptyLayout and topicLoader must already
        // exist, so the call only works after initViews has run.
        loadTopics();
    }

    @Override
    public String getPageName() {
        return "阅读检查/话题列表";
    }

    /**
     * 阅读检查/话题列表adapter
     */
    public class ReadingCheckingTopicAdapter extends BaseQuickAdapter<ReadingCheckingTopicBean.RetobjBean.GetMymasterpieceTopicPlansBean, BaseViewHolder>{

        public ReadingCheckingTopicAdapter() {
            // Starts empty; onSuccessEvent fills it with setNewData.
            super(R.layout.item_fragment_topic,new ArrayList<ReadingCheckingTopicBean.RetobjBean.GetMymasterpieceTopicPlansBean>());
        }

        @Override
        protected void convert(BaseViewHolder helper, ReadingCheckingTopicBean.RetobjBean.GetMymasterpieceTopicPlansBean item) {
            bindTopic(helper,item);

        }
        protected void bindTopic(BaseViewHolder helper, ReadingCheckingTopicBean.RetobjBean.GetMymasterpieceTopicPlansBean item){
            // The header takes position 0, so the first topic is numbered 1.
            helper.setText(R.id.tv_item_fragment_topic_num,""+helper.getAdapterPosition());
            helper.setText(R.id.tv_item_fragment_topic_title,item.getTitle());
            //  topicCount
            int topCount = item.getTopicCount();
            //  CheckPercentComplete
            double formatPercentTemp = DecimalFormatUtils.format(item.getCheckPercentComplete() * 100.0);

            helper.setText(R.id.tv_item_fragment_topic_schedule_value, formatPercentTemp+"%");
            helper.setText(R.id.tv_item_fragment_topic_comment_num,""+topCount);
            ProgressBar prog = helper.getView(R.id.prog_item_fragment_topic_schedule);
            // The cast drops the fraction, so 45.67 sets the progress to 45.
            prog.setProgress((int) formatPercentTemp);
        }

    }

}
