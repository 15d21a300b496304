/*
 * Returns the absolute path of the app's own external files directory, or null when external
 * storage is not in the MEDIA_MOUNTED state.
 */
package com.ralrato.teacherbase.util;

import android.content.Context;
import android.os.Environment;

public class StorageUtils {
    public static String getExternalFilesPath(Context context) {
        String state = Environment.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            return null;
        }
        return context.getExternalFilesDir(null).getAbsolutePath();
    }
}
