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

import io.a.ai;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Static helpers that open the picker only after the storage-permission result arrives.
 */
public class ImagePicker {

    /**
     * Held weakly so a stored reference does not keep a finished activity in memory. Only
     * createImageFile assigns it.
     */
    private static WeakReference<Activity> activityRef;

    /**
     * 申请存储权限后选择图片
     */
    public static void pickImage(final Activity activity, final int maxCount, final int requestCode) {
        com.g.b.b_2 rxPermission = new com.g.b.b_2(activity);
        rxPermission.d(  Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new ai<Object>() {
            @Override
            public void onSubscribe(io.a.b.c_2 d) {

            }

            @Override
            public void onNext(Object o) {
                // The result arrives asynchronously and is cast to Boolean, so any other value
                // type throws here.
                handlePermissionResult((Boolean) o);

            }


            // An error is dropped here, so the user sees neither the picker nor the denial toast.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            public void handlePermissionResult(Boolean granted) {
                if (granted) {
                    com.zhihu.matisse.b_2.a(activity)
                            .a(com.zhihu.matisse.c_2.ofImage())
                            .a(R.style.Matisse_Dracula)
                            .b(false)

                            .a(new GifSizeFilter(320, 320, 5242880))
                            .b(maxCount)
                            .d(true)
                            .c(10)
                            .a(new GlideImageEngine())
                            .g(requestCode);

                } else {
                    // Denial only shows a toast. The picker never opens, so no result comes back
                    // for requestCode.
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
        com.g.b.b_2 rxPermission = new com.g.b.b_2(activity);
        rxPermission.d( Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new ai<Object>() {
            @Override
            public void onSubscribe(io.a.b.c_2 d) {

            }

            @Override
            public void onNext(Object o) {
                // Same flow as pickImage, including the Boolean cast and the silent onError.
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
                    com.zhihu.matisse.b_2.a(activity)
                            .a(com.zhihu.matisse.c_2.ofAll(), false)
                            .b(true)
                            .c(true)

                            .a(new com.zhihu.matisse.internal.entity.a_2(true, "com.ralrato.teacher.fileprovider", "reading"))
                            .b(maxCount)
                            .a(new GifSizeFilter(320, 320, 5242880))
                            .f(activity.getResources().getDimensionPixelSize(R.dimen.dp_120))
                            .d(1)
                            .a(0.85f)
                            .a(new GlideImageEngine())
                            .a(new com.zhihu.matisse.c.c_2() {
                                @Override
                                public void a(@NonNull List<Uri> uriList, @NonNull List<String> pathList) {
                                    // These listeners only log the selection and check state;
                                    // nothing is stored or returned from them.
                                    Log.e("onSelected", "onSelected: pathList=" + pathList);
                                }
                            })
                            .d(true)
                            .c(10)
                            .e(true)
                            .a(new com.zhihu.matisse.c.a_2() {
                                @Override
                                public void a(boolean isChecked) {
                                    Log.e("isChecked", "onCheck: isChecked=" + isChecked);
                                }
                            })
                            .g(requestCode);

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
        return com.zhihu.matisse.b_2.b(data);
    }


    /**
     * 获取照相机拍摄路径
     */
    public static File createImageFile(Activity activity) {
        // Overwritten on each call, so it always refers to the latest caller.
        activityRef = new WeakReference<Activity>(activity);
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = String.format("JPEG_%s.jpg", timeStamp);
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists()) {
            // The mkdirs result is ignored. A directory that cannot be created shows up as the
            // unmounted case below.
            storageDir.mkdirs();
        }
        File tempFile = new File(storageDir, imageFileName);
        if (!Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(tempFile))) {

            // Callers must handle null when external storage is not mounted. Only a File path is
            // returned; no file is created on disk.
            return null;
        }
        return tempFile;
    }


}
