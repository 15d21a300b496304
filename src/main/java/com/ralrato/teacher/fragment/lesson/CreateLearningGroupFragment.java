/*
 * Lets the teacher name a new learning group and submit it. A tap on the create button trims and
 * checks the name, then hands it with the session token to ClassGroupPresenter. When the presenter
 * reports success through the ReloadView callback onGroupCreated, the success screen is pushed.
 * The back arrow closes the whole hosting activity.
 */
package com.ralrato.teacher.fragment.lesson;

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
import com.ralrato.teacher.navigation.FragmentTabHelper;
import com.ralrato.teacher.presenter.ClassGroupPresenter;
import com.ralrato.teacher.utils.NameValidator;
import com.ralrato.teacher.view.ReloadView;

/**
 * Description: 创建新的学习组
 */
public class CreateLearningGroupFragment extends BaseFragment implements ReloadView {

    @BindView(R.id.base_iv_back)
    ImageView baseIvBack;
    @BindView(R.id.base_tv_title)
    TextView baseTvTitle;
    @BindView(R.id.edt_name)
    EditText edtName;
    private ClassGroupPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_create_learning_group;
    }

    @Override
    protected void initViews(View view) {
        baseTvTitle.setText("创建学习组");
        // The presenter is created with this fragment as its view, so it must exist before the
        // create button can be tapped.
        presenter = new ClassGroupPresenter(this);
    }

    @OnClick(R.id.tv_create_learning_group_success)
    void createGroup() {
        // Trimming makes whitespace-only input count as empty: "   " becomes "" and gets the toast
        // instead of a request.
        String name = edtName.getText().toString().trim();
        if (TextUtils.isEmpty(name) || !NameValidator.isValidName(name)) {
            ToastUtils.showShort("请输入正确的名称");
            return;
        }
        // The call does not wait for a result; the screen only moves on when onGroupCreated is
        // called.
        presenter.addGroup(getActivity(), name, token);
    }

    @Override
    public void onGroupCreated() {
        CreateLearningGroupSuccessFragment fragment = new CreateLearningGroupSuccessFragment();
        // The success screen is added under the tag "createSuccess", with this fragment as the one
        // it is added from and no argument bundle.
        FragmentTabHelper.addFragment(getActivity(), "createSuccess", fragment, this, null);
    }

    @OnClick(R.id.base_iv_back)
    void back() {
        getActivity().finish();
    }

    @Override
    public void showError(int id, String msg) {
    }

    @Override
    public String getPageName() {
        return "创建新的学习组";
    }
}
