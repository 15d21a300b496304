/*
 * Fills a ListView-style list of read-circle posts, each either a note tied to a book or a plain
 * post, with the author, time, text, likes and up to three comments. getView reuses a ViewHolder
 * stored as the row's tag, resets every view whose look depends on the item, and builds new nested
 * RecyclerView adapters for the comment list and the like avatars. Taps are not handled here: they
 * are passed, with the row position and post id, to the ReadCircleListener set through
 * setListener. expandedStates is shared by all rows, so an expanded text stays expanded when its
 * row is recycled.
 */
package com.ralrato.teacher.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrato.book.helper.DateUtils;
import com.ralrato.teacher.R;
import com.ralrato.teacher.bean.ReadCircleBean;
import com.ralrato.teacher.utils.GlideUtils;
import com.ralrato.teacherbase.view.ExpandableSCTextView;

import java.util.List;

import me.codeboy.android.aligntextview.AlignTextView;

public class ReadCircleAdapter1 extends BaseAdapter {

    /**
     * Kept as an Activity because the constructor casts the given Context, so a context that is
     * not an Activity fails there with a ClassCastException.
     */
    Activity                                  activity;
    /**
     * Keyed by list position. ExpandableSCTextView.setText receives it together with the position,
     * so each post's expanded or collapsed state outlives view recycling.
     */
    SparseBooleanArray                        expandedStates;
    /**
     * May be null, which getCount treats as an empty list. setItems replaces it as a whole.
     */
    List<ReadCircleBean.ReadCicle.CicleItem>  items;
    LayoutInflater inflater;
    /**
     * Receives every tap in a row. It must be set before the user taps, because most click
     * handlers call it without a null check.
     */
    ReadCircleListener listener;

    public void setListener(ReadCircleListener listener) {
        this.listener=listener;
    }

    public ReadCircleAdapter1(Context context, List<ReadCircleBean.ReadCicle.CicleItem> items) {
        this.activity=(Activity) context;
        this.items=items;
        inflater=LayoutInflater.from(context);
        expandedStates=new SparseBooleanArray();
    }

    @Override
    public int getCount() {
        // A null list gives 0 rows instead of failing.
        return items==null?0:items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids do not stay stable across setItems.
        return position;
    }

