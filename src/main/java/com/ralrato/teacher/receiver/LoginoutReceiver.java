package com.ralrato.teacher.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 登录或退出的广播接收器
 */
public class LoginoutReceiver extends BroadcastReceiver {
    private static final String TAG = "LoginoutReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is compared by exact string, so only "action.loginout" enters the branch.
        if (intent.getAction().equals("action.loginout")) {
        }

    }
}
