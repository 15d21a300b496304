/*
 * Lets the user write a notice and post it to a chosen class or group. originId holds the target
 * id. initView seeds it from BaseConstants, onMessage replaces it when a ClassBeans event arrives,
 * and publishTask sends it with the trimmed text. onMessage also writes the type, class or group
 * id and origin id back into BaseConstants, so the choice is shared beyond this screen. A
 * successful post finishes activities through AppActivityManager and shows a toast.
 */
package com.ralrato.teacher.fragment.home;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.book.callback2.LoadListener;
import com.ralrato.book.helper.PopupDialogs;
import com.ralrato.teacher.R;
import com.ralrato.teacher.api.TeacherApi;
import com.ralrato.teacher.base.BaseEventBusFragment;
import com.ralrato.teacher.bean.BaseResponseBean;
import com.ralrato.teacher.bean.ClassBeans;
import com.ralrato.teacher.utils.AppActivityManager;
import com.ralrato.teacher.utils.DialogUtils;
import com.ralrato.teacher.utils.GradeClassUtils;
import com.ralrato.teacher.utils.ToastHelper;
import com.ralrato.teacherbase.bean.BaseConstants;
import com.ralrato.teacherbase.bean.Constants;
import com.ralrato.teacherbase.util.GsonUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description ：发布公告
 */
public class NoticeTaskFragment extends BaseEventBusFragment {
    @BindView(R.id.notice_task_text_submit)
    TextView noticeTaskTextSubmit;
    @BindView(R.id.notice_task_edit_class)
    EditText noticeTaskEditClass;
    @BindView(R.id.notice_task_image_class_list)
    ImageView noticeTaskImageClassList;
    @BindView(R.id.notice_task_edit_content)
    EditText noticeTaskEditContent;
    @BindView(R.id.notice_task_text_length)
    TextView textContentLen;
    /**
     * This is the id of the class (type 1) or group (any other type) that the notice is posted to;
     * it is sent to the server unchanged.
     */
    private String originId;
    @OnClick(R.id.notice_task_image_class_list)
    void getClassList(){
        // The picker receives originId so it can show the current target.
        GradeClassUtils.showClassPickerWithGroups(getActivity(), classList, groupList,originId);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ClassBeans classBeans){
        DialogUtils.dismissDialog();
        String displayName = classBeans.getClassGrade();
        noticeTaskEditClass.setText(displayName);
        int type = classBeans.getType();
        // The old type is read before setType overwrites it, so the check below can detect a
        // change of type.
        int oldType = BaseConstants.getType();
        BaseConstants.setType(type);
        String objId;
        // Type 1 takes the class id; every other type takes the group id.
        if (type==1){
            objId = classBeans.getClassId();

        }else{
            objId = classBeans.getGroupId();

        }
        // Shared values are written only when the id or the type changed. For example, the same id
        // with the type going from 1 to 2 still updates them. A type other than 1 or 2 updates
        // only the origin id.
        if (!objId.equals(originId) || type != oldType){
            originId = objId;
            if (type==1){
                BaseConstants.setClassId(originId);
            }else if (type==2){
                BaseConstants.setGroupId(originId);
            }
            BaseConstants.setOriginId(originId);
        }

    }


    @OnClick(R.id.notice_task_text_submit)
    void publishTask(){
        // The text is trimmed first, so text made only of whitespace is rejected as empty.
        String bulletin = noticeTaskEditContent.getText().toString().trim();
        if (TextUtils.isEmpty(bulletin)){
            ToastHelper.showToast(getActivity(),"请输入您要发布的公告信息!");
            return;
        }
        String url = Constants.lemon_url + Constants.publishBulletin;
        // The network dialog is dismissed in both onSuccess and onFailure.
        PopupDialogs.showNetDialog(getActivity());
        TeacherApi.publishClassPost(this,getActivity(), url, originId, bulletin, token, userId, new LoadListener() {
            @Override
            public void onSuccess(String result) {
                PopupDialogs.dismissDialog();
                // The response JSON is parsed into BaseResponseBean; when isSuccess is false, the
                // server's errmsg is shown instead.
                BaseResponseBean baseResponseBean = GsonUtils.getGson().fromJson(result, BaseResponseBean.class);
                boolean isSuccess = baseResponseBean.isSuccess();
                if (isSuccess){
                    AppActivityManager.getInstance().finishSecondActivities();
                    ToastHelper.showToast(getActivity(),"发布公告成功,请在我的公告中进行查看!");
                }else{
                    ToastHelper.showToast(getActivity(),baseResponseBean.getErrmsg());
                }
            }

            @Override
            public void onFailure(String errMsg) {
                PopupDialogs.dismissDialog();
                ToastHelper.showToast(getActivity(),errMsg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void initView(View view) {
        // Starting from the stored origin id carries the previous choice over to this screen.
        originId = BaseConstants.getOriginId();
        noticeTaskEditContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: 12 characters shows "12/300".
                int len = s.length();
                textContentLen.setText(len+"/300");
            }
        });
        noticeTaskEditClass.setText(getDisplayName());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_publish_notice;
    }

    @Override
    public String getPageName() {
        return "发布公告";
    }

    @OnClick({R.id.notice_task_image_back})
    void back(){
        getActivity().finish();
    }
}
