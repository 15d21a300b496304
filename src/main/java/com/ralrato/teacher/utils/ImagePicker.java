/*
 * Launches the Matisse picker after a WRITE_EXTERNAL_STORAGE permission request through
 * RxPermissions, reads the chosen paths back, and names a file for camera output. pickImage and
 * pickMedia each show a toast if permission is denied. If it is granted, they open Matisse, and
 * the result comes back to the activity's onActivityResult under requestCode. getSelectedPaths
 * then extracts the file paths from that result Intent. createImageFile builds a timestamped path
 * in the public Pictures directory.
 */
package com.ralrato.teacher.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.os.EnvironmentCompat;
import android.util.Log;
import android.widget.Toast;

import com.ralrato.teacher.R;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ImagePicker {

    private static WeakReference<Activity> activityRef;

    /**
     * 申请存储权限后选择图片
     */
    public static void pickImage(final Activity activity, final int maxCount, final int requestCode) {
        RxPermissions rxPermission = new RxPermissions(activity);
        // For the single permission requested, the stream delivers a Boolean, which onNext casts.
        // onError is empty, so a failed request neither opens the picker nor shows a toast.
        rxPermission.request(  Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                handlePermissionResult((Boolean) o);

            }


            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            public void handlePermissionResult(Boolean granted) {
                if (granted) {
                    // Restricted to images without selection numbering. The selection is returned
                    // through onActivityResult with the given requestCode.
                    Matisse.from(activity)
                            .choose(MimeType.ofImage())
                            .theme(R.style.Matisse_Dracula)
                            .countable(false)

                            .addFilter(new GifSizeFilter(320, 320, 5242880))
                            .maxSelectable(maxCount)
                            .originalEnable(true)
                            .maxOriginalSize(10)
                            .imageEngine(new GlideImageEngine())
                            .forResult(requestCode);

                } else {
                    Toast.makeText(activity, R.string.permission_request_denied, Toast.LENGTH_LONG)
                            .show();
                }

            }

        });

    }


    /**
     * 申请存储权限后选择图片或视频，支持拍照
     */
    public static void pickMedia(final Activity activity, final int maxCount, final int requestCode) {
        RxPermissions rxPermission = new RxPermissions(activity);
        rxPermission.request( Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                handlePermissionResult((Boolean) o);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            public void handlePermissionResult(Boolean granted) {
                if (granted) {
                    Matisse.from(activity)
                            .choose(MimeType.ofAll(), false)
                            .countable(true)
                            .capture(true)

                            .captureStrategy(new CaptureStrategy(true, "com.ralrato.teacher.fileprovider", "reading"))
                            .maxSelectable(maxCount)
                            .addFilter(new GifSizeFilter(320, 320, 5242880))
                            .gridExpectedSize(activity.getResources().getDimensionPixelSize(R.dimen.dp_120))
                            .restrictOrientation(1)
                            .thumbnailScale(0.85f)
                            .imageEngine(new GlideImageEngine())
                            .setOnSelectedListener(new OnSelectedListener() {
                                @Override
                                public void onSelected(@NonNull List<Uri> uriList, @NonNull List<String> pathList) {
                                    Log.e("onSelected", "onSelected: pathList=" + pathList);
                                }
                            })
                            .originalEnable(true)
                            .maxOriginalSize(10)
                            .autoHideToolbarOnSingleTap(true)
                            .setOnCheckedListener(new OnCheckedListener() {
                                @Override
                                public void onCheck(boolean isChecked) {
                                    Log.e("isChecked", "onCheck: isChecked=" + isChecked);
                                }
                            })
                            .forResult(requestCode);

                } else {
                    Toast.makeText(activity, R.string.permission_request_denied, Toast.LENGTH_LONG)
                            .show();
                }

            }

        });

    }


    /**
     * 获取路径
     */
    public static List<String> getSelectedPaths(Intent data) {
        // Expects the Intent that onActivityResult received for the request code passed to
        // pickImage or pickMedia.
        return Matisse.obtainPathResult(data);
    }


    /**
     * 获取照相机拍摄路径
     */
    public static File createImageFile(Activity activity) {
        activityRef = new WeakReference<Activity>(activity);
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = String.format("JPEG_%s.jpg", timeStamp);
        // The directory is created before the mount check, but the file itself is never created;
        // only its path is returned.
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        File tempFile = new File(storageDir, imageFileName);
        // Returns null when external storage is not mounted, so callers must check for null before
        // passing the file to a camera intent.
        if (!Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(tempFile))) {

            return null;
        }
        return tempFile;
    }


}
