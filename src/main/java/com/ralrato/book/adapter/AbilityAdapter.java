/*
 * Binds reading-ability entries to text chips and highlights the chip whose row position equals a
 * stored selected index. Callers change the index through setSelectedPosition. The index is read
 * only in bindItem, so a new highlight shows only once rows are bound again. The index starts at
 * 0, so the first row is highlighted until it is changed.
 */
package com.ralrato.book.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.book.R;
import com.ralrato.book.bean.ResultBean;

import java.util.List;

public class AbilityAdapter extends BaseQuickAdapter<ResultBean.RetobjBean.ReadingAbilityListBean, BaseViewHolder> {
    /**
     * Compared with the holder's adapter position on every bind. A value matching no row, such as
     * -1, leaves every chip in the normal style.
     */
    private int selectedPosition;

    public AbilityAdapter(int layoutResId, @Nullable List<ResultBean.RetobjBean.ReadingAbilityListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResultBean.RetobjBean.ReadingAbilityListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, ResultBean.RetobjBean.ReadingAbilityListBean item) {
        int adapterPosition = helper.getAdapterPosition();
        TextView text = helper.getView(R.id.tv_ability);
        if (adapterPosition == selectedPosition) {
            text.setBackgroundResource(R.drawable.shape_grade_select);
            text.setTextColor(Color.parseColor("#4A4A4A"));
        } else {
            text.setBackgroundResource(R.drawable.shape_grade_normal);
            text.setTextColor(Color.parseColor("#9B9B9B"));
        }
        text.setText(item.getDescribe());
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
