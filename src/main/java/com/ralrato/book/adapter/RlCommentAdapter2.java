/*
 * Binds one book-review row with a relative time: convert casts each item to a BookDetailBean
 * comment row, and bindCommentWithTime fills in the avatar, name, rating, content, comment count,
 * like icon and like count. It parses the review's date string through DateUtils into an "ago"
 * label. Unlike the plain review adapter, it registers comment_ll_like as the clickable like area.
 */
package com.ralrato.book.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.book.R;
import com.ralrato.book.bean.BookDetailBean;
import com.ralrato.book.helper.DateUtils;
import com.ralrato.book.helper.ImageLoader2;

import de.hdodenhof.circleimageview.CircleImageView;

import io.techery.properratingbar.ProperRatingBar;

import java.text.ParseException;
import java.util.List;

/**
 * Description : 书评适配器
 */
public class RlCommentAdapter2 extends BaseQuickAdapter {


    public RlCommentAdapter2(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object item) {
        BookDetailBean.RetobjBean.CommentsBean.RowsBean bean = (BookDetailBean.RetobjBean.CommentsBean.RowsBean) item;
        bindCommentWithTime(baseViewHolder, bean);
    }

    protected void bindCommentWithTime(BaseViewHolder helper, BookDetailBean.RetobjBean.CommentsBean.RowsBean item) {
        CircleImageView iconIv = helper.getView(R.id.comment_iv_icon);
        ImageLoader2.loadImage(item.getHeadImgUrl(), iconIv, R.mipmap.icon_default_potrait);
        helper.setText(R.id.comment_tv_name, item.getRealName());

        ProperRatingBar ratingBar = helper.getView(R.id.comment_prb);
        ratingBar.setRating(item.getRating());

        helper.setText(R.id.comment_tv_content, item.getContent());

        String dataStr = item.getRetime();
        // timeMillis stays 0 if parsing fails, so a malformed retime is measured from the epoch
        // instead of the time label being skipped.
        long timeMillis = 0;
        try {
            // retime must match yyyy-MM-dd HH:mm:ss; any other form raises ParseException, which
            // is caught below.
            timeMillis = DateUtils.getTimeMillis(dataStr, "yyyy-MM-dd HH:mm:ss");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The clock is read on each bind, so the label is only as fresh as the last time this row
        // was bound.
        String agoTimeStr = DateUtils.getRelativeTimeAgo(timeMillis, System.currentTimeMillis());
        helper.setText(R.id.comment_tv_time, agoTimeStr);

        // Appending "" turns the count into text so setText does not treat it as a string resource
        // id.
        helper.setText(R.id.comment_tv_comment_num, item.getCommentCount() + "");

        ImageView supportIv = helper.getView(R.id.comment_iv_support);


        // Zero shows the plain like icon and any other value the clicked one; both set a resource
        // so recycled rows are reset.
        if (item.getHasOwnLike() == 0) {
            supportIv.setImageResource(R.mipmap.like);
        } else {

            supportIv.setImageResource(R.mipmap.like_click);
        }
        helper.setText(R.id.comment_tv_support_num, item.getLikeCount() + "");

        // Taps on comment_ll_like reach the adapter's item-child-click listener with this row's
        // position.
        helper.addOnClickListener(R.id.comment_ll_like);


    }
}
