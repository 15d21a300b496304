/*
 * Shows the comment input and a confirm dialog for the review-detail screen. The confirm dialog is
 * kept in one static field, so cancle closes whichever dialog was shown last.
 */
package com.ralrato.book.helper;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.ralrato.book.R;
import com.ralrato.book.callback2.LoadListener;
import com.ralrato.teacher.utils.DialogUtils;
import com.ralrato.teacherbase.callback.LoadCallback;

/**
 * 书评详情页的弹框: 写评论、删除确认
 */
public class CommentDialog {

    /**
     * There is one slot for all activities. A second showTipsDialog overwrites the reference, and
     * cancle then reaches only the newest dialog.
     */
    private static Dialog tipsDialog;

    /**
     * 底部评论输入框: 有内容时 onSuccess(内容), 内容为空时 onFailure
     */
    public static void showCommentDialog(Activity activity, LoadListener listener) {
        DialogUtils.showCommentDialog(activity, listener);
    }

    /**
     * 确认框: 点确定回调 onSuccess(""), 点取消关闭
     */
    public static void showTipsDialog(Activity activity, String content, final LoadCallback callback) {
        tipsDialog = new Dialog(activity, R.style.tipsStyle);
        // A touch outside the dialog does not close it, so it ends only through confirm or cancel.
        tipsDialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(activity, R.layout.item_tips, null);
        ((TextView) view.findViewById(R.id.tips_text_content)).setText(content);
        view.findViewById(R.id.tips_text_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before the dialog is dismissed, so it still sees the dialog
                // open.
                callback.onSuccess("");
                cancle();
            }
        });
        view.findViewById(R.id.tips_text_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancle();
            }
        });
        tipsDialog.setContentView(view);
        tipsDialog.show();
    }

    public static void cancle() {
        if (tipsDialog != null) {
            tipsDialog.dismiss();
            // Clearing the field turns later cancle calls into no-ops.
            tipsDialog = null;
        }
    }
}
