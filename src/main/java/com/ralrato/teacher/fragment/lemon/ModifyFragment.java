/*
 * Shows the user's name, sex, school and portrait, and lets the portrait be replaced. Tapping the
 * portrait offers camera or gallery, and the camera path first checks the CAMERA runtime
 * permission. Both paths then open ModifyPotraitActivity for a result. A result with code 1004
 * carries chosen ImageItems, and the first one's path is uploaded through UploadPresenter, which
 * answers via the UploadView callbacks onUploadSuccess or onUploadFailure. A successful upload
 * sets headChanged, and onDestroyView then passes a ModifyEvent with code 1 to the default
 * EventBus.
 */
package com.ralrato.teacher.fragment.lemon;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.ralrato.book.callback.ConfirmCallback;
import com.ralrato.book.util.LoadingDialog;
import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseFragment;
import com.ralrato.teacher.bean.ModifyEvent;
import com.ralrato.teacher.presenter.UploadPresenter;
import com.ralrato.teacher.util.DialogHelper;
import com.ralrato.teacher.util.ImageLoader;
import com.ralrato.teacher.util.ToastUtil;
import com.ralrato.teacher.ui.ModifyPotraitActivity;
import com.ralrato.teacher.view.CircleImageView;
import com.ralrato.teacher.view.UploadView;
import com.ralrato.teacherbase.app.AppCache;
import com.ralrato.teacherbase.util.ErrorToast;
import com.ralrato.teacherbase.util.SpUtils;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ModifyFragment extends BaseFragment implements UploadView {
    @BindView(R.id.modify_image_portrait_icon)
    CircleImageView modifyImagePortraitIcon;
    @BindView(R.id.modify_text_name)
    TextView modifyTextName;
    @BindView(R.id.modify_text_sex)
    TextView modifyTextSex;
    @BindView(R.id.modify_text_school)
    TextView textSchool;
    /**
     * Local copies of profile state read in initData. showUserInfo renders from these, except the
     * school name, which it reads from userInfo directly.
     */
    private String portraitUrl;
    private String realName;
    private int sex;
    private UploadPresenter presenter;
    /**
     * True only after a successful upload. initData resets it to false.
     */
    private boolean headChanged;




    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lemon_modify;
    }

    @Override
    protected void initData(View view) {
        StatusBarUtil.a(getActivity(), Color.parseColor("#FFFFFF"));
        // The presenter is created before showUserInfo runs and before any click can reach back()
        // or uploadHeadImage, both of which use it.
        presenter = new UploadPresenter(this);
        portraitUrl = AppCache.getHeadImgUrl();
        realName = userInfo.getRealName();
        sex = userInfo.getSex();
        headChanged = false;
        showUserInfo();
    }


    private void showUserInfo() {

        //头像
        if (TextUtils.isEmpty(portraitUrl)) {
            if (sex == 2) {
                modifyImagePortraitIcon.setImageResource(R.mipmap.nv);
            } else {
                modifyImagePortraitIcon.setImageResource(R.mipmap.nan);
            }
        } else {
            ImageLoader.display(portraitUrl, modifyImagePortraitIcon,R.mipmap.icon_default_potrait);
        }
        //姓名
        modifyTextName.setText(realName);
        //性别
        if (sex == 1) {
            modifyTextSex.setText("男");
        } else if (sex == 2) {
            modifyTextSex.setText("女");
        } else {
            modifyTextSex.setText("未知");
        }
        //学校
        textSchool.setText(userInfo.getSchoolName());

    }


    @Override
    protected void initEvents() {

    }

    @Override
    public String getUserId() {
        return userId;
    }
    @OnClick(R.id.modify_image_back)
    void back() {
        // Cancel is requested from the presenter before the host activity is finished.
        presenter.cancelUpload(true);
        getActivity().finish();
    }

    @OnClick(R.id.modify_image_portrait_icon)
    void changeIcon() {
        // Both chooser branches end in ModifyPotraitActivity. Only the camera branch passes
        // through a permission check.
        DialogHelper.showChooser(getActivity(), new ConfirmCallback() {
            @Override
            public void onCameraSelected(String cameraName) {
                checkCameraPermission();
            }

            @Override
            public void onGallerySelected(String chooserName) {
                openGallery();
            }
        });
    }

    private void checkCameraPermission() {
        // Below API 23, permissions are granted at install time, so the camera opens directly.
        if (Build.VERSION.SDK_INT >= 23) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                // 222: camera permission request code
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
        // Calling requestPermissions on the fragment routes the answer here. 222 matches the
        // request in checkCameraPermission; other codes go to the superclass.
        switch (requestCode) {
            case 222:
                // An empty grantResults array, as when the request is interrupted, counts as
                // denial and shows the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    ToastUtil.show(getActivity(), "相机权限获取失败,请设置权限后重试!");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    private void openCamera() {
        Intent intent = new Intent(getActivity(), ModifyPotraitActivity.class);
        // Besides this TAKE extra, the only difference from openGallery is the request code (110
        // versus 101).
        intent.putExtra("TAKE", true);
        startActivityForResult(intent, 110);
    }

    private void openGallery() {
        Intent intent = new Intent(getActivity(), ModifyPotraitActivity.class);
        startActivityForResult(intent, 101);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, not requestCode, so camera (110) and gallery (101) results
        // are handled the same way.
        if (resultCode == 1004) {       //选择结束
            if (data != null) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // Only the first selected image is uploaded. An empty list does nothing and shows
                // no loading dialog.
                if (images.size() > 0) {
                    uploadHeadImage(images.get(0).path);
                }
            }
        }
    }

    private void uploadHeadImage(String path) {

        // The loading dialog shown here is dismissed only in onUploadSuccess or onUploadFailure,
        // so the presenter must call one of them.
        LoadingDialog.show(getActivity());

        //fileName
        String fileName = path.substring(path.lastIndexOf("/") + 1, path.length());
        // The name is the last path segment prefixed with the current time. For example,
        // /sdcard/DCIM/a.jpg at time 1234 gives a.jpg, then 1234a.jpg. A path without a slash
        // gives lastIndexOf -1, so the whole path is kept.
        String imgName = System.currentTimeMillis() + fileName;

        // userType + "" turns the number into the String the presenter takes.
        presenter.uploadImage(this, getActivity(), path, "bucketHeadimg", imgName, userId, userType + "");
    }


    @Override
    public void onUploadSuccess(String imgUrl) {
        // The new URL goes into AppCache and under the headImgUrl key in SpUtils, and initData
        // reads the portrait URL from AppCache.
        AppCache.setHeadImgUrl(imgUrl);
        Glide.with(AppCache.getAppContext())
                .a(imgUrl).d()
                .b(R.mipmap.icon_default_potrait).a(modifyImagePortraitIcon);
        SpUtils.put("headImgUrl", imgUrl);
        LoadingDialog.dismiss();
        headChanged = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The event is raised when the view is destroyed rather than at upload time, so several
        // uploads in one visit produce a single ModifyEvent.
        if (headChanged) {
            ModifyEvent event = new ModifyEvent();
            event.setCode(1);
            EventBus.getDefault().d(event);
        }
    }

    @Override
    public void onUploadFailure(String msg) {
        // Failure leaves headChanged and the cached URL unchanged. Only the dialog is closed and
        // the message shown.
        LoadingDialog.dismiss();
        ErrorToast.show(getActivity(), msg);
    }
}
