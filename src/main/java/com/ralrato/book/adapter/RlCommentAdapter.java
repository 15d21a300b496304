/*
 * Binds one book-review row: convert casts each item to a BookDetailBean comment row, and
 * bindComment fills in the avatar, name, star rating, content, the review time as given, the like
 * icon and the like count. The like area is only registered for clicks here; whatever happens on a
 * tap depends on the child-click listener set on this adapter.
 */
package com.ralrato.book.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.book.R;
import com.ralrato.book.bean.BookDetailBean;
import com.ralrato.book.helper.ImageLoader2;

import io.techery.properratingbar.ProperRatingBar;

import java.util.List;

/**
 * Description : 书评适配器
 */
public class RlCommentAdapter extends BaseQuickAdapter {


    public RlCommentAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object item) {
        BookDetailBean.RetobjBean.CommentsBean.RowsBean bean = (BookDetailBean.RetobjBean.CommentsBean.RowsBean) item;
        bindComment(baseViewHolder, bean);
    }

    protected void bindComment(BaseViewHolder helper, BookDetailBean.RetobjBean.CommentsBean.RowsBean item) {
        ImageView iconIv = helper.getView(R.id.comment_iv_icon);
        ImageLoader2.loadImage(item.getHeadImgUrl(), iconIv, R.mipmap.icon_default_potrait);
        helper.setText(R.id.comment_tv_name, item.getRealName());

        ProperRatingBar ratingBar = helper.getView(R.id.comment_prb);
        ratingBar.setRating(item.getRating());

        helper.setText(R.id.comment_tv_content, item.getContent());
        helper.setText(R.id.comment_tv_time, item.getRetime());


        ImageView supportIv = helper.getView(R.id.comment_iv_support);


        // hasOwnLike of 0 selects the plain icon and any other value selects the clicked icon;
        // both branches set a resource, so reused rows don't keep the old state.
        if (item.getHasOwnLike() == 0) {
            supportIv.setImageResource(R.mipmap.like);
        } else {

            supportIv.setImageResource(R.mipmap.like_click);
        }
        // Appending "" turns the int count into text, so it is not taken as a string resource id.
        helper.setText(R.id.comment_tv_support_num, item.getLikeCount() + "");

        // Registers book_detail_ll_like as a child-click target, so the adapter's item-child-click
        // listener receives taps on the like area along with this row's position.
        helper.addOnClickListener(R.id.book_detail_ll_like);


    }
}
