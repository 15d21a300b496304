/*
 * Builds the local path for a downloaded book file. The name is bookId, lessionId and the MD5 of
 * fileurl joined by underscores, plus whatever StringUtils.substringFromLast takes from fileName.
 * The file sits in dirName under the app's external files directory, and that directory is created
 * if it is missing.
 */
package com.ralrato.teacherbase.util;

import android.content.Context;

import java.io.File;

public class BookFileUtils {
    public static String buildBookFilePath(Context context, int bookId, int lessionId, String fileurl, String fileName, String dirName) {
        String bookFileName = bookId + "_" + lessionId + "_" + Md5Utils.md5OfString(fileurl) + StringUtils.substringFromLast(".", fileName);
        LogUtils2.debug("bookFileName---", bookFileName);
        File file = new File(StorageUtils.getExternalFilesPath(context), dirName);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath().concat("/").concat(bookFileName);
    }
}
