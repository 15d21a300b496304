package com.ralrato.teacher.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralrato.teacherbase.app.BaseApplication;

public class GlideUtils {
    /**
     * Uses the application context, and passes defaultImg as both placeholder and error image.
     */
    public static void loadImage(String url, ImageView imageView, int defaultImg) {
        Glide.with(BaseApplication.getAppContext())
                .load(url)
                .centerCrop()
                .placeholder(defaultImg)
                .error(defaultImg)
                .into(imageView);
    }


}
