/*
 * Renders each topic discussion post as a card with its author, relative time, expandable text,
 * like count and a nested list of child comments. BaseQuickAdapter calls convert, which hands the
 * row to bindDiscuss. That method first hides the optional views, then shows each one again based
 * on the post's flags and counts, because holders are reused for other posts. Like, comment and
 * delete taps go through BaseQuickAdapter's child click ids. Taps on a nested comment are posted
 * to EventBus as a CommentClickEvent carrying the parent and child positions.
 */
package com.ralrato.teacher.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.book.bean.BookCircleBean;
import com.ralrato.book.helper.DateUtils;
import com.ralrato.teacher.R;
import com.ralrato.teacher.bean.TopicDiscussBean;
import com.ralrato.teacher.bean.event.CommentClickEvent;
import com.ralrato.teacher.utils.GlideUtils;
import com.ralrato.teacherbase.app.BaseApplication;
import com.ralrato.teacherbase.view.ExpandableSCTextView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class TopicDiscussAdapter extends BaseQuickAdapter<TopicDiscussBean.RetobjBean.RowsBean, BaseViewHolder> {
    /**
     * Expand flags keyed by adapter position. They are passed with the position to each
     * ExpandableSCTextView, so they outlive any single row view.
     */
    private final SparseBooleanArray mCollapsedStatus = new SparseBooleanArray();
    @Override
    protected void convert(BaseViewHolder helper, TopicDiscussBean.RetobjBean.RowsBean item) {
        bindDiscuss(helper, item);
    }

    public TopicDiscussAdapter(@Nullable List<TopicDiscussBean.RetobjBean.RowsBean> data) {
        super(R.layout.rlv_item_book_circle, data);
    }

    protected void bindDiscuss(BaseViewHolder helper, TopicDiscussBean.RetobjBean.RowsBean bean) {

        LinearLayout recommendBook = helper.getView(R.id.item_ll_circle_book);
        TextView tvDelete = helper.getView(R.id.item_tv_circle_delete);

        // Both views are hidden first because a reused row may still show them from an earlier
        // post; the recommended-book block is never shown again here.
        recommendBook.setVisibility(View.GONE);
        tvDelete.setVisibility(View.GONE);


        // Registering these ids routes their taps to the adapter's item child click listener.
        helper.addOnClickListener(R.id.item_ll_circle_like);
        helper.addOnClickListener(R.id.item_ll_circle_comment);


        final TopicDiscussBean.RetobjBean.RowsBean.CommentBean commentBean = bean.getComment();

        // The delete view is shown and made clickable only when the comment allows deletion.
        if (commentBean.isAllowDelete()) {
            tvDelete.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.item_tv_circle_delete);
        }


        //用户头像
        GlideUtils.loadImage(commentBean.getFromHeadImg(), (ImageView) helper.getView(R.id.item_civ_circle_portrait), R.mipmap.icon_default_potrait);
        //用户名字
        helper.setText(R.id.item_tv_circle_name, commentBean.getFromUserRealName());

        //发布时间
        helper.setText(R.id.item_tv_circle_time, DateUtils.getRelativeTimeAgo(commentBean.getCreateTime(), System.currentTimeMillis()));

        int likeCount = commentBean.getLikeCount();
        int likeId = commentBean.getLikeId();
        helper.setText(R.id.item_tv_circle_like_num, "" + likeCount);
        // A likeId of -1 shows the plain like icon, and any other value shows the clicked icon.
        if (likeId != -1) {
            helper.setImageResource(R.id.item_iv_circle_like, R.mipmap.like_click);
        } else {
            helper.setImageResource(R.id.item_iv_circle_like, R.mipmap.like);
        }

        int childCommentsTotal = bean.getChildCommentsTotal();

        helper.setText(R.id.item_tv_circle_comment_num, "" + childCommentsTotal);


        //post内容
        ExpandableSCTextView expandableSCTextView = helper.getView(R.id.item_tv_circle_post_content);

        int adapterPosition = helper.getAdapterPosition();
        // The text view gets the shared flag array and this position so it can read and record its
        // expanded state.
        expandableSCTextView.setText(commentBean.getContent(), mCollapsedStatus, adapterPosition);


        LinearLayout llLikeAndComment = helper.getView(R.id.item_ll_like_and_comment);
        //点赞人名字
        TextView tvLikeName = helper.getView(R.id.item_tv_circle_like_name);
        //点赞和评论横线
        View viewLikeCommentDivider = helper.getView(R.id.view_like_comment);


        // The divider between likers and comments is settled in two steps. This block shows it
        // when there are likes, and the comment block below hides it when there are no comments.
        // It therefore ends up visible only when both counts are nonzero; with 2 likes and 0
        // comments it is shown here and then hidden.
        if (likeCount == 0) {
            tvLikeName.setVisibility(View.GONE);
            viewLikeCommentDivider.setVisibility(View.GONE);

        } else {

            tvLikeName.setVisibility(View.VISIBLE);

            viewLikeCommentDivider.setVisibility(View.VISIBLE);

            // The value from getLikeUsers is shown as it is, followed by " 赞过".
            tvLikeName.setText(bean.getLikeUsers() + " 赞过");

        }

        //评论的显示

        LinearLayout llComment = helper.getView(R.id.item_ll_comment);

        if (childCommentsTotal == 0) {
            llComment.setVisibility(View.GONE);
            viewLikeCommentDivider.setVisibility(View.GONE);
        } else {
            llComment.setVisibility(View.VISIBLE);
            //有点赞人时,显示点赞人和评论之间的分割线
            if (likeCount != 0)
                viewLikeCommentDivider.setVisibility(View.VISIBLE);

        }

        RecyclerView rv = helper.getView(R.id.item_rlv_circle_comment);

        List<BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean> commentList = bean.getChildComments();


        // A new layout manager and a new comment adapter are made on every bind, so the nested
        // list never keeps the previous post's comments.
        LinearLayoutManager layoutManager = new LinearLayoutManager(BaseApplication.getAppContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager);

        TopicCommentAdapter bookCircleCommentAdapter = new TopicCommentAdapter(commentList);

        // A null or empty child list hides the nested list, although the adapter is still set on
        // it.
        if (commentList == null || commentList.size() == 0) {
            rv.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.VISIBLE);
        }

        rv.setAdapter(bookCircleCommentAdapter);


        // The position is captured at bind time for the nested click handler.
        int parentPosition = helper.getAdapterPosition();

        bookCircleCommentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommentClickEvent commentClickEvent = new CommentClickEvent();
                //父item的位置
                commentClickEvent.setParentPosition(parentPosition);
                //子item的位置
                commentClickEvent.setChildPosition(position);
                // Nested comment taps leave through EventBus with both positions, so a subscriber
                // can locate the post and the comment.
                EventBus.getDefault().post(commentClickEvent);

            }
        });

        //查看全部评论的显示
        TextView tvTotalComment = helper.getView(R.id.item_rlv_circle_total_comment);

        // The "see all" line appears only when there are more than 3 comments; for example, 5
        // comments gives "查看全部5条评论".
        if (childCommentsTotal > 3) {
            tvTotalComment.setVisibility(View.VISIBLE);
            helper.setText(R.id.item_rlv_circle_total_comment, "查看全部" + childCommentsTotal + "条评论");
        } else
            tvTotalComment.setVisibility(View.GONE);


        // The whole like-and-comment area is hidden when there are neither likes nor comments.
        if (likeCount == 0 && childCommentsTotal == 0)
            llLikeAndComment.setVisibility(View.GONE);

        else llLikeAndComment.setVisibility(View.VISIBLE);

    }


}
