/*
 * Lists a learning group's members page by page and lets the teacher tick several of them and
 * remove them together. Tapping a row flips its isChecked flag and adds the row to selectedMembers
 * or drops it, and that list holds the same bean objects as the adapter's data. The remove action
 * asks for confirmation and sends the selected student ids as one string. On success it removes
 * those rows locally and posts LearningGroupRemoveEvent. Loading and paging run through the base
 * recycler fragment: loadData asks the presenter, and showMembers or showError handles the reply.
 */
package com.ralrato.teacher.fragment.lesson;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseRecyclerViewFragment;
import com.ralrato.teacher.bean.LearningGroupMembersBean;
import com.ralrato.teacher.bean.event.LearningGroupRemoveEvent;
import com.ralrato.teacher.dialog.DialogHelper2;
import com.ralrato.teacher.listener.RefreshListener;
import com.ralrato.teacher.presenter.ClassGroupPresenter;
import com.ralrato.teacher.utils.GlideUtils;
import com.ralrato.teacher.view.LearningGroupView;
import com.ralrato.teacherbase.util.ToastUtils2;
import com.ralrato.teacherbase.view.EmptyLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 学习组移除成员界面
 */
public class LearningGroupRemoveMemberFragment extends BaseRecyclerViewFragment<LearningGroupMembersBean.RetobjBean.RowsBean>
        implements LearningGroupView {


    @BindView(R.id.base_iv_back)
    ImageView baseIvBack;
    @BindView(R.id.class_text_title)
    TextView classTextTitle;
    @BindView(R.id.class_text_cancle)
    TextView classTextCancle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    private ClassGroupPresenter presenter;
    /**
     * Group id from the arguments; every member request uses it.
     */
    private int groupId;
    private MemberAdapter memberAdapter;
    /**
     * Rows ticked for removal, in tap order; they are the same objects as in the adapter data, so
     * removeAll can find them there.
     */
    private List<LearningGroupMembersBean.RetobjBean.RowsBean> selectedMembers;

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // The adapter starts with no data. It is kept in memberAdapter so selection and removal work on
        // its list.
        memberAdapter = new MemberAdapter(null);
        return memberAdapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lesson_and_learning_group_detail;
    }

    @Override
    protected void initViews(View view) {
        // The shared detail layout is reused, with its title and right-hand text turned into the
        // screen title and the remove action.
        classTextTitle.setText("移除成员");
        classTextCancle.setText("移除");
        baseIvBack.setVisibility(View.VISIBLE);
        Bundle arguments = getArguments();
        // Without arguments the fragment pops itself before any loading is set up.
        if (arguments == null) {
            back();
            return;
        }
        // Must exist before any row can be tapped or removal submitted.
        selectedMembers = new ArrayList<>();
        groupId = arguments.getInt("groupId");
        presenter = new ClassGroupPresenter(this);
        initView(getActivity());
    }

    @Override
    protected EmptyLayout createEmptyLayout() {
        return emptyLayout;
    }

    @Override
    protected void loadData() {
        // page, pageSize and token come from the base fragment; the reply arrives in showMembers
        // or showError.
        presenter.loadGroupMembers(getActivity(), page, pageSize, groupId, token);
    }

    @Override
    public String getPageName() {
        return "移除小组学生页面";
    }


    @Override
    public void showMembers(LearningGroupMembersBean.RetobjBean retobj) {
        List<LearningGroupMembersBean.RetobjBean.RowsBean> rows = retobj.getRows();
        // A null rows list counts as zero members and is still passed to setData.
        int size = rows == null ? 0 : rows.size();
        // The remove action is enabled only for early pages that returned rows. Example: page 1
        // with 10 rows enables it, while page 3 with rows or page 1 with none leaves it as it was.
        if (page <= 2 && size > 0) {
            classTextCancle.setEnabled(true);
        }
        setData(rows);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // The tapped row is looked up by position in the adapter's current data.
        LearningGroupMembersBean.RetobjBean.RowsBean rowsBean = memberAdapter.getData().get(position);
        // isChecked 0 means unticked and any other value counts as ticked, matching the icon
        // choice in bindMemberItem.
        if (rowsBean.getIsChecked() == 0) {
            rowsBean.setIsChecked(1);
            selectedMembers.add(rowsBean);
        } else {
            rowsBean.setIsChecked(0);
            // List.remove uses equals, so the entry taken out is the first one equal to this bean.
            selectedMembers.remove(rowsBean);
        }
        // The whole list is redrawn so the tick icon updates.
        memberAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.class_text_cancle)
    void remove() {
        // With nothing ticked, a toast is shown and no dialog opens, so submitRemoval never sends
        // an empty list.
        if (selectedMembers.size() == 0) {
            ToastUtils2.showToast(getActivity(), "请选择需要移除出组的学生");
            return;
        }
        DialogHelper2.showTipsWithCallback(getActivity(), "提醒", "确定要从学习组中移除吗?", true, "确认", "取消", new RefreshListener() {
            @Override
            public void onConfirm() {
                submitRemoval();
            }
        });
    }

    private void submitRemoval() {
        List<Long> ids = new ArrayList<>();
        for (LearningGroupMembersBean.RetobjBean.RowsBean s : selectedMembers) {
            ids.add(Long.valueOf(s.getStudentId()));
        }
        // Example: students 12 and 34 give the string [12, 34], which is sent as a single
        // parameter.
        String str = Arrays.toString(ids.toArray());
        presenter.removeGroupStudents(getActivity(), str, groupId, token);
    }

    @Override
    public void onMembersRemoved() {
        // Rows leave the adapter before selectedMembers is cleared; clearing first would leave
        // nothing to remove.
        memberAdapter.getData().removeAll(selectedMembers);
        memberAdapter.notifyDataSetChanged();
        selectedMembers.clear();
        ToastUtils2.showToast(getActivity(), "移除学生成功");
        // When the last member is gone, the action is disabled and the empty view is shown.
        if (memberAdapter.getData().size() == 0) {
            classTextCancle.setEnabled(false);
            emptyLayout.showEmpty();
        }
        // Tells subscribers that the group's membership changed.
        EventBus.getDefault().post(new LearningGroupRemoveEvent());
    }

    @OnClick(R.id.base_iv_back)
    void back() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void showError(int code, String msg) {
        emptyLayout.showError();
        // Retry reloads using the current page values.
        emptyLayout.setOnRetryClickListener(new EmptyLayout.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                loadData();
            }
        });
    }

    /**
     * Binds one rlv_item_group_member row: avatar with a default portrait, the student's name, and
     * a tick icon chosen from isChecked.
     */
    private class MemberAdapter extends BaseQuickAdapter<LearningGroupMembersBean.RetobjBean.RowsBean, BaseViewHolder> {
        public MemberAdapter(@Nullable List<LearningGroupMembersBean.RetobjBean.RowsBean> data) {
            super(R.layout.rlv_item_group_member, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LearningGroupMembersBean.RetobjBean.RowsBean item) {
            bindMemberItem(helper, item);
        }

        protected void bindMemberItem(BaseViewHolder helper, LearningGroupMembersBean.RetobjBean.RowsBean item) {
            GlideUtils.loadImage(item.getHeadImgUrl(), (ImageView) helper.getView(R.id.iv_member_icon),
                    R.mipmap.icon_default_potrait);
            helper.setText(R.id.tv_member_name, item.getStudentName());
            if (item.getIsChecked() == 0) {
                helper.setImageResource(R.id.iv_member_checked, R.mipmap.icon_uncheck);
            } else {
                helper.setImageResource(R.id.iv_member_checked, R.mipmap.icon_is_checked);
            }
        }
    }
}
