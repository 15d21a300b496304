/*
 * Lists classmates for a topic. Each row loads the head image through GlideUtils into a circular
 * view, passing the default portrait resource, and shows the real name.
 */
package com.ralrato.teacher.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.teacher.R;
import com.ralrato.teacher.bean.TopicClassMateBean;
import com.ralrato.teacher.utils.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TopicClassMatesAdapter extends BaseQuickAdapter {


    public TopicClassMatesAdapter(@Nullable List data) {
        super(R.layout.rlv_item_topic_classmate, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindClassMate(helper, (TopicClassMateBean.RetobjBean) item);
    }

    protected void bindClassMate(BaseViewHolder helper, TopicClassMateBean.RetobjBean item) {

        CircleImageView mate_iv_portrait = (CircleImageView) helper.getView(R.id.mate_iv_portrait);

        // The same loader and default resource are used for the like avatars and note authors
        // elsewhere, so portraits look alike across these lists.
        GlideUtils.loadImage(item.getHeadImg(), mate_iv_portrait, R.mipmap.icon_default_potrait);

        helper.setText(R.id.mate_tv_name, item.getRealName());

    }
}
