package com.ralrato.teacher.utils;

import android.widget.ImageView;

import com.bumptech.glide.l;
import com.ralrato.teacherbase.app.BaseApplication;

public class GlideUtils {
    /**
     * Uses the application context, and passes defaultImg to both d() and j().
     */
    public static void loadImage(String url, ImageView imageView, int defaultImg) {
        l.c(BaseApplication.getAppContext())
                .a(url)
                .g()
                .d(defaultImg)
                .j(defaultImg)
                .a(imageView);
    }


}
