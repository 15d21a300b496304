/*
 * Shows each liker as a round portrait. The like's head image URL is loaded through GlideUtils
 * together with the default portrait resource. StuBookNoteAdapter uses it as a horizontal strip of
 * at most three likers and routes taps on it to onLikeUserClick.
 */
package com.ralrato.teacher.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.teacher.R;
import com.ralrato.teacher.bean.ReadCircleBean;
import com.ralrato.teacher.utils.GlideUtils;

import java.util.List;

public class SCLikeAdapter extends BaseQuickAdapter {


    public SCLikeAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindLike(helper, (ReadCircleBean.ReadCicle.CicleItem.UserLike) item);
    }

    /**
     * 绑定点赞数据
     */
    protected void bindLike(BaseViewHolder helper, ReadCircleBean.ReadCicle.CicleItem.UserLike item) {
        // The view id is item_iv_portrait, which is inside the rlv_item_sc_like layout passed in
        // by StuBookNoteAdapter.
        ImageView like_iv_portrait = (ImageView) helper.getView(R.id.item_iv_portrait);
        GlideUtils.loadImage(item.getLikeHeadImgUrl(), like_iv_portrait, R.mipmap.icon_default_potrait);
    }
}
