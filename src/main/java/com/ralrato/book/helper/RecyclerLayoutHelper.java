/*
 * Configures RecyclerViews as a vertical list or a grid, converting the given dp spacings to
 * pixels before passing them to the item decorations.
 */
package com.ralrato.book.helper;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.ralrato.book.decoration.HorSpaceItemDecoration;
import com.ralrato.book.decoration.VerticalSpaceItemDecoration;

public class RecyclerLayoutHelper {
    /**
     * 设置recyclerview垂直布局
     */
    public static void setupVerticalList(Activity activity, int spaceDp, RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Each call adds another decoration on top of any already added, so call it once per
        // RecyclerView.
        recyclerView.setLayoutManager(layoutManager);
        VerticalSpaceItemDecoration decoration = new VerticalSpaceItemDecoration();
        decoration.setSpacing(SizeUtils.dp2px(spaceDp));
        recyclerView.addItemDecoration(decoration);
    }

    /**
     * 设置网格布局
     */
    public static void setupGridList(Activity activity, int column, int verticalSpace, int horizontalSpace, RecyclerView recyclerView) {
        // column is the span count, which must be at least 1 or GridLayoutManager throws; as
        // above, call once per view.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, column));
        HorSpaceItemDecoration decoration = new HorSpaceItemDecoration();
        decoration.setHorizontalSpace(SizeUtils.dp2px(horizontalSpace));
        decoration.setVerticalSpace(SizeUtils.dp2px(verticalSpace));
        recyclerView.addItemDecoration(decoration);
    }
}
