/*
 * Renders topic setup rows: a check icon from isChoice, a numbered title and a customisation badge
 * when isDefault is 1. A tap on the check icon does not change isChoice here. It posts a
 * TopicSetupClickEvent with the row position on the default EventBus, and the icon only changes
 * when the row is bound again.
 */
package com.ralrato.teacher.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseAdapter;
import com.ralrato.teacher.base.BaseViewHolder;
import com.ralrato.teacher.bean.TopicSetupClickEvent;
import com.ralrato.teacher.bean.reading.LessionTopicSetupBean;
import com.ralrato.teacherbase.util.DecimalFormatUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 选题设置的列表适配器
 */
public class SetupTopicListAdapter extends BaseAdapter<LessionTopicSetupBean.RetobjBean.TopicsBean> {

    public SetupTopicListAdapter(Context ctx, List<LessionTopicSetupBean.RetobjBean.TopicsBean> data, int layoutId) {
        super(ctx, data, layoutId);
    }

    @Override
    protected void convert(Context ctx, BaseViewHolder holder, LessionTopicSetupBean.RetobjBean.TopicsBean bean) {
        ImageView iv_choice = (ImageView) holder.getView(R.id.iv_choice);

        TextView tv_content = (TextView) holder.getView(R.id.topic_tv_content);

        if (bean.isChoice()) {
            //设置选中的状态
            iv_choice.setImageResource(R.mipmap.icon_checked);
        } else {
            //非选中状态
            iv_choice.setImageResource(R.mipmap.icon_uncheck);
        }


        final int adapterPosition = holder.getAdapterPosition();

        int type = bean.getIsDefault();

        // Numbering starts at 1 because the int addition runs before the string is joined, e.g.
        // position 0 with title "Plot" gives "1 . Plot ".
        String content = adapterPosition + 1 + " . " + bean.getTitle() + " ";

        if (type == 1) {
            //定制
            tv_content.setText(DecimalFormatUtils.getImageText(content, R.mipmap.icon_customize));
        } else {
            tv_content.setText(content);
        }


        // Captured at bind time, so the listener reports the row's position at that moment, not at
        // the time of the tap.
        final int position = holder.getAdapterPosition();
        holder.setOnClickListener(R.id.iv_choice, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same event type is built with a type argument, and this adapter always
                // passes 1.
                TopicSetupClickEvent topicSetupClickEvent = new TopicSetupClickEvent(1);
                topicSetupClickEvent.setPosition(position);
                EventBus.getDefault().post(topicSetupClickEvent);
            }
        });
    }
}
