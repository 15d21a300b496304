/*
 * Spaces RecyclerView items using pixel values that the setters can change (15 by default). With
 * spanCount 0, every item gets the same gap on all four sides. With a span count set, the top and
 * bottom gaps stay uniform, but the horizontal gap depends on the item's column.
 */
package com.ralrato.book.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

public class HorSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int verticalSpace = 15;
    private int horizontalSpace = 15;
    private int spanCount=0;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
     if(spanCount==0){
         outRect.left = horizontalSpace;
         outRect.right = horizontalSpace;
         outRect.bottom = verticalSpace;
         outRect.top = verticalSpace;
    }else{
         // Offsets depend on the column of the measured view: the first column gets a doubled
         // left gap and the last column gets a doubled right gap.
         int  adapterItemCount=parent.getAdapter().getItemCount();
         // The column is the adapter position modulo spanCount. With spanCount 3 and the default
         // 15, position 5 is column 2, the last one, so it gets right = 30 and left 0. Middle
         // columns get no horizontal offset. With spanCount 1, every item gets only the doubled
         // left gap.
         int  column=parent.getChildAdapterPosition(view)%spanCount;
         if(column==0){
             outRect.left = horizontalSpace*2;
         }else if(column==spanCount-1){
             outRect.right = horizontalSpace*2;
         }
         outRect.bottom = verticalSpace;
         outRect.top = verticalSpace;
         Log.d("","childCount = "+adapterItemCount);
     }
    }

    public void setVerticalSpace(int verticalSpace) {
        this.verticalSpace = verticalSpace;
    }

    public void setHorizontalSpace(int horizontalSpace) {
        this.horizontalSpace = horizontalSpace;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }
}
