/*
 * Feeds a list widget with out-of-class book entries. It inflates item_classout_book only when no
 * recycled view is offered and caches that view's children in a ViewHolder stored as the view's
 * tag. getView fills the cover, name, author, grade name, introduction and an in-class or
 * out-of-class label for each position. setBooks swaps the list and calls notifyDataSetChanged so
 * the widget queries the count and views again.
 */
package com.ralrato.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrato.teacher.R;
import com.ralrato.teacher.bean.ClassoutResBean;
import com.ralrato.teacher.utils.GlideUtils;
import com.ralrato.teacher.utils.GradeClassUtils;

import java.util.List;

public class OutBookListAdapter extends BaseAdapter {
    List<ClassoutResBean.Classout.ClassoutBook> books;
    LayoutInflater inflater;

    public OutBookListAdapter(Context context, List<ClassoutResBean.Classout.ClassoutBook> books) {
        this.books = books;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the widget asks for no positions from getItem or
        // getView.
        return books == null ? 0 : books.size();
    }

    @Override
    public Object getItem(int position) {
        return books.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available. Otherwise the holder saved in its
        // tag is reused, which requires every convertView passed here to have come from this
        // method.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_classout_book, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ClassoutResBean.Classout.ClassoutBook book = books.get(position);
        //图片
        GlideUtils.loadImage(book.getCoverUrl(), holder.imageIcon, R.mipmap.book_default_cover);
        //书名
        holder.textName.setText(book.getName());
        //作者
        holder.textAuthor.setText(book.getAuthor());
        //年级
        String s = GradeClassUtils.gradeCodeToName(book.getGrade() + "");
        holder.textGrade.setText(s);
        //简介
        String introduction = book.getIntroduction();
        holder.textDesc.setText(introduction);
        //课内课外
        int type = book.getType();
        // Type 1 shows the in-class label; 2 and every other value show the out-of-class label.
        if (type == 1) {
            holder.textClass.setText("课内");
        } else if (type == 2) {
            holder.textClass.setText("课外");
        } else {
            holder.textClass.setText("课外");
        }

        int genre = book.getGenre();

        holder.textGenre.setText(GradeClassUtils.getArticleTypeName(genre));
        // The genre text is set, but the view is made invisible, which keeps its layout space
        // while hiding it.
        holder.textGenre.setVisibility(View.INVISIBLE);
        return convertView;
    }

    /**
     * 设置新数据集
     * @param books
     */
    public void setBooks(List<ClassoutResBean.Classout.ClassoutBook> books) {
        this.books = books;
        notifyDataSetChanged();
    }

    /**
     * Holds the row's views; ButterKnife.bind fills them through the matching view-binding class.
     */
    static class ViewHolder {
        @BindView(R.id.item_plan_detail_image_icon)
        ImageView imageIcon;
        @BindView(R.id.item_plan_detail_text_book_name)
        TextView textName;
        @BindView(R.id.item_plan_detail_text_book_author)
        TextView textAuthor;
        @BindView(R.id.item_plan_detail_text_desc)
        TextView textDesc;
        @BindView(R.id.item_plan_detail_text_grade)
        TextView textGrade;
        @BindView(R.id.item_plan_detail_text_class)
        TextView textClass;
        @BindView(R.id.item_plan_detail_text_genre)
        TextView textGenre;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
