/*
 * Shows the signed-in user's portrait, name, sex and school from userInfo, and lets the user
 * replace the portrait. Tapping the portrait opens a dialog whose success callback starts the
 * camera, after a runtime permission check, and whose failure callback opens the gallery.
 * onActivityResult turns either result into a local file path and hands it to uploadImage.
 * uploadImage shows a loading dialog and asks BookPresenter to upload the file. The presenter
 * answers through the TextInputView methods: onHeadImageSaved stores the new URL in DbManager and
 * SpUtils and flags LemonFragment for refresh, and showMessage reports an error. Both callbacks
 * close the loading dialog.
 */
package com.ralrato.teacher.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.book.callback2.LoadListener;
import com.ralrato.book.helper.PopupDialogs;
import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseActivity;
import com.ralrato.teacher.fragment.lemon.LemonFragment;
import com.ralrato.teacher.presenter.BookPresenter;
import com.ralrato.teacher.utils.DialogUtils;
import com.ralrato.teacher.utils.GlideUtils;
import com.ralrato.teacher.utils.ImagePicker;
import com.ralrato.teacher.utils.ToastHelper;
import de.hdodenhof.circleimageview.CircleImageView;
import com.ralrato.teacher.view.TextInputView;
import com.ralrato.teacherbase.app.BaseApplication;
import com.ralrato.teacherbase.dao.DbManager;
import com.ralrato.teacherbase.util.HandlerUtils;
import com.ralrato.teacherbase.util.LogUtils2;
import com.ralrato.teacherbase.util.SpUtils;
import com.ralrato.teacherbase.util.ToastUtils2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 修改头像图片
 */

public class LemonModifyInfoUI extends BaseActivity implements TextInputView {

