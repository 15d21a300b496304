/*
 * List row delegate for grade header items, type 0. It shows the grade's display name and forwards
 * taps on its "more" view to the IndexListener together with the item's grade and genre.
 */
package com.ralrato.teacher.delegate;

import android.view.View;

import com.ralrato.teacher.R;
import com.ralrato.teacher.bean.ClassoutGradeBook;
import com.ralrato.teacher.listener.IndexListener;
import com.ralrato.teacher.utils.GradeClassUtils;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.abslistview.base.ItemViewDelegate;

/**
 * 课外朗读首页的年级标题行（type 0），点击"更多"打开该年级的资源列表
 */
public class ClassoutItemClickListener implements ItemViewDelegate<ClassoutGradeBook> {

    private IndexListener listener;

    public ClassoutItemClickListener(IndexListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_classout_grade;
    }

    @Override
    public boolean isForViewType(ClassoutGradeBook item, int position) {
        // Only items of type 0 use this layout; ClassoutItemDelegate takes type 1, so each item
        // matches at most one of the two.
        return item.getType() == 0;
    }

    @Override
    public void convert(ViewHolder holder, final ClassoutGradeBook item, int position) {
        // The numeric grade is turned into a string by appending "" because gradeCodeToName takes
        // a string code.
        holder.setText(R.id.item_classout_grade_text_name, GradeClassUtils.gradeCodeToName(item.getGrade() + ""));
        // The listener is set again on every bind, and it captures the final item. A recycled row
        // therefore always reports the grade and genre of the item it currently shows.
        holder.getView(R.id.item_classout_grade_text_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMoreClicked(item.getGrade(), item.getGenre());
            }
        });
    }
}
