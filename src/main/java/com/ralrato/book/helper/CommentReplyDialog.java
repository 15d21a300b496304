package com.ralrato.book.helper;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralrato.book.R;
import com.ralrato.book.callback2.LoadListener;

/**
 * 点评论时从底部弹出的选择框: 回复(onSuccess), 自己的评论还可删除(onFailure), 取消
 */
public class CommentReplyDialog {
    private static Dialog currentDialog;

    public static void showReplyDialog(Activity activity, boolean isOwnComment, final LoadListener listener) {
        currentDialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        Window window = currentDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_comment_reply_foundation, null);
        TextView replyView = (TextView) view.findViewById(R.id.comment_reply_text_reply);
        TextView deleteView = (TextView) view.findViewById(R.id.comment_reply_text_delete);
        TextView cancelView = (TextView) view.findViewById(R.id.comment_reply_text_cancel);
        // 只有自己的评论可以删除
        deleteView.setVisibility(isOwnComment ? View.VISIBLE : View.GONE);
        replyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                listener.onSuccess("");
            }
        });
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                listener.onFailure("");
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        currentDialog.setContentView(view);
        currentDialog.show();
    }

    private static void dismissDialog() {
        if (currentDialog != null) {
            currentDialog.dismiss();
            currentDialog = null;
        }
    }
}
