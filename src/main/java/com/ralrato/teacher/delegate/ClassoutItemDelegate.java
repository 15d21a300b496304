/*
 * List row delegate for book items, type 1. It reads the item's ClassoutBook and fills the cover,
 * name, author, grade, introduction and in-class or out-of-class label. The genre label is given
 * its text but is then hidden.
 */
package com.ralrato.teacher.delegate;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrato.teacher.R;
import com.ralrato.teacher.bean.ClassoutGradeBook;
import com.ralrato.teacher.bean.ClassoutResBean;
import com.ralrato.teacher.utils.GlideUtils;
import com.ralrato.teacher.utils.GradeClassUtils;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.abslistview.base.ItemViewDelegate;

/**
 * 课外朗读首页的书籍行（type 1），和资源列表的条目一样显示
 */
public class ClassoutItemDelegate implements ItemViewDelegate<ClassoutGradeBook> {

    private Context context;

    public ClassoutItemDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_classout_book;
    }

    @Override
    public boolean isForViewType(ClassoutGradeBook item, int position) {
        // Type 1 rows are expected to carry a ClassoutBook. convert reads it without a null check,
        // so a type 1 item with no book would fail there.
        return item.getType() == 1;
    }

    @Override
    public void convert(ViewHolder holder, ClassoutGradeBook item, int position) {
        ClassoutResBean.Classout.ClassoutBook book = item.getClassoutBook();
        //图片
        ImageView imageIcon = holder.getView(R.id.item_plan_detail_image_icon);
        // When the cover URL can't be shown, GlideUtils is given book_default_cover as the
        // fallback image.
        GlideUtils.loadImage(book.getCoverUrl(), imageIcon, R.mipmap.book_default_cover);
        //书名
        holder.setText(R.id.item_plan_detail_text_book_name, book.getName());
        //作者
        holder.setText(R.id.item_plan_detail_text_book_author, book.getAuthor());
        //年级
        holder.setText(R.id.item_plan_detail_text_grade, GradeClassUtils.gradeCodeToName(book.getGrade() + ""));
        //简介
        holder.setText(R.id.item_plan_detail_text_desc, book.getIntroduction());
        //课内课外
        holder.setText(R.id.item_plan_detail_text_class, book.getType() == 1 ? "课内" : "课外");
        // Only a book type of exactly 1 gives "课内". Any other value, 0 included, shows "课外".
        TextView textGenre = holder.getView(R.id.item_plan_detail_text_genre);
        textGenre.setText(GradeClassUtils.getArticleTypeName(book.getGenre()));
        // The genre text is set but left INVISIBLE rather than GONE, so the view still takes its
        // space in the row layout.
        textGenre.setVisibility(View.INVISIBLE);
    }
}
