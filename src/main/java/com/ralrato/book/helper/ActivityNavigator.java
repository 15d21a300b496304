/*
 * Starts screens of the book module, either through AppActivityManager by class or by class name,
 * or directly with an Intent whose extras hold a Bundle under the key "bundle".
 */
package com.ralrato.book.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralrato.teacher.utils.AppActivityManager;

/**
 * 书城模块的页面跳转, 参数放在 "bundle" 里
 */
public class ActivityNavigator {
    private static ActivityNavigator instance;

    /**
     * The instance is created lazily on first call. The method is synchronized so that concurrent
     * first calls share one instance.
     */
    public static synchronized ActivityNavigator getInstance() {
        if (instance == null) {
            instance = new ActivityNavigator();
        }
        return instance;
    }

    public void startActivity(Context context, Class cls) {
        AppActivityManager.getInstance().startActivityByClass(context, cls);
    }

    public void startActivity(Context context, Class cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        // Target screens read their arguments from this "bundle" key, so the key and the reader
        // must match.
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    /**
     * 按类名启动页面(不依赖该类)
     */
    public static void startActivityByName(Context context, String className) {
        AppActivityManager.getInstance().startActivityByClassName(context, className);
    }
}
