/*
 * Shows app-wide dialogs, a system message or a start-class prompt, through one static Dialog
 * field. Each show method dismisses whatever that field holds before building a new one, so at
 * most one of these dialogs is tracked at a time. dismissDialog is the shared teardown, used both
 * by the show methods and by the buttons inside the dialogs.
 */
package com.ralrato.teacher.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralrato.teacher.R;
import com.ralrato.teacher.listener.ItemEventListener;

/**
 * 对话框工具类
 */

public class DialogHelper {

    /**
     * The tracked dialog is shared by all methods and keeps a reference to the Activity it was
     * built with until dismissDialog clears it.
     */
    private static Dialog dialog;

    public static void showSystemMessage(Activity activity, String title, String content) {
        // Any earlier dialog is dismissed first, so each call builds a new dialog with its own text.
        dismissDialog();
        if (dialog == null) {
            // 构建Dialog
            dialog = new Dialog(activity, R.style.msgDialog);
            View msg_view = LayoutInflater.from(activity).inflate(R.layout.item_system_msg, null);
            TextView text_title = (TextView) msg_view.findViewById(R.id.msg_text_title);
            TextView text_content = (TextView) msg_view.findViewById(R.id.msg_text_content);
            text_title.setText(title);
            text_content.setText(content);
            dialog.setContentView(msg_view);
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);
            // WindowManager.LayoutParams sizes are raw pixels, so this 540×160 box looks different
            // in size on screens of different density.
            lp.width = 540; // 宽度
            lp.height = 160; // 高度
            lp.alpha = 1.0f; // 透明度
            dialogWindow.setAttributes(lp);
        }
        dialog.show();
    }

    /**
     * 开课弹窗
     */
    public static void showStartClassDialog(Activity activity, String className, String courseName, final ItemEventListener listener) {
        // Dismisses any dialog the shared reference still holds before replacing it.
        dismissDialog();
        dialog = new Dialog(activity, R.style.startCourseStyle);
        // Outside taps are ignored, so the dialog only closes through the confirm or cancel
        // button, or through the back key.
        dialog.setCanceledOnTouchOutside(false);
        View msg_view = View.inflate(activity, R.layout.dialog_start_class, null);
        TextView tv_class = (TextView) msg_view.findViewById(R.id.tv_class);
        TextView tv_class_name = (TextView) msg_view.findViewById(R.id.tv_class_name);
        TextView text_confirm = (TextView) msg_view.findViewById(R.id.tips_text_confirm);
        TextView text_cancle = (TextView) msg_view.findViewById(R.id.tips_text_cancle);
        tv_class.setText(className);
        tv_class_name.setText(courseName);
        // 点击确定按钮
        text_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so callers must pass a non-null
                // ItemEventListener.
                listener.onItemEvent(1, "");
                // This runs after the callback. If the listener opens another DialogHelper dialog,
                // this call dismisses that new one, because both use the same static field.
                dismissDialog();
            }
        });
        // 点击取消按钮
        text_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        dialog.setContentView(msg_view);
        dialog.show();
    }

    public static void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the field lets the next show call build a fresh dialog instead of reusing a
            // dismissed one.
            dialog = null;
        }
    }
}
