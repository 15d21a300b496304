/*
 * Binds category entries to text rows in a menu list, and each row's text is set to the category
 * description. A selected index, 0 by default and set through setSelectedPosition, is compared
 * with each row's position to choose the background branch.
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

public class MenuAdapter extends BaseQuickAdapter<ResultBean.RetobjBean.CategoryListBean, BaseViewHolder> {

    private int selectedPosition;

    public MenuAdapter(int layoutResId, @Nullable List<ResultBean.RetobjBean.CategoryListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResultBean.RetobjBean.CategoryListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, ResultBean.RetobjBean.CategoryListBean item) {
        int adapterPosition = helper.getAdapterPosition();
        TextView text = helper.getView(R.id.item_menu_tv_add);
        // The background is set on every bind, in both branches, so a recycled view does not carry
        // a color over from an earlier row.
        if (adapterPosition == selectedPosition) {
            text.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            text.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        text.setText(item.getDescribe());
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }


}
