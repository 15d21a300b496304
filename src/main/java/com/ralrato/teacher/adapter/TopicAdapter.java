/*
 * Writes each topic string into the et_topic view of its row; convert forwards to convertTopic, so
 * a subclass can override just that binding step.
 */
package com.ralrato.teacher.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.teacher.R;

public class TopicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    protected TopicAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        convertTopic(helper,item);
    }

    protected void convertTopic(BaseViewHolder helper,String item){
        helper.setText(R.id.et_topic,item);
    }
}
