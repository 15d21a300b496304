/*
 * Adapter over a list of comment strings, built from the data list alone. Each row is routed
 * through bindItem, which sets no views.
 */
package com.ralrato.book.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NewBookCommentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public NewBookCommentAdapter(@Nullable List<String> data) {
        super(data);

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, String item) {

    }
}
