/*
 * Banner image loader that treats each banner item as an image url string and loads it through
 * Glide, center-cropped.
 */
package com.ralrato.teacher.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralrato.teacher.R;
import com.youth.banner.loader.ImageLoader;

/**
 * 类名：CategoryBannerLoader
 * 功能：分类banner图片加载器
 */

public class CategoryBannerLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The cast fails unless the banner items are Strings; the category placeholder shows both
        // while loading and on error.
        String cover = (String) path;
        Glide.with(context).load(cover).centerCrop().placeholder(R.mipmap.icon_default_category)
                .error(R.mipmap.icon_default_category).into(imageView);
    }
}
