/*
 * Shows the comments on a post, one row each, with the commenter's avatar, real name, a time
 * formatted to minutes, and the comment text. getView reuses a recycled row and its tagged
 * ViewHolder when one is passed, and inflates a new row otherwise. setComments swaps in a new list
 * and triggers a redraw.
 */
package com.ralrato.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrato.book.helper.DateUtils;
import com.ralrato.teacher.R;
import com.ralrato.teacher.bean.ReadCircleBean;
import com.ralrato.teacher.utils.GlideUtils;

import java.util.List;

/**
 * des:评论适配器
 */
public class CommentNoteAdapter extends BaseAdapter {
    /**
     * The list is kept as passed in. getCount treats null as empty, but getItem and getView index
     * it directly.
     */
    List<ReadCircleBean.ReadCicle.CicleItem.CircleComment> comments;
    LayoutInflater inflater;

    public CommentNoteAdapter(Context context,
                              List<ReadCircleBean.ReadCicle.CicleItem.CircleComment> comments
    ) {

        this.comments = comments;

        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // The parent is passed with attachToRoot false so the row's layout parameters resolve
            // against the list while the list still attaches the row itself.
            convertView = inflater.inflate(R.layout.item_comment_listview, parent,false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Each row shows the avatar from the comment's image URL through GlideUtils, with a
        // default portrait as the fallback image.
        ReadCircleBean.ReadCicle.CicleItem.CircleComment comment = comments.get(position);
        //设置头像
        GlideUtils.loadImage(comment.getFromUserHeadImgUrl(),viewHolder.imagePortrait,R.mipmap.icon_default_potrait);
        //设置名称
        String fromUserName=comment.getFromUserRealName();
        viewHolder.textName.setText(fromUserName);
        //设置评论时间
        long createdTime=comment.getCreateTime();
        // The numeric createTime is turned into display text by DateUtils.formatDateMinutes.
        String timeStr= DateUtils.formatDateMinutes(createdTime);
        viewHolder.textTime.setText(timeStr);
        //设置评论内容
        String desp=comment.getCommentsContent();
        viewHolder.textDesc.setText(desp);

        return convertView;
    }

    public void setComments(List<ReadCircleBean.ReadCicle.CicleItem.CircleComment> comments) {
        this.comments = comments;
        // This makes the list call getCount and getView again against the new comments.
        notifyDataSetChanged();
    }

    /**
     * ButterKnife fills these fields through the generated binding class. The Unbinder returned by
     * bind is not kept.
     */
    static class ViewHolder {
        @BindView(R.id.item_comment_image_icon)
        ImageView imagePortrait;
        @BindView(R.id.item_comment_text_name)
        TextView textName;
        @BindView(R.id.item_comment_text_time)
        TextView textTime;
        @BindView(R.id.item_comment_text_desc)
        TextView textDesc;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
