/*
 * Shows one social circle post in full with its paged comment list, and lets the user like it,
 * comment on it, reply to or delete comments, or delete the post. The post data and its list
 * position come from AppCache, and the header view is filled from that data. Comments load page by
 * page through CommentApi, driven by the pull-to-refresh layout. Likes, additions and deletions go
 * through SocialCirclePresenter, which reports back through the SocialCircleView callbacks.
 * Changes made here are tallied in fields and posted as one WholeCommentEvent in onDestroy.
 */
package com.ralrato.teacher.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.ralrato.book.decoration.SpaceItemDecoration;
import com.ralrato.book.util.BookNavigator;
import com.ralrato.book.util.CommentMenuDialog;
import com.ralrato.book.util.DateUtil;
import com.ralrato.book.util.LoadingDialog;
import com.ralrato.book.callback.ConfirmCallback;
import com.ralrato.teacher.R;
import com.ralrato.teacher.adapter.SCLikeAdapter;
import com.ralrato.teacher.adapter.CommentAdapter;
import com.ralrato.teacher.base.BaseActivity;
import com.ralrato.teacher.bean.BaseResponseBean;
import com.ralrato.teacher.bean.CommentBean;
import com.ralrato.teacher.bean.ReadCircleBean;
import com.ralrato.teacher.bean.SocialCircleDetailBean;
import com.ralrato.teacher.bean.WholeCommentEvent;
import com.ralrato.teacher.net.CommentApi;
import com.ralrato.teacher.presenter.SocialCirclePresenter;
import com.ralrato.teacher.util.DialogHelper;
import com.ralrato.teacher.util.ImageLoader;
import com.ralrato.teacher.util.ToastUtil;
import com.ralrato.teacher.view.EmptyLayout;
import com.ralrato.teacher.view.SocialCircleView;
import com.ralrato.teacherbase.app.AppCache;
import com.ralrato.teacherbase.bean.Constants;
import com.ralrato.teacherbase.util.GsonHelper;
import com.ralrato.teacherbase.util.SpUtils;
import com.ralrato.teacherbase.view.ExpandableSCTextView;

import java.util.ArrayList;
import java.util.List;

import me.codeboy.android.aligntextview.AlignTextView;

import org.greenrobot.eventbus.EventBus;

public class SocialCircleCommentListActivity extends BaseActivity implements View.OnClickListener, SocialCircleView {

    EmptyLayout emptyLayout;
    PullToRefreshLayout pullToRefreshLayout;
    ListView listView;
    /**
     * Starts at 1, is reset to 1 by refresh and by a newly added comment, and is raised by one on
     * each load-more while hasMore is true.
     */
    private int page = 1;//页码默认加载第一页数据
    private int pageSize = 12;//每一页加载的数据条目为12
    /**
     * Backs commentAdapter; index i here is list row i + 1, because the header takes row 0.
     */
    private List<ReadCircleBean.ReadCicle.CicleItem.CircleComment> comments;//所有的评论列表
    /**
     * Set to false when a page comes back empty, which stops further page increments until a
     * refresh.
     */
    private boolean hasMore = true;//是否还有更多
    private CommentAdapter commentAdapter;//评论列表适配器
    private String commentsListUrl;//获取评论列表的网络请求接口

