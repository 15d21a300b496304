/*
 * Supplies book rows to an AdapterView from a list of book records. Each row shows the cover,
 * name, author, grade, language, audio flag, introduction and whether reading questions exist.
 * getView reuses a recycled row view when one is passed; otherwise it inflates a row and stores a
 * ViewHolder in its tag, so later calls reach the bound views without looking them up again.
 * setBooks swaps the whole list and asks the host view to redraw.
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
import com.ralrato.teacher.bean.ReadBookResBean;
import com.ralrato.teacher.utils.GlideUtils;
import com.ralrato.teacher.utils.GradeClassUtils;

import java.util.List;

/**
 * des:书籍列表adapter
 */
public class BookListAdapter extends BaseAdapter {
    /**
     * The list is kept as passed in. getCount treats null as empty, but getItem and getView index
     * it directly and need a non-null list with the position in range.
     */
    List<ReadBookResBean.RetobjBean.RowsBean> books;
    LayoutInflater inflater;

    public BookListAdapter(Context context, List<ReadBookResBean.RetobjBean.RowsBean> books) {
        this.books = books;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return books == null ? 0 : books.size();
    }

    @Override
    public Object getItem(int i) {
        return books.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions, so they do not follow a book when setBooks changes the order.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Passing the parent with attachToRoot false lets the row's layout parameters resolve
            // against the list while leaving the list to attach the row itself.
            convertView = inflater.inflate(R.layout.item_book, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ReadBookResBean.RetobjBean.RowsBean book = books.get(position);
        // 设置cover
        GlideUtils.loadImage(book.getCoverUrl(), viewHolder.imageIcon, R.mipmap.book_default_cover);
        //设置名字
        viewHolder.textName.setText(book.getBookName());
        //设置作者名 author
        viewHolder.textAuthor.setText(book.getAuthor());
        // 设置年级
        String grade = book.getGrade() + "";
        // The numeric grade is turned into a string by concatenation before the lookup, so grade 3
        // is looked up as "3".
        String gradeName = GradeClassUtils.gradeCodeToName(grade);
        viewHolder.textGrade.setText(gradeName);
        // 设置语言, lang	书籍语言 1：中文 2：英文 3：双语
        int lang = book.getLang();
        // The default label is the same as case 1, so any lang value other than 2 or 3 shows the
        // Chinese label; for example, lang 0 shows "中文".
        String langName = "中文";
        switch (lang) {
            case 1:
                langName = "中文";
                break;
            case 2:
                langName = "英语";
                break;
            case 3:
                langName = "双语";
                break;
        }
        viewHolder.textLanguage.setText(langName);

        int media = book.getMedia(); //媒体	1：有声 2：无声
        // As with language, any media value other than 1 falls back to the silent label "无声".
        String mediaName = "无声";
        switch (media) {
            case 1:
                mediaName = "有声";
                break;
            case 2:
                mediaName = "无声";
                break;
        }

        viewHolder.textVoice.setText(mediaName);
        String des = book.getIntroduction();
        viewHolder.textDesc.setText(des);
        //是否有阅读题
        if (book.getIsHaveQuestion() == 0) {
            /**
             *  0:无 1:有
             */
            viewHolder.tvQuestion.setVisibility(View.GONE);
        } else {
            // Both branches set visibility, because a recycled row may still carry the other
            // state. Only 0 hides the label; any other value shows it.
            viewHolder.tvQuestion.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    public void setBooks(List<ReadBookResBean.RetobjBean.RowsBean> books) {
        this.books = books;
        // notifyDataSetChanged makes the list call getCount and getView again, this time against
        // the new list.
        notifyDataSetChanged();
    }

    /**
     * ButterKnife fills the annotated fields through the generated binding class. The Unbinder
     * returned by bind is not kept.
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
        @BindView(R.id.item_plan_detail_text_language)
        TextView textLanguage;
        @BindView(R.id.item_plan_detail_text_voice)
        TextView textVoice;

        @BindView(R.id.item_plan_detail_text_question)
        TextView tvQuestion;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
