/*
 * Renders one comment line of a note. Content, recipient name and sender name each come from a
 * first getter and fall back to a second getter when the first is empty. The line is then built in
 * one of three shapes with the names coloured.
 */
package com.ralrato.teacher.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.teacher.R;
import com.ralrato.teacher.bean.ReadCircleBean;
import com.ralrato.teacherbase.util.DecimalFormatUtils;

import java.util.List;

public class SCCommentAdapter extends BaseQuickAdapter {

    public SCCommentAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindComment(helper, ((ReadCircleBean.ReadCicle.CicleItem.CircleComment) item));
    }

    /**
     * 绑定评论数据
     */
    protected void bindComment(BaseViewHolder helper, ReadCircleBean.ReadCicle.CicleItem.CircleComment item) {

        String content = item.getCommentContent();
        if (TextUtils.isEmpty(content)) {
            content = item.getCommentsContent();
        }
        String toRealname = item.getToRealName();
        if (TextUtils.isEmpty(toRealname)) {
            toRealname = item.getToUserRealName();
        }
        String fromRealName = item.getFromRealName();
        if (TextUtils.isEmpty(fromRealName)) {
            fromRealName = item.getFromUserRealName();
        }
        // Cases: no sender shows the plain content. A sender with no recipient shows "sender
        // content" with the sender coloured. Sender and recipient show "sender  回复  recipient
        // content" with both names coloured.
        if (TextUtils.isEmpty(toRealname)) {
            if (TextUtils.isEmpty(fromRealName)) {
                // Without a sender the recipient is dropped too, and only the content is shown.
                helper.setText(R.id.item_tv_comment, content);
            } else {
                String fromStr = fromRealName + "  " + content;
                helper.setText(R.id.item_tv_comment, DecimalFormatUtils.getColorText(fromStr, Color.parseColor("#2E5B95"), 0, fromRealName.length()));
            }
        } else {
            if (TextUtils.isEmpty(fromRealName)) {
                helper.setText(R.id.item_tv_comment, content);
            } else {
                String fromStr = fromRealName + "  回复  " + toRealname + "  " + content;
                // The offset 6 is the length of "  回复  " (two spaces, two characters, two spaces).
                // For a 2-character sender, the colour ranges are 0..2 and 8..8+recipient length.
                helper.setText(R.id.item_tv_comment, DecimalFormatUtils.getTwoColorText(fromStr, Color.parseColor("#2E5B95"), 0, fromRealName.length(), fromRealName.length() + 6, fromRealName.length() + 6 + toRealname.length()));
            }
        }
    }
}
