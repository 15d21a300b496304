package com.ralrato.book.helper;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralrato.teacherbase.app.BaseApplication;

/**
 * 图片加载工具类
 */

public class ImageLoader2 {
    /**
     * 加载图片的基础方法
     *
     * @param url       图片地址
     * @param imageView 加载到imageview
     * @param default_d 默认图片
     */
    public static void loadImage(String url, ImageView imageView, int default_d) {
        // Built on the application context from BaseApplication, not the ImageView's own context.
        // default_d is passed as both placeholder and error image.
        Glide.with(BaseApplication.getAppContext())
                .load(url)
                .centerCrop()
                .placeholder(default_d)
                .error(default_d)
                .into(imageView);
    }
}
