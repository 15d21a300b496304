/*
 * Binds one line in a post's comment list. The comment bean can carry each field under two names,
 * and the second is used when the first is empty. The line is then built in one of three ways:
 * plain content, the author's name plus the content with the name colored, or a reply with both
 * names colored.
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

public class BookCircleCommentAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item is cast to the comment bean type, so the list must hold only those beans.
        bindComment(helper, (BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean) item);

    }

    public BookCircleCommentAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    /**
     * 评论字段有两套命名,取非空的那一个
     */
    protected void bindComment(BaseViewHolder helper, BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean item) {
        int fromUserId = item.getFromUserId();

        String commentContent = item.getCommentContent();
        if (TextUtils.isEmpty(commentContent)) {
            commentContent = item.getCommentsContent();
        }


        String toRealName = item.getToRealName();
        if (TextUtils.isEmpty(toRealName)) {
            toRealName = item.getToUserRealName();
        }

        String fromRealName = item.getFromRealName();
        if (TextUtils.isEmpty(fromRealName)) {
            fromRealName = item.getFromUserRealName();
        }

        // With no target name, the line is the author plus the content, or just the content when
        // there is no author either.
        if (TextUtils.isEmpty(toRealName)) {
            if (TextUtils.isEmpty(fromRealName)) {
                helper.setText(R.id.item_tv_comment,commentContent);
            } else {
                CharSequence highlightText = DecimalFormatUtils.highlightText(
                        fromRealName + "  " + commentContent,
                        Color.parseColor("#2E5B95"),
                        0,
                        fromRealName.length()
                );
                helper.setText(R.id.item_tv_comment,highlightText);
            }
        } else {
            // A reply without an author shows only the content and drops the target name as well.
            if (TextUtils.isEmpty(fromRealName)) {
                helper.setText(R.id.item_tv_comment,commentContent);
            } else {
                // The reply marker is 6 characters, so an author of 2 characters and a target of 3
                // pass the pairs 0 to 2 and 8 to 11 to color both names.
                CharSequence highlightText = DecimalFormatUtils.highlightText(
                        fromRealName + "  回复  " + toRealName + "  " + commentContent,
                        Color.parseColor("#2E5B95"),
                        0,
                        fromRealName.length(),
                        fromRealName.length() + "  回复  ".length(), fromRealName.length() + "  回复  ".length() +
                                toRealName.length());
                helper.setText(R.id.item_tv_comment,
                        highlightText
                );
            }
        }
    }


}
