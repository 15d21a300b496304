/*
 * Lists lesson topics as numbered rows using BaseQuickAdapter with the rlv_item_topic_preview
 * layout. Each row shows a 1-based index and the topic title.
 */
package com.ralrato.teacher.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.teacher.R;
import com.ralrato.teacher.bean.reading.LessionTopicSetupBean;

import java.util.List;

public class CourseTopicPreviewAdapter extends BaseQuickAdapter {
    public CourseTopicPreviewAdapter(@Nullable List data) {
        super(R.layout.rlv_item_topic_preview, data);

    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The raw adapter passes items as Object, so every item in the list must be a TopicsBean
        // or this cast throws ClassCastException.
        bindTopic(helper, (LessionTopicSetupBean.RetobjBean.TopicsBean) item);
    }


    protected void bindTopic(BaseViewHolder helper, LessionTopicSetupBean.RetobjBean.TopicsBean item) {
        // The index comes from the adapter position at bind time, so position 0 shows "1" and the
        // numbers follow the current list order.
        int pos = helper.getAdapterPosition();
        helper.setText(R.id.tv_index, pos + 1 + "");
        helper.setText(R.id.atv_title, item.getTitle());
    }

}
