/*
 * Binds one reply in a topic's comment thread with a fixed layout: convert casts each item to a
 * BookCircleBean user comment, and bindTopicComment shows the sender's name, a relative time, the
 * reply text and the sender's avatar. The text and the avatar each come from the first non-empty
 * of several bean fields, and a reply aimed at a named user is prefixed with 回复 and that name.
 */
package com.ralrato.book.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.book.R;
import com.ralrato.book.bean.BookCircleBean;
import com.ralrato.book.helper.DateUtils;
import com.ralrato.book.helper.ImageLoader2;

import java.util.List;

public class TopicCommentDetailAdapter extends BaseQuickAdapter {


    public TopicCommentDetailAdapter(@Nullable List data) {
        // The layout is fixed inside the constructor, so callers supply only the data.
        super(R.layout.rlv_item_topic_comment_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object item) {
        BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean bean = (BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean) item;
        bindTopicComment(baseViewHolder, bean);
    }

    protected void bindTopicComment(BaseViewHolder helper, BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean item) {
        helper.setText(R.id.item_comment_text_name, item.getFromUserRealName());


        // createTime goes straight to DateUtils without parsing, unlike the review rows that parse
        // a date string first; the clock is read on each bind.
        String agoTimeStr = DateUtils.getRelativeTimeAgo(item.getCreateTime(), System.currentTimeMillis());

        helper.setText(R.id.item_comment_text_time, agoTimeStr);

        // Falls back from content to commentContent to commentsContent; if all three are empty,
        // the last one is shown as it is.
        String content = item.getContent();
        if (TextUtils.isEmpty(content)) {
            content = item.getCommentContent();
        }
        if (TextUtils.isEmpty(content)) {
            content = item.getCommentsContent();
        }

        String touserName = item.getToUserRealName();

        // With a target user the text reads "回复  name  content", with two spaces around the name;
        // without one, only the content is shown.
        if (TextUtils.isEmpty(touserName)) {
            helper.setText(R.id.item_comment_text_desc, content);
        } else {
            String src = "回复  " + touserName + "  " + content;
            int index = src.indexOf(touserName);
            helper.setText(R.id.item_comment_text_desc, src);
        }


        ImageView iconIV = helper.getView(R.id.item_comment_image_icon);
        //若fromheadImg为空，则使用fromuserheadimgurl
        String fromHeadImg = item.getFromHeadImg();
        // The default portrait is the placeholder when no image is loaded.
        ImageLoader2.loadImage(
                TextUtils.isEmpty(fromHeadImg)?item.getFromUserHeadImgUrl():fromHeadImg,
                iconIV,
                R.mipmap.icon_default_potrait);
    }
}
