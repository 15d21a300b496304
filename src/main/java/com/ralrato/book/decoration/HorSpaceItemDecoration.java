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
     // With spanCount 0, every item gets the same pixel gap on all four sides.
     if(spanCount==0){
         outRect.left = horizontalSpace;
         outRect.right = horizontalSpace;
         outRect.bottom = verticalSpace;
         outRect.top = verticalSpace;
    }else{
         // Offsets depend only on counts, not on which view is measured. For example, with 11
         // items, 5 attached children and spanCount 5, 11/5 is 2 and the remainder is 1, so the
         // left gap doubles. With 10 items the remainder is 0, so the right gap doubles instead.
         int  adapterItemCount=parent.getAdapter().getItemCount();
         int  childCount=adapterItemCount/parent.getChildCount();
         if(adapterItemCount-spanCount*childCount==1){
             outRect.left = horizontalSpace*2;
         }else if(adapterItemCount-childCount*spanCount==0){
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
