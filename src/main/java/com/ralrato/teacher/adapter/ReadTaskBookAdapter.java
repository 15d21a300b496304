/*
 * Lists the books of a grade reading task; each row has a cover, name, author, introduction and a
 * row of tag labels. convert passes each row to bindBook, which either clears the row for a bookId
 * of 0 or fills it and rebuilds the tags through addCategoryTags. The tags are rebuilt on every
 * bind because the tag container is reused across rows.
 */
package com.ralrato.teacher.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.teacher.R;
import com.ralrato.teacher.bean.ReadBookResBean;
import com.ralrato.teacher.utils.GlideUtils;
import com.ralrato.teacherbase.app.BaseApplication;
import com.ralrato.teacherbase.util.DensityUtils;

import java.util.List;

/**
 * 年级任务查看
 */

public class ReadTaskBookAdapter extends BaseQuickAdapter<ReadBookResBean.RetobjBean.RowsBean, BaseViewHolder> {


    /**
     * Fixes the row layout to item_grade_book_detail; the list passed in may be null.
     */
    public ReadTaskBookAdapter(@Nullable List<ReadBookResBean.RetobjBean.RowsBean> data) {
        super(R.layout.item_grade_book_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReadBookResBean.RetobjBean.RowsBean item) {
        bindBook(helper, item);
    }

    protected void bindBook(BaseViewHolder helper, ReadBookResBean.RetobjBean.RowsBean item) {
        // A row with bookId 0 is cleared and returns, so a recycled view does not keep the
        // previous book's cover, text and tags.
        if(item.getBookId()==0){
            helper.setImageResource(R.id.item_read_task_book_image_portrait, R.mipmap.book_default_cover);
            helper.setText(R.id.item_read_task_book_text_name, "");
            helper.setText(R.id.item_read_task_book_text_author, "");
            helper.setText(R.id.item_read_task_book_text_desc, "");
            LinearLayout emptyTagLinear = helper.getView(R.id.item_read_task_book_category_linear);
            emptyTagLinear.removeAllViews();
            return;
        }

        // From here the item holds a real book. categoryName must not be null, since it is
        // searched for commas.
        ImageView mBookImageIcon = helper.getView(R.id.item_read_task_book_image_portrait);
        GlideUtils.loadImage(item.getCoverUrl(), mBookImageIcon, R.mipmap.book_default_cover);
        helper.setText(R.id.item_read_task_book_text_name,item.getBookName());
        helper.setText(R.id.item_read_task_book_text_author,item.getAuthor());
        helper.setText(R.id.item_read_task_book_text_desc,item.getIntroduction());
        LinearLayout mTagLinear = helper.getView(R.id.item_read_task_book_category_linear);
        String category = item.getCategoryName();
        String[] categories = null;
        // Splits on commas, so "a,b" gives two tags and a name without commas gives one.
        // String.split drops trailing empty parts, so "a," gives one tag, while "a,,b" gives an
        // empty middle tag.
        if(category.contains(",")){
            categories = category.split(",");
        } else {
            categories = new String[]{category};
        }
        int isHaveQuestion = item.getIsHaveQuestion();
        addCategoryTags(BaseApplication.getAppContext(), mTagLinear, categories,isHaveQuestion);
    }

    /**
     * Empties tagLinear, then adds one label for each category in order and, when isHaveQuestion
     * is non-zero, one final question label.
     */
    private static void addCategoryTags(Context context, LinearLayout tagLinear, String[] categories, int isHaveQuestion) {
        // Clearing first stops labels of a previously bound book from piling up on a recycled row.
        tagLinear.removeAllViews();
        tagLinear.setOrientation(LinearLayout.HORIZONTAL);
        tagLinear.setGravity(Gravity.CENTER_VERTICAL);
        // One LayoutParams instance is shared by every label. All labels get the same 3dp right
        // margin, so changing it for one label changes it for all.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for(String category : categories){
            TextView textView = new TextView(context);
            layoutParams.rightMargin = DensityUtils.dpToPx(context, 3);
            textView.setText(category);
            textView.setTextSize(12);
            textView.setPadding(DensityUtils.dpToPx(context, 6), DensityUtils.dpToPx(context, 1),
                    DensityUtils.dpToPx(context, 6), DensityUtils.dpToPx(context, 1));
            textView.setTextColor(Color.parseColor("#6A73FE"));
            textView.setBackgroundResource(R.drawable.shape_read_task_book);
            textView.setLayoutParams(layoutParams);
            tagLinear.addView(textView);
        }
        // The question label gets wider horizontal padding (12dp instead of 6dp) and a different
        // background. Its later setTextColor(Color.WHITE) replaces the purple set just before it.
        if(isHaveQuestion != 0){
            TextView textView = new TextView(context);
            layoutParams.rightMargin = DensityUtils.dpToPx(context, 3);
            textView.setText("题");
            textView.setTextSize(12);
            textView.setPadding(DensityUtils.dpToPx(context, 12), DensityUtils.dpToPx(context, 1),
                    DensityUtils.dpToPx(context, 12), DensityUtils.dpToPx(context, 1));
            textView.setTextColor(Color.parseColor("#6A73FE"));
            textView.setBackgroundResource(R.drawable.shape_bac_green);
            textView.setLayoutParams(layoutParams);
            textView.setTextColor(Color.WHITE);
            tagLinear.addView(textView);
        }
    }

}
