// Stand-in for Matisse 0.5.x (com.zhihu.matisse.internal.entity.IncapableCause): why a file may not
// be picked, and how the picker tells the user.
package com.zhihu.matisse.internal.entity;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

public class IncapableCause {

    public static final int TOAST = 0x00;
    public static final int DIALOG = 0x01;
    public static final int NONE = 0x02;

    private final int form;
    private final String message;

    public IncapableCause(int form, String message) {
        this.form = form;
        this.message = message;
    }

    public static void handleCause(Context context, IncapableCause cause) {
        if (cause.form == DIALOG) {
            new AlertDialog.Builder(context).setMessage(cause.message).setPositiveButton(android.R.string.ok, null).show();
        } else if (cause.form != NONE) {
            Toast.makeText(context, cause.message, Toast.LENGTH_SHORT).show();
        }
    }
}
