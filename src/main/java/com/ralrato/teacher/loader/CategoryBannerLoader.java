package com.ralrato.teacher.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.l;
import com.ralrato.teacher.R;
import com.youth.banner.loader.ImageLoader;

/**
 * 类名：CategoryBannerLoader
 * 功能：分类banner图片加载器
 */

public class CategoryBannerLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        String cover = (String) path;
        l.c(context).a(cover).g().d(R.mipmap.icon_default_category)
                .j(R.mipmap.icon_default_category).a(imageView);
    }
}
