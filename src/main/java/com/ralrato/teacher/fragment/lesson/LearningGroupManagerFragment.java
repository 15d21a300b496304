/*
 * Shows one learning group's icon, name and code, read from a lesson bean passed as JSON in the
 * arguments. From here the teacher can change the icon, rename the group, open member removal or
 * disband the group. A new icon comes from the camera or the gallery. Once a path reaches
 * onModefyImgEvent, the presenter callbacks run in a fixed order: fetch an upload token, upload
 * the file under a generated key, then save the group's head URL, with each step handing its
 * result to the next. Renaming and disbanding are reported through EventBus, and groupId and
 * groupName are the state these flows share.
 */
package com.ralrato.teacher.fragment.lesson;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ralrato.book.callback2.LoadListener;
import com.ralrato.book.helper.PopupDialogs;
import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseEventBusFragment;
import com.ralrato.teacher.bean.NewLessonInfoBean;
import com.ralrato.teacher.bean.event.LessonAndGroupEvent;
import com.ralrato.teacher.bean.event.ModefyImgEvent;
import com.ralrato.teacher.bean.event.ModifyGroupNameEvent;
import com.ralrato.teacher.dialog.DialogHelper2;
import com.ralrato.teacher.listener.RefreshListener;
import com.ralrato.teacher.navigation.FragmentTabHelper;
import com.ralrato.teacher.presenter.ClassGroupPresenter;
import com.ralrato.teacher.ui.LessonParentActivity;
import com.ralrato.teacher.utils.DialogUtils;
import com.ralrato.teacher.utils.GlideUtils;
import com.ralrato.teacher.utils.ImagePicker;
import com.ralrato.teacher.utils.ToastHelper;
import com.ralrato.teacher.view.MessageView2;
import com.ralrato.teacherbase.app.BaseApplication;
import com.ralrato.teacherbase.bean.BaseConstants;
import com.ralrato.teacherbase.dao.DbManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 学习组管理界面
 */
public class LearningGroupManagerFragment extends BaseEventBusFragment implements MessageView2 {


