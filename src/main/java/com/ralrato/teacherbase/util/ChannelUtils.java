/*
 * Decides which distribution channel name the app reports. Debuggable builds, and builds where
 * Constants.isOfficialUrl() is false, report "test". Otherwise WalleChannelReader reads the
 * channel written into the APK, and "official" is used when none is found. The debuggable flag is
 * read from ApplicationInfo once and cached in a static field for the rest of the process.
 */
package com.ralrato.teacherbase.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.android.walle.WalleChannelReader;
import com.ralrato.teacherbase.bean.Constants;

public class ChannelUtils {
    private static Boolean debuggable;

    public static String getChannel(Context mContext) {
        String channel = "test";
        if (!isDebuggable(mContext) && Constants.isOfficialUrl()) {
            channel = WalleChannelReader.getChannel(mContext.getApplicationContext());
            if (TextUtils.isEmpty(channel)) {
                channel = "official";
            }
        }
        Log.i("test", "channel=" + channel);
        return channel;
    }

    public static boolean isDebuggable(Context context) {
        if (debuggable == null) {
            initDebuggable(context);
        }
        return debuggable;
    }

    private static void initDebuggable(Context context) {
        if (debuggable == null) {
            boolean b = context.getApplicationInfo() != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            debuggable = b;
        }
    }
}
