/*
 * Extracts still frames from video files or network streams and keeps images in a courseGuide
 * folder on external storage. getVideoFrame takes a frame and scales it to a thumbnail size chosen
 * by kind, and getFirstFrame returns a frame without scaling. saveBitmapToCourseGuide writes a
 * bitmap as JPEG under a given name, and getSavedBitmapPath looks that name up again, returning
 * null when no such file exists.
 */
package com.ralrato.teacher.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.provider.MediaStore.Images;

import com.ralrato.teacherbase.util.LogUtils2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

public class VideoThumbnails {

    public static Bitmap getVideoFrame(String path, int kind) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            // Network paths use the overload that takes a header map, here empty; local paths use
            // the plain overload.
            if (path.startsWith("http://") ||
                    path.startsWith("https://") ||
                    path.startsWith("widevine://")) {
                retriever.setDataSource(path, new Hashtable<String, String>());
            } else {
                retriever.setDataSource(path);
            }
            // A time of -1 lets the platform choose a representative frame rather than one at a
            // set position.
            bitmap = retriever.getFrameAtTime(-1);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        }finally {
            try {
                if (retriever != null) {
                    retriever.release();
                }
            } catch (RuntimeException | java.io.IOException ex) {
                // Ignore failures while cleaning up.
                ex.printStackTrace();
            }
        }
        // Failures in setting the source or reading the frame are printed above and leave bitmap
        // null, so the method returns null.
        if (bitmap == null) return null;

        if (kind == Images.Thumbnails.MINI_KIND) {
            // Scale down the bitmap if it's too large.
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int max = Math.max(width, height);
            // MINI_KIND keeps the aspect ratio and caps the longer side at 512. A 1920 x 1080
            // frame gets scale 0.2667 and becomes 512 x 288, and frames already within 512 are
            // left as they are.
            if (max > 512) {
                float scale = 512f / max;
                int w = Math.round(scale * width);
                int h = Math.round(scale * height);
                bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
            }
        } else if (kind == Images.Thumbnails.MICRO_KIND) {
            // MICRO_KIND crops and scales to 96 x 96, and the recycle option frees the full frame.
            // Any other kind value returns the frame unscaled.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, 96, 96,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }

    /**
     * 保存方法 保存图片到SD卡
     */
    public static void saveBitmapToCourseGuide(Bitmap mbitmap, String bitName) {
        FileOutputStream fOut = null;
        //将图片保存到courseGuide文件夹中
        String str = Environment.getExternalStorageDirectory() + "/courseGuide/";
        File destDir = new File(str);
        if (!destDir.exists()) {//判断文件夹是否存在，如果不存在，就创建一个
            destDir.mkdirs();
        }
        File file = new File(str, bitName); //将要保存图片的路径和图片名称
        try {
            fOut = new FileOutputStream(file);
            // JPEG at quality 100 keeps the most detail, at the cost of the largest file.
            mbitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);//压缩方式
            LogUtils2.e("saveBitMap", "saveBitmap: 图片保存到" + Environment.getExternalStorageDirectory() + "/zupubao/" + bitName);
            fOut.flush();
            fOut.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * 本地在SD卡中寻找图片
     */
    public static String getSavedBitmapPath(String bitName) {
        String str = Environment.getExternalStorageDirectory() + "/courseGuide/";
        File destDir = new File(str);
        // Looking up a path also creates the folder when it is missing.
        if (!destDir.exists()) {//判断文件夹是否存在，如果不存在，就创建一个
            destDir.mkdirs();
        }
        File file = new File(str, bitName); //将要保存图片的路径和图片名称
        if (file.exists()) {
            return file.getAbsolutePath();
        } else {
            return null;
        }
    }

    public static Bitmap getFirstFrame(String videoPath) {

        //创建MediaMetadataRetriever对象
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();

        try {
            //设置数据源
            mmr.setDataSource(videoPath);

            //取得视频帧
            return mmr.getFrameAtTime();
        } finally {
            try {
                mmr.release();
            } catch (RuntimeException | IOException ex) {
                ex.printStackTrace();
            }
        }
    }
}
