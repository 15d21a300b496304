/*
 * Lists sort options on the book category page. The row at the selected index, 0 until
 * setSelectedPosition is called, shows its check image, and every other row hides it. The index is
 * read only while binding, so callers must have rows bound again after changing it.
 */
package com.ralrato.book.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.book.R;
import com.ralrato.book.bean.BookFilterBean;

import java.util.List;

/**
 * 书籍分类页面下标题适配器
 */
public class CatDetSortAdapter extends BaseQuickAdapter<BookFilterBean.RetobjBean.SortListBean, BaseViewHolder> {
    private int selectedPosition;

    public CatDetSortAdapter(int layoutResId, @Nullable List<BookFilterBean.RetobjBean.SortListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookFilterBean.RetobjBean.SortListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, BookFilterBean.RetobjBean.SortListBean item) {
        int adapterPosition = helper.getAdapterPosition();
        TextView text = helper.getView(R.id.tv_grade);
        ImageView select = helper.getView(R.id.iv_select);
        // INVISIBLE keeps the hidden mark's space, so selected and unselected rows lay out their
        // text identically.
        if (selectedPosition == adapterPosition) {
            select.setVisibility(View.VISIBLE);
        } else {
            select.setVisibility(View.INVISIBLE);

        }
        text.setText(item.getDescribe());
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
