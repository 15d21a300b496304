/*
 * Binds a list of strings to rows by passing each one to convertEssay, which is empty here, so
 * rows show nothing from the data unless a subclass overrides it.
 */
package com.ralrato.teacher.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EssayAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public EssayAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        convertEssay(helper,item);
    }

    protected void convertEssay(BaseViewHolder helper, String item){

    }
}
