/*
 * Renders the teacher's feed of student book notes. Each row shows author, time, expandable note
 * text and quoted passage, a preview of up to three comments, the like state and count, and up to
 * three liker avatars. The nested comment and like lists get new adapters on every bind. Every tap
 * goes to a single OnNoteClickListener, which receives the row's bind-time position and postId;
 * the adapter itself changes no data.
 */
package com.ralrato.teacher.adapter;

import android.graphics.Color;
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
import com.ralrato.book.helper.DateUtils;
import com.ralrato.teacher.R;
import com.ralrato.teacher.bean.ReadCircleBean;
import com.ralrato.teacher.bean.StuNoteBean;
import com.ralrato.teacher.utils.GlideUtils;
import com.ralrato.teacherbase.app.BaseApplication;
import com.ralrato.teacherbase.view.ExpandableSCTextView;

import java.util.List;

/**
 * 书朋友圈列表适配-- 老师端使用
 */
public class StuBookNoteAdapter extends BaseQuickAdapter<StuNoteBean.RetobjBean.RowsBean, BaseViewHolder> {


    //书朋友圈操作监听
    private OnNoteClickListener clickListener;
    /**
     * One instance lives as long as the adapter and is never cleared here. Expanded states
     * therefore survive rebinds but stay keyed to positions when the data is replaced.
     */
    private final SparseBooleanArray collapsedStatus = new SparseBooleanArray();


    public StuBookNoteAdapter(@Nullable List data) {

        super(R.layout.rlv_item_book_note, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, StuNoteBean.RetobjBean.RowsBean item) {
        bindNote(helper, item);
    }


    /**
     * There is only one listener. Every handler below checks it for null, so taps do nothing until
     * it is set.
     */
    public void setOnNoteClickListener(OnNoteClickListener onNoteClickListener) {
        this.clickListener = onNoteClickListener;
    }


    /**
     * 绑定笔记数据
     */
    protected void bindNote(BaseViewHolder helper, final StuNoteBean.RetobjBean.RowsBean item) {
        // Captured as final so every click callback created in this bind reports the same note id.
        final long postId = item.getPostId();

        final ImageView item_iv_portrait = (ImageView) helper.getView(R.id.item_read_circle_image_portrait);

        final String headImgUrl = item.getHeadImgUrl();
        GlideUtils.loadImage(headImgUrl, item_iv_portrait, R.mipmap.icon_default_potrait);

        helper.setText(R.id.item_read_circle_text_name, item.getRealName());
        helper.setText(R.id.item_read_circle_text_time, DateUtils.formatDateTime(item.getCreateTime()));

        final long userId = item.getUserId();


        LinearLayout ll_read_root = (LinearLayout) helper.getView(R.id.item_read_circle_linear_note);

        // The note block is hidden on every bind, whatever the data holds.
        ll_read_root.setVisibility(View.GONE);

        String noteContent = item.getNoteContent();
        // 笔记内容
        final ExpandableSCTextView et_note_content = (ExpandableSCTextView) helper.getView(R.id.item_read_circle_text_note_comment);
        // This index is shared by every callback below and the expandable text, whose
        // expanded state is kept per position in collapsedStatus.
        final int notePosition = helper.getAdapterPosition();
        et_note_content.setText(noteContent, collapsedStatus, notePosition);

        TextView tv_content_quote = (TextView) helper.getView(R.id.tv_content_quote);
        tv_content_quote.setText("“" + item.getQuoteContent() +" ”");



        //更多评论
        final TextView item_read_circle_text_comment_total = (TextView) helper.getView(R.id.item_read_circle_text_comment_total);

        int commentTotal = item.getCommentsCount();

        // The number shown comes from commentsCount, not from the list size, so it can be larger
        // than the number of comments previewed.
        helper.setText(R.id.item_read_circle_text_comment_num, commentTotal + "");

        List<ReadCircleBean.ReadCicle.CicleItem.CircleComment> userCommentListList = item.getUserCommentsList();

        List<ReadCircleBean.ReadCicle.CicleItem.CircleComment> temp = null;

        // Examples: a count of 5 with 5 loaded comments previews the first 3 and shows "查看全部5条评论".
        // A count of 2 previews both and hides the link. A count of 0 passes null. If the count is
        // above 0, the comment list must be non-null, because size() is called on it.
        if (commentTotal > 0) {
            int size = userCommentListList.size();
            if (commentTotal > 3) {
                if (size > 3) {
                    // A view backed by the bean's own list, not a copy.
                    temp = userCommentListList.subList(0, 3);
                } else {
                    temp = userCommentListList;
                }
                item_read_circle_text_comment_total.setVisibility(View.VISIBLE);
                item_read_circle_text_comment_total.setText("查看全部" + commentTotal + "条评论");
            } else {
                item_read_circle_text_comment_total.setVisibility(View.GONE);
                temp = userCommentListList;
            }
        } else {
            temp = null;
            item_read_circle_text_comment_total.setVisibility(View.GONE);
        }

        RecyclerView rlv = (RecyclerView) helper.getView(R.id.item_comment_rlv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BaseApplication.getAppContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv.setLayoutManager(linearLayoutManager);
        // Rebuilt on each bind, so its click listener always captures this row's notePosition and
        // postId, even in a recycled view.
        final SCCommentAdapter scCommentAdapter = new SCCommentAdapter(R.layout.rlv_item_sc_comment, temp);
        rlv.setAdapter(scCommentAdapter);

        scCommentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (clickListener != null) {
                    // Passes both the comment's position inside the preview and the note's
                    // position in the outer list.
                    clickListener.onCommentItemClick(adapter, view, position, notePosition, postId);
                }
            }
        });

