/*
 * Wraps a ProgressDialog that shows an inflated layout with a status message instead of the stock
 * progress UI. show displays it, sizes its window and installs a back-key handler. That handler
 * cancels the current HTTP requests, dismisses the dialog and calls the listener's onReset.
 * dismiss drops the ProgressDialog reference, so after one dismissal later show calls do nothing
 * and a new LoadingDialog is needed.
 */
package com.ralrato.teacher.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralrato.book.http.HttpRequests;
import com.ralrato.teacher.R;
import com.ralrato.teacher.listener.InputListener;
import com.ralrato.teacherbase.util.DensityUtils;

public class LoadingDialog {
    ProgressDialog progressDialog;
    Activity activity;

    public LoadingDialog(Activity activity) {
        if (activity != null) {
            this.activity = activity;
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(activity);
            } else {
                progressDialog.dismiss();
            }
            // The layout is inflated once and reused by each show. With a null activity both the
            // dialog and the view stay null.
            dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_layout, null);
        }
    }
    private View dialogView;

    public void show(String status, final InputListener listener) {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            TextView tv = (TextView) dialogView.findViewById(R.id.loading_info_tv);
            tv.setText(status);
            // The content is set after show() so the inflated layout replaces the dialog's default
            // progress view.
            progressDialog.setContentView(dialogView);

            double widthPixels = DensityUtils.getScreenSize(activity);
            // A square window of 0.38 times the screen size; the +0.5 rounds to the nearest pixel.
            // For example, 1080 gives 410.
            progressDialog.getWindow().setLayout((int) (0.38 * widthPixels + 0.5), (int) (0.38 * DensityUtils.getScreenSize(activity) + 0.5));

        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // A back press while the dialog is showing cancels the requests, dismisses the
                // dialog and resets the caller. The back key returns false so it is not consumed.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    Log.d("TAG", "keyCode = " + keyCode);
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (progressDialog.isShowing()) {
                            stopTask();
                            dismiss();
                            if (listener != null)
                                listener.onReset();
                        }
                        return false;
                    }
                }
                // Every other key and every key-up is consumed.
                return true;
            }
        });
    }
}

    private void stopTask() {
        // Cancels the pending requests tagged with the current activity, not only one tied to
        // this dialog.
        HttpRequests.cancelCurrentRequests();
    }

    /**
     * Clearing the reference makes later show calls skip, since they require a non-null dialog.
     */
    public void dismiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