    private int commentsCount;//评论总数
    private SocialCircleDetailBean.RetobjBean detail;//所有的信息
    private int bookId;
    private int userId;
    private int postId;
    private String loginToken;
    private int position;//列表中的位置
    /**
     * Net like change in this session: +1 per successful like and -1 per successful unlike,
     * reported in the closing event.
     */
    private int likeChangeCount;//点赞数目变化数目
    private SocialCirclePresenter presenter;
    private int likesCount;
    /**
     * Index in comments of the comment whose deletion was last confirmed; onCommentDeleted removes
     * that index.
     */
    private int deletePosition;
    private int addCount = 0;
    private int deleteCount = 0;
    /**
     * 0 or 1 flags sent in the closing event: closedByDelete marks that the post itself was
     * deleted, commentDeleted that at least one comment was.
     */
    private int closedByDelete = 0;
    private int commentDeleted = 0;
    /**
     * Text of the most recently added comment, empty until one is added.
     */
    private String lastCommentContent;
    /**
     * Comments added in this session, newest first; a comment that is deleted again is taken out
     * of this list, not put into deletedComments.
     */
    private List<ReadCircleBean.ReadCicle.CicleItem.CircleComment> addedComments;//新增的评论
    private List<ReadCircleBean.ReadCicle.CicleItem.CircleComment> deletedComments;//删除的评论
    private ImageView likeImage;
    private TextView likeNumText;
    private ImageView commentImage;
    private TextView commentNumText;
    private RecyclerView likeRecycler;
    private LinearLayout likeLayout;
    private SCLikeAdapter likeAdapter;
    private TextView supportText;
    ReadCircleBean.ReadCicle.CicleItem.CircleComment pendingComment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_comment_detail);
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"));
        ButterKnife.bind(this);
        addedComments = new ArrayList<>();
        deletedComments = new ArrayList<>();
        // Both "wholeComment" and "position" must be in AppCache.dataMap before this screen opens;
        // a missing "position" fails the int unboxing with a NullPointerException.
        detail = (SocialCircleDetailBean.RetobjBean) AppCache.dataMap.get("wholeComment");
        position = (int) AppCache.dataMap.get("position");
        loginToken = SpUtils.getString("loginToken", "");
        userId = AppCache.getUserId();
        // Must follow the detail lookup, because initViews reads the post id and header data from
        // detail.
        initViews();
        likeChangeCount = 0;
    }

    private void initViews() {
        // Stays 1 while this screen is open and is reset to 0 in onDestroy.
        Constants.isEnterDetail = 1;
        emptyLayout = findViewById(R.id.whole_emptylayout);
        pullToRefreshLayout = findViewById(R.id.whole_pullToRefresh);
        listView = findViewById(R.id.whole_listview);
        likeImage = findViewById(R.id.whole_image_like);
        likeNumText = findViewById(R.id.whole_text_like_num);
        commentNumText = findViewById(R.id.whole_text_comment_num);
        commentImage = findViewById(R.id.whole_image_comment);
        postId = detail.getPostId();
        presenter = new SocialCirclePresenter(this);
        comments = new ArrayList<>();
        comments.clear();
        hasMore = true;
        lastCommentContent = "";
        commentAdapter = new CommentAdapter(this, comments);
        View header = View.inflate(this, R.layout.item_whole_comment, null);
        bindHeader(header);
        // The header goes in before setAdapter, which older ListView versions require. It takes
        // row 0, so every comment row is shifted down by one.
        listView.addHeaderView(header);
        listView.setAdapter(commentAdapter);
        commentAdapter.setOnDeleteCommentListener(new CommentAdapter.OnDeleteCommentListener() {
            @Override
            public void onDeleteComment(int pos, int commentId) {
                deleteComment(pos, commentId);
            }

            @Override
            public void onLikeUserClick(ReadCircleBean.ReadCicle.CicleItem.UserLike userLike) {

            }
        });
        // 获取评论列表
        commentsListUrl = Constants.lemon_url + Constants.getCommentsList;
        initRefresh();//初始化刷新状态
        loadComments();//加载评论
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is the post header, so a tap on it opens no menu.
                if (position == 0) {
                    return;
                }
                final ReadCircleBean.ReadCicle.CicleItem.CircleComment comment = comments.get(position - 1);
                final int deletePosition = position - 1;
                showCommentOptions(comment, deletePosition);
            }
        });
    }

    private void showCommentOptions(ReadCircleBean.ReadCicle.CicleItem.CircleComment comment, int position) {
        final int commentId = comment.getCommentId();
        // The flag tells the menu whether the current user wrote this comment. The confirm branch
        // opens a reply to it and the cancel branch leads to the delete confirmation.
        CommentMenuDialog.show(this, userId == comment.getFromUserId(), new ConfirmCallback() {
            @Override
            public void onConfirm(String value) {
                replyComment(comment);
            }

            @Override
            public void onCancel(String value) {
                deleteComment(position, commentId);
            }
        });
    }

    /**
     * Only asks for confirmation and remembers the index; the list changes in onCommentDeleted
     * once the presenter reports success.
     */
    private void deleteComment(final int deletePosition, final int commentId) {
        DialogHelper.showConfirmDialog(SocialCircleCommentListActivity.this, "确认删除这条评论吗?", new ConfirmCallback() {
            @Override
            public void onConfirm(String value) {
                presenter.deleteComment(this, SocialCircleCommentListActivity.this, commentId, loginToken, userId);
                SocialCircleCommentListActivity.this.deletePosition = deletePosition;
            }

            @Override
            public void onCancel(String value) {

            }
        });
    }

    @Override
    public void onCommentDeleted(long commentId) {
        // Takes the current count from the header text, so the text must hold a plain integer, as
        // bindHeader and the other callbacks set it.
        int commentCount = Integer.parseInt(commentNumText.getText().toString().trim());
        commentCount--;
        commentsCount--;
        commentNumText.setText("" + commentCount);
        commentDeleted = 1;
        deleteCount++;
        // Looks for the deleted id among this session's additions. If it is found, the add and the
        // delete cancel out and it is dropped from addedComments; otherwise the server-loaded
        // comment is recorded in deletedComments.
        int i = -1;
        for (int j = 0; j < addedComments.size(); j++) {
            int commentId0 = addedComments.get(j).getCommentId();
            if (commentId0 == commentId) {
                i = j;
                break;
            }
        }
        if (i != -1) {
            addedComments.remove(i);
        } else {
            deletedComments.add(comments.get(deletePosition));
        }
        comments.remove(deletePosition);
        commentAdapter.setData(comments);
    }

    /**
     * 动态改变头布局的数据
     */
    private void bindHeader(View header) {
        LinearLayout linearNote = header.findViewById(R.id.item_whole_linear_note);
        ImageView circle_civ_user_portrait = header.findViewById(R.id.item_whole_image_portrait);
        TextView circle_tv_teacher_name = header.findViewById(R.id.item_whole_text_name);
        TextView circle_tv_teacher_schoolname = header.findViewById(R.id.item_whole_text_time);
        ExpandableSCTextView circle_tv_teacher_classname = header.findViewById(R.id.item_whole_et_postcontent);
        AlignTextView circle_tv_teacher_des = header.findViewById(R.id.item_whole_tv_quotecontent);
        ImageView whole_image_bookicon = header.findViewById(R.id.item_whole_image_book_icon);
        TextView whole_text_book_title = header.findViewById(R.id.item_whole_text_book_title);
        TextView whole_text_bookauthor = header.findViewById(R.id.item_whole_text_author);
        TextView whole_text_like_delete = header.findViewById(R.id.item_whole_text_like_delete);
        likeRecycler = header.findViewById(R.id.item_whole_rlv_like);
        supportText = header.findViewById(R.id.item_whole_tv_support);
        LinearLayout ll_note = header.findViewById(R.id.item_whole_ll_note);
        likeLayout = header.findViewById(R.id.ll_like);
        ImageLoader.load(detail.getHeadImgUrl(), circle_civ_user_portrait, R.mipmap.icon_default_potrait);
        circle_tv_teacher_name.setText(detail.getRealName());
        circle_tv_teacher_schoolname.setText(DateUtil.formatTime(detail.getCreateTime()));
        circle_tv_teacher_classname.setText(detail.getPostContent());
        // Type 1 is a note, which shows the quote and a book card and sets bookId for opening the
        // book. Any other type hides those views and leaves bookId at 0.
        if (detail.getType() == 1) {//笔记
            linearNote.setVisibility(View.VISIBLE);
            circle_tv_teacher_des.setVisibility(View.VISIBLE);
            ll_note.setVisibility(View.VISIBLE);
            SocialCircleDetailBean.RetobjBean.NoteBean note = detail.getNote();
            circle_tv_teacher_des.setText("“" + note.getQuoteContent() + " ”");
            ImageLoader.load(note.getCoverUrl(), whole_image_bookicon, R.mipmap.book_default_cover);
            whole_text_book_title.setText(note.getBookName());
            whole_text_bookauthor.setText(note.getBookAuthor());
            bookId = note.getBookId();
        } else {//动态
            linearNote.setVisibility(View.GONE);
            circle_tv_teacher_des.setVisibility(View.GONE);
            ll_note.setVisibility(View.GONE);
        }
        likesCount = detail.getLikesCount();
        List<ReadCircleBean.ReadCicle.CicleItem.UserLike> likes = detail.getUserLikeList();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        likeRecycler.setLayoutManager(manager);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration();
        spaceItemDecoration.setSpace(6);
        likeRecycler.addItemDecoration(spaceItemDecoration);
        List<ReadCircleBean.ReadCicle.CicleItem.UserLike> userLikes;
        supportText.setText(likesCount + "人点赞");
        // At most three liker avatars are shown. For example, with 5 likes the first three entries
        // of the list are shown and the text reads "5人点赞". With 0 likes the adapter gets null and
        // the row is hidden.
        if (likesCount > 3) {
            userLikes = likes.subList(0, 3);//取头三个数据
            supportText.setVisibility(View.VISIBLE);
        } else {
            if (likesCount == 0) {
                supportText.setVisibility(View.GONE);
                userLikes = null;
            } else {
                supportText.setVisibility(View.VISIBLE);
                userLikes = likes;
            }
        }

        likeAdapter = new SCLikeAdapter(R.layout.rlv_item_sc_like, userLikes);
        if (userLikes == null || userLikes.size() == 0) {
            likeLayout.setVisibility(View.GONE);
        } else {
            likeLayout.setVisibility(View.VISIBLE);
        }
        likeRecycler.setAdapter(likeAdapter);
        // The like icon is shown filled when getTeaLikesCount is non-zero.
        if (detail.getTeaLikesCount() == 0) {
            likeImage.setImageResource(R.mipmap.like);
            likeNumText.setTextColor(Color.parseColor("#999999"));
        } else {
            likeImage.setImageResource(R.mipmap.like_click);
            likeNumText.setTextColor(Color.rgb(0xFF, 0x35, 0x58));
        }
        likeNumText.setText(likesCount + "");
        commentsCount = detail.getCommentsCount();
        commentNumText.setText(commentsCount + "");
        whole_text_like_delete.setOnClickListener(this);
        linearNote.setOnClickListener(this);
    }

    /**
     * 初始化刷新状态
     */
    private void initRefresh() {
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {//刷新
                page = 1;
                hasMore = true;
                // Clearing before the load makes the first page replace the list instead of being
                // appended to it.
                if (comments != null) {
                    comments.clear();
                }
                loadComments();
            }

            @Override
            public void loadMore() {//加载更多
                // When nothing is left to load, only the load-more indicator is stopped, and page
                // is not moved.
                if (hasMore) {
                    page++;
                    loadComments();
                } else {
                    pullToRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    private void loadComments() {
        CommentApi.getComments(this, this, commentsListUrl, page, pageSize, loginToken, postId, new ConfirmCallback() {
            @Override
            public void onConfirm(String value) {
                LoadingDialog.dismiss();
                emptyLayout.hide();
                // The response is parsed twice: first as BaseResponseBean to check success and
                // read the error message, then as CommentBean for the rows.
                BaseResponseBean baseResponseBean = GsonHelper.getGson().fromJson(value, BaseResponseBean.class);
                if (baseResponseBean.isSuccess()) {
                    CommentBean commentBean = GsonHelper.getGson().fromJson(value, CommentBean.class);
                    List<ReadCircleBean.ReadCicle.CicleItem.CircleComment> rows = commentBean.getRetobj().getRows();
                    appendComments(rows);
                } else {
                    ToastUtil.show(SocialCircleCommentListActivity.this, baseResponseBean.getErrmsg());
                    // Every outcome stops both the refresh and load-more indicators, so the pull
                    // layout never stays spinning.
                    pullToRefreshLayout.finishRefresh();
                    pullToRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onCancel(String errorMsg) {
                LoadingDialog.dismiss();
                emptyLayout.hide();
                showLoadError(errorMsg);
                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * 向Adapter添加集合数据
     */
    private void appendComments(List<ReadCircleBean.ReadCicle.CicleItem.CircleComment> rows) {
        // An empty page marks the end of the list. For example, if page 3 returns no rows, hasMore
        // becomes false and later load-more gestures only stop the indicator.
        if (rows.size() > 0) {
            comments.addAll(rows);
            commentAdapter.setData(comments);
        } else {
            hasMore = false;
        }
        pullToRefreshLayout.finishRefresh();
        pullToRefreshLayout.finishLoadMore();
    }

    /**
     * 加载出错的处理
     */
    private void showLoadError(String errorMsg) {
        emptyLayout.hide();
        // Retry reloads the same page and shows the loading dialog, which the load callback
        // dismisses.
        emptyLayout.showError(errorMsg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingDialog.show(SocialCircleCommentListActivity.this);
                loadComments();
            }
        });
    }

    @OnClick(R.id.whole_image_back)
    void back() {
        finish();
    }

    @OnClick({R.id.whole_image_like, R.id.whole_text_like_num})
    void praise() {
        sendLike();
    }

    @OnClick({R.id.whole_image_comment, R.id.whole_text_comment_num})
    void comment() {
        replyComment(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_whole_text_like_delete:
                confirmDeleteRecord();//删除该条记录
                break;
            case R.id.item_whole_linear_note:
                // bookId is 0 unless bindHeader found a note, so a tap on a plain post opens
                // nothing.
                if (bookId != 0) {
                    openBook(bookId);
                }
                break;
        }
    }

    private void openBook(int bookId) {
        BookNavigator.openBook(this, bookId);
    }

    private void replyComment(final ReadCircleBean.ReadCicle.CicleItem.CircleComment comment) {
        DialogHelper.showInputDialog(this, new ConfirmCallback() {
            // Cancel here shows a prompt to enter a comment rather than closing silently.
            @Override
            public void onConfirm(String value) {
                sendComment(value, comment);
            }

            @Override
            public void onCancel(String value) {
                ToastUtil.show(SocialCircleCommentListActivity.this, "请输入您的评论!");
            }
        });
    }

    private void sendComment(String value, ReadCircleBean.ReadCicle.CicleItem.CircleComment comment) {
        int toUserId;
        // toUserId 0 is used for a top-level comment and also when the user replies to their own
        // comment; otherwise the reply goes to the comment's author.
        if (comment != null) {
            toUserId = comment.getFromUserId();
            if (userId == toUserId) {
                toUserId = 0;
            }
        } else {
            toUserId = 0;
        }
        presenter.addComment(this, this, value, userId, toUserId, postId, loginToken, position);
        DialogHelper.dismissDialog();
        // The loading dialog stays up until the reload started by onCommentAdded returns, because
        // loadComments dismisses it.
        LoadingDialog.show(this);
    }

    @Override
    public void onCommentAdded(int position, ReadCircleBean.ReadCicle.CicleItem.CircleComment comment) {
        // Rather than inserting locally, the list reloads from page 1 so the new comment appears
        // in server order. The comment is also kept in addedComments for the closing event.
        comments.clear();
        page = 1;
        loadComments();
        addedComments.add(0, comment);
        commentsCount++;
        commentNumText.setText(commentsCount + "");
        lastCommentContent = comment.getCommentsContent();
        addCount++;
    }

    private void sendLike() {
        String likeUrl = Constants.lemon_url + Constants.setCircleLike;
        // The header is updated only when the presenter reports back through onLikeSuccess or
        // onUnlikeSuccess.
        presenter.setLike(this, this, likeUrl, userId, postId, loginToken, position);
    }

    @Override
    public void onLikeSuccess(int position) {
        likeImage.setImageResource(R.mipmap.like_click);
        likeChangeCount++;
        likesCount++;
        likeNumText.setTextColor(Color.rgb(0xFF, 0x35, 0x58));
        likeNumText.setText("" + likesCount);
        // The current user is put first in detail's liker list. If that list is null, a new local
        // list is built, and it is not written back to detail.
        List<ReadCircleBean.ReadCicle.CicleItem.UserLike> userLikes = detail.getUserLikeList();
        ReadCircleBean.ReadCicle.CicleItem.UserLike userLike = new ReadCircleBean.ReadCicle.CicleItem.UserLike();
        userLike.setLikeHeadImgUrl(AppCache.getHeadImgUrl());
        userLike.setLikeUserId(AppCache.getUserId());
        userLike.setRoleId(2);
        if (userLikes == null) {
            userLikes = new ArrayList<>();
        }
        userLikes.add(0, userLike);
        List<ReadCircleBean.ReadCicle.CicleItem.UserLike> showLike;
        // Same at-most-three rule as in bindHeader, now counting the new like.
        if (likesCount > 3) {
            showLike = userLikes.subList(0, 3);//取头三个数据
            supportText.setVisibility(View.VISIBLE);
        } else {
            if (likesCount == 0) {
                supportText.setVisibility(View.GONE);
                showLike = null;
            } else {
                supportText.setVisibility(View.VISIBLE);
                showLike = userLikes;
            }
        }
        supportText.setText(likesCount+"人点赞");
        likeAdapter = new SCLikeAdapter(R.layout.rlv_item_sc_like, showLike);
        if (showLike == null || showLike.size() == 0) {
            likeLayout.setVisibility(View.GONE);
        } else {
            likeLayout.setVisibility(View.VISIBLE);
        }
        likeRecycler.setAdapter(likeAdapter);
    }

    @Override
    public void onUnlikeSuccess(int position) {
        likeImage.setImageResource(R.mipmap.like);
        likeChangeCount--;
        likesCount--;
        likeNumText.setTextColor(Color.parseColor("#999999"));
        likeNumText.setText("" + likesCount);
        List<ReadCircleBean.ReadCicle.CicleItem.UserLike> userLikes = detail.getUserLikeList();
        int position0 = -1;
        // Finds the first liker entry with the current user's id. If one is found, it is removed,
        // written back to detail, and the avatars are cut to three again.
        for (int i = 0; i < userLikes.size(); i++) {
            ReadCircleBean.ReadCicle.CicleItem.UserLike userLike = userLikes.get(i);
            int userId = userLike.getLikeUserId();
            if (userId == AppCache.getUserId()) {
                position0 = i;
                break;
            }
        }
        if (position0 != -1) {
            userLikes.remove(position0);
            detail.setUserLikeList(userLikes);
            likeAdapter.setNewData(userLikes.size() > 3 ? userLikes.subList(0, 3) : userLikes);
        }
        if (likesCount == 0) {
            likeLayout.setVisibility(View.GONE);
            supportText.setVisibility(View.GONE);
        } else {
            likeLayout.setVisibility(View.VISIBLE);
            supportText.setVisibility(View.VISIBLE);
            supportText.setText(likesCount+"人点赞");
        }
    }

    private void confirmDeleteRecord() {
        DialogHelper.showConfirmDialog(this, "确认删除该条记录吗?", new ConfirmCallback() {
            @Override
            public void onConfirm(String value) {
                presenter.deleteCircle(this, SocialCircleCommentListActivity.this, postId, loginToken, position);
            }

            @Override
            public void onCancel(String value) {

            }
        });
    }

    @Override
    public void onCircleDeleted(int position) {
        // finish only schedules destruction, so onDestroy runs later and still sees closedByDelete
        // set to 1.
        finish();
        closedByDelete = 1;
    }

    @Override
    public void onCircleLoaded(ReadCircleBean.ReadCicle cicle) {

    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Constants.isEnterDetail = 0;
        // Bundles this session's changes with the list position taken from AppCache, so an
        // EventBus subscriber can update that item without reloading it.
        WholeCommentEvent wholeCommentEvent = new WholeCommentEvent(position, likeChangeCount, addCount, closedByDelete,
                commentDeleted, lastCommentContent, pendingComment);
        wholeCommentEvent.setAddCommentList(addedComments);
        wholeCommentEvent.setDelCommentList(deletedComments);
        EventBus.getDefault().post(wholeCommentEvent);
    }
}
