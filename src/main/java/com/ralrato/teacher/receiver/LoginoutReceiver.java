/*
 * Handles the "action.loginout" broadcast by wiping the stored login state and restarting the app
 * at MainActivity in a fresh task.
 */
package com.ralrato.teacher.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralrato.teacher.MainActivity;
import com.ralrato.teacher.utils.AppActivityManager;
import com.ralrato.teacherbase.dao.DbManager;
import com.ralrato.teacherbase.util.SpUtils;

/**
 * 登录或退出的广播接收器
 */
public class LoginoutReceiver extends BroadcastReceiver {
    private static final String TAG = "LoginoutReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("action.loginout")) {
            // 清除登录时保存的信息, 在新的任务中打开首页, 由首页转到登录页
            SpUtils.putString("teaToken", "");
            SpUtils.putLong("teaUserId", 0);
            SpUtils.putInt("isLogin", 0);
            DbManager.getInstance().clearUsers();
            // NEW_TASK is needed because a receiver's context is not an Activity. CLEAR_TASK drops
            // whatever task MainActivity would otherwise join, so the user cannot navigate back
            // into screens that belonged to the old login.
            context.startActivity(new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            AppActivityManager.getInstance().finishFirstActivities();
        }

    }
}
