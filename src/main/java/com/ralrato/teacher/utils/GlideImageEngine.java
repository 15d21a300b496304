package com.ralrato.teacher.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.l;
import com.bumptech.glide.p;
import com.zhihu.matisse.a.a_2;

/**
 * The two placeholder overloads build identical requests, so an edit to one must be copied to the
 * other.
 */
public class GlideImageEngine implements a_2 {

    @Override
    public void a(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // resize is passed for both dimensions, so the target is always square.
        l.c(context).a(uri)
                .j()
                .a(placeholder)
                .a(resize, resize)
                .f()
                .a(imageView);
    }

    @Override
    public void b(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        l.c(context).a(uri)
                .j()
                .a(placeholder)
                .a(resize, resize)
                .f()
                .a(imageView);
    }

    @Override
    public void a(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // resizeX and resizeY are passed separately here, so non-square targets are possible.
        l.c(context).a(uri)
                .e(resizeX, resizeY)
                .a(p.HIGH)
                .e()
                .a(imageView);
    }

    @Override
    public void b(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // This chain differs from the other width/height overload: p() and d() in place of e().
        l.c(context).a(uri)
                .p()
                .d(resizeX, resizeY)
                .a(p.HIGH)
                .a(imageView);
    }

    @Override
    public boolean a() {
        return true;
    }
}
