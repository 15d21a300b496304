/*
 * Gives each RecyclerView item the spacing value (15 px by default) above and below it, plus a
 * fixed 1 px at left and right. Adjacent rows therefore sit 2 × spacing apart.
 */
package com.ralrato.book.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration{
    private int spacing=15;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
            outRect.bottom = spacing;
            outRect.top = spacing;
        outRect.left = 1;
        outRect.right = 1;
    }

    public void   setSpacing(int spacing){
        this.spacing=spacing;
    }

}
