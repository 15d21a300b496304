/*
 * Binds book-list entries as image-only rows. Each row loads the item's single cover URL into the
 * background image view through ImageLoader2, with a default icon resource passed alongside. No
 * text is set, so the image is all a row shows.
 */
package com.ralrato.book.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.book.R;
import com.ralrato.book.bean.ResultBean;
import com.ralrato.book.helper.ImageLoader2;

import java.util.List;

public class RlBookListAdapter extends BaseQuickAdapter<ResultBean.RetobjBean.BookDanListBean, BaseViewHolder> {
    public RlBookListAdapter(int layoutResId, @Nullable List<ResultBean.RetobjBean.BookDanListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ResultBean.RetobjBean.BookDanListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, ResultBean.RetobjBean.BookDanListBean item) {
        ImageView iv_bac = helper.getView(R.id.iv_bac);
        ImageLoader2.loadImage(item.getCoverUrl(),iv_bac, R.mipmap.icon_default_spanner);

    }
}