    /**
     * Every visibility and click listener is set on both branches of each condition, because a
     * recycled row keeps whatever the previous post set.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rootView;
        final ViewHolder viewHolder;
        // Inflates only when the list has no view to recycle; otherwise the holder stored in the
        // tag is reused, which saves the id lookups.
        if (convertView==null){
            rootView=inflater.inflate(R.layout.item_read_circle1,parent,false);
            viewHolder=new ViewHolder(rootView);
            rootView.setTag(viewHolder);
        }else {
            rootView=convertView;
            viewHolder=(ViewHolder) convertView.getTag();
        }
        ReadCircleBean.ReadCicle.CicleItem cicleItem=items.get(position);
        final long postId=cicleItem.getPostId();
        final String headImg=cicleItem.getHeadImgUrl();
        GlideUtils.loadImage(headImg,viewHolder.imagePortrait, R.mipmap.icon_default_potrait);
        String userName=cicleItem.getRealName();
        viewHolder.textName.setText(userName);
        //发表时间
        String time= DateUtils.formatDateTime(cicleItem.getCreateTime());
        viewHolder.textTime.setText(time);
        final long userId=cicleItem.getUserId();
        //如果是笔记
        if (cicleItem.getType()==1){
            viewHolder.textQuote.setVisibility(View.VISIBLE);
            viewHolder.linearNote.setVisibility(View.VISIBLE);
            viewHolder.llSCNote.setVisibility(View.VISIBLE);
            viewHolder.textQuote.setText("");
            //笔记正文
            ReadCircleBean.ReadCicle.CicleItem.CircleNote note=cicleItem.getNote();
            String noteContent=note.getNoteContent();
            viewHolder.textComment.setText(noteContent,expandedStates,position);
            //引文
            String quote = "“"+Html.fromHtml(note.getQuoteContent()).toString()+" ”";
            viewHolder.textQuote.setText(quote);
            //图书封面
            GlideUtils.loadImage(note.getCoverUrl(),viewHolder.imageBookIcon,R.mipmap.book_default_cover);
            //书名
            String bookTitle = note.getBookName();
            viewHolder.textBookTitle.setText(bookTitle);
            //作者
            String author=note.getBookAuthor();
            viewHolder.textBookAuthor.setText(author);
            final long bookId=note.getBookId();
            // position and bookId are captured in final locals, so the listener reports the book
            // of this bind and not of whichever post reuses the row later.
            viewHolder.imageBookIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onBookClick(position,bookId);
                }
            });
        }else {
            String content=cicleItem.getPostContent();
            viewHolder.textComment.setText(content,expandedStates,position);
            viewHolder.textQuote.setVisibility(View.GONE);
            viewHolder.linearNote.setVisibility(View.GONE);
            viewHolder.llSCNote.setVisibility(View.GONE);
        }

        //评论
        final int commentCount=cicleItem.getCommentsCount();
        // The count comes from the item's own commentsCount, not from the size of its comment
        // list.
        viewHolder.textLikeCommentNum.setText(commentCount+"");
        List<ReadCircleBean.ReadCicle.CicleItem.CircleComment> allCommentList=cicleItem.getUserCommentsList();
        List<ReadCircleBean.ReadCicle.CicleItem.CircleComment> commentList=null;
        // Up to three comments are shown inline. The choice uses the list size, while the link
        // text uses commentCount. For example, commentCount 5 with 5 listed shows 3 rows and a
        // link for all 5; commentCount 10 with only 3 listed shows those 3 and no link. When
        // commentCount is positive, getUserCommentsList must not be null.
        if (commentCount>0){
            if (allCommentList.size()>3){
                commentList=allCommentList.subList(0,3);
                viewHolder.textTotalComment.setVisibility(View.VISIBLE);
                viewHolder.textTotalComment.setText("查看全部"+commentCount+"条评论");
            }else {
                commentList=allCommentList;
                viewHolder.textTotalComment.setVisibility(View.GONE);
            }
        }else {
            commentList=null;
            viewHolder.textTotalComment.setVisibility(View.GONE);
        }
        // A new layout manager and adapter are made on every bind, because a layout manager can't
        // serve two RecyclerViews and the row may now show another post.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        viewHolder.commentRlv.setLayoutManager(mLayoutManager);
        SCCommentAdapter commentAdapter = new SCCommentAdapter(R.layout.rlv_item_sc_comment, commentList);
        // A null or empty list hides the RecyclerView so it takes no space; the new adapter is
        // still set, which replaces the previous post's comments.
        if (commentList==null || commentList.size()==0){
            viewHolder.commentRlv.setVisibility(View.GONE);
        }else {
            viewHolder.commentRlv.setVisibility(View.VISIBLE);
        }
        viewHolder.commentRlv.setAdapter(commentAdapter);
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                if (listener!=null){
                    // Forwards the nested adapter's own position i together with the outer row
                    // position and the post id, so the listener can tell which comment of which
                    // post was tapped.
                    listener.onCommentItemClick(adapter,view,i,position,postId);
                }
            }
        });
        //点赞
        int is_like=cicleItem.getTeaLikesCount();
        int like_num=cicleItem.getLikesCount();
        if (is_like==0){
            viewHolder.textLikeNum.setTextColor(Color.parseColor("#999999"));
            viewHolder.imageLike.setImageResource(R.mipmap.like);
        }else {
            viewHolder.imageLike.setImageResource(R.mipmap.like_click);
            viewHolder.textLikeNum.setTextColor(Color.rgb(255,53,88));
        }
        viewHolder.textLikeNum.setText(like_num+"");
        viewHolder.imageLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon view is passed so the listener can switch it after toggling the like,
                // without rebinding the row.
                listener.onLikeClick(position,postId,viewHolder.imageLike);
            }
        });

        //点赞中头像列表
        List<ReadCircleBean.ReadCicle.CicleItem.UserLike> allSupportUserList = cicleItem.getUserLikeList();
        List<ReadCircleBean.ReadCicle.CicleItem.UserLike> supportUserList = null;
        // Avatars follow like_num, not the list size. 5 likes take the first 3 users and show
        // "5人点赞"; 2 likes show the whole list; 0 hides both the label and the list. When like_num
        // is above 3, the like list must hold at least 3 users, or subList throws.
        if (like_num > 3){
            supportUserList=allSupportUserList.subList(0,3);
            viewHolder.tvSupport.setVisibility(View.VISIBLE);
        } else if (like_num==0){
            supportUserList=null;
            viewHolder.tvSupport.setVisibility(View.GONE);
        } else {
            supportUserList=allSupportUserList;
            viewHolder.tvSupport.setVisibility(View.VISIBLE);
        }
        viewHolder.tvSupport.setText(like_num+"人点赞");
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(OrientationHelper.HORIZONTAL);
        viewHolder.recyclerView.setLayoutManager(manager);
        SCLikeAdapter adapter = new SCLikeAdapter(R.layout.rlv_item_sc_like,supportUserList);
        if (supportUserList==null || supportUserList.size()==0){
            viewHolder.recyclerView.setVisibility(View.GONE);
        }else {
            viewHolder.recyclerView.setVisibility(View.VISIBLE);
        }
        viewHolder.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Reads the user from the nested adapter's current data at position i.
                ReadCircleBean.ReadCicle.CicleItem.UserLike userLike = (ReadCircleBean.ReadCicle.CicleItem.UserLike) adapter.getData().get(i);
                if (listener!=null){
                    listener.onUserClick(userLike);
                }
            }
        });

        // The like-and-comment block is hidden only when both counts are 0, but the divider
        // between its parts shows only when both are positive. For 2 likes and 0 comments, the
        // block shows without the divider.
        if (like_num==0 && commentCount==0){
            viewHolder.llLikeAndComment.setVisibility(View.GONE);
        }else {
            viewHolder.llLikeAndComment.setVisibility(View.VISIBLE);
        }
        if (like_num==0 || commentCount==0){
            viewHolder.viewDivideLine.setVisibility(View.GONE);
        }else {
            viewHolder.viewDivideLine.setVisibility(View.VISIBLE);
        }
        viewHolder.textDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteClick(postId,position);
            }
        });
        viewHolder.imageTeaComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes null for the comment, since this tap is on the post's own comment icon
                // and not on an existing comment.
                listener.onTeacherCommentClick(null,position,postId);
            }
        });
        // The all-comments link, the post text and the header all lead to onCommentClick, which
        // gets only the row position.
        viewHolder.textTotalComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCommentClick(position);
            }
        });
        viewHolder.textComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCommentClick(position);
            }
        });

        viewHolder.imagePortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a UserLike from the post author's fields, so an avatar tap goes through
                // the same onUserClick path as a tap in the like list; roleId is set to 1 here.
                ReadCircleBean.ReadCicle.CicleItem.UserLike user = new ReadCircleBean.ReadCicle.CicleItem.UserLike();
                user.setLikeHeadImgUrl(headImg);
                user.setLikeUserId(userId);
                user.setRoleId(1);
                listener.onUserClick(user);
            }
        });
        viewHolder.linearHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCommentClick(position);
            }
        });

        return rootView;
    }
    /**
     * Replaces the list reference and redraws. expandedStates is not cleared, so its position keys
     * carry over to whatever post now sits at each position.
     */
    public void setItems(List<ReadCircleBean.ReadCicle.CicleItem> items){
        this.items=items;
        notifyDataSetChanged();
    }
    /**
     * Callbacks for every tap in a row. The positions passed are outer list positions as they were
     * when the row was bound.
     */
    public static interface ReadCircleListener{
        void onCommentClick(int position);//去评论
        void onBookClick(int position, long bookId);//书籍封面点击
        void onLikeClick(int position, long postId, ImageView imageLike);//点赞或取消点赞
        void onDeleteClick(long postId, int position);//删除
        void onCommentItemClick(BaseQuickAdapter adapter, View view, int i, int position, long postId);//评论的条目
        void onTeacherCommentClick(ReadCircleBean.ReadCicle.CicleItem.CircleComment comment, int position, long postId);//发表评论
        void onUserClick(ReadCircleBean.ReadCicle.CicleItem.UserLike user);//点击用户
    }
    /**
     * Holds one row's views. It is stored as the row's tag so getView finds them again without new
     * lookups.
     */
    static class ViewHolder{
        @BindView(R.id.item_read_circle_linear_head)
        LinearLayout linearHead;//包含用户信息以及时间的线性布局
        @BindView(R.id.item_read_circle_image_portrait)
        ImageView imagePortrait;
        @BindView(R.id.item_read_circle_text_name)
        TextView textName;
        @BindView(R.id.item_read_circle_text_time)
        TextView textTime;
        @BindView(R.id.item_read_circle_text_note_comment)
        ExpandableSCTextView textComment;
        @BindView(R.id.item_read_circle_text_quote)
        AlignTextView textQuote;
        @BindView(R.id.item_read_circle_image_book_icon)
        ImageView imageBookIcon;
        @BindView(R.id.item_read_circle_text_book_title)
        TextView textBookTitle;
        @BindView(R.id.item_read_circle_text_author)
        TextView textBookAuthor;
        @BindView(R.id.item_read_circle_text_like_delete)
        TextView textDelete;
        @BindView(R.id.item_read_circle_image_like)
        ImageView imageLike;
        @BindView(R.id.item_read_circle_text_like_num)
        TextView textLikeNum;
        @BindView(R.id.item_read_circle_image_comment)
        ImageView imageTeaComment;
        @BindView(R.id.item_read_circle_text_comment_num)
        TextView textLikeCommentNum;
        @BindView(R.id.item_read_circle_text_comment_total)
        TextView textTotalComment;
        @BindView(R.id.item_like_rlv)
        RecyclerView recyclerView;
        @BindView(R.id.tv_support_name)
        TextView tvSupport;
        @BindView(R.id.item_read_circle_linear_note)
        LinearLayout linearNote;//笔记
        @BindView(R.id.item_comment_rlv)
        RecyclerView commentRlv;
        @BindView(R.id.item_sc_ll_note)
        LinearLayout llSCNote;
        @BindView(R.id.ll_like_and_comment)
        LinearLayout llLikeAndComment;
        @BindView(R.id.view_dividing_line)
        View viewDivideLine;


        /**
         * ButterKnife.bind fills the annotated fields from view, and fails if any of those ids is
         * missing from the layout.
         */
        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