    @BindView(R.id.base_iv_back)
    ImageView baseIvBack;
    @BindView(R.id.base_tv_title)
    TextView baseTvTitle;
    @BindView(R.id.ll_modify_icon)
    LinearLayout llModifyIcon;
    @BindView(R.id.iv_group_icon)
    ImageView ivGroupIcon;
    @BindView(R.id.ll_modify_name)
    LinearLayout llModifyName;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_group_code)
    TextView tvGroupCode;
    @BindView(R.id.ll_remvoe_member)
    LinearLayout llRemvoeMember;
    @BindView(R.id.btn_disband_learning_group)
    Button btnDisbandLearningGroup;

    // 相片文件
    private File photoFile;
    /**
     * File URI of photoFile, handed to the camera as the place to write the picture.
     */
    private Uri photoUri;
    private ClassGroupPresenter presenter;
    /**
     * Server id of the group, copied from lessonBean in initViews and used by the rename, icon
     * update and disband requests.
     */
    private int groupId;
    private NewLessonInfoBean.RetobjBean.RowsBean lessonBean;
    private String headUrl;
    /**
     * Current display name: it starts as the lesson title and is replaced by each non-empty rename
     * event, so modifyName passes the latest accepted name.
     */
    private String groupName;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_learning_group_manager;
    }

    @Override
    protected void initViews(View view) {
        baseTvTitle.setText("学习组管理");
        Bundle arguments = getArguments();
        // Without arguments there is no group to manage, so the fragment pops itself and skips the
        // parsing below.
        if (arguments == null) {
            back();
            return;
        }
        String lessonInfos = arguments.getString("lessonInfo");
        // The lessonInfo argument holds the group as a JSON RowsBean, and every displayed value
        // below is read from it.
        lessonBean = JSON.parseObject(lessonInfos, NewLessonInfoBean.RetobjBean.RowsBean.class);
        headUrl = lessonBean.getHeadUrl();
        GlideUtils.loadImage(headUrl, ivGroupIcon, R.mipmap.icon_class_home_group);
        String groupCode = lessonBean.getGroupCode();
        tvGroupCode.setText(groupCode);
        groupName = lessonBean.getTitle();
        tvGroupName.setText(groupName);
        groupId = lessonBean.getGroupId();
        // The presenter reports back through the MessageView2 callbacks implemented on this
        // fragment.
        presenter = new ClassGroupPresenter(this);
    }

    @Override
    public String getPageName() {
        return "学习小组管理页面";
    }

    @OnClick(R.id.ll_modify_icon)
    void modifyIcon() {
        // The portrait dialog's success callback leads to the camera and its failure callback to
        // the gallery; the path argument is not used.
        DialogUtils.showPortraitDialog(getActivity(), new LoadListener() {
            @Override
            public void onSuccess(String path) {
                checkCameraPermission();
            }

            @Override
            public void onFailure(String msg) {
                openGallery();

            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void checkCameraPermission() {
        // Runtime permission checks exist only from Android 6.0 (M); on older versions the
        // install-time grant applies, so the camera opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // 222 is the request code that onRequestPermissionsResult matches.
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 222);
            } else {
                openCamera();
            }
        } else {
            openCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes go to the base class; an empty grantResults array, as when the
        // request is cancelled, falls through to the failure toast.
        if (requestCode != 222) {
            super.onRequestPermissionsResult(
                    requestCode, permissions, grantResults);
        } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            openCamera();
        } else {
            ToastHelper.showToast(getActivity(), "相机权限获取失败,请设置权限后重试!");
        }
    }

    private void openCamera() {
        // The file is deleted and created again so the camera writes into a fresh empty file; an
        // IOException is only logged and the capture still starts.
        photoFile = ImagePicker.createImageFile(getActivity());
        try {
            if (photoFile.exists()) {
                photoFile.delete();
            }
            photoFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        ((LessonParentActivity) getActivity()).setOutputFile(photoFile);
        photoUri = Uri.fromFile(photoFile);
        Intent resultIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        resultIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        ArrayList<Uri> selectUris = new ArrayList<>();
        selectUris.add(photoUri);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photoFile.getAbsolutePath());
        // Besides EXTRA_OUTPUT, the same URI and the absolute path are attached as one-element
        // lists under the selection keys.
        resultIntent.putParcelableArrayListExtra(
                "extra_result_selection", selectUris);
        resultIntent.putStringArrayListExtra("extra_result_selection_path", paths);
        // Started on the activity with request code 16, so onActivityResult runs there.
        getActivity().startActivityForResult(resultIntent,
                16);
    }


    /**
     * 从相册选择相片
     */
    private void openGallery() {
        ImagePicker.pickImage(getActivity(), 1, 15);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModefyImgEvent(ModefyImgEvent event) {
        String path = event.getPath();
        // A null or empty path is ignored, so no upload and no loading dialog start.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        uploadHeadImage(path);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyGroupNameEvent(ModifyGroupNameEvent event) {
        String groupName1 = event.getGroupName();
        // An empty name is ignored and the previous name stays on screen.
        if (!TextUtils.isEmpty(groupName1)) {
            groupName = groupName1;
            tvGroupName.setText(groupName);
        }
    }

    /**
     * 上传学习组头像
     */
    private void uploadHeadImage(String path) {
        // The net dialog stays open until onHeadImageUpdated dismisses it.
        PopupDialogs.showNetDialog(getActivity());
        //获取文件名(后缀)
        String name = path.substring(path.lastIndexOf("/") + 1, path.length());
        //文件名:以毫秒值+原文件名拼接命名
        String key = System.currentTimeMillis() + name;
        // Example: path /sdcard/DCIM/a.jpg gives name a.jpg and key 1700000000000a.jpg. A path
        // without a slash makes lastIndexOf return -1, so the whole path becomes the name. The
        // millisecond prefix gives repeated uploads of the same file different keys.
        presenter.fetchUploadToken(getActivity(), path, "bucketHeadimg", key, token);
    }

    /**
     * Second step: the token, path and key from fetchUploadToken come back here and start the file
     * upload.
     */
    @Override
    public void onUploadToken(String uploadToken, String filePath, String key) {
        presenter.uploadImage(filePath, key, uploadToken);
    }

    /**
     * Third step: after the upload, the key is sent as the group's new head image.
     */
    @Override
    public void onImageUploaded(String key, String filePath) {
        presenter.updateGroupHeadUrl(getActivity(), groupId, key, token, filePath);
    }

    @Override
    public void onHeadImageUpdated(String headUrl) {
        // Loaded with the application context, so the request is not tied to this fragment's
        // lifecycle; the default group icon shows on error.
        com.bumptech.glide.Glide.with(BaseApplication.getAppContext()).load(headUrl).centerCrop().error(R.mipmap.icon_class_home_group).into(ivGroupIcon);
        PopupDialogs.dismissDialog();
        // Cached under the groupImg preference key, then sent to subscribers in a type 2 event.
        SPUtils.getInstance().put("groupImg", headUrl);
        LessonAndGroupEvent lessonAndGroupEvent = new LessonAndGroupEvent(2);
        lessonAndGroupEvent.setImgUrl(headUrl);
        EventBus.getDefault().post(lessonAndGroupEvent);
    }

    @OnClick(R.id.ll_modify_name)
    void modifyName() {
        ModifyLearningGroupNameFragment nameFragment = new ModifyLearningGroupNameFragment();
        Bundle bundle = new Bundle();
        bundle.putString("groupName", groupName);
        bundle.putInt("groupId", groupId);
        // Opens the rename screen under the groupManager tag with the current name and id;
        // onModifyGroupNameEvent applies a returned name.
        FragmentTabHelper.addFragment(getActivity(), "groupManager", nameFragment, this, bundle);
    }

    @OnClick(R.id.ll_remvoe_member)
    void removeMember() {
        LearningGroupRemoveMemberFragment removeFragment = new LearningGroupRemoveMemberFragment();
        // Reads the id from lessonBean again; it is the same value initViews stored in the groupId
        // field.
        int groupId = lessonBean.getGroupId();
        Bundle bundle = new Bundle();
        bundle.putInt("groupId", groupId);
        FragmentTabHelper.addFragment(getActivity(), "removeMember", removeFragment, this, bundle);
    }

    @OnClick(R.id.btn_disband_learning_group)
    void disbandGroup() {
        // Only the confirm callback sends the disband request; cancelling does nothing.
        DialogHelper2.showTipsWithCallback(getActivity(), "提醒", "确定解散该学习组吗？", true, "确定", "取消",
                new RefreshListener() {
                    @Override
                    public void onConfirm() {
                        presenter.dismissGroup(getActivity(), groupId, token);
                    }
                });
    }

    @Override
    public void onGroupDismissed() {
        // Announces the disband as a type 3 event before the local cleanup below.
        EventBus.getDefault().post(new LessonAndGroupEvent(3));
        ToastUtils.showShort("解除学习组成功");
        // Removes the group from the local database for the current user, with the id passed as a
        // string.
        DbManager.getInstance().deleteGroup(userId, groupId + "");
        // If the disbanded group was the active origin, the first class becomes active as type 1,
        // or else the first group as type 2; with both lists empty the constants stay unchanged.
        // Example: origin "42" matches groupId 42 because groupId + "" is "42".
        if (BaseConstants.getOriginId().equals(groupId + "")) {
            if (classList != null && classList.size() > 0) {
                String classId = classList.get(0).getClassId();
                BaseConstants.setClassId(classId);
                BaseConstants.setOriginId(classId);
                BaseConstants.setType(1);
            } else if (groupList != null && groupList.size() > 0) {
                String groupId = groupList.get(0).getGroupId();
                BaseConstants.setGroupId(groupId);
                BaseConstants.setOriginId(groupId);
                BaseConstants.setType(2);
            }

        }
        // Finishes the whole activity rather than popping this fragment.
        getActivity().finish();

    }

    @OnClick(R.id.base_iv_back)
    void back() {
        // Also called from initViews when there are no arguments.
        getActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * Presenter errors leave this screen unchanged.
     */
    @Override
    public void showError(int code, String msg) {

    }
}
