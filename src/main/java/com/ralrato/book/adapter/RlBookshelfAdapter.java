/*
 * Binds downloaded-book records to bookshelf cells with cover, title, reading progress, a
 * selection icon and a download badge. The selection state comes from an int code on each item: 1
 * shows the unchecked icon, 2 the checked icon, and anything else hides it. The badge appears
 * unless both a local file path and an MD5 are recorded.
 */
package com.ralrato.book.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.book.R;
import com.ralrato.book.helper.ImageLoader2;
import com.ralrato.teacherbase.bean.BookDownloadBean;

import java.util.List;

public class RlBookshelfAdapter extends BaseQuickAdapter<BookDownloadBean, BaseViewHolder> {
    public RlBookshelfAdapter(int layoutResId, @Nullable List<BookDownloadBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, BookDownloadBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, BookDownloadBean item) {
        //封面
        ImageView coverUrl = helper.getView(R.id.iv_cover);
        ImageLoader2.loadImage(item.getCoverUrl(), coverUrl, R.mipmap.book_default_cover);
        //名字
        helper.setText(R.id.tv_booktitle, item.getBookName());
        //进度
        float percent = item.getPercent();
        TextView tv_percent = helper.getView(R.id.tv_percent);
        // Exactly 0 shows "未读" (unread). Any other value prints the float between "已读" (read) and
        // "%", so 12.5f displays "已读12.5%" and 50f displays "已读50.0%".
        if (percent == 0.0f) {
            tv_percent.setText("未读");
        } else {
            tv_percent.setText("已读" + percent + "%");
        }
        //当前View
        RelativeLayout rl_book_parent = helper.getView(R.id.rl_book_shelf_root);
        //选中状态
        ImageView tvSelect = helper.getView(R.id.tv_select_icon);
        int isSelect = item.getIsSelect();
        // Codes 1 and 2 both show the icon and differ only in the image. Any other code, e.g. 0,
        // hides it with INVISIBLE so the cell layout does not shift.
        if (isSelect == 1) {
            tvSelect.setVisibility(View.VISIBLE);
            tvSelect.setImageResource(R.mipmap.icon_book_shelf_unchecked);

        } else if (isSelect == 2) {
            tvSelect.setVisibility(View.VISIBLE);
            tvSelect.setImageResource(R.mipmap.icon_book_shelf_checked);
        } else {
            tvSelect.setVisibility(View.INVISIBLE);
        }
        //下载标签
        RelativeLayout rl_download = helper.getView(R.id.rl_download);
        // True unless both the file path and the MD5 are non-empty. A path with an empty MD5 gives
        // true and shows the badge; both present gives false and hides it.
        boolean isDownload = !(!TextUtils.isEmpty(item.getFilePath()) && !TextUtils.isEmpty(item.getMd5()));
        if (isDownload) {
            rl_download.setVisibility(View.VISIBLE);
        }else {
            rl_download.setVisibility(View.GONE);
        }
    }
}
