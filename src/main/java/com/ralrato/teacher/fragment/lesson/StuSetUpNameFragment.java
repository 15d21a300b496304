/*
 * Screen for renaming a student. The title-bar subtitle acts as the save button. It trims the
 * typed name, ignores it when empty, and otherwise passes it to ClassStuPresenter.renameStudent
 * with the inherited userId and token and the student id from TeaContactInfo. The ClassStuView
 * callbacks here are empty.
 */
package com.ralrato.teacher.fragment.lesson;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseFragment;
import com.ralrato.teacher.bean.StuSupportBean;
import com.ralrato.teacher.presenter.ClassStuPresenter;
import com.ralrato.teacher.view.classStu.ClassStuView;
import com.ralrato.teacherbase.bean.TeaContactInfo;

/**
 * 给班级中的学生起名字（修改学生姓名）。学生是个人主页存入 TeaContactInfo 的那一个；
 * 成功后 ClassStuPresenter 发 LessonDetailEvent(2) 并关闭页面
 */
public class StuSetUpNameFragment extends BaseFragment implements ClassStuView {

    private EditText edtName;
    /**
     * Created once in initViews, which also wires the save click, so save never runs before the
     * presenter exists.
     */
    private ClassStuPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stu_setup_name;
    }

    @Override
    protected void initViews(View view) {
        ((TextView) view.findViewById(R.id.base_tv_title)).setText("修改姓名");
        edtName = (EditText) view.findViewById(R.id.edt_name);
        presenter = new ClassStuPresenter(this);
        view.findViewById(R.id.base_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        view.findViewById(R.id.base_tv_subtitle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // Trimming first means an input of only spaces counts as empty.
        String realName = edtName.getText().toString().trim();
        if (TextUtils.isEmpty(realName)) {
            // Empty input is ignored silently: no request is made and no message is shown.
            return;
        }
        // The student id is read from TeaContactInfo at the moment of saving, not kept by this
        // fragment.
        presenter.renameStudent(this, getActivity(), realName, userId, token, TeaContactInfo.getStudentId());
    }

    @Override
    public void showResult(int code, String msg) {
    }

    @Override
    public void onSupportLoaded(StuSupportBean.StuSupport stuSupport) {
    }

    @Override
    public void onCommentAdded(int position, String json) {
    }

    @Override
    public String getPageName() {
        return "修改学生姓名";
    }
}