        //点赞
        int teaLikeCount = item.getTeaLikesCount();


        int likeCount = item.getLikesCount();
        //点赞数
        TextView item_read_circle_text_like_num = (TextView) helper.getView(R.id.item_read_circle_text_like_num);
        final ImageView item_read_circle_image_like = (ImageView) helper.getView(R.id.item_read_circle_image_like);

        // teaLikesCount is used only as a flag. 0 gives the grey, unliked icon; any other value
        // gives the liked icon with red text. The number shown is the total likesCount.
        if (teaLikeCount == 0) {
            item_read_circle_text_like_num.setTextColor(Color.parseColor("#999999"));
            item_read_circle_image_like.setImageResource(R.mipmap.like);
        } else {
            item_read_circle_image_like.setImageResource(R.mipmap.like_click);
            item_read_circle_text_like_num.setTextColor(Color.rgb(255, 53, 88));
        }
        item_read_circle_text_like_num.setText(likeCount + "");
        item_read_circle_image_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // Hands the heart ImageView itself to the listener together with the note
                    // position and id.
                    clickListener.onLikeClick(notePosition, postId, item_read_circle_image_like);
                }
            }
        });


        //查看更多点赞

        TextView tv_support_name = (TextView) helper.getView(R.id.tv_support_name);

        List<ReadCircleBean.ReadCicle.CicleItem.UserLike> userLikeList = item.getUserLikeList();

        List<ReadCircleBean.ReadCicle.CicleItem.UserLike> temp2 = null;
        // Preview shows at most the first 3 likers. subList
        // is a view backed by the bean's list.
        if (likeCount > 3) {
            temp2 = userLikeList != null && userLikeList.size() > 3 ? userLikeList.subList(0, 3) : userLikeList;
            tv_support_name.setVisibility(View.VISIBLE);

        } else if (likeCount != 0) {
            temp2 = userLikeList;
            tv_support_name.setVisibility(View.VISIBLE);

        } else {
            // With zero likes temp2 stays null and the label is hidden. Its text is still set
            // below to "0人点赞".
            tv_support_name.setVisibility(View.GONE);
        }

        //点赞人

        tv_support_name.setText(likeCount + "人点赞");


        RecyclerView rlv2 = (RecyclerView) helper.getView(R.id.item_like_rlv);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(BaseApplication.getAppContext());
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlv2.setLayoutManager(linearLayoutManager2);
        SCLikeAdapter scLikeAdapter = new SCLikeAdapter(R.layout.rlv_item_sc_like, temp2);
        rlv2.setAdapter(scLikeAdapter);


        LinearLayout ll_like_and_comment = (LinearLayout) helper.getView(R.id.ll_like_and_comment);
        View view_dividing_line = helper.getView(R.id.view_dividing_line);


        // Example: 2 likes and 0 comments keep the panel visible but hide the divider. The divider
        // only appears when both sections have content.
        if (likeCount == 0 && commentTotal == 0) {
            ll_like_and_comment.setVisibility(View.GONE);
        } else {
            ll_like_and_comment.setVisibility(View.VISIBLE);
        }

        if (likeCount == 0 || commentTotal == 0) {
            view_dividing_line.setVisibility(View.GONE);
        } else {
            view_dividing_line.setVisibility(View.VISIBLE);
        }


        //点赞移除
        final TextView item_read_circle_text_like_delete = (TextView) helper.getView(R.id.item_read_circle_text_like_delete);
        //评论图标
        final ImageView item_read_circle_image_comment = (ImageView) helper.getView(R.id.item_read_circle_image_comment);


        LinearLayout item_read_circle_linear_root = (LinearLayout) helper.getView(R.id.item_read_circle_linear_root);


        // A tap on a liker avatar forwards that liker's UserLike, taken from the preview list.
        scLikeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点赞头像
                ReadCircleBean.ReadCicle.CicleItem.UserLike userLike = (ReadCircleBean.ReadCicle.CicleItem.UserLike) adapter.getData().get(position);
                if (clickListener != null) {
                    clickListener.onLikeUserClick(userLike);
                }
            }
        });

        item_read_circle_text_like_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The argument order here is postId then position, the reverse of the other
                    // callbacks.
                    clickListener.onDeleteLikeClick(postId, notePosition);
                }
            }
        });


        item_read_circle_image_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // A null comment marks a tap on the comment icon. Taps on an existing comment
                    // go through onCommentItemClick instead.
                    clickListener.onCommentButtonClick(null, notePosition, postId);
                }
            }
        });

        item_read_circle_text_comment_total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看更多评论
                if (clickListener != null) {
                    // "View all comments" and a tap on the row body (below) both end in
                    // onNoteClick with the same position.
                    clickListener.onNoteClick(notePosition);
                }
            }
        });

        item_iv_portrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //头像
                ReadCircleBean.ReadCicle.CicleItem.UserLike userLike = new ReadCircleBean.ReadCicle.CicleItem.UserLike();
                // Wraps the note author in a UserLike so that a tap on the author portrait uses
                // the same onLikeUserClick path as a tap on a liker avatar.
                userLike.setLikeHeadImgUrl(headImgUrl);
                userLike.setLikeUserId(userId);
                userLike.setRoleId(1);
                if (clickListener != null) {
                    clickListener.onLikeUserClick(userLike);
                }
            }
        });

        item_read_circle_linear_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onNoteClick(notePosition);
                }
            }
        });


    }


    /**
     * Callbacks for every tappable part of a row. Every position argument is the row's adapter
     * position captured when the row was bound.
     */
    public interface OnNoteClickListener {
        /**
         * @param position 当前笔记的位置
         * @param postId   笔记的id号
         * @param view     当前点击事件的View
         */
        void onLikeClick(int position, long postId, ImageView view);

        /**
         * @param notePosition 当前笔记的位置
         * @param postId       笔记的id号
         */
        void onCommentItemClick(BaseQuickAdapter adapter, View view, int position, int notePosition, long postId);


        /**
         * 评论图标
         */
        void onCommentButtonClick(ReadCircleBean.ReadCicle.CicleItem.CircleComment comment, int notePosition, long postId);


        void onNoteClick(int position);


        void onNotePostAction(int position, long postId);

        void onLikeUserClick(ReadCircleBean.ReadCicle.CicleItem.UserLike toLikeUserId);

        /**
         * 删除点赞
         */
        void onDeleteLikeClick(long postId, int position);
    }


}
