/*
 * Shows one lesson's evaluation questions, each with its options and the stored answer
 * highlighted. The results arrive as event-bus events. initData reads the ids and flags from the
 * intent, adds an orange description header, shows the loading state and calls loadData.
 * onQuestionListEvent appends the questions, and onErrorBean shows an error whose retry reloads.
 * For every question row, EvaluationQuestionAdapter builds a nested EvaluationAnswerAdapter. That
 * adapter lists the options with the letters A, B, C… and marks the option whose index equals the
 * parsed answer.
 */
package com.ralrato.teacher.ui;

import android.content.Intent;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dangdang.reader.utils.Utils;
import com.ralrato.book.view.BaseEmptyLayout;
import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseEventActivity;
import com.ralrato.teacher.bean.reading.MasterEvaluationQuestionBean;
import com.ralrato.teacher.bean.reading.MasterEvaluationQuestionErrorEvent;
import com.ralrato.teacher.presenter.PresenterFacade;
import com.ralrato.teacherbase.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MasterEvaluationQuestionUI extends BaseEventActivity {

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
    @BindView(R.id.rl_base_ui)
    RelativeLayout rlBaseUi;
    @BindView(R.id.course_manager_recycler)
    RecyclerView courseManagerRecycler;
    @BindView(R.id.course_tv_complete)
    TextView tvComplete;
    @BindView(R.id.emptylayout)
    BaseEmptyLayout emptyLayout;

    private EvaluationQuestionAdapter adapter;
    private int lessionId;
    private int lessionDetailId;
    private int planId;
    /**
     * Set to 1 to hide the complete button.
     */
    private int isQuestion;
    private int status;

    private PresenterFacade loader;
    private final String description = "本次课程相关的评测题（绿色为正确选项）。 \n学生在完成答题后，系统自动生成成绩，并在课程报告 中展示相关统计数据。";

    @Override
    protected void initData() {
        baseTvTitle.setText("评测题");
        Intent intent = getIntent();
        lessionId = intent.getIntExtra("lessionId", 0);
        planId = intent.getIntExtra("planId", 0);
        isQuestion = intent.getIntExtra("isQustion", 0);
        // lessionDetailId defaults to 1 when the extra is absent, unlike the other ids.
        lessionDetailId = intent.getIntExtra("lessionDetailId", 1);
        status = intent.getIntExtra("status", 0);
        adapter = new EvaluationQuestionAdapter();
        Utils.setRecyclerViewLayoutManager(this, 1, courseManagerRecycler);
        courseManagerRecycler.setAdapter(adapter);
        TextView header = new TextView(this);
        header.setText(description);
        header.setTextColor(Color.parseColor("#F57723"));
        header.setTextSize(14);
        header.setLineSpacing(3, 1);
        header.setPadding(DensityUtils.dp2px(this, 15), DensityUtils.dp2px(this, 13), DensityUtils.dp2px(this, 15), DensityUtils.dp2px(this, 12));
        adapter.addHeaderView(header);
        loader = new PresenterFacade();
        emptyLayout.showLoading();
        loadData();

        // This runs after loadData is called, but the request's result arrives later through
        // events, so the button is hidden before any data shows.
        if (isQuestion == 1) {
            tvComplete.setVisibility(View.GONE);
        }
    }

    private void loadData() {
        // planId 0 sends lessionId as the first id; otherwise planId goes in the same argument
        // position.
        if (planId == 0) {
            loader.loadEvaluationQuestion(this, lessionId, lessionDetailId, token, 1, status);
        } else {
            loader.loadEvaluationQuestion(this, planId, lessionDetailId, token, 1, status);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuestionListEvent(MasterEvaluationQuestionBean bean) {
        emptyLayout.hideLayout();
        List<MasterEvaluationQuestionBean.RetobjBean> data = bean.getRetobj();
        // Returning here skips the answer check below, which would fail on an empty list.
        if (data == null || data.size() == 0) {
            emptyLayout.showEmpty();
            return;
        }
        // Only the first question's answer is checked; if it is empty the whole result is shown as
        // empty and nothing is added.
        if (!TextUtils.isEmpty(data.get(0).getAnswer())) {
            // addData appends to the existing rows, so every successful event adds its questions
            // after the ones already shown.
            adapter.addData(data);
        } else {
            emptyLayout.showEmpty();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorBean(MasterEvaluationQuestionErrorEvent bean) {
        emptyLayout.hideLayout();
        emptyLayout.showErrorWithMessage("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows loading again before requesting, so the error view does not stay up
                // during the reload.
                emptyLayout.showLoading();
                loadData();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // The ids bound in this class (course_manager_recycler, course_tv_complete, emptylayout
        // and the header ids) must exist in this layout.
        return R.layout.ui_master_course_manager;
    }

    @Override
    public String getPageName() {
        return "评测题列表";
    }


    @OnClick(R.id.base_iv_back)
    void back() {
        finish();
    }

    /**
     * Inner adapter with one row per question; each row holds its own options list.
     */
    public class EvaluationQuestionAdapter extends BaseQuickAdapter<MasterEvaluationQuestionBean.RetobjBean, BaseViewHolder> {

        public EvaluationQuestionAdapter() {
            super(R.layout.rlv_item_evaluation_question, new ArrayList());
        }

        @Override
        protected void convert(BaseViewHolder helper, MasterEvaluationQuestionBean.RetobjBean item) {
            convertQuestion(helper, item);
        }

        protected void convertQuestion(BaseViewHolder helper, MasterEvaluationQuestionBean.RetobjBean question) {
            // The header takes position 0, so the first question is titled "1. …".
            int position = helper.getAdapterPosition();
            helper.setText(R.id.questioin_title, position + ". " + question.getTitle());
            // The answer must parse as an integer; a non-numeric answer throws here. It is an
            // index into the options, which have no header, so 0 means option A.
            int select = Integer.parseInt(question.getAnswer());
            List<String> options = question.getOptions();
            RecyclerView questionAnswer = helper.getView(R.id.question_rlv_answer);
            Utils.setRecyclerViewLayoutManager(MasterEvaluationQuestionUI.this, 1, questionAnswer);
            // A new options adapter is created on every bind, so recycled rows never keep an
            // earlier question's options.
            EvaluationAnswerAdapter answerAdapter = new EvaluationAnswerAdapter();
            questionAnswer.setAdapter(answerAdapter);
            // The selection is set before the options are added, so the first bind of each option
            // already sees it.
            answerAdapter.setSelectedPosition(select);
            answerAdapter.addData(options);
        }
    }

    public class EvaluationAnswerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        /**
         * Defaults to 0, so without setSelectedPosition the first option is the one marked.
         */
        private int selectedPosition;

        public EvaluationAnswerAdapter() {
            super(R.layout.rlv_item_course_answer, new ArrayList());
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            convertAnswer(helper, item);
        }

        protected void convertAnswer(BaseViewHolder helper, String answer) {
            TextView tvAnswer = helper.getView(R.id.tv_answer);
            ConstraintLayout layout = helper.getView(R.id.constrainlayout_1);
            int position = helper.getAdapterPosition();
            // Adding 65 turns the position into a capital letter: 0 gives "A. " and 2 gives "C. ".
            helper.setText(R.id.tv_index, ((char) (position + 65) + ". "));
            helper.setText(R.id.tv_answer, answer);
            // The option at the answer index gets #888888 text and shape_course_question_bac;
            // every other option gets #232323 text and the _select background.
            if (selectedPosition == position) {
                helper.setTextColor(R.id.tv_answer, Color.parseColor("#888888"));
                layout.setBackgroundResource(R.drawable.shape_course_question_bac);
            } else {
                helper.setTextColor(R.id.tv_answer, Color.parseColor("#232323"));
                layout.setBackgroundResource(R.drawable.shape_course_question_bac_select);
            }
        }

        public void setSelectedPosition(int position) {
            this.selectedPosition = position;
        }

    }

}
