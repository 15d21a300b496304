/*
 * Multi-type bookshelf adapter: each MultipleItem's item type picks one of three row layouts
 * registered in the constructor, and bindItem branches on the holder's view type.
 */
package com.ralrato.book.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.book.R;
import com.ralrato.book.bean.MultipleItem;

import java.util.List;

public class BookShelfMultipleItemAdapter extends BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder>{
    public BookShelfMultipleItemAdapter(List<MultipleItem> data) {
        super(data);
        // Keys 1, 2 and 3 must match the item types MultipleItem reports, because each key maps
        // straight to its layout.
        addItemType(1, R.layout.rl_item_book_shelf);
        addItemType(2, R.layout.rl_item_book_group);
        addItemType(3, R.layout.rl_item_book_add);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItem item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, MultipleItem item) {
        switch (helper.getItemViewType()) {
            default:
                break;
        }
    }


}