    /**
     * Snapshots taken from userInfo in init. refreshInfo draws the screen only from these values
     * and getSchoolName.
     */
    private String headImgUrl, realName;
    /**
     * Sex codes as refreshInfo reads them: 1 is male, 2 is female, and any other value shows as
     * unknown.
     */
    private int sex;
    /**
     * These request codes tell onActivityResult whether a result came from the gallery (13) or the
     * camera (14).
     */
    private static final int REQUEST_PICK_IMAGE = 13;
    private static final int REQUEST_CAPTURE_IMAGE = 14;
    /**
     * Set by captureImage and read back when REQUEST_CAPTURE_IMAGE returns, because the camera
     * writes into this file rather than returning the image in the result Intent.
     */
    private File imageFile;
    private Uri imageUri;
    @BindView(R.id.modify_image_portrait_icon)
    CircleImageView modifyImagePortraitIcon;
    @BindView(R.id.modify_text_name)
    TextView modifyTextName;
    @BindView(R.id.modify_text_sex)
    TextView modifyTextSex;
    @BindView(R.id.modify_text_school)
    TextView textSchool;
    private BookPresenter uploader;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lemon_modify;
    }

    @Override
    protected void init() {
        // The presenter gets this activity as its TextInputView, which is how upload results come
        // back to onHeadImageSaved and showMessage.
        uploader = new BookPresenter(this);
        headImgUrl = userInfo.getHeadImgUrl();
        realName = userInfo.getRealName();
        sex = userInfo.getSex();
        refreshInfo();
    }


    private void refreshInfo() {
        // With no URL the default drawable is chosen by sex: 2 gives nv, and anything else,
        // including unknown, gives nan. With a URL, Glide loads it and falls back to
        // icon_default_potrait.
        if (TextUtils.isEmpty(headImgUrl)) {//如果头像地址为空
            if (sex == 2)
                modifyImagePortraitIcon.setImageResource(R.mipmap.nv);
            else
                modifyImagePortraitIcon.setImageResource(R.mipmap.nan);
        } else {//如果头像地址不为空
            GlideUtils.loadImage(headImgUrl, modifyImagePortraitIcon, R.mipmap.icon_default_potrait);
        }
        modifyTextName.setText(realName);
        if (sex == 1)
            modifyTextSex.setText("男");
        else if (sex == 2)
            modifyTextSex.setText("女");
        else
            modifyTextSex.setText("未知");
        textSchool.setText(userInfo.getSchoolName());
    }

    @OnClick(R.id.modify_image_portrait_icon)
    void changeIcon() {
        //更换头像，弹出对话框，选择图片
        DialogUtils.showPortraitDialog(this, new LoadListener() {
            @Override
            public void onSuccess(String message) {
                //拍照上传
                requestCameraAndCapture();
            }

            @Override
            public void onFailure(String message) {
                //相册选取
                pickImage();
            }

            @Override
            public void onFinish() {
                //取消，dismiss
            }
        });
    }

    private void requestCameraAndCapture() {
        //先判断相机权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //相机权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                // 222 must match the case in onRequestPermissionsResult, which starts the capture
                // once the permission is granted.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 222);
            } else {
                //有权限,拍照
                captureImage();
            }
        } else {
            //直接拍照打开相机
            captureImage();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 222:
                // grantResults is empty when the request is interrupted, so that case is treated
                // the same as a denial and only shows a toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //有权限,拍照上传
                    captureImage();
                } else {
                    ToastHelper.showToast(this, "相机权限获取失败,请设置权限后重试!");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * 选择相机
     */
    private void captureImage() {
        // Any file already at this path is deleted and recreated so the camera writes into an
        // empty file. An IOException is only printed, and the capture still goes ahead with the
        // same path.
        imageFile = ImagePicker.createImageFile(this);
        try {
            if (imageFile.exists()) {
                imageFile.delete();
            }
            imageFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        imageUri = Uri.fromFile(imageFile);
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        ArrayList<Uri> urisList = new ArrayList<>();
        urisList.add(imageUri);
        ArrayList<String> pathList = new ArrayList<>();
        pathList.add(imageFile.getAbsolutePath());
        // The same URI and absolute path are also attached under the "extra_result_selection"
        // keys, next to EXTRA_OUTPUT.
        intent.putParcelableArrayListExtra("extra_result_selection", urisList);
        intent.putStringArrayListExtra("extra_result_selection_path", pathList);
        startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
    }

    /**
     * 获取相册
     */
    private void pickImage() {
        ImagePicker.pickImage(this, 1, REQUEST_PICK_IMAGE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String filePath = null;
        // A cancelled pick or capture has a result code other than RESULT_OK, matches neither
        // branch, and uploads nothing.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            List<String> paths = ImagePicker.getSelectedPaths(data);
            if (paths != null && paths.size() > 0) {
                // pickImage asks the picker for 1 image, and only the first returned path is used;
                // an empty or null list skips the upload.
                filePath = paths.get(0);
                uploadImage(filePath);
            }

        } else if (requestCode == REQUEST_CAPTURE_IMAGE && resultCode == Activity.RESULT_OK) {
            // The capture result carries no path, so the path comes from imageFile, which
            // captureImage set before launching the camera.
            String absolutePath = imageFile.getAbsolutePath();
            LogUtils2.e(absolutePath);
            filePath = absolutePath;
            uploadImage(filePath);
        }

    }

    /**
     * 选择图片后进入上传图片,更改头像操作的准备
     *
     * @param filePath 文件地址
     */
    private void uploadImage(String filePath) {
        // This loading dialog is closed by onHeadImageSaved on success or by showMessage on
        // failure.
        PopupDialogs.showNetDialog(this);
        String uploadBuketImgdir = "bucketHeadimg";
        // Takes the text after the last slash, e.g. "/sdcard/DCIM/a.jpg" gives "a.jpg". If there
        // is no slash, lastIndexOf returns -1, and -1 + 1 = 0 keeps the whole string.
        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
        // The current millisecond time is prefixed so repeated uploads of the same file get
        // distinct names, e.g. 123 and "a.jpg" give "123a.jpg".
        String uploadName = System.currentTimeMillis() + fileName;
        // The result comes back through this TextInputView: onHeadImageSaved receives the new URL,
        // and showMessage receives an error.
        uploader.fetchThenSave(this, this, filePath, uploadBuketImgdir, uploadName, token, userId + "");
    }

    @Override
    public void onHeadImageSaved(String imgUrl) {//修改 头像图标地址
        // The new URL is saved in the local database and, further down, in SpUtils under
        // "headImgUrl". needRefresh tells LemonFragment to reload its header.
        DbManager.getInstance().setCurrentHeadImgUrl(imgUrl);
        LemonFragment.needRefresh = true;//刷新页面
        // Glide is given the application context, so the load is tied to the app rather than to
        // this activity's lifecycle.
        com.bumptech.glide.Glide.with(BaseApplication.getAppContext()).load(imgUrl).centerCrop().error(R.mipmap.icon_default_potrait)
                .into(modifyImagePortraitIcon);
        SpUtils.putString("headImgUrl", imgUrl);
        PopupDialogs.dismissDialog();
    }

    @Override
    public String getToken() {//获取token
        return token;
    }

    @Override
    public void showMessage(final String message) {//弹出错误信息，上传图片失败
        PopupDialogs.dismissDialog();
        // The toast is posted through HandlerUtils' handler instead of being shown directly, so it
        // runs on that handler's thread whatever thread called showMessage.
        HandlerUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                ToastUtils2.showToast(LemonModifyInfoUI.this, message);
            }
        });
    }

    @Override
    public String getPageName() {
        return "修改资料";
    }

    /**
     * 点击返回
     */
    @OnClick(R.id.modify_image_back)
    void back() {
        // The presenter's loading flag is set to true before the activity finishes.
        uploader.setLoading(true);
        finish();
    }
}
