/*
 * Binds student note rows into a ListView. Each row shows the author, time, an expandable note
 * body, the quoted passage, and up to three comments and three likers in nested RecyclerViews.
 * Every tap is forwarded to a NoteClickListener with the row position and the post id captured
 * when the row was bound. The adapter does not change likes or comments itself. The caller updates
 * the list through setNotes, which triggers a rebind.
 */
package com.ralrato.teacher.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrato.book.helper.DateUtils;
import com.ralrato.teacher.R;
import com.ralrato.teacher.bean.ReadCircleBean;
import com.ralrato.teacher.bean.StuNoteBean;
import com.ralrato.teacher.utils.GlideUtils;

import java.util.List;

public class NoteListAdapter extends BaseAdapter {

    /**
     * Expanded or collapsed state per row position. It lives in the adapter rather than in the row
     * views, so a recycled view picks up the state of the row it is showing.
     */
    private SparseBooleanArray expandedState;
    private Activity activity;
    private List<StuNoteBean.RetobjBean.RowsBean> notes;
    private LayoutInflater inflater;

    private NoteClickListener listener;

    public NoteListAdapter(Context context, List<StuNoteBean.RetobjBean.RowsBean> notes) {
        // The context is cast to Activity, so callers must pass an Activity or construction throws
        // ClassCastException.
        this.activity = ((Activity) context);
        this.notes = notes;
        this.inflater = LayoutInflater.from(context);
        expandedState = new SparseBooleanArray();
    }

