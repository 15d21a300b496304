/*
 * Base fragment that inflates getLayoutId when it is non-zero and binds views. In onViewCreated it
 * loads the logged-in teacher's token, id, classes, groups and user record before calling
 * initViews. onDestroyView unbinds and closes dialogs held by DialogUtils. getDisplayName builds a
 * title for the currently selected class or group from those loaded lists.
 */
package com.ralrato.teacher.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrato.teacher.utils.DialogUtils;
import com.ralrato.teacher.utils.GradeClassUtils;
import com.ralrato.teacherbase.base.BaseDataFragment;
import com.ralrato.teacherbase.bean.BaseConstants;
import com.ralrato.teacherbase.bean.ClassInfo;
import com.ralrato.teacherbase.bean.GroupInfo;
import com.ralrato.teacherbase.bean.TeaContactInfo;
import com.ralrato.teacherbase.bean.UserInfo;
import com.ralrato.teacherbase.dao.DbManager;

import java.util.List;

public abstract class BaseFragment extends BaseDataFragment {


    Unbinder unbinder;

    public List<ClassInfo> classList;
    public List<GroupInfo> groupList;
    public UserInfo userInfo;
    public long userId;
    public String token;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // prepareView runs before any inflation, so it must not touch views.
        prepareView();
        // A zero layout id falls back to the parent's onCreateView and leaves unbinder null, which
        // onDestroyView checks for.
        if (getLayoutId() != 0) {
            Log.e("BaseFragment", "-----getContentViewLayoutID----");
            View view = inflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, view);
            return view;
        }
        Log.e("BaseFragment", "-----getContentViewLayoutID-===0---");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        token = TeaContactInfo.getToken();
        userId = TeaContactInfo.getUserId();
        classList = DbManager.getInstance().getClassInfos(userId);
        groupList = DbManager.getInstance().getGroupInfos(userId);
        userInfo = DbManager.getInstance().getUser(userId);

        // initViews runs after the user data fields are set, so subclasses can use classList and
        // groupList there.
        initViews(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Closes both the dialog and the loading dialog managed by DialogUtils when this view is
        // destroyed.
        DialogUtils.dismissDialog();
        DialogUtils.hideLoadingDialog();


    }

    protected abstract int getLayoutId();

    protected abstract void initViews(View view);

    protected void prepareView() {
    }



    /**
     * Type 1 names the current class and type 2 the current group. Any other type returns an empty
     * string.
     */
    public String getDisplayName() {
        String displayName = "";
        int type = BaseConstants.getType();
        switch (type) {
            case 1:
                displayName = getClassDisplayName();
                break;
            case 2:
                displayName = getGroupDisplayName();
                break;
        }

        return displayName;
    }

    /**
     * Returns an empty string when no class id matches; the first match wins.
     */
    private String getClassDisplayName() {
        String classId = BaseConstants.getClassId();
        String displayName = "";
        for (ClassInfo info : classList) {
            if (info.getClassId().equals(classId)) {
                String name = info.getClassNum();
                // Display name is the grade text from GradeClassUtils, then the class number, then
                // "班". For example, class number 3 gives the grade text followed by "3班".
                displayName = GradeClassUtils.gradeCodeToDisplay(info.getGrade()) + name + "班";
                break;
            }


        }
        return displayName;
    }

    /**
     * Returns an empty string when no group id matches; the first match wins.
     */
    private String getGroupDisplayName() {
        String displayName = "";
        String groupId = BaseConstants.getGroupId();

        for (GroupInfo info : groupList) {
            if (info.getGroupId().equals(groupId)) {
                displayName = info.getGroupName();
                break;
            }
        }
        return displayName;
    }


}
