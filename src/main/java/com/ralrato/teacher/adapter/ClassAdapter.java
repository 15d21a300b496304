/*
 * Supplies one row per student of a class from a list of StudentBean, inflating item_class_stu
 * rows. Recycled rows are reused through a ViewHolder stored in the row's tag, so the views are
 * looked up only once per row view.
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
import com.ralrato.teacher.bean.StudentBean;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Description :班级中的学生 adapter
 */

public class ClassAdapter extends BaseAdapter {
    /**
     * getCount treats a null list as empty, but getItem and getView index it directly.
     */
    List<StudentBean> students;
    LayoutInflater inflater;

    public ClassAdapter(Context context, List<StudentBean> students) {
        this.students = students;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return students == null ? 0 : students.size();
    }

    @Override
    public Object getItem(int position) {
        return students.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // With a null parent, the layout_ attributes on the row's root are not resolved
            // against the list, unlike inflating with the parent and attachToRoot false.
            convertView = inflater.inflate(R.layout.item_class_stu, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        StudentBean student = students.get(position);

        return convertView;
    }


    /**
     * The fields are filled through the generated binding, which throws if any of the three ids is
     * missing from the row layout.
     */
    public static class ViewHolder {

        @BindView(R.id.item_class_image_portrait)
        CircleImageView imageProtrait;
        @BindView(R.id.item_class_text_name)
        TextView textName;
        @BindView(R.id.item_class_image_choose)
        ImageView imageChoose;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
