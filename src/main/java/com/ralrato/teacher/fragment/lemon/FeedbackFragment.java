/*
 * Collects free-text feedback and submits it through OpinionPresenter. initViews sets the title
 * bar to "意见反馈" and turns its subtitle into a visible "提交" control that triggers submit. The
 * presenter is given this fragment as a LabelProvider, and the text can be read from it through
 * getFeedbackText. Back finishes the host activity.
 */
package com.ralrato.teacher.fragment.lemon;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseFragment;
import com.ralrato.teacher.presenter.OpinionPresenter;
import com.ralrato.teacher.view.LabelProvider;

public class FeedbackFragment extends BaseFragment implements LabelProvider {
    private OpinionPresenter presenter;
    @BindView(R.id.base_tv_title)
    TextView baseTvTitle;
    @BindView(R.id.base_tv_subtitle)
    TextView baseTvSubtitle;
    @BindView(R.id.feedback_edit)
    EditText feedbackEdit;
    @Override
    protected void prepareView() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lemon_feedback;
    }

    @Override
    protected void initViews(View view) {
        StatusBarUtil.setColor(getActivity(), Color.parseColor("#FFFFFF"));
        baseTvTitle.setText("意见反馈");
        baseTvSubtitle.setVisibility(View.VISIBLE);
        baseTvSubtitle.setText("提交");
        presenter = new OpinionPresenter(this);
    }

    /**
     * userId and token are inherited fields; userId is turned into a string. The feedback text is
     * not passed here; it is exposed through getFeedbackText().
     */
    @OnClick(R.id.base_tv_subtitle)
    void submit() {
        //提交
        presenter.submitOpinion(this, getActivity(), userId + "", token);
    }


    /**
     * Closes the host activity rather than popping a fragment.
     */
    @OnClick(R.id.base_iv_back)
    void back() {
        getActivity().finish();
    }

    @Override
    public String getFeedbackText() {
        // Returns trimmed text, so input made only of spaces comes back as "".
        String content = feedbackEdit.getText().toString().trim();

        return content;
    }

    @Override
    public String getPageName() {
        return "意见反馈";
    }
}
