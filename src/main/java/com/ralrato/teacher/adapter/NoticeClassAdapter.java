/*
 * Shows a swipeable list of class letters whose rows slide open to a delete button. Each row is
 * titled either by a group name or by a grade-and-class label, and it shows the sender's head
 * image. generateView inflates a row and sets up its SwipeLayout once. fillValues rebinds the
 * title, image, content and time each time the row appears. Deleting reports the row position
 * through IndexCallbackHolder, which holds the constructor's callback, and then closes open rows.
 * setLetters swaps the data and redraws.
 */
package com.ralrato.teacher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.ralrato.teacher.R;
import com.ralrato.teacher.bean.Letterbean;
import com.ralrato.teacher.helper.IndexCallbackHolder;
import com.ralrato.teacher.utils.GlideUtils;
import com.ralrato.teacher.utils.GradeClassUtils;

import java.util.List;

public class NoticeClassAdapter extends BaseSwipeAdapter {

    List<Letterbean.Letter.LetterItem> letters;
    Context context;
    private boolean swiping = false;

    public NoticeClassAdapter(Context context, List<Letterbean.Letter.LetterItem> letters, IndexCallbackHolder.IndexCallback indexCallback) {
        this.context = context;
        this.letters = letters;
        // Hands the callback to IndexCallbackHolder; the delete handler's notifyIndex call is how
        // positions leave this adapter.
        IndexCallbackHolder.setCallback(indexCallback);
    }

    @Override
    public int getCount() {
        return letters == null ? 0 : letters.size();
    }

    @Override
    public Object getItem(int position) {
        return letters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View generateView(final int position, ViewGroup parent) {
        View view = View.inflate(context, R.layout.item_lemon_notice_slib, null);
        // Looking the layout up through getSwipeLayoutResourceId keeps this id equal to the one
        // the base adapter uses to track open rows.
        SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(getSwipeLayoutResourceId(position));
        //设置使能滑动
        swipeLayout.setSwipeEnabled(true);
        //设置监听事件
        swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {
                swiping = true;
            }

            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
                swiping = true;
            }

            @Override
            public void onOpen(SwipeLayout layout) {
                swiping = false;
            }

            @Override
            public void onStartClose(SwipeLayout layout) {

            }

            @Override
            public void onClose(SwipeLayout layout) {
                swiping = false;
            }

            @Override
            public void onHandRelease(SwipeLayout layout, float speedX, float speedY) {

            }

        });

        // Tapping the surface of an open row closes it.
        swipeLayout.setClickToClose(true);

        return view;
    }

    @Override
    public void fillValues(final int position, View convertView) {
        LinearLayout unReadLayout = (LinearLayout) convertView.findViewById(R.id.ll_un_read);
        LinearLayout deleteLayout = (LinearLayout) convertView.findViewById(R.id.item_notice_linear_delete);
        ImageView portraitImage = (ImageView) convertView.findViewById(R.id.item_notice_image_portrait);
        TextView titleText = (TextView) convertView.findViewById(R.id.item_notice_text_title);
        TextView timeText = (TextView) convertView.findViewById(R.id.item_notice_text_time);
        TextView descText = (TextView) convertView.findViewById(R.id.item_notice_text_desc);

        Letterbean.Letter.LetterItem letterItem = letters.get(position);
        // Zero or below means the letter is titled by its group name.
        int classNum = letterItem.getClassNum();
        if (classNum <= 0) {
            titleText.setText(letterItem.getGroupName());

            // Both branches load the same head image, with the default portrait as the fallback.
            GlideUtils.loadImage(letterItem.getHeadImgUrl(), portraitImage,R.mipmap.icon_default_potrait);
        } else {
            // The grade is turned into a string for GradeClassUtils, and then the class number and
            // "班" are appended. For example, class 3 yields the grade name followed by "3班".
            titleText.setText(GradeClassUtils.gradeCodeToName(letterItem.getGrade()+"") + classNum + "班");
            GlideUtils.loadImage(letterItem.getHeadImgUrl(), portraitImage,R.mipmap.icon_default_potrait);
        }

        descText.setText(letterItem.getContent());
        timeText.setText(letterItem.getCreatetime());

        // The listener is re-created on each bind, so the captured position follows whichever
        // letter this reused row now shows.
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //告诉外界删除哪一条
                IndexCallbackHolder.notifyIndex(position);
                // Open rows are closed after reporting, so none stays slid open when the list
                // changes.
                closeAllItems();
            }
        });
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.notice_swipe;
    }

    public void setLetters(List<Letterbean.Letter.LetterItem> letters) {
        this.letters = letters;
        // The new list is kept by reference and the rows are rebound against it; a null list shows
        // no rows.
        notifyDataSetChanged();
    }
}
