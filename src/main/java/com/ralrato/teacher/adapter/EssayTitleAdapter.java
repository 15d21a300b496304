/*
 * Shows each string of the list as a row title, in the layout the caller passes; convert forwards
 * to convertTitle so a subclass can change how rows bind.
 */
package com.ralrato.teacher.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.teacher.R;

import java.util.List;

public class EssayTitleAdapter extends BaseQuickAdapter<String,BaseViewHolder> {


    public EssayTitleAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        convertTitle(helper,item);
    }

    protected void convertTitle(BaseViewHolder helper, String str){
        // The layout must contain an item_tv_title view.
        helper.setText(R.id.item_tv_title,str);
    }
}