    @Override
    public int getCount() {
        return notes == null ? 0 : notes.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this does not guard against a null list.
        return notes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view;
        // Rows reuse ReadCircleAdapter1's holder and layout. The holder is stored as the view tag
        // on first inflation and read back when a view is recycled.
        final ReadCircleAdapter1.ViewHolder holder;
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_read_circle1, parent, false);
            holder = new ReadCircleAdapter1.ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ReadCircleAdapter1.ViewHolder) view.getTag();
        }

        final StuNoteBean.RetobjBean.RowsBean data = notes.get(position);
        final long postId = data.getPostId();

        //用户头像
        final String headImgUrl = data.getHeadImgUrl();
        GlideUtils.loadImage(headImgUrl, holder.imagePortrait, R.mipmap.icon_default_potrait);

        //用户名字
        String realName = data.getRealName();
        holder.textName.setText(realName);

        //发表时间
        String time = DateUtils.formatDateTime(data.getCreateTime());
        holder.textTime.setText(time);

        final long userId = data.getUserId();

        // The note section is hidden on every bind, so a recycled row never shows a previous row's
        // note block.
        holder.linearNote.setVisibility(View.GONE);
        String noteContent = data.getNoteContent();

        //收缩展开功能
        holder.textComment.setText(noteContent, expandedState, position);

        //引用的内容
        String quoteText = "“" + Html.fromHtml(data.getQuoteContent()).toString() + " ”";
        holder.textQuote.setText(quoteText);

        //评论和点赞
        List<ReadCircleBean.ReadCicle.CicleItem.CircleComment> userCommentsList = null;

        // The displayed count comes from the server field, not from the size of the attached list,
        // so the two can differ.
        int commentsCount = data.getCommentsCount();
        holder.textLikeCommentNum.setText(commentsCount + "");

        List<ReadCircleBean.ReadCicle.CicleItem.CircleComment> comments = data.getUserCommentsList();
        // Shows at most three comments. For example, a count of 5 with 4 attached shows the first
        // 3 plus "查看全部5条评论". A count of 5 with 2 attached shows those 2 plus the same link. A
        // count of 2 shows the whole list with no link. A count of 0 leaves the list null.
        // Whenever the count is positive, the attached list must be non-null.
        if (commentsCount > 0) {
            int realCommentNum = comments.size();
            if (commentsCount > 3) {
                userCommentsList = realCommentNum > 3 ? comments.subList(0, 3) : comments;
                holder.textTotalComment.setVisibility(View.VISIBLE);
                holder.textTotalComment.setText("查看全部" + commentsCount + "条评论");
            } else {
                userCommentsList = comments;
                holder.textTotalComment.setVisibility(View.GONE);
            }
        } else {
            holder.textTotalComment.setVisibility(View.GONE);
        }

        //带评论的rlv
        LinearLayoutManager commentManager = new LinearLayoutManager(activity);
        commentManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.commentRlv.setLayoutManager(commentManager);
        // A new comment adapter is created on each bind, so a recycled row never keeps another
        // row's comments.
        SCCommentAdapter commentAdapter = new SCCommentAdapter(R.layout.rlv_item_sc_comment, userCommentsList);
        holder.commentRlv.setAdapter(commentAdapter);
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View retobjBean, int positions) {
                if (listener != null) {
                    // Passes both the comment's index inside the nested list and this row's
                    // position and post id.
                    listener.onCommentItemClick(adapter, retobjBean, positions, position, postId);
                }
            }
        });

        final int teaLikeCount = data.getTeaLikesCount();       //当前用户是否点过赞
        final int likeCount = data.getLikesCount();             //点赞数量
        // A zero teacher-like count shows the grey, hollow icon. Any other value shows the
        // highlighted icon and red count.
        if (teaLikeCount == 0) {
            holder.textLikeNum.setTextColor(Color.parseColor("#999999"));
            holder.imageLike.setImageResource(R.mipmap.like);
        } else {
            holder.imageLike.setImageResource(R.mipmap.like_click);
            holder.textLikeNum.setTextColor(Color.rgb(0xff, 0x35, 0x58));
        }
        holder.textLikeNum.setText(likeCount + "");
        holder.imageLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The like icon view is passed along so the listener can restyle it directly
                    // after handling the like.
                    listener.onLikeClick(position, postId, holder.imageLike);
                }
            }
        });

        List<ReadCircleBean.ReadCicle.CicleItem.UserLike> likeList = null;
        List<ReadCircleBean.ReadCicle.CicleItem.UserLike> userLikeList = data.getUserLikeList();
        // Uses the same three-item cap as comments. With five likes and four attached users, three
        // avatars are shown. With no likes the list stays null and the "N人点赞" label is hidden,
        // although its text is still set.
        if (likeCount > 3) {
            likeList = userLikeList.size() > 3 ? userLikeList.subList(0, 3) : userLikeList;
            holder.tvSupport.setVisibility(View.VISIBLE);
        } else {
            if (likeCount != 0) {
                likeList = userLikeList;
                holder.tvSupport.setVisibility(View.VISIBLE);
            } else {
                holder.tvSupport.setVisibility(View.GONE);
            }
        }
        holder.tvSupport.setText(likeCount + "人点赞");

        //调整适配器
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.recyclerView.setLayoutManager(mLayoutManager);
        // 加载
        SCLikeAdapter adapter = new SCLikeAdapter(R.layout.rlv_item_sc_like, likeList);
        holder.recyclerView.setAdapter(adapter);
        // 点赞模块显示
        if (likeCount == 0 && commentsCount == 0) {
            holder.llLikeAndComment.setVisibility(View.GONE);
        } else {
            holder.llLikeAndComment.setVisibility(View.VISIBLE);
        }
        // 是否显示点赞与评论分割线
        if (likeCount != 0 && commentsCount != 0) {
            holder.viewDivideLine.setVisibility(View.VISIBLE);
        } else {
            holder.viewDivideLine.setVisibility(View.GONE);
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ReadCircleBean.ReadCicle.CicleItem.UserLike userLike = (ReadCircleBean.ReadCicle.CicleItem.UserLike)
                        adapter.getData().get(position);
                if (listener != null) {
                    listener.onUserLikeClick(userLike);
                }
            }
        });

        holder.textDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteNote(postId, position);
                }
            }
        });

        //评论事件
        holder.imageTeaComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReplyComment(null, position, postId);
                }
            }
        });

        holder.textTotalComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNoteDetailClick(position);
                }
            }
        });

        holder.imagePortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the author's avatar builds a UserLike from the row's author with role
                // id 1. It goes through the same callback as tapping a liker, so one handler
                // serves both.
                ReadCircleBean.ReadCicle.CicleItem.UserLike userLike = new ReadCircleBean.ReadCicle.CicleItem.UserLike();
                userLike.setLikeHeadImgUrl(headImgUrl);
                userLike.setLikeUserId(userId);
                userLike.setRoleId(1);
                if (listener != null) {
                    listener.onUserLikeClick(userLike);
                }
            }
        });

        holder.linearHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNoteDetailClick(position);
                }
            }
        });

        return view;
    }

    public void setNotes(List<StuNoteBean.RetobjBean.RowsBean> notes) {
        // The list reference is replaced, not copied, and the whole ListView is redrawn.
        this.notes = notes;
        notifyDataSetChanged();
    }

    public void setOnNoteClickListener(NoteClickListener listener) {
        this.listener = listener;
    }

    public interface NoteClickListener {

        void onNoteDetailClick(int position);

        void onPositionPostClick(int position, long userId);

        void onLikeClick(int position, long postId, ImageView img);

        void onDeleteNote(long id, int position);

        void onCommentItemClick(BaseQuickAdapter adapter, View view, int position, int parentPosition, long postId);

        //点击评论
        void onReplyComment(ReadCircleBean.ReadCicle.CicleItem.CircleComment comment, int position, long postId);

        //点击用户
        void onUserLikeClick(ReadCircleBean.ReadCicle.CicleItem.UserLike userLike);
    }
}
