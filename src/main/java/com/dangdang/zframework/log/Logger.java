/*
 * Thin wrapper that sends verbose messages straight to android.util.Log.v.
 */
package com.dangdang.zframework.log;

import android.util.Log;

/**
 * 框架日志。
 */
public class Logger {

    public static void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }
}
