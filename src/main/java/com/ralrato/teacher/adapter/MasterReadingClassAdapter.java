/*
 * Shows each masterpiece-lesson row as only its cover image, loaded through GlideUtils from the
 * row's cover key with a default cover resource. The item layout is fixed in the constructor, so
 * callers pass only the data list.
 */
package com.ralrato.teacher.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.teacher.R;
import com.ralrato.teacher.bean.reading.MasterPieceLessonBean;
import com.ralrato.teacher.utils.GlideUtils;

import java.util.List;

public class MasterReadingClassAdapter extends BaseQuickAdapter<MasterPieceLessonBean.RetobjBean.RowsBean, BaseViewHolder> {
    public MasterReadingClassAdapter(@Nullable List<MasterPieceLessonBean.RetobjBean.RowsBean> data) {
        super(R.layout.rlv_item_matreial_reading_book, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MasterPieceLessonBean.RetobjBean.RowsBean item) {
        bindCover(helper, item);
    }

    /**
     * Binds nothing but the cover, so any other views in the layout keep what the layout defines.
     */
    protected void bindCover(BaseViewHolder helper, MasterPieceLessonBean.RetobjBean.RowsBean item) {
        ImageView imgCover = helper.getView(R.id.iv_book_cover);
        GlideUtils.loadImage(item.getMasterpieceLessonsCoverKey(),imgCover, R.mipmap.icon_default_masterial_cover);

    }
}
