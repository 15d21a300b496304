/*
 * Keeps three separate lists of open activities so a group of screens can be closed together, and
 * wraps common ways of starting activities. Callers register an activity with one of the add
 * methods. Later they close the whole group with the matching finish method, which calls finish()
 * on each entry and then drops the list; the next add creates a fresh list. The active group also
 * supports removing one entry, closing by simple class name, or closing all but one name. The
 * start helpers build an explicit Intent and pass string extras under fixed keys such as "tag",
 * "sign" and "param" for the target to read.
 */
package com.ralrato.teacher.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理几乎所有的activity
 */
public class AppActivityManager {

    /**
     * Each list stays null until its first add and goes back to null once its group is finished,
     * so code reading these public fields directly must check for null.
     */
    public List<Activity> firstActivities;
    public List<Activity> secondActivities;
    public List<Activity> activeActivities;


    /**
     * Single shared instance, created lazily by getInstance().
     */
    private static AppActivityManager instance;

    private AppActivityManager() {

    }

    /**
     * Double-checked creation: the outer check skips locking once the instance exists, and the
     * inner check under the class lock stops two threads that both saw null from each creating
     * one.
     */
    public static AppActivityManager getInstance() {
        if (null == instance) {
            synchronized (AppActivityManager.class) {
                if (null == instance) {
                    instance = new AppActivityManager();
                }
            }
        }
        return instance;
    }

    public void addFirstActivity(Activity activity) {
        if (null == firstActivities) {
            firstActivities = new ArrayList<>();
        }
        firstActivities.add(activity);
    }

    public void addSecondActivity(Activity activity) {
        if (null == secondActivities) {
            secondActivities = new ArrayList<>();
        }
        secondActivities.add(activity);
    }

    /**
     * Calls finish() on every activity in the group, then sets the list to null rather than
     * clearing it, so the next addFirstActivity starts a new list.
     */
    public void finishFirstActivities() {
        if (null != firstActivities) {
            for (Activity activity : firstActivities) {
                activity.finish();
            }
            firstActivities = null;
        }
    }

    public void finishSecondActivities() {
        if (null != secondActivities) {
            for (Activity activity : secondActivities) {
                activity.finish();
            }
            secondActivities = null;
        }
    }

    public void addActiveActivity(Activity activity) {
        if (null == activeActivities) {
            activeActivities = new ArrayList<>();
        }
        activeActivities.add(activity);
    }

    /**
     * Finishes the activity only if it is registered here, then removes it. Once the last entry is
     * gone the list is reset to null, the same state as before any add.
     */
    public void removeActiveActivity(Activity activity) {
        if (null != activeActivities) {
            if (activeActivities.contains(activity)) {
                activity.finish();
                activeActivities.remove(activity);
            }
            if (activeActivities.isEmpty()) {
                activeActivities = null;
            }
        }
    }

    public void finishActiveActivities() {
        if (null != activeActivities) {
            for (Activity activity : activeActivities) {
                activity.finish();
            }
            activeActivities.clear();
            activeActivities = null;
        }
    }

    /**
     * Matches on getSimpleName(), so a name with a package prefix never matches; the loop stops at
     * the first match.
     */
    public void finishActiveActivityByName(String name) {
        if (null != activeActivities) {
            for (Activity activity : activeActivities) {
                if (activity.getClass().getSimpleName().equals(name)) {
                    activity.finish();
                    break;
                }
            }
            activeActivities.clear();
            activeActivities = null;
        }
    }

    /**
     * Finishes every active activity whose simple class name differs from name. For example, with
     * [MainActivity, DetailActivity] and name "MainActivity", only DetailActivity is finished.
     * Afterwards the whole list is dropped, including the kept activity, so it must be added again
     * to be tracked.
     */
    public void finishActiveActivitiesExcept(String name) {
        if (null == activeActivities) {
            return;
        }
        for (Activity activity : activeActivities) {
            if (activity.getClass().getSimpleName().equals(name)) {
                continue;
            }
            activity.finish();
        }
        activeActivities.clear();
        activeActivities = null;
    }


    public void startActivityByClass(Context context, Class cls) {
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
    }

    public void startActivityWithTag(Context context, String tag, Class cls) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("tag", tag);
        context.startActivity(intent);
    }

    /**
     * The bundle travels as one nested extra under "bundle" and is not merged into the intent's
     * own extras, so the target reads it with getBundleExtra("bundle").
     */
    public void startActivityWithTagAndBundle(Context context, String tag, Class cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("tag", tag);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    public void startActivityWithTagAndSign(Context context, String tag, String sign, Class cls) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("tag", tag);
        intent.putExtra("sign", sign);
        context.startActivity(intent);
    }

    public void startActivityWithTagAndParam(Context context, String tag, String param, Class cls) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("tag", tag);
        intent.putExtra("param", param);
        context.startActivity(intent);
    }

    /**
     * Targets an activity by package and class name strings, which can point outside this app.
     * There is no exception handling here, so a start failure reaches the caller.
     */
    public void startActivityByComponent(Context context, String packageName, String className) {
        Intent intent = new Intent();
        ComponentName componentName = new ComponentName(packageName, className);
        intent.setComponent(componentName);
        context.startActivity(intent);
    }

    /**
     * Resolves the class by its fully qualified name. A missing class or a failed start is caught
     * and only printed, so the call then does nothing visible.
     */
    public void startActivityByClassName(Context context, String className) {
        Intent intent = new Intent();
        try {
            intent.setClass(context, Class.forName(className));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens uri with ACTION_VIEW for the given MIME type only when some activity can handle it.
     * resolveActivity with MATCH_DEFAULT_ONLY returns null otherwise, and then the call silently
     * does nothing instead of throwing.
     */
    public void openUriIfResolvable(Context context, String uri, String type) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(uri), type);
        // 校验是否有响应的intent
        PackageManager manager = context.getPackageManager();
        if (manager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            context.startActivity(intent);
        }

    }
}
