/*
 * Banner image loader whose items are SpannerBean.RetobjBean objects; it loads each item's cover
 * through Glide, center-cropped.
 */
package com.ralrato.teacher.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralrato.teacher.R;
import com.ralrato.teacher.bean.SpannerBean;
import com.youth.banner.loader.ImageLoader;

/**
 * 类名：SpannerBannerLoader
 * 功能：banner图片加载器
 */

public class SpannerBannerLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        SpannerBean.RetobjBean spannerBean = (SpannerBean.RetobjBean) path;
        // The banner image shows while loading, and if the load fails, a separate default spanner
        // image shows instead.
        Glide.with(context).load(spannerBean.getCover()).centerCrop().placeholder(R.mipmap.banner).error(R.mipmap.icon_default_spanner).into(imageView);
    }
}
