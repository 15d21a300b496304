/*
 * Lists topics as numbered rows: BaseQuickAdapter calls convert for each row, and bindTopic writes
 * a position-based label and the topic title.
 */
package com.ralrato.teacher.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.teacher.R;
import com.ralrato.teacher.bean.TopicListBean;

import java.util.List;

public class TopicListAdapter extends BaseQuickAdapter<TopicListBean.RetobjBean.RowsBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, TopicListBean.RetobjBean.RowsBean item) {
        bindTopic(helper, item);
    }

    public TopicListAdapter(@Nullable List<TopicListBean.RetobjBean.RowsBean> data) {
        super(R.layout.rlv_item_topic_list, data);
    }

    protected void bindTopic(BaseViewHolder helper, TopicListBean.RetobjBean.RowsBean bean) {
        // The label counts from one, so adapter position 0 shows "话题1" and position 4 shows "话题5".
        helper.setText(R.id.list_tv_title, "话题" + (helper.getAdapterPosition() + 1));
        helper.setText(R.id.list_tv_content, bean.getTitle());

    }


}
