/*
 * Shows short toasts through one shared Toast: every show method ends in showToastAt, which builds
 * the Toast once and afterwards only swaps its text, gravity and y offset, so a new message
 * replaces the shown one.
 */
package com.ralrato.teacherbase.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toast工具: 共用一个Toast, 新消息替换正在显示的文字
 */
public class ToastUtils2 {
    private static Toast toast;

    /**
     * 显示toast信息(居中)
     */
    public static void showToast(Context context, String msg) {
        showToastAt(context, msg, Gravity.CENTER, 0);
    }

    /**
     * 同 showToast
     */
    public static void show(Context context, String msg) {
        showToast(context, msg);
    }

    /**
     * 在指定位置显示toast信息
     */
    public static void showToast(Context context, String msg, int gravity, int yOffset) {
        showToastAt(context, msg, gravity, yOffset);
    }

    /**
     * 在指定位置显示toast信息
     */
    public static void showToastAt(Context context, String msg, int gravity, int yOffset) {
        // A null context shows nothing and leaves the shared Toast as it was.
        if (context == null) {
            return;
        }
        if (toast == null) {
            // The application context keeps the static Toast from holding on to the calling
            // Activity.
            toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.setGravity(gravity, 0, yOffset);
        toast.show();
    }
}
