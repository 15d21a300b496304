/*
 * Supplies rows for a PinnedSectionListView from a list of LessonBean items. Each bean is drawn
 * either as a group header showing its group name or as a lesson row showing its number and name.
 * getItemViewType and isItemViewTypePinned tell the list which view types to recycle and pin.
 * getView inflates a layout per bean type on first use and stores a holder in the view's tag, so
 * recycled views skip the findViewById lookups. The constructor's list is kept by reference, and a
 * null list counts as empty.
 */
package com.ralrato.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrato.teacher.R;
import com.ralrato.teacher.bean.LessonBean;

import de.halfbit.pinnedsection.PinnedSectionListView;

import java.util.List;

public class LessonListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    private List<LessonBean> lessons;
    LayoutInflater inflater;

    /**
     * View type codes; getViewTypeCount returns 2 because only these two values are produced.
     */
    private final int TYPE_GROUP = 0;
    private final int TYPE_LESSON = 1;


    public LessonListAdapter(Context context, List<LessonBean> lessons) {
        this.lessons = lessons;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Pins rows whose view type is 1, which getItemViewType returns for every bean whose type
        // is not 1.
        return viewType == 1;
    }

    @Override
    public int getCount() {
        return this.lessons == null ? 0 : this.lessons.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A bean type of 1 gives view type 0 and any other value gives 1, so the list's recycler
        // only ever sees 0 or 1.
        return lessons.get(position).getType() == 1 ? TYPE_GROUP : TYPE_LESSON;
    }

    @Override
    public Object getItem(int position) {
        return this.lessons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The layout and holder below are chosen by the bean's own type value: 0 selects the group
        // layout and 1 selects the lesson layout.
        LessonBean item = lessons.get(position);
        int type = item.getType();

        LessonHolder contentHolder = null;
        GroupHolder groupHolder = null;
        if (convertView == null) {
            switch (type) {
                case TYPE_GROUP:
                    convertView = inflater.inflate(R.layout.item_aloud_classin_lesson, null);
                    groupHolder = new GroupHolder();
                    groupHolder.titleView = (TextView) convertView.findViewById(R.id.item_aloud_classin_text_title);
                    convertView.setTag(groupHolder);
                    break;
                case TYPE_LESSON:
                    convertView = inflater.inflate(R.layout.item_aloud_classin, null);
                    contentHolder = new LessonHolder();
                    contentHolder.contentView = (TextView) convertView.findViewById(R.id.item_aloud_classin_text_content);
                    convertView.setTag(contentHolder);
                    break;
            }
        } else {
            // A recycled view already carries the holder stored in its tag when it was first
            // inflated, so it is read back instead of searching the view tree again.
            switch (type) {
                case TYPE_GROUP:
                    groupHolder = (GroupHolder) convertView.getTag();
                    break;
                case TYPE_LESSON:
                    contentHolder = (LessonHolder) convertView.getTag();
                    break;
            }
        }

        switch (type) {
            case TYPE_GROUP:
                groupHolder.titleView.setText(item.getGroupName());
                break;
            case TYPE_LESSON:
                // The number and name are joined with a dot, so number 3 with name "Review" shows
                // "3.Review".
                contentHolder.contentView.setText(item.getLessonNum() + "." + item.getLessonName());
                break;
        }

        return convertView;
    }

    /**
     * Holders cache the single TextView of each layout and live in the row view's tag.
     */
    static class GroupHolder {
        TextView titleView;
    }

    static class LessonHolder {
        TextView contentView;
    }
}
