/*
 * Measures and clears the app's cache folders: the internal one, plus the external one when
 * external storage reports mounted. getCacheSize sums both with the recursive getFileSize and
 * turns the byte count into short text through formatFileSize. clearCache deletes both trees depth
 * first through deleteDir.
 */
package com.ralrato.teacher.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存数据处理
 *         获取缓存文件;获取缓存大小--》格式化;  清空(内存+SD卡)
 */
public class CacheUtils {

    /**
     * 获取缓存大小(内存+SD卡)
     * // /data/data/packagename/cache    -->  内存
     * File file = context.getCacheDir();
     * // /mnt/sdcard/android/data/packagename/cache  -->  SD卡
     * File file2 = context.getExternalCacheDir();
     */
    public static String getCacheSize(Context context) throws Exception {
        // /data/data/packagename/cache    -->  内存
        File file = context.getCacheDir();
        long fileSize = getFileSize(file);
        // /mnt/sdcard/android/data/packagename/cache  -->  SD卡
        String sdcardState = Environment.getExternalStorageState();
        // The external folder is counted only when the storage state is MEDIA_MOUNTED. In any
        // other state the total covers the internal cache alone.
        if (sdcardState.equals(Environment.MEDIA_MOUNTED)) {// 表示SD卡已挂载  ,可用的
            File file2 = context.getExternalCacheDir();
            fileSize += getFileSize(file2);
        }
        String formatFileSize = formatFileSize(fileSize);//格式化
        return formatFileSize;
    }


    /**
     * 计算一个文件夹大小
     * 递归获取文件夹中文件与文件
     */
    public static long getFileSize(File file) throws Exception {
        // Errors during the walk, such as listFiles returning null for a missing or unreadable
        // folder, are caught and printed. The method then returns what it had summed so far, which
        // is 0 for a missing folder.
        long size = 0;
        try {
            File dir = file;
            // 获取文件夹中所有的文件
            File[] listFiles = dir.listFiles();
            for (int i = 0; i < listFiles.length; i++) {
                // 2.1 判断是否是文件夹
                if (listFiles[i].isDirectory()) {
                    // Sub-folders are summed recursively. Only plain file lengths add bytes, so
                    // folder entries themselves count as 0.
                    size += getFileSize(listFiles[i]);
                } else {// 2.2 如果不是文件夹 那就是文件 ,就获取文件大小
                    size += listFiles[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


    // 格式化
    public static String formatFileSize(double fileSize) {
        double k = fileSize / 1024.0;
        // Anything under 1024 bytes shows as 0K rather than as a byte count.
        if (k < 1) {//字节小于1KB
            return "0K";
        }

        double m = k / 1024.0;//KB转M
        if (m < 1) { //小于1M
            // Example: 1536 bytes gives k = 1.5, shown as 1.50K, and 5242880 bytes gives m = 5.0,
            // shown as 5.00M. Going through Double.toString lets BigDecimal start from the short
            // decimal text before rounding half up to 2 places.
            BigDecimal bigDecimal = new BigDecimal(Double.toString(k));
            // 设置保留2位小数,四舍五入
            BigDecimal bigDecimal2 = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            return bigDecimal2.toPlainString() + "K";
        }

        double gb = m / 1024;//M转G
        if (gb < 1) {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(m));
            // 设置保留2位小数,四舍五入
            BigDecimal bigDecimal2 = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            return bigDecimal2.toPlainString() + "M";
        }

        double tb = gb / 1024;//G转T
        if (tb < 1) {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(gb));
            //设置保留2位小数,四舍五入
            BigDecimal bigDecimal2 = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            // Gigabytes take the suffix GB, unlike the single letters K and M above.
            return bigDecimal2.toPlainString() + "GB";
        }

        // Every value of 1024 GB or more ends up here and is shown in TB.
        BigDecimal bigDecimal = new BigDecimal(Double.toString(tb));
        //设置保留2位小数,四舍五入
        BigDecimal bigDecimal2 = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bigDecimal2.toPlainString() + "TB";
    }

    /**
     *  清空缓存
     */
    public static void clearCache(Context context) {
        //1. /data/data/packagename/cache    -->内存
        File file = context.getCacheDir();
        deleteDir(file);
        // 2.SD卡
        // 判断SD卡状态
        String sdcardState = Environment.getExternalStorageState();
        if (sdcardState.equals(Environment.MEDIA_MOUNTED)){// 表示SD卡已挂载  ,可用的
            File file2 = context.getExternalCacheDir();
            deleteDir(file2);
        }
    }


    /**
     * 删除所有文件与文件夹
     */
    private static boolean deleteDir(File dir) {
        // Folders are emptied child by child first, since File.delete removes a folder only when
        // it is empty. The first child that fails stops the walk and returns false, leaving the
        // remaining entries in place.
        if (dir != null && dir.isDirectory()) { // 如果是文件夹.
            String[] list = dir.list(); // 获取当前文件夹下所有文件的名称.

            for (int i = 0; i < list.length; i++) {
                boolean success = deleteDir(new File(dir, list[i]));
                if (!success) {
                    return false;
                }
            }
        }

        // 删除文件(或删除空文件夹) 直接删除
        return dir.delete();
    }
}
