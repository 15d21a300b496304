/*
 * Shows bookshelf group names in a fixed row layout. The selected group's name gets the highlight
 * color and the others get the normal color. Selection is kept by name rather than index, so it
 * follows the group if the list order changes. With no name set, the row at position 0 is
 * highlighted instead.
 */
package com.ralrato.book.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.book.R;
import com.ralrato.teacherbase.bean.BookShelfGroupBean;

import java.util.List;

/**
 * 图书分组名称适配器
 */
public class BookGroupNameItemAdapter extends BaseQuickAdapter<BookShelfGroupBean, BaseViewHolder> {
    /**
     * Matched with equals against each group name, so rows with a duplicate name all highlight. A
     * null or empty value means no explicit choice.
     */
    private String selectedGroupName;

    public BookGroupNameItemAdapter(@Nullable List<BookShelfGroupBean> data) {
        super(R.layout.rlv_item_book_group_name, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookShelfGroupBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, BookShelfGroupBean item) {
        String groupName = item.getGroupName();
        // Example: with selectedGroupName null, row 0 gets #3889FF and every other row gets
        // #111111.
        if (TextUtils.isEmpty(selectedGroupName)) {
            if (helper.getAdapterPosition() == 0) {
                helper.setTextColor(R.id.tv_group_name, Color.parseColor("#3889FF"));
            }else {
                helper.setTextColor(R.id.tv_group_name, Color.parseColor("#111111"));
            }
        }else {
            if (selectedGroupName.equals(groupName)) {
                helper.setTextColor(R.id.tv_group_name, Color.parseColor("#3889FF"));
            }else {
                helper.setTextColor(R.id.tv_group_name, Color.parseColor("#111111"));
            }
        }
        helper.setText(R.id.tv_group_name, groupName);
    }

    public void setSelectedGroupName(String selectedGroupName) {
        this.selectedGroupName = selectedGroupName;
    }
}
