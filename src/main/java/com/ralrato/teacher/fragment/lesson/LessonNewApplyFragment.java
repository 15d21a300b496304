/*
 * Shows a paged list of requests to join a learning group and lets the teacher agree to or refuse
 * each one. loadData asks ClassGroupPresenter for a page, and results come back through the
 * NewLessonApplyView callbacks: showApplications passes the rows to the base class's setData. A
 * tap on a row's agree or refuse button saves the row position and sends the decision through the
 * presenter. onApplicationHandled then writes the returned status into that same row and redraws
 * it. After any decision has been handled, leaving by the back icon posts LessonAndGroupEvent code
 * 4 before the activity finishes.
 */
package com.ralrato.teacher.fragment.lesson;

import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseRecyclerViewFragment;
import com.ralrato.teacher.bean.NewLessonApplyBean;
import com.ralrato.teacher.bean.event.LessonAndGroupEvent;
import com.ralrato.teacher.presenter.ClassGroupPresenter;
import com.ralrato.teacher.view.NewLessonApplyView;
import com.ralrato.teacherbase.view.EmptyLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 新的申请列表页：同意或拒绝加入学习组的申请
 */
public class LessonNewApplyFragment extends BaseRecyclerViewFragment<NewLessonApplyBean.RetobjBean.RowsBean> implements
        NewLessonApplyView {
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.base_iv_back)
    ImageView baseIvBack;
    @BindView(R.id.class_text_title)
    TextView classTextTitle;
    @BindView(R.id.class_text_cancle)
    TextView classTextCancle;

    private ClassGroupPresenter presenter;
    private NewApplyAdapter applyAdapter;
    /**
     * Holds the row whose button was tapped last, because onApplicationHandled receives only the
     * status and must find that row again.
     */
    private int clickedPosition;
    //判断是否刷新页面
    private boolean hasChanged;


    /**
     * Sets up the title bar for this page and creates the presenter with this fragment as its
     * view. It clears hasChanged, then calls the base class's initView overload with the activity.
     */
    @Override
    protected void initView(View view) {
        baseIvBack.setVisibility(View.VISIBLE);
        classTextCancle.setVisibility(View.GONE);
        classTextTitle.setText("新的申请");
        presenter = new ClassGroupPresenter(this);
        hasChanged = false;
        initView(getActivity());
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // The adapter starts with no list; rows arrive through setData in showApplications. The
        // field is kept so click and result handlers can read the rows.
        applyAdapter = new NewApplyAdapter(null);
        return applyAdapter;
    }

    @Override
    protected EmptyLayout createEmptyLayout() {
        return emptyLayout;
    }

    @Override
    protected void loadData() {
        // page, pageSize and token are fields of the base class. The retry button that showError
        // installs also comes back here.
        presenter.loadGroupApplications(getActivity(), page, pageSize, token);
    }

    @Override
    public void showApplications(NewLessonApplyBean.RetobjBean applications) {
        setData(applications.getRows());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The base class gets the tap first; the handling below depends only on the tapped view's
        // id.
        super.onItemChildClick(adapter, view, position);
        int id = view.getId();
        // This is saved before the request so the reply can be matched to this row.
        clickedPosition = position;
        NewLessonApplyBean.RetobjBean.RowsBean rowsBean = applyAdapter.getData().get(position);
        int applicationId = rowsBean.getApplicationId();
        // Agree sends status 1 and refuse sends 2, the same values bindItem shows as 已同意 and 已拒绝.
        // Taps on any other child view send nothing.
        switch (id) {
            case R.id.tv_agree:
                submitApply(1, applicationId);
                break;
            case R.id.tv_appose:
                submitApply(2, applicationId);
                break;
        }
    }

    /**
     * 提交审核结果：1同意、2拒绝
     */
    private void submitApply(int status, int applicationId) {
        // The presenter takes the application id before the status, which is the reverse of this
        // method's parameter order.
        presenter.handleGroupApplication(getActivity(), applicationId, status, token);
    }

    @Override
    public void onApplicationHandled(int status) {
        // Uses the position saved in onItemChildClick, since the callback carries only the status.
        NewLessonApplyBean.RetobjBean.RowsBean bean = applyAdapter.getData().get(clickedPosition);
        // Only statuses 1 and 2 change the row. Any other value leaves the row unchanged, but it
        // is still redrawn and the page is still marked as changed.
        switch (status) {
            case 1:
                bean.setStatus(1);
                break;
            case 2:
                bean.setStatus(2);
                break;
        }
        // Rebinding runs bindItem again, so the handled row hides its buttons and shows its result
        // text.
        applyAdapter.notifyDataSetChanged();
        hasChanged = true;
    }

    @Override
    public void showError(int code, String error) {
        // The whole list area is replaced by the error view. Retry reloads with the current page
        // and token.
        emptyLayout.showError();
        emptyLayout.setOnRetryClickListener(new EmptyLayout.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                loadData();
            }
        });
    }

    @OnClick(R.id.base_iv_back)
    void back() {
        // NewLessonGradeFragment handles code 4 by showing loading and reloading its list, which
        // also refreshes the new-application badge.
        if (hasChanged) {
            EventBus.getDefault().post(new LessonAndGroupEvent(4));
        }
        getActivity().finish();
    }

    @Override
    public String getPageName() {
        return "新的申请列表页";
    }

    /**
     * Binds one application row: the group name, the applicant, an optional message, and either
     * the action buttons or the result text, chosen by status.
     */
    private class NewApplyAdapter extends BaseQuickAdapter<NewLessonApplyBean.RetobjBean.RowsBean, BaseViewHolder> {

        public NewApplyAdapter(@Nullable List<NewLessonApplyBean.RetobjBean.RowsBean> data) {
            super(R.layout.rlv_item_new_lesson_apply, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewLessonApplyBean.RetobjBean.RowsBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, NewLessonApplyBean.RetobjBean.RowsBean class_) {
            helper.setText(R.id.tv_group_name, class_.getGroupName());
            helper.setText(R.id.tv_apply_name, "申请人：" + class_.getUserName());
            // When content is null or empty, the message field is only hidden and its text is not
            // cleared; when content is present, the text is set, so a recycled row never shows an
            // older message.
            EditText edtMessage = (EditText) helper.getView(R.id.edt_message);
            String content = class_.getContent();
            if (TextUtils.isEmpty(content)) {
                edtMessage.setVisibility(View.GONE);
            } else {
                edtMessage.setVisibility(View.VISIBLE);
                edtMessage.setText(content);
            }

            int status = class_.getStatus();
            ConstraintLayout consJudgeText = (ConstraintLayout) helper.getView(R.id.cons_judge_text);
            TextView tvJudgeStatus = (TextView) helper.getView(R.id.tv_judge_status);
            // Status 0 means pending: the agree/refuse group is shown and the result text is
            // hidden. Statuses 1 and 2 do the reverse. Other values set neither view.
            switch (status) {
                case 0:
                    consJudgeText.setVisibility(View.VISIBLE);
                    tvJudgeStatus.setVisibility(View.GONE);
                    break;
                case 1:
                    consJudgeText.setVisibility(View.GONE);
                    tvJudgeStatus.setVisibility(View.VISIBLE);
                    tvJudgeStatus.setText("已同意");
                    break;
                case 2:
                    consJudgeText.setVisibility(View.GONE);
                    tvJudgeStatus.setVisibility(View.VISIBLE);
                    tvJudgeStatus.setText("已拒绝");
                    break;
            }

            // Registering the buttons routes their taps to onItemChildClick.
            helper.addOnClickListener(R.id.tv_agree);
            helper.addOnClickListener(R.id.tv_appose);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lesson_and_learning_group_detail;
    }
}
