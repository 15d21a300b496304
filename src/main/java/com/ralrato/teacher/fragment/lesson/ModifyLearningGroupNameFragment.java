/*
 * Lets the teacher rename a learning group. initViews fills the field from the groupName argument
 * and keeps groupId; the 保存 subtitle acts as the save button. save trims and validates the text,
 * then asks ClassGroupPresenter to update the title. On success, onTitleUpdated broadcasts the
 * name, shows a toast and pops this fragment off the back stack.
 */
package com.ralrato.teacher.fragment.lesson;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseFragment;
import com.ralrato.teacher.bean.event.ModifyGroupNameEvent;
import com.ralrato.teacher.presenter.ClassGroupPresenter;
import com.ralrato.teacher.utils.NameValidator;
import com.ralrato.teacher.view.MessageView;
import com.ralrato.teacherbase.util.EditTextHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改学习组名称
 */
public class ModifyLearningGroupNameFragment extends BaseFragment implements MessageView {
    @BindView(R.id.base_iv_back)
    ImageView baseIvBack;
    @BindView(R.id.base_tv_title)
    TextView baseTvTitle;
    @BindView(R.id.base_tv_subtitle)
    TextView baseSubTitle;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.iv_clear_name)
    ImageView ivClearName;

    /**
     * Bundle.getInt returns 0 when the key is absent. It also stays 0 when there are no arguments,
     * and save treats 0 as having no group to rename.
     */
    private int groupId;
    private ClassGroupPresenter presenter;


    @Override
    protected int getLayoutId() {
        return R.layout.modify_learning_group_name;
    }

    @Override
    protected void initViews(View view) {
        baseTvTitle.setText("修改学习组名称");
        baseSubTitle.setVisibility(View.VISIBLE);
        baseSubTitle.setTextColor(Color.parseColor("#286BFF"));
        baseSubTitle.setText("保存");

        Bundle bundle = getArguments();
        if (bundle != null) {
            String groupName = bundle.getString("groupName");
            groupId = bundle.getInt("groupId");
            if (!TextUtils.isEmpty(groupName)) {
                edtName.setText(groupName);
                // Puts the cursor after the existing name so typing continues at the end.
                edtName.setSelection(groupName.length());
            }
        }
        // 设置提示的字体大小
        EditTextHelper.setHintWithTextSize(getActivity(), "请输入正确的名称", 16,edtName);
        // The presenter reports back through this fragment's MessageView methods.
        presenter = new ClassGroupPresenter(this);
    }

    @Override
    public String getPageName() {
        return "修改学习组名称";
    }

    @OnClick(R.id.iv_clear_name)
    void clear() {
        edtName.setText("");
    }

    @OnClick(R.id.base_tv_subtitle)
    void save() {
        // Surrounding spaces are dropped, so "  数学组 " is sent as "数学组".
        String updateGroupName = edtName.getText().toString().trim();
        // A name that is empty after trimming, or that NameValidator rejects, only shows a toast
        // and sends no request.
        if (TextUtils.isEmpty(updateGroupName) || !NameValidator.isValidName(updateGroupName)) {
            ToastUtils.showShort("请输入正确的名称");
            return;
        }
        // 判断传进来的是否有groupId，没有则无法进行后续操作，返回
        if (groupId == 0) return;
        // 同步服务器信息
        presenter.updateGroupTitle(getActivity(), groupId, updateGroupName, token);

    }

    /**
     * On success, the new title is posted as a ModifyGroupNameEvent, and the class list copies it
     * into the clicked row's title.
     */
    @Override
    public void onTitleUpdated(String title) {
        EventBus.getDefault().post(new ModifyGroupNameEvent(title));
        ToastUtils.showShort("修改成功");
        back();
    }

    @OnClick(R.id.base_iv_back)
    void back() {
        // Both a successful save and the back icon leave by popping the fragment back stack.
        getFragmentManager().popBackStack();
    }


    /**
     * Errors from the presenter are not shown, and the page stays open.
     */
    @Override
    public void showError(int code, String error) {

    }

}
