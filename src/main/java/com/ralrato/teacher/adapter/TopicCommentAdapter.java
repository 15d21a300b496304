/*
 * Binds each reply under a discussion to one text view. The text is prefixed with the author name
 * and, for replies, the name being answered, and those names are coloured through
 * DecimalFormatUtils.highlight. BaseQuickAdapter inflates the row layout and calls convert, which
 * passes straight to bindComment.
 */
package com.ralrato.teacher.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.book.bean.BookCircleBean;
import com.ralrato.teacher.R;
import com.ralrato.teacherbase.util.DecimalFormatUtils;

import java.util.List;

public class TopicCommentAdapter extends BaseQuickAdapter<BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean, BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder helper, BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean item) {
        bindComment(helper, item);
    }

    public TopicCommentAdapter(@Nullable List<BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean> data) {
        super(R.layout.rlv_item_sc_comment, data);
    }

    protected void bindComment(BaseViewHolder helper, BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean bean) {
        String content = bean.getContent();
        String toUserRealName = bean.getToUserRealName();
        String fromUserRealName = bean.getFromUserRealName();

        // Without an author name, the plain content is shown whether or not a target name exists.
        if (TextUtils.isEmpty(toUserRealName)) {
            if (TextUtils.isEmpty(fromUserRealName)) {
                helper.setText(R.id.item_tv_comment, content);
            } else {
                // The author name starts the string, so its coloured range runs from 0 to its
                // length.
                helper.setText(R.id.item_tv_comment,
                        DecimalFormatUtils.highlight(fromUserRealName + "  " + content, Color.parseColor("#2E5B95"),
                                0, fromUserRealName.length()));
            }
        } else {
            if (TextUtils.isEmpty(fromUserRealName)) {
                helper.setText(R.id.item_tv_comment, content);
            } else {
                // The separator "  回复  " is 6 characters, so the target name starts at the author
                // length plus 6. An author of 3 characters and a target of 4 give ranges 0–3 and
                // 9–13.
                helper.setText(R.id.item_tv_comment,
                        DecimalFormatUtils.highlight(fromUserRealName + "  " + "回复" + "  " + toUserRealName + "  " + content, Color.parseColor("#2E5B95"),
                                0, fromUserRealName.length(), fromUserRealName.length() + 6, fromUserRealName.length() + 6 + toUserRealName.length()));
            }
        }
    }
}
