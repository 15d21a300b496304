/*
 * Shows a bottom sheet after a comment is tapped, with reply, delete and cancel. It maps them to
 * onSuccess(""), onFailure("") and onFinish() of one LoadListener. Each button first dismisses the
 * dialog in the static field and then calls the listener.
 */
package com.ralrato.book.helper;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ralrato.book.R;
import com.ralrato.book.callback2.LoadListener;

/**
 * 点一条评论后的底部菜单: 回复(onSuccess), 删除(onFailure, 只在可删除时出现), 取消(onFinish)
 */
public class CommentReplyDialog {

    /**
     * The click handlers read this static field when clicked. If another reply dialog has been
     * opened since, they dismiss that one.
     */
    private static Dialog currentDialog;

    public static void showReplyDialog(Activity activity, boolean showDelete, final LoadListener listener) {
        currentDialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        Window window = currentDialog.getWindow();
        // The window is placed at the bottom with no decor padding and full screen width, and it
        // is as tall as its content.
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        View view = View.inflate(activity, R.layout.dialog_comment_reply, null);
        View delete = view.findViewById(R.id.dialog_reply_text_delete);
        // When delete is hidden, onFailure cannot be triggered, because GONE views take no clicks.
        delete.setVisibility(showDelete ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.dialog_reply_text_reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener is called, so the listener runs with
                // the sheet already closing.
                currentDialog.dismiss();
                listener.onSuccess("");
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentDialog.dismiss();
                listener.onFailure("");
            }
        });
        view.findViewById(R.id.dialog_reply_text_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentDialog.dismiss();
                listener.onFinish();
            }
        });
        currentDialog.setContentView(view);
        currentDialog.show();
    }
}
