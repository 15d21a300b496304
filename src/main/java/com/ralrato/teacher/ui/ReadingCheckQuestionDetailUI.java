/*
 * Shows the detail of one evaluation question: its numbered title, each answer option with the
 * share of students who chose it and those students, and the students who have not answered.
 * initView reads the ids and token from the launching Intent, sets up the unanswered list and
 * calls loadData, which asks PresenterFacade for the detail. The result comes back as an EventBus
 * event on the main thread, and its type picks one of the two overloaded handlers. The success
 * handler feeds a fresh EvaluationAnswerAdapter whose rows each build a nested student list; the
 * error handler offers a retry that runs loadData again.
 */
package com.ralrato.teacher.ui;

import android.content.Intent;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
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
import com.ralrato.book.base.BaseBookEventActivity;
import com.ralrato.book.view.BaseEmptyLayout;
import com.ralrato.teacher.R;
import com.ralrato.teacher.bean.ReadingCheckingQuestionDetailBean;
import com.ralrato.teacher.bean.ReadingCheckingQuestionDetailErrorBean;
import com.ralrato.teacher.presenter.PresenterFacade;
import com.ralrato.teacher.utils.GlideUtils;
import com.ralrato.teacherbase.util.DecimalFormatUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReadingCheckQuestionDetailUI extends BaseBookEventActivity {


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
    @BindView(R.id.questioin_title)
    TextView questioinTitle;
    @BindView(R.id.question_rlv_answer)
    RecyclerView questionRlvAnswer;
    @BindView(R.id.emptylayout)
    BaseEmptyLayout emptyLayout;

    @BindView(R.id.rlv_uncomplete)
    RecyclerView rlvUnComplete;
    @BindView(R.id.tv_total_uncomplete_student)
    TextView tvUncomplete;

    /**
     * Request parameters and title come from the Intent extras in initView; loadData reuses them
     * on each retry.
     */
    private String title;
    private String planId;
    private String questionId;
    private String token;
    private String classId;
    private PresenterFacade presenter;
    private QuestionAnswerRightStuAdapter uncompleteAdapter;

    @Override
    protected void initView() {
        baseTvTitle.setText("评测题详情");

        Intent intent = getIntent();

        token = intent.getStringExtra("token");
        title = intent.getStringExtra("title");
        planId = intent.getStringExtra("planId");
        // The class id arrives under the extra key "firstClassid".
        classId = intent.getStringExtra("firstClassid");
        questionId = intent.getStringExtra("questionId"); //试题ID
        // Question number shown before the title; it falls back to 1 when the extra is absent, so
        // position 3 and title "X" give "3. X".
        int position = intent.getIntExtra("position", 1);

        questioinTitle.setText(position + ". " + title);

        // Loading stays visible until one of the two event handlers hides it.
        emptyLayout.showLoading();

        presenter = new PresenterFacade();

        Utils.setRecyclerViewLayoutManager(this, 1, rlvUnComplete);
        uncompleteAdapter = new QuestionAnswerRightStuAdapter();
        rlvUnComplete.setAdapter(uncompleteAdapter);

        loadData();

    }


    /**
     * Nothing is returned here; the outcome is posted as either a
     * ReadingCheckingQuestionDetailBean.RetobjBean or a ReadingCheckingQuestionDetailErrorBean
     * event.
     */
    private void loadData() {
        presenter.loadCheckingQuestionDetail(this, questionId, classId, planId, token);
    }


    @Override
    public int getLayoutId() {
        return R.layout.ui_reading_checking_question_detail;
    }

    @Override
    public String getPageName() {
        return "阅读检查/评测题列表/评测题详情";
    }

    /**
     * 题目详情
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuestionDetailEvent(ReadingCheckingQuestionDetailBean.RetobjBean detailBean) {
        // Hides the loading state, then reads the correct answer as a zero-based option index. The
        // answer must be a decimal integer string, because parseInt throws NumberFormatException
        // otherwise; "2" selects the third option, C.
        emptyLayout.hideLayout();

        //正确答案 A-0, B-1, C-2
        int answer = Integer.parseInt(detailBean.getAnswer());

        //选项
        List<String> options = detailBean.getOptions();
        //选择百分比
        List<Double> optionPercents = detailBean.getOptionPercent();

        //答案
        List<List<ReadingCheckingQuestionDetailBean.RetobjBean.AnswersBean>> answerGroups = detailBean.getAnswers();

        //未完成学生
        List<ReadingCheckingQuestionDetailBean.RetobjBean.AnswersBean> notAnswerStudents = detailBean.getNotAnswerStudent();

        // The unanswered students replace the previous list, and a null list counts as 0 people in
        // the total text.
        uncompleteAdapter.setNewData(notAnswerStudents);
        int uncompleteNum = 0;
        if (notAnswerStudents != null) {
            uncompleteNum = notAnswerStudents.size();
        }
        tvUncomplete.setText("共" + uncompleteNum + "人");


        // A new EvaluationAnswerAdapter is built for each event, so a reload after a retry shows
        // only the latest data and does not append to old rows.
        Utils.setRecyclerViewLayoutManager(this, 1, questionRlvAnswer);
        EvaluationAnswerAdapter adapter = new EvaluationAnswerAdapter();
        questionRlvAnswer.setAdapter(adapter);

        // Rows are bound on a later layout pass, not inside addData, so answerGroups still takes
        // effect even though it is set after addData. optionPercents and answerGroups are indexed
        // by option position, so each needs at least as many entries as there are options.
        adapter.setSelectedPosition(answer);

        adapter.setOptionPercents(optionPercents);
        adapter.addData(options);
        adapter.setAnswerGroups(answerGroups);

    }

    /**
     * 错误情况
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuestionDetailEvent(ReadingCheckingQuestionDetailErrorBean errorBean) {
        // Replaces the loading state with an error view; clicking it shows loading again and
        // repeats loadData with the same parameters.
        emptyLayout.hideLayout();

        emptyLayout.showErrorWithMessage("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.showLoading();
                loadData();
            }
        });

    }

    @OnClick(R.id.base_iv_back)
    void back() {
        finish();
    }

    /**
     * Lists students by portrait and name, both for the unanswered list and, in each option row,
     * for the students who picked that option. Items are raw Objects cast to AnswersBean, so the
     * data must hold only that type.
     */
    public class QuestionAnswerRightStuAdapter extends BaseQuickAdapter {

        public QuestionAnswerRightStuAdapter() {
            super(R.layout.rlv_item_question_answer_right_stu, new ArrayList());
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            convertStudent(helper, (ReadingCheckingQuestionDetailBean.RetobjBean.AnswersBean) item);
        }

        protected void convertStudent(BaseViewHolder holder, ReadingCheckingQuestionDetailBean.RetobjBean.AnswersBean item) {
            // A student without a portrait gets the default icon resource.
            GlideUtils.loadImage(item.getHeadImgKey(), (CircleImageView) holder.getView(R.id.iv_student_portrait), R.mipmap.icon_default_potrait);
            holder.setText(R.id.tv_student_name, item.getRealName());
        }
    }


    /**
     * Renders one row per option string. It highlights the row at selectedPosition and takes that
     * row's percentage and student group from the parallel lists by row position.
     */
    public class EvaluationAnswerAdapter extends BaseQuickAdapter {

        /**
         * 选项百分比
         */
        List<Double> optionPercents;

        /**
         * 正确答案
         */
        private int selectedPosition;

        List<List<ReadingCheckingQuestionDetailBean.RetobjBean.AnswersBean>> answerGroups;

        public EvaluationAnswerAdapter() {
            super(R.layout.rlv_item_checking_question_detail, new ArrayList());
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            convertAnswer(helper, (String) item);
        }

        /**
         * 选项
         */
        protected void convertAnswer(BaseViewHolder holder, String item) {

            ConstraintLayout student = holder.getView(R.id.constrainlayout_student);
            TextView tv = holder.getView(R.id.tv_percent);
            tv.setVisibility(View.VISIBLE);
            student.setVisibility(View.VISIBLE);


            ConstraintLayout c = holder.getView(R.id.constrainlayout_1);

            // No headers are added, so the adapter position equals the option index; 65 is the
            // character code of 'A', so position 0 gives "A. " and position 2 gives "C. ".
            int position = holder.getAdapterPosition();

            holder.setText(R.id.tv_index, (char) (position + 65) + ". ");
            holder.setText(R.id.tv_answer, item);

            // Only the correct option gets the dark index and percent colours and the selected
            // background. Every other row is reset to the grey style, which matters because row
            // views are recycled.
            if (selectedPosition == position) {
                holder.setTextColor(R.id.tv_index, Color.parseColor("#232323"));
                holder.setTextColor(R.id.tv_percent, Color.parseColor("#232323"));
                c.setBackgroundResource(R.drawable.shape_checking_answer_select);
            } else {
                holder.setTextColor(R.id.tv_index, Color.parseColor("#888888"));
                holder.setTextColor(R.id.tv_percent, Color.parseColor("#888888"));
                c.setBackgroundResource(R.drawable.shape_checking_answer);
            }
            // Fractions are scaled to percent before formatting: 0.25 becomes 25.0, is passed to
            // DecimalFormatUtils, and then "%" is appended.
            tv.setText(DecimalFormatUtils.format(optionPercents.get(position) * 100) + "%");


            // Each bind creates a new nested adapter for this row's group, so a recycled row never
            // keeps the previous option's students.
            RecyclerView rlvRightStudent = holder.getView(R.id.rlv_right_student);
            Utils.setRecyclerViewLayoutManager(ReadingCheckQuestionDetailUI.this, 1, rlvRightStudent);
            QuestionAnswerRightStuAdapter adapter = new QuestionAnswerRightStuAdapter();
            rlvRightStudent.setAdapter(adapter);

            List<ReadingCheckingQuestionDetailBean.RetobjBean.AnswersBean> group = answerGroups.get(position);
            adapter.addData(group);


            // The count label matches the group just shown, so a group of 4 reads "共4人".
            holder.setText(R.id.tv_student_num, "共" + group.size() + "人");

        }


        public void setOptionPercents(List<Double> optionPercents) {
            this.optionPercents = optionPercents;
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        public void setAnswerGroups(List<List<ReadingCheckingQuestionDetailBean.RetobjBean.AnswersBean>> answerGroups) {
            this.answerGroups = answerGroups;
        }
    }


}
