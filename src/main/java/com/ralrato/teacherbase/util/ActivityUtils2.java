/*
 * Static helpers that build explicit Intents and start activities, optionally adding a "tag"
 * string extra and Bundle data. Bundles are passed in two ways: putExtras copies a bundle's keys
 * into the intent's top-level extras, while the "bundle" variants nest the bundle under the key
 * "bundle". The receiving activity must read the data the matching way. isAppRunning separately
 * checks the top running task through ActivityManager.
 */
package com.ralrato.teacherbase.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

public class ActivityUtils2 {

    public static void startActivity(Context context, Class clazz) {
        Intent intent = new Intent(context, clazz);
        context.startActivity(intent);
    }

    /**
     * A null tag is skipped, so the target sees no "tag" extra at all rather than one holding
     * null.
     */
    public static void startActivityWithTag(Context context, String tag, Class clazz) {
        Intent intent = new Intent(context, clazz);
        if (tag != null) {
            intent.putExtra("tag", tag);
        }
        context.startActivity(intent);
    }

    /**
     * The bundle's keys are merged into the top-level extras next to "tag". Because putExtras runs
     * second, a key named "tag" inside the bundle would replace the tag.
     */
    public static void startActivityWithTagAndBundle(Context context, String tag, Class clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        if (tag != null) {
            intent.putExtra("tag", tag);
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Unlike startActivityWithTagAndBundle, the bundle is nested under "bundle" and may be null.
     */
    public static void startActivityWithOptionalBundle(Context context, String tag, Class clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        if (tag != null) {
            intent.putExtra("tag", tag);
        }
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        context.startActivity(intent);
    }

    public static void startActivityWithBundle(Context context, Class clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startActivityForResultWithBundle(Activity activity, Class clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, clazz);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as startActivityForResultWithBundle, with the arguments in a different order.
     */
    public static void startActivityForResultBundleLast(Activity activity, Class clazz,  int requestCode, Bundle bundle) {
        Intent intent = new Intent(activity, clazz);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 通过包名和类名启动指定activity
     *
     * @param context
     * @param packageName 包名
     * @param className   activity全名
     */
    public static void startActivityByName(Context context, String packageName, String className) {
        // Targets a component by package and class name, so it can start an activity outside this
        // app's own classes.
        Intent intent = new Intent();
        ComponentName comp = new ComponentName(packageName, className);
        intent.setComponent(comp);
        context.startActivity(intent);
    }

    // 通过类名启动Activity
    public static void startActivityByClassName(Context context, String className, int bookId) {
        // The class is resolved by reflection and bookId is placed in a nested Bundle under
        // "bundle". Any failure, such as an unknown class name or an activity that cannot be
        // started, is printed, and the method returns without starting anything.
        Intent intent = new Intent();
        try {
            Class<?> clazz = Class.forName(className);
            intent.setClass(context, clazz);
            Bundle bundle = new Bundle();
            bundle.putInt("bookId", bookId);
            intent.putExtra("bundle", bundle);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 判断app是否正在运行
    public static boolean isAppRunning(Context context) {
        // Asks only for the top task and reports true when it holds at least one activity. A
        // SecurityException from getRunningTasks gives false.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        try {
            List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
            if (list.get(0).numActivities >= 1) {
                return true;
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return false;
    }
}
