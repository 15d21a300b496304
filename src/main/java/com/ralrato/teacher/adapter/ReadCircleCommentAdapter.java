/*
 * Lists the comments on a reading-circle post as swipeable rows. Each row shows the commenter's
 * picture, name, time and text, with a delete button behind the swipe. generateView builds a row
 * and its SwipeLayout once, while fillValues rebinds the data and click handlers on each display.
 * Actions leave through one OnCommentActionListener. The delete button sends the row position and
 * comment id, and a tap on the picture sends a UserLike built from the commenter's picture, user
 * id and role id. Both handlers call the listener directly, so it must be set with
 * setOnDeleteCommentListener before either is tapped.
 */
package com.ralrato.teacher.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.ralrato.book.helper.DateUtils;
import com.ralrato.teacher.R;
import com.ralrato.teacher.bean.ReadCircleBean;
import com.ralrato.teacher.utils.GlideUtils;
import com.ralrato.teacherbase.util.DecimalFormatUtils;

import java.util.List;

public class ReadCircleCommentAdapter extends BaseSwipeAdapter {

    List<ReadCircleBean.ReadCicle.CicleItem.CircleComment> comments;
    Context context;
    private boolean swiping = false;

    /**
     * This single receiver handles both delete taps and picture taps, and it stays null until
     * setOnDeleteCommentListener runs.
     */
    OnCommentActionListener deleteListener;

    /**
     * Callback for row actions. position is the row index at bind time, and commentId comes from
     * getCommentId of the bound comment.
     */
    public interface OnCommentActionListener {
        void onCommentDelete(int position, int commentId);

        void onUserLikeClick(ReadCircleBean.ReadCicle.CicleItem.UserLike like);
    }

    public void setOnDeleteCommentListener(OnCommentActionListener deleteCommentListener) {
        this.deleteListener = deleteCommentListener;
    }

    public ReadCircleCommentAdapter(Context context, List<ReadCircleBean.ReadCicle.CicleItem.CircleComment> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public int getCount() {
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View generateView(final int position, ViewGroup parent) {
        View view = View.inflate(context, R.layout.lv_item_read_circle_comment_detail, null);
        // The SwipeLayout id comes from getSwipeLayoutResourceId, so it matches the id the base
        // adapter tracks.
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
        LinearLayout deleteLayout = (LinearLayout) convertView.findViewById(R.id.item_comment_linear_delete);
        ImageView commentIcon = (ImageView) convertView.findViewById(R.id.item_comment_image_icon);
        TextView commentName = (TextView) convertView.findViewById(R.id.item_comment_text_name);
        TextView commentTime = (TextView) convertView.findViewById(R.id.item_comment_text_time);
        TextView commentDesc = (TextView) convertView.findViewById(R.id.item_comment_text_desc);

        final ReadCircleBean.ReadCicle.CicleItem.CircleComment comment = comments.get(position);

        // The commenter's data is held in final locals so the picture click handler can build its
        // UserLike after this method returns.
        final String fromUserHeadImgUrl = comment.getFromUserHeadImgUrl();
        GlideUtils.loadImage(fromUserHeadImgUrl, commentIcon, R.mipmap.icon_default_potrait);

        String fromUserName = comment.getFromUserRealName();
        final int fromUserId = comment.getFromUserId();
        final int fromRoleId = comment.getFromRoleId();
        commentName.setText(fromUserName);//姓名

        commentTime.setText(DateUtils.formatTime(comment.getCreateTime()));//时间

        String commentText = comment.getCommentsContent();

        String replyName = comment.getToUserRealName();

        // The plain text is shown when the comment answers nobody. Otherwise the text is prefixed
        // with the reply marker and the target name, and only the name is coloured.
        if (TextUtils.isEmpty(replyName)) {
            commentDesc.setText(commentText);
        } else {
            // "回复" plus two spaces is 4 characters, so the name spans from index 4 to 4 plus its
            // length. A 3-character name is highlighted from 4 to 7.
            commentDesc.setText(DecimalFormatUtils.highlight("回复" + "  "+ replyName + "  "+commentText, Color.parseColor("#2E5B95"), 4, replyName.length() + 4));
        }

        final int commentId = comment.getCommentId();
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows close before the callback, so no row stays slid open after the delete is
                // reported.
                closeAllItems();
                deleteListener.onCommentDelete(position, commentId);
            }
        });

        commentIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A picture tap is reported through onUserLikeClick by packing the commenter's
                // picture, user id and role id into a new UserLike.
                ReadCircleBean.ReadCicle.CicleItem.UserLike userLike = new ReadCircleBean.ReadCicle.CicleItem.UserLike();
                userLike.setLikeHeadImgUrl(fromUserHeadImgUrl);
                userLike.setLikeUserId(fromUserId);
                userLike.setRoleId(fromRoleId);
                deleteListener.onUserLikeClick(userLike);
            }
        });
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.lv_item_comment_detail_swipe;
    }

    public void setComments(List<ReadCircleBean.ReadCicle.CicleItem.CircleComment> comments) {
        this.comments = comments;
        // Replaces the list by reference and asks the list to rebind; a null list shows no rows.
        notifyDataSetChanged();
    }
}
