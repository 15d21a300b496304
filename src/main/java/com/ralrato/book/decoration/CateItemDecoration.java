/*
 * Gives every RecyclerView item the same margins, 8dp left and right and 12dp top and bottom,
 * converted to pixels for the activity passed to the constructor.
 */
package com.ralrato.book.decoration;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralrato.book.helper.ScreenUtils;

public class CateItemDecoration extends RecyclerView.ItemDecoration{
    /**
     * Used only to convert dp to pixels in getItemOffsets.
     */
    Activity activity;

    public CateItemDecoration(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left= ScreenUtils.dp2px(activity,8.0F);
        outRect.right= ScreenUtils.dp2px(activity,8.0F);
        outRect.bottom= ScreenUtils.dp2px(activity,12.0F);
        outRect.top= ScreenUtils.dp2px(activity,12.0F);
    }
}
