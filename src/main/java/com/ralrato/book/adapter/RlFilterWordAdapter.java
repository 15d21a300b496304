/*
 * Shows word-count filter choices as tags with one highlighted: convert casts each item to a
 * WordNumListBean, and bindFilterWord picks the selected or normal background and text colour by
 * checking whether the holder's position equals selectedPosition, then shows the describe text.
 * setSelectedPosition moves the highlight, which shows once rows are rebound.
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

public class RlFilterWordAdapter extends BaseQuickAdapter {

    /**
     * Index of the highlighted tag; as an int field it starts at 0, so the first tag is
     * highlighted until changed.
     */
    private int selectedPosition;

    public RlFilterWordAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object item) {
        BookFilterBean.RetobjBean.WordNumListBean bean = (BookFilterBean.RetobjBean.WordNumListBean) item;
        bindFilterWord(baseViewHolder, bean);
    }


    protected void bindFilterWord(BaseViewHolder helper, BookFilterBean.RetobjBean.WordNumListBean item) {
        // The adapter position counts any header rows, so a selectedPosition taken from the data
        // list must match that numbering.
        int adapterPosition = helper.getAdapterPosition();
        TextView gradeTv = helper.getView(R.id.tv_grade);

        // Every bind sets one of the two styles, so a reused view never carries the previous row's
        // highlight.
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
     * Stores the new index without refreshing; callers need to trigger a rebind, for example
     * notifyDataSetChanged, to move the highlight on screen.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
