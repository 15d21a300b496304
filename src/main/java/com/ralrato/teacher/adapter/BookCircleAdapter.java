/*
 * Binds each feed post row in three stages: the common header, text, like, delete and time parts,
 * then one block chosen by post type, then the liker names and up to four comments. Rows are
 * recycled, so convertPost hides every type-specific view before the switch, and each helper turns
 * on only what its type needs. The layout fields point at views of the row being bound, so the
 * helpers must run only from convertPost after those fields are set. Comment taps go out as a
 * BookCircleEvent on EventBus; other taps are registered as child clicks.
 */
package com.ralrato.teacher.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.ralrato.book.bean.BookCircleEvent;
import com.ralrato.book.helper.DateUtils;
import com.ralrato.teacher.R;
import com.ralrato.teacher.bean.NewBookCircleBean;
import com.ralrato.teacher.utils.GlideUtils;
import com.ralrato.teacherbase.app.BaseApplication;
import com.ralrato.teacherbase.view.ExpandableSCTextView;

import io.techery.properratingbar.ProperRatingBar;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class BookCircleAdapter extends BaseQuickAdapter {


    /**
     * These view fields are reassigned on each convertPost and only point at the row currently
     * being bound.
     */
    private LinearLayout bookCircleLayout;

    private LinearLayout readBookLayout;

    private LinearLayout newsLayout;

    private LinearLayout aloudBookLayout;

    private ExpandableSCTextView postContentView;


    private TextView quoteView;
    /**
     * One map for the whole adapter, passed with each row's adapter position to the post text
     * view.
     */
    private final SparseBooleanArray collapsedStatus = new SparseBooleanArray();

    private ProperRatingBar readRatingBar;

    private ProperRatingBar aloudRatingBar;

    private LinearLayout playLayout;
    private LinearLayout likeAndCommentLayout;


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item is cast to the post row type; any other element type in data throws
        // ClassCastException.
        convertPost(helper, (NewBookCircleBean.RetobjBean.RowsBean) item);

    }

    public BookCircleAdapter(@Nullable List data) {
        super(R.layout.rlv_item_new_book_circle, data);
    }

    protected void convertPost(BaseViewHolder helper, NewBookCircleBean.RetobjBean.RowsBean item) {

        /*
        通用视图部分处理
         */
        ImageView portrait = helper.getView(R.id.item_civ_circle_portrait);

        GlideUtils.loadImage(item.getHeadImgUrl(), portrait, R.mipmap.icon_default_potrait);

        helper.setText(R.id.item_tv_circle_name, item.getRealName());
        postContentView = helper.getView(R.id.item_tv_circle_post_content);
        String postContent = item.getPostContent();
        // Types 3, 4 and 5 later replace this text with a field of their own.
        postContentView.setText(postContent, collapsedStatus, helper.getAdapterPosition());


        int haveOwnLike = item.getHaveOwnLike();
        ImageView ivLike = helper.getView(R.id.item_iv_circle_like);
        TextView tvLikeNum = helper.getView(R.id.item_tv_circle_like_num);
        // 0 means not liked by the current user and shows a gray count; any other value shows the
        // liked icon and a red count.
        if (haveOwnLike == 0) {
            tvLikeNum.setTextColor(Color.parseColor("#999999"));
            ivLike.setImageResource(R.mipmap.like);

        } else {
            ivLike.setImageResource(R.mipmap.like_click);
            tvLikeNum.setTextColor(Color.rgb(255, 53, 88));

        }

        int likesCount = item.getLikesCount();

        tvLikeNum.setText(likesCount + "");

        int commentsCount = item.getCommentsCount();
        helper.setText(R.id.item_tv_circle_comment_num, "" + commentsCount);


        TextView tvDelete = helper.getView(R.id.item_tv_circle_delete);

        if (item.isDeleteAllowed()) {
            tvDelete.setVisibility(View.VISIBLE);
        } else {
            tvDelete.setVisibility(View.GONE);


        }
        long createTime = item.getCreateTime();
        // The relative age is measured against the device clock at bind time, so it changes only
        // when the row is bound again.
        String dateTime = DateUtils.getRelativeTimeAgo(createTime,System.currentTimeMillis());
        helper.setText(R.id.item_tv_circle_time,dateTime);

        /*
        不一样的布局处理
         */
        bookCircleLayout = helper.getView(R.id.item_ll_book_circle);
        readBookLayout = helper.getView(R.id.ll_read_book);
        newsLayout = helper.getView(R.id.ll_news);
        aloudBookLayout = helper.getView(R.id.ll_aloud_book);
        readRatingBar = helper.getView(R.id.item_read_prbar);
        aloudRatingBar = helper.getView(R.id.item_aloud_prbar);

        playLayout = helper.getView(R.id.ll_play);
        likeAndCommentLayout = helper.getView(R.id.item_ll_like_and_comment);


        quoteView = helper.getView(R.id.item_tv_circle_quote);
        // A recycled row may still show another type's views, so the four containers, the quote,
        // both ratings and the play controls are all hidden before the switch.
        hideAllLayouts();
        quoteView.setVisibility(View.GONE);
        readRatingBar.setVisibility(View.GONE);
        aloudRatingBar.setVisibility(View.GONE);
        playLayout.setVisibility(View.GONE);

        int postType = item.getPostType();

        // 1 shows the quote and book from the note, 3 audio with a score, 4 a star rating and
        // book, 5 news; 2 and any other value add nothing beyond the common parts.
        switch (postType) {

            case 1:
                bindReadBook(helper, item);
                break;
            case 2:
                bindUnsupportedPost(helper, item);
                break;
            case 3:
                bindAloudBook(helper, item);
                break;
            case 4:
                bindBookReview(helper, item);
                break;
            case 5:
                bindNews(helper, item);
                break;
            default:
                break;
        }


        // The whole like-and-comment area hides only when both counts are zero or below.
        if (likesCount <= 0 && commentsCount <= 0) {
            likeAndCommentLayout.setVisibility(View.GONE);

        } else {
            likeAndCommentLayout.setVisibility(View.VISIBLE);
        }

        //赞
        LinearLayout llLikeList = helper.getView(R.id.ll_like_list);

        View likeAndCommentView = helper.getView(R.id.view_like_comment);
        ExpandableTextView tvLikeList = helper.getView(R.id.item_tv_circle_like_name);
        List<NewBookCircleBean.RetobjBean.RowsBean.UserLikeListBean> userLikeList = item.getUserLikeList();
        // With no likers the divider is hidden here as well; when there are likers, its visibility
        // is decided later from the counts.
        if (userLikeList == null || userLikeList.size() == 0) {
            llLikeList.setVisibility(View.GONE);
            likeAndCommentView.setVisibility(View.GONE);

        } else {
            llLikeList.setVisibility(View.VISIBLE);
        }

        StringBuilder like = new StringBuilder();
        if (userLikeList != null) {
            for (NewBookCircleBean.RetobjBean.RowsBean.UserLikeListBean bean : userLikeList) {
                String likeName = bean.getLikeRealName() + ", ";
                like.append(likeName);
            }
        }
        String likeName = like.toString();
        //为了把尾部最后一个,去掉
        if (likeName.length() > 2) {
            likeName = likeName.substring(0, likeName.length() - 2);
        }

        tvLikeList.setContent(likeName);
        LinearLayout llComment = helper.getView(R.id.item_ll_comment);
        RecyclerView commentRlv = helper.getView(R.id.item_rlv_circle_comment);
        TextView tvTotalComment = helper.getView(R.id.item_rlv_circle_total_comment);

        commentRlv.setNestedScrollingEnabled(false);

        // 最多显示4条评论
        List commentsListBeans = item.getUserCommentsList();
        if (commentsListBeans == null || commentsListBeans.size() == 0) {
            llComment.setVisibility(View.GONE);
        } else {
            llComment.setVisibility(View.VISIBLE);
            // subList returns a view of the bean's list, not a copy; e.g. 7 comments show only the
            // first 4.
            if (commentsListBeans.size() > 4) {
                commentsListBeans = commentsListBeans.subList(0, 4);
            }
        }
        // This follows the count field, not the list size, so the total text shows whenever the
        // count is above four, however many comments the list holds.
        if (commentsCount > 4) {
            tvTotalComment.setVisibility(View.VISIBLE);
        } else {
            tvTotalComment.setVisibility(View.GONE);
        }

        // A new layout manager and comment adapter are made on every bind, because the nested
        // list's data differs from row to row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(BaseApplication.getAppContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        commentRlv.setLayoutManager(layoutManager);

        BookCircleCommentAdapter commentAdapter = new BookCircleCommentAdapter(R.layout.rlv_item_sc_comment,
                commentsListBeans);
        commentRlv.setAdapter(commentAdapter);


        // Captured now so the click handler can report which post the tapped comment belongs to.
        final int parentPosition = helper.getAdapterPosition();

        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //讲position封装到eventbus
                BookCircleEvent bookCircleEvent = new BookCircleEvent();

                bookCircleEvent.setParentPosition(parentPosition);
                bookCircleEvent.setChildPosition(position);
                // Every comment tap from this adapter sends type 4, whatever the post type.
                bookCircleEvent.setCircleType(4);
                EventBus.getDefault().post(bookCircleEvent);
            }
        });


        // The divider between likes and comments shows only when both counts are positive; this
        // overrides the earlier hide.
        if (likesCount > 0 && commentsCount > 0) {
            likeAndCommentView.setVisibility(View.VISIBLE);
        } else {
            likeAndCommentView.setVisibility(View.GONE);
        }

        // These ids report taps through the base adapter's child click listener; the cover and
        // play ids are registered even when their type's block is hidden.
        helper.addOnClickListener(R.id.item_tv_circle_delete);
        helper.addOnClickListener(R.id.item_ll_circle_like);
        helper.addOnClickListener(R.id.item_ll_circle_comment);
        helper.addOnClickListener(R.id.item_civ_circle_portrait);

        helper.addOnClickListener(R.id.item_iv_circle_book_cover);
        helper.addOnClickListener(R.id.aloud_iv_cover);
        helper.addOnClickListener(R.id.iv_play);
    }


    /**
     * Hides only the four type containers; the quote, ratings and play controls are hidden
     * separately in convertPost.
     */
    private void hideAllLayouts() {
        bookCircleLayout.setVisibility(View.GONE);
        readBookLayout.setVisibility(View.GONE);
        newsLayout.setVisibility(View.GONE);
        aloudBookLayout.setVisibility(View.GONE);
    }

    private void bindReadBook(BaseViewHolder helper, NewBookCircleBean.RetobjBean.RowsBean item) {

        bookCircleLayout.setVisibility(View.VISIBLE);
        readBookLayout.setVisibility(View.VISIBLE);


        // Type 1 needs a non-null note; its quote HTML is turned into plain text and wrapped in
        // quote marks.
        NewBookCircleBean.RetobjBean.RowsBean.NoteBean readInfo = item.getNote();


        String quote = "“" +

                Html.fromHtml(

                        readInfo.getQuoteContent()).toString() +

                " ”";

        quoteView.setVisibility(View.VISIBLE);
        quoteView.setText(quote);

        ImageView readImageView = helper.getView(R.id.item_iv_circle_book_cover);
        GlideUtils.loadImage(readInfo.getCoverUrl(), readImageView, R.mipmap.book_default_cover);


        helper.setText(R.id.item_tv_circle_book_name, readInfo.getBookName());

        helper.setText(R.id.item_tv_circle_book_author, readInfo.getBookAuthor());
    }


    private void bindAloudBook(BaseViewHolder helper, NewBookCircleBean.RetobjBean.RowsBean item) {
        bookCircleLayout.setVisibility(View.VISIBLE);
        aloudBookLayout.setVisibility(View.VISIBLE);
        playLayout.setVisibility(View.VISIBLE);
        aloudRatingBar.setVisibility(View.VISIBLE);


        int score = item.getScore();

        // Maps the score to 0 to 3 stars: below 50 gives 0, 50 to 59 gives 1, 60 to 69 gives 2,
        // and 70 or more gives 3; e.g. 65 gives 2.
        int levelScore = 0;
        if (score >= 50) {
            if (score >= 60) {
                if (score >= 70) {
                    levelScore = 3;
                } else {
                    levelScore = 2;
                }
            } else {
                levelScore = 1;
            }
        } else {
            levelScore = 0;
        }
        aloudRatingBar.setRating(levelScore);


        quoteView.setVisibility(View.GONE);


        // 优先显示duration,没有时用time
        int duration = item.getTime();

        int duration2 = item.getDuration();
        if (duration2 > 0) duration = duration2;

        helper.setText(R.id.tv_play_time, DateUtils.getTimingStr(duration));


        int playType = item.getPlayType();

        // playType 1 shows the stop icon; any other value shows the play icon.
        if (playType == 1) {
            helper.setImageResource(R.id.iv_play, R.mipmap.stop);
        } else {
            helper.setImageResource(R.id.iv_play, R.mipmap.play);
        }


        ImageView aloudImageView = helper.getView(R.id.aloud_iv_cover);

        NewBookCircleBean.RetobjBean.RowsBean.ResourceInfoBean aloudInfo = item.getResourceInfo();
        String commentContent = item.getContent();

        // Replaces the post text set in convertPost with this post's content field.
        this.postContentView.setText(commentContent, collapsedStatus,
                helper.getAdapterPosition());


        GlideUtils.loadImage(aloudInfo.getResourcesCover(), aloudImageView, R.mipmap.book_default_cover);

        helper.setText(R.id.aloud_tv_book_title, aloudInfo.getTitle());

        helper.setText(R.id.aloud_tv_read_num, aloudInfo.getTimes() + "人读过");
    }


    private void bindBookReview(BaseViewHolder helper, NewBookCircleBean.RetobjBean.RowsBean item) {

        bookCircleLayout.setVisibility(View.VISIBLE);
        readBookLayout.setVisibility(View.VISIBLE);
        readRatingBar.setVisibility(View.VISIBLE);



        // The star value goes to the rating bar as it is, without scaling.
        int score = item.getStar();
        readRatingBar.setRating(score);

        String commentContent = item.getCommentContent();

        this.postContentView.setText(commentContent, collapsedStatus,
                helper.getAdapterPosition());

        NewBookCircleBean.RetobjBean.RowsBean.BookInfoBean bookInfo = item.getBookInfo();

        quoteView.setVisibility(View.GONE);

        ImageView readImageView = helper.getView(R.id.item_iv_circle_book_cover);
        GlideUtils.loadImage(bookInfo.getCoverUrl(), readImageView, R.mipmap.book_default_cover);


        helper.setText(R.id.item_tv_circle_book_name, bookInfo.getBookName());

        helper.setText(R.id.item_tv_circle_book_author, bookInfo.getBookAuthor());



    }



    private void bindNews(BaseViewHolder helper, NewBookCircleBean.RetobjBean.RowsBean item) {
        bookCircleLayout.setVisibility(View.VISIBLE);
        newsLayout.setVisibility(View.VISIBLE);
        quoteView.setVisibility(View.GONE);



        String commentContent = item.getCommentContent();

        this.postContentView.setText(commentContent, collapsedStatus,
                helper.getAdapterPosition());




        NewBookCircleBean.RetobjBean.RowsBean.NewInfoBean newInfo = item.getNewInfo();


        String newsContent = newInfo.getNewsContent();
        String newsImgUrls = newInfo.getNewsImgUrls();

        String newsTitle = newInfo.getNewsTitle();


        long newsCreateTime = newInfo.getNewsCreateTime();

        String dateTime = DateUtils.formatDateTime(newsCreateTime);
        // Empty news content hides the whole news block, and the text becomes "" so fromHtml never
        // gets null.
        if (TextUtils.isEmpty(newsContent)) {
            bookCircleLayout.setVisibility(View.GONE);
            newsLayout.setVisibility(View.GONE);
            newsContent = "";
        }

        // The HTML is flattened to plain text and its line breaks removed, so the summary runs as
        // one line.
        helper.setText(R.id.news_tv_content, Html.fromHtml(
                newsContent).

                toString().

                replaceAll("\n",

                        ""));
        helper.setText(R.id.news_tv_title, newsTitle);

        ImageView readImageView = helper.getView(R.id.news_iv_cover);
        GlideUtils.loadImage(newsImgUrls, readImageView, R.mipmap.icon_news_default);

    }

    /**
     * Type 2 shows only the common parts of the row.
     */
    private void bindUnsupportedPost(BaseViewHolder helper, NewBookCircleBean.RetobjBean.RowsBean item) {
    }
 
}
