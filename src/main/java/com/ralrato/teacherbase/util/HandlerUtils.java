/*
 * One Handler bound to the main looper, created when the class loads and returned by both getters,
 * so anything posted through it runs on the UI thread.
 */
package com.ralrato.teacherbase.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程Handler
 */
public class HandlerUtils {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static Handler getHandler() {
        return handler;
    }

    public static Handler getMainHandler() {
        return handler;
    }
}
