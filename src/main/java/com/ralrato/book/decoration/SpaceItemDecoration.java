/*
 * Applies one pixel value, 15 unless setSpace changes it, to all four sides of every RecyclerView
 * item. Neighbouring items therefore end up twice that value apart.
 */
package com.ralrato.book.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space = 15;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        outRect.top = space;
    }

    public void setSpace(int space) {
        this.space = space;
    }
}
