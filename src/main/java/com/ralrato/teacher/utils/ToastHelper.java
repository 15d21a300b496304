/*
 * Shows centered short toasts through one shared Toast, so a new message replaces the text of the
 * current one instead of queuing another. The Toast is built from the application context on first
 * use. After that it is reused, and icons left by showToastWithIcon are stripped so plain messages
 * appear without them.
 */
package com.ralrato.teacher.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

public class ToastHelper {
    public static Toast toast;

    /**
     * 显示toast信息
     */
    public static void showToast(Context context, String msg){
        if(context == null) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
            removeIcons();
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 显示toast信息
     */
    public static void showToastWithResId(Context context, int msgResId){
        if(context == null) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), msgResId, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msgResId);
            removeIcons();
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showToastWithIcon(Context context, String msg, int drawable) {
        if (context == null) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
            removeIcons();
        }

        // Adds the icon below the text in the toast's own view, which must be a LinearLayout for
        // this cast; removeIcons takes it off the next time the toast is reused.
        LinearLayout layout = (LinearLayout) toast.getView();
        ImageView imageCodeProject = new ImageView(context);
        imageCodeProject.setBackgroundResource(drawable);
        layout.addView(imageCodeProject);

        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Walks children from last to first, so removing one does not shift the indices still to be
     * checked. Only ImageView children are removed; the text view stays.
     */
    private static void removeIcons() {
        LinearLayout layout = (LinearLayout) toast.getView();
        if (layout == null) {
            return;
        }
        for (int i = layout.getChildCount() - 1; i >= 0; i--) {
            if (layout.getChildAt(i) instanceof ImageView) {
                layout.removeViewAt(i);
            }
        }
    }
}
