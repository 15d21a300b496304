package com.ralrato.teacher.utils;

import android.content.Context;
import android.graphics.Point;

import com.ralrato.teacher.R;
import com.zhihu.matisse.b.a_2;
import com.zhihu.matisse.c_2;
import com.zhihu.matisse.internal.a.d_2;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.b_2;

import java.util.HashSet;
import java.util.Set;

/**
 * Rejects GIF items narrower than minWidth, shorter than minHeight, or whose f exceeds maxSize; a
 * null result means no error.
 */
public class GifSizeFilter extends a_2 {
    private int minWidth;
    private int minHeight;
    private int maxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSize) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSize;
    }

    @Override
    public Set<c_2> a() {
        return new HashSet<c_2>() {{
            add(c_2.GIF);
        }};
    }

    @Override
    public b_2 a(Context context, Item item) {
        // When b(context, item) is false, the item passes with no error and the size checks never
        // run.
        if (!b(context, item)) {
            return null;
        }

        // 尺寸过小或文件过大时返回错误原因
        Point size = d_2.b(context.getContentResolver(), item.a());
        // Any one failing bound is enough to reject.
        if (size.x < minWidth || size.y < minHeight || item.f > maxSize) {
            return new b_2(1, context.getString(R.string.error_gif, minWidth, String.valueOf(d_2.a(maxSize))));
        }
        return null;
    }

}
