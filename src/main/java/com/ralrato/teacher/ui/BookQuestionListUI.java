/*
 * Screen listing the assessment questions for one book. init() reads bookId, shows the loading
 * state and asks SocialCirclePresenter for the list. The answer arrives through EventBus on the
 * main thread. A question list builds the RecyclerView, while a RequestErrorBean shows its message
 * and closes the screen.
 */
package com.ralrato.teacher.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.book.decoration.VerticalSpaceItemDecoration;
import com.ralrato.book.view.BaseEmptyLayout;
import com.ralrato.teacher.R;
import com.ralrato.teacher.adapter.QuestionAdapter;
import com.ralrato.teacher.base.BaseEventActivity;
import com.ralrato.teacher.bean.QuestionBean;
import com.ralrato.teacher.bean.RequestErrorBean;
import com.ralrato.teacher.presenter.SocialCirclePresenter;
import com.ralrato.teacherbase.util.ToastUtils2;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 问题列表
 */
public class BookQuestionListUI extends BaseEventActivity {


    @BindView(R.id.question_rlv)
    RecyclerView questionRlv;

    @BindView(R.id.emptylayout)
    BaseEmptyLayout emptyLayout;

    /**
     * Defaults to 0 when the intent has no "bookId".
     */
    private long bookId;

    private SocialCirclePresenter questionPresenter;


    @Override
    public int getLayoutId() {
        return R.layout.ui_book_quesiotn_list;
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        bookId = intent.getLongExtra("bookId",0);
        questionPresenter = new SocialCirclePresenter();
        loadQuestions();
    }

    /**
     * showLoading() must come before the request so the empty layout covers the list until an
     * event arrives.
     */
    private void loadQuestions() {
        emptyLayout.showLoading();
        questionPresenter.loadQuestionList(this,bookId,token);
    }

    /**
     * EventBus matches by the event's runtime class, so any List posted while this screen is
     * registered reaches this method.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuestionListEvent(List<QuestionBean.RetobjBean> list) {
        emptyLayout.hideLayout();
        // The layout manager, spacing and adapter are only set once data arrives, so the
        // RecyclerView stays unconfigured until then.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        questionRlv.setLayoutManager(linearLayoutManager);

        VerticalSpaceItemDecoration verticalSpaceItemDecoration = new VerticalSpaceItemDecoration();
        verticalSpaceItemDecoration.setSpacing(12);
        questionRlv.addItemDecoration(verticalSpaceItemDecoration);

        QuestionAdapter questionAdapter = new QuestionAdapter(list);
        // The adapter is given the activity so that item actions can use it.
        questionAdapter.setActivity(this);
        questionRlv.setAdapter(questionAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorEvent(RequestErrorBean errorBean) {
        // Any request error ends the screen; there is no retry here.
        ToastUtils2.showToast(this,errorBean.getErrMsg());
        finish();
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }
    @Override
    public String getPageName() {
        return "评测题列表";
    }
}
