/*
 * Shows the avatars of users who liked a book-circle post: convert hands each like entry to
 * loadLikeAvatar, which a subclass can override.
 */
package com.ralrato.teacher.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.book.bean.BookCircleBean;
import com.ralrato.teacher.R;
import com.ralrato.teacher.utils.GlideUtils;

public class BookCircleLikeAdapter extends BaseQuickAdapter<BookCircleBean.RetobjBean.RowsBean.UserLikeListBean,BaseViewHolder> {

    protected BookCircleLikeAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookCircleBean.RetobjBean.RowsBean.UserLikeListBean item) {
        loadLikeAvatar(helper,item);
    }

    protected void loadLikeAvatar(BaseViewHolder helper, BookCircleBean.RetobjBean.RowsBean.UserLikeListBean item){
        // The row layout must include item_iv_portrait; the avatar URL and the fallback resource
        // go to GlideUtils, which does the loading.
        ImageView imageView = helper.getView(R.id.item_iv_portrait);
        GlideUtils.loadImage(item.getLikeHeadImgUrl(), imageView, R.mipmap.icon_default_potrait);
    }

}
