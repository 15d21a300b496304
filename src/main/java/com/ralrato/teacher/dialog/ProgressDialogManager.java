/*
 * Keeps a single process-wide ProgressDialog with a custom layout and a message line. show tears
 * down any current dialog and builds a new one for the given context. setMessage updates the text
 * while it is up, and dismiss drops it. All state lives in the one instance from getInstance.
 */
package com.ralrato.teacher.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralrato.teacher.R;

/**
 * 自定义ProgressDialog单例
 */

public class ProgressDialogManager {

    private Context context;
    private View contentView;
    private TextView messageView;
    private ProgressDialog progressDialog = null;
    private static ProgressDialogManager instance;

    public static ProgressDialogManager getInstance() {
        // Double-checked locking, so only one instance is made even if the first calls race.
        if (instance == null) {
            synchronized (ProgressDialogManager.class) {
                if (instance == null) {
                    instance = new ProgressDialogManager();
                }
            }
        }
        return instance;
    }

    public void show(Context context, String message, boolean isCanceledOnTouchOutside) {
        // A null context skips rebuilding. The code below then shows the earlier dialog only if it
        // still exists and isn't showing, and once dismiss has run, nothing is shown.
        if (context != null) {
            dismiss();
            this.context = context;
            progressDialog = new ProgressDialog(context);
            contentView = LayoutInflater.from(context).inflate(R.layout.dialog_convert, null);
        }
        if (progressDialog != null && !progressDialog.isShowing()) {
            // The flag only controls back-key cancel; outside touches never cancel, whatever is
            // passed.
            progressDialog.setCancelable(isCanceledOnTouchOutside);
            progressDialog.setCanceledOnTouchOutside(false);
            // show must come first, because ProgressDialog installs its own layout when it is
            // first created. Setting the custom view afterwards replaces that layout.
            progressDialog.show();
            progressDialog.setContentView(contentView);
            messageView = (TextView) contentView.findViewById(R.id.tv_loading_info);
            messageView.setText(message);
            Window dialogWindow = progressDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);
            // These are pixel sizes, giving a fixed 440×260 box on every screen.
            lp.width = 440;
            lp.height = 260;
            dialogWindow.setAttributes(lp);
        }
    }

    public void setMessage(String text) {
        // messageView is only set inside show, so calling this before the first show throws a
        // NullPointerException.
        messageView.setText(text);
    }

    public void dismiss() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
