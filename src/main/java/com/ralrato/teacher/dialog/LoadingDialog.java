/*
 * Wraps a Dialog that shows a looping frame animation and a message while work is in progress. The
 * constructor inflates the view and starts the animation at once. show and dismiss then toggle the
 * dialog, and only dismiss stops the animation.
 */
package com.ralrato.teacher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrato.teacher.R;

/**
 * 带动画的加载弹窗
 */
public class LoadingDialog {
    private LoadingDialog self;
    /**
     * Public, so callers can reach the underlying Dialog directly and skip the animation handling
     * done in dismiss.
     */
    public Dialog dialog;
    private AnimationDrawable animationDrawable = null;

    /**
     * 构造
     */
    public LoadingDialog(Context context, String message) {
        View v = LayoutInflater.from(context).inflate(R.layout.progress_view, null, false);
        TextView progress_message = (TextView) v.findViewById(R.id.progress_message);
        progress_message.setText(message);
        ImageView progress_view = (ImageView) v.findViewById(R.id.progress_view);
        progress_view.setImageResource(R.drawable.progress_dialog_loding);
        // The drawable set just above must be an AnimationDrawable, or this cast throws.
        animationDrawable = (AnimationDrawable) progress_view.getDrawable();
        if (animationDrawable != null) {
            // setOneShot(false) loops the animation until dismiss stops it.
            animationDrawable.setOneShot(false);
            animationDrawable.start();
        }
        dialog = new Dialog(context, R.style.msgDialog);
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(false);
    }

    public void show() {
        dialog.show();
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    /**
     * The animation stops only when the dialog was showing. show does not start it again, so a
     * dismissed instance shows a still image if it is shown again.
     */
    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
            animationDrawable.stop();
        }
    }

    public boolean isShowing() {
        if (dialog.isShowing()) {
            return true;
        } else {
            return false;
        }
    }
}
