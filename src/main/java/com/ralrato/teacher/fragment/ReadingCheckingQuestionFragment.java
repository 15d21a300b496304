/*
 * Shows a teacher the reading-check question list for one lesson, plan and class. initViews reads
 * the arguments, builds the RecyclerView with a summary header and asks PresenterFacade to load
 * data. Results come back as EventBus events: the success handler fills the list and header
 * percentages, and the error handler shows a retry screen. Each question row nests its own option
 * list, whose adapter gets the answer index and per-option percentages before the option strings
 * are added. Tapping a row opens the question detail screen, and tapping the header's fourth block
 * opens the student schedule screen.
 */
package com.ralrato.teacher.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dangdang.reader.utils.Utils;
import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseEventBusFragment;
import com.ralrato.teacher.bean.ReadingCheckingQuestionBean;
import com.ralrato.teacher.bean.ReadingCheckingQuestionErrorBean;
import com.ralrato.teacher.presenter.PresenterFacade;
import com.ralrato.teacher.ui.ReadingCheckQuestionDetailUI;
import com.ralrato.teacher.ui.StudentScheduleActivity;
import com.ralrato.teacher.utils.ChineseNumberUtil;
import com.ralrato.teacherbase.util.ActivityUtils2;
import com.ralrato.teacherbase.util.DecimalFormatUtils;
import com.ralrato.teacherbase.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReadingCheckingQuestionFragment extends BaseEventBusFragment {
    /**
     * Request parameters read from the fragment arguments in initViews; loadQuestions and both
     * click handlers pass them on, so they must be set before the first load.
     */
    private int lessonId;
    private String token;
    private String firstClassId;
    private int planId;
    private CheckingQuestionAdapter questionAdapter;
    private PresenterFacade checkingLoader;
    /**
     * Header views written by onRequestSuccessEvent; they stay null until initViews inflates the
     * header.
     */
    private TextView rightPercentText;
    private TextView percentText;
    private TextView lookPercentText;
    @BindView(R.id.rlv_topic)
    RecyclerView rlvTopic;
    @BindView(R.id.emptylayout)
    EmptyLayout emptyLayout;

    /**
     * Only stores the class id; unlike reloadWithClassId it starts no request, so the value is
     * used by the next load.
     */
    public void setFirstClassId(String firstClassId) {
        this.firstClassId = firstClassId;
    }

    @Override
    protected void initViews(View view) {
        Bundle args = getArguments();
        // Missing ints default to 0 and missing strings to null; the keys "lessionId" and
        // "firstClassid" must match what the caller put in the bundle.
        lessonId = args.getInt("lessionId", 0);
        planId = args.getInt("planId", 0);
        token = args.getString("token");
        firstClassId = args.getString("firstClassid");
        Utils.setRecyclerViewLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, rlvTopic);
         questionAdapter = new CheckingQuestionAdapter();
        rlvTopic.setAdapter(questionAdapter);
        // The header is inflated with no parent and becomes adapter position 0, which shifts every
        // question row down by one.
        View headViewF = LayoutInflater.from(getActivity()).inflate(R.layout.item_fragment_question_head, null, false);
        ConstraintLayout constrainlayout4 = headViewF.findViewById(R.id.constrainlayout_4);

        //  头部视图的数据展示
        percentText = headViewF.findViewById(R.id.question_tv_percent);
        rightPercentText = headViewF.findViewById(R.id.question_tv_right_percent);
        lookPercentText = headViewF.findViewById(R.id.tv_look_percent);

        questionAdapter.addHeaderView(headViewF);
        //  presenter
        checkingLoader = new PresenterFacade();
        //  加载数据
        emptyLayout.showLoading();
        // The loader must exist before this call; the loading state set just above stays until a
        // success or error event arrives.
        loadQuestions();
        // BaseQuickAdapter passes the data index here, with the header already subtracted, so it
        // can index adapter.getData() directly.
        questionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //  跳转到答题卡面
                openQuestionDetail(adapter, view, position);
            }
        });
        constrainlayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  跳转到 阅读检查/学生列表
                Bundle bundle = new Bundle();
                bundle.putInt("planId", planId);
                bundle.putString("token", token);
                ActivityUtils2.startActivityWithBundle(getActivity(), StudentScheduleActivity.class, bundle);
            }
        });
        rlvTopic.setFocusable(true);
        rlvTopic.setFocusableInTouchMode(true);
        rlvTopic.requestFocus();
    }

    /**
     * 跳转到答题卡面
     */
    private void openQuestionDetail(BaseQuickAdapter adapter, View view, int position) {
        // The cast holds because this adapter only holds GetMyBookQuestionBean items.
        ReadingCheckingQuestionBean.RetobjBean.GetMyBookQuestionBean getMyBookQuestionBean = (ReadingCheckingQuestionBean.RetobjBean.GetMyBookQuestionBean) adapter.getData().get(position);
        int questionId = getMyBookQuestionBean.getId();
        String title = getMyBookQuestionBean.getTitle();

        Bundle bundle = new Bundle();
        bundle.putString("token", token);
        bundle.putString("title", title);
        // Ids go to the detail screen as strings, while the schedule screen gets planId as an int;
        // each receiver must read them with the matching type.
        bundle.putString("planId", "" + planId);
        bundle.putString("lessionId", "" + lessonId);
        bundle.putString("firstClassid", firstClassId);
        bundle.putString("questionId", "" + questionId);
        // position is the 0-based data index, so adding 1 matches the number in the row title: the
        // first question is index 0 and is shown and sent as 1.
        bundle.putInt("position", position+1);
        ActivityUtils2.startActivityWithBundle(getActivity(), ReadingCheckQuestionDetailUI.class, bundle);
    }

    /**
     * 加载数据
     */
    private void loadQuestions() {
        // Nothing is returned here; the result arrives later as one of the two EventBus events
        // below.
        checkingLoader.loadCheckingQuestion(getActivity(), lessonId, firstClassId, planId, token);
    }

    /**
     * 加载数据成功
     *
     * @param retobjBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestSuccessEvent(ReadingCheckingQuestionBean.RetobjBean retobjBean) {
        // ThreadMode.MAIN delivers this on the main thread, so views are touched directly;
        // EventBus matches by parameter type, so any posted RetobjBean of this type lands here.
        emptyLayout.hide();
        List<ReadingCheckingQuestionBean.RetobjBean.GetMyBookQuestionBean> getMyBookQuestion = retobjBean.getGetMyBookQuestion();
        // A null or empty list, or a first question with an empty title, shows the empty state
        // instead, and the list and header keep their previous contents. Only the first question's
        // title is checked.
        if (getMyBookQuestion!=null&&getMyBookQuestion.size()!=0){
            if (!TextUtils.isEmpty(getMyBookQuestion.get(0).getTitle())){
                questionAdapter.setNewData(getMyBookQuestion);
                //  正确率
                double percent = retobjBean.getIsRight() * 100.0;
                double formatIsRight = DecimalFormatUtils.format(percent);
                //  完成率
                double completionPerent = retobjBean.getProgress() * 100.0;
                double formatCompletionPerent = DecimalFormatUtils.format(completionPerent);
                ChineseNumberUtil.round2(percent);
                ChineseNumberUtil.round2(completionPerent);

                rightPercentText.setText(formatIsRight+"%");
                percentText.setText(formatCompletionPerent+"%");
                int notDonePersonsCount = retobjBean.getGetUnfinishedQuestionCount();
                // The unfinished count gets the suffix "人未完成", so 3 shows "3人未完成".
                lookPercentText.setText(notDonePersonsCount+"人未完成");
            }else {
                emptyLayout.showEmpty();
            }
        }else {
            emptyLayout.showEmpty();
        }

    }

    /**
     * 加载数据失败
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestError(ReadingCheckingQuestionErrorBean bean){
        // Each error installs a new retry listener that replaces any earlier one; a retry reuses
        // the current ids, including a class id set since the failure.
        emptyLayout.showError();
        emptyLayout.setOnRetryClickListener(new EmptyLayout.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                loadQuestions();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item_reading_checking_topic;
    }

    @Override
    protected void prepareView() {

    }

    /**
     * Stores the new class, shows the loading state and sends a new request whose result comes
     * back through the same event handlers.
     */
    public void reloadWithClassId(String classId){
        this.firstClassId = classId;
        emptyLayout.showLoading();
        loadQuestions();
    }

    @Override
    public String getDisplayName() {
        return "阅读检查/评测题列表";
    }

    /**
     * rlv 题目
     */
    public class CheckingQuestionAdapter extends BaseQuickAdapter<ReadingCheckingQuestionBean.RetobjBean.GetMyBookQuestionBean,BaseViewHolder>{

        /**
         * Starts empty; onRequestSuccessEvent swaps in the loaded list with setNewData.
         */
        public CheckingQuestionAdapter() {
            super(R.layout.rlv_item_evaluation_question, new ArrayList<ReadingCheckingQuestionBean.RetobjBean.GetMyBookQuestionBean>());
        }

        @Override
        protected void convert(BaseViewHolder helper, ReadingCheckingQuestionBean.RetobjBean.GetMyBookQuestionBean item) {
            bindQuestion(helper, item);
        }

        /**
         * A new option adapter is built on every bind, so no highlight or percentages carry over
         * between recycled rows. The index and percentages are set before addData, because addData
         * is what makes the options bind.
         */
        protected void bindQuestion(BaseViewHolder helper, ReadingCheckingQuestionBean.RetobjBean.GetMyBookQuestionBean item){
            String title = item.getTitle();
            // getAdapterPosition counts the header, so the first question gets 1 and the titles
            // read "1. ...", "2. ...".
            int position = helper.getAdapterPosition();
            helper.setText(R.id.questioin_title, position + ". " + title);

            String answer = item.getAnswer();
            // The answer is a 0-based option index. When it is empty or null, no option is
            // highlighted. A non-numeric answer makes parseInt throw NumberFormatException.
            int selectedIndex = -1;
            if (!TextUtils.isEmpty(answer))
                selectedIndex = Integer.parseInt(answer);
            List<String> options = item.getOptions();
            List<Double> optionPercent = item.getOptionPercent();
            RecyclerView rlvAnswerItem = helper.getView(R.id.question_rlv_answer);
            Utils.setRecyclerViewLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, rlvAnswerItem);
            EvaluationAnswerAdapter evaluationAnswerAdapter = new EvaluationAnswerAdapter();
            rlvAnswerItem.setAdapter(evaluationAnswerAdapter);
            // The -1 left by an empty answer never equals an option position, so no option is
            // highlighted.
            evaluationAnswerAdapter.setSelectedIndex(selectedIndex);
            evaluationAnswerAdapter.setOptionPercents(optionPercent);
            evaluationAnswerAdapter.addData(options);
        }
    }

    /**
     * rlv 答案
     */
    public class EvaluationAnswerAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

        /**
         * Index of the option to highlight, compared against each option's adapter position.
         */
        private int selectedIndex;
        /**
         * Per-option ratios in the same order as the option strings; bindOption reads the entry at
         * the option's position.
         */
        List<Double> optionPercents;

        public EvaluationAnswerAdapter() {
            super(R.layout.rlv_item_course_answer, new ArrayList<String>());
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            bindOption(helper, item);
        }

        protected void bindOption(BaseViewHolder helper, String item){
            TextView answerPercentVisible = helper.getView(R.id.tv_percent);
            answerPercentVisible.setVisibility(View.VISIBLE);
            //  answer item
            ConstraintLayout constrainlayout1 = helper.getView(R.id.constrainlayout_1);
            // This list has no header, so positions start at 0: 0 + 65 gives 'A', 1 gives 'B', and
            // so on.
            int position = helper.getAdapterPosition();
            helper.setText(R.id.tv_index, (char) (position + 65) + ". ");
            helper.setText(R.id.tv_answer, item);

            // Both branches set every colour and background, so a recycled row never keeps the
            // look of the row it showed before.
            if (selectedIndex == position) {
                helper.setTextColor(R.id.tv_index, Color.parseColor("#232323"));
                helper.setTextColor(R.id.tv_percent, Color.parseColor("#232323"));
                constrainlayout1.setBackgroundResource(R.drawable.shape_checking_answer_select);
            } else {
                helper.setTextColor(R.id.tv_index, Color.parseColor("#888888"));
                helper.setTextColor(R.id.tv_percent, Color.parseColor("#888888"));
                constrainlayout1.setBackgroundResource(R.drawable.shape_checking_answer);
            }

            // A ratio of 0.25 becomes 25.0 before formatting and is shown as the returned value
            // plus "%".
            double percent = optionPercents.get(position);
            double formatPercent = percent* 100;
            double formatIsRightQuestion = DecimalFormatUtils.format(formatPercent);
            answerPercentVisible.setText(formatIsRightQuestion+"%");
        }

        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
        }

        public void setOptionPercents(List<Double> optionPercents) {
            this.optionPercents = optionPercents;
        }
    }
}
