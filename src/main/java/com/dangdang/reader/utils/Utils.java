/*
 * Small layout helper for RecyclerView lists.
 */
package com.dangdang.reader.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 通用工具
 */
public class Utils {

    /**
     * 给列表设置布局: 1 竖向列表, 2 横向列表
     */
    public static void setRecyclerViewLayoutManager(Context context, int type, RecyclerView recyclerView) {
        // Only type 2 gives a horizontal list; 1 and any other value fall back to vertical, and
        // the layout is never reversed.
        int orientation = type == 2 ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL;
        recyclerView.setLayoutManager(new LinearLayoutManager(context, orientation, false));
    }
}
