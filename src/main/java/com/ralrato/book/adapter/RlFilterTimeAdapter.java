/*
 * Shows update-time filter choices as tags and highlights one: convert casts each item to an
 * UpdateTimeListBean, and bindFilterTime styles the tag as selected or normal by comparing the
 * holder's position with selectedPosition, then sets its describe text. Callers change the choice
 * through setSelectedPosition and must have rows rebound for the change to appear.
 */
package com.ralrato.book.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.book.R;
import com.ralrato.book.bean.BookFilterBean;

import java.util.List;

public class RlFilterTimeAdapter extends BaseQuickAdapter {
    /**
     * Position of the highlighted tag; it starts at 0, so the first tag looks selected until a
     * caller sets another.
     */
    private int selectedPosition;

    public RlFilterTimeAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object item) {
        BookFilterBean.RetobjBean.UpdateTimeListBean bean = (BookFilterBean.RetobjBean.UpdateTimeListBean) item;
        bindFilterTime(baseViewHolder, bean);
    }


    protected void bindFilterTime(BaseViewHolder helper, BookFilterBean.RetobjBean.UpdateTimeListBean item) {
        // The holder's adapter position is compared directly, so selectedPosition must use the
        // same numbering, including any header rows the adapter holds.
        int adapterPosition = helper.getAdapterPosition();
        TextView gradeTv = helper.getView(R.id.tv_grade);
        // Both branches set background and colour, so a reused tag that was selected before is
        // reset to normal.
        if (adapterPosition == selectedPosition) {
            gradeTv.setBackgroundResource(R.drawable.shape_grade_select);
            gradeTv.setTextColor(Color.parseColor("#4A4A4A"));
        } else {
            gradeTv.setBackgroundResource(R.drawable.shape_grade_normal);
            gradeTv.setTextColor(Color.parseColor("#9B9B9B"));
        }
        gradeTv.setText(item.getDescribe());

    }

    /**
     * Only stores the value; tags already on screen keep their old style until they are bound
     * again, e.g. after notifyDataSetChanged.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
