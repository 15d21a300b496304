/*
 * Lists answer options in the fixed rlv_item_option layout and prefixes each option with a letter
 * taken from its adapter position. Position 0 shows "A. " before the text, and position 3 shows
 * "D. ".
 */
package com.ralrato.teacher.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.teacher.R;

import java.util.List;

public class QuestionOptionAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public QuestionOptionAdapter(@Nullable List<String> data) {
        super(R.layout.rlv_item_option,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindOption(helper,item);
    }

    protected void bindOption(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_option,(char)(65+helper.getAdapterPosition())+". "+item);
    }
}
