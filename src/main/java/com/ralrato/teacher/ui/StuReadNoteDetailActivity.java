/*
 * Shows one student note with a preview of who liked it, plus a pull-to-refresh, paged list of its
 * comments, and lets the teacher like, comment, reply, delete comments or delete the note. init
 * reads the note and its list index from BaseApplication.globalParams, then setupViews builds the
 * header and adapters and loads the first page. CirclePresenter sends the requests and answers
 * through the ReadCircleView callbacks, which update the counters and lists kept in fields.
 * Comments added or deleted, the net like change and whether the note was deleted build up while
 * the screen is open. onDestroy posts them all in one WholeCommentEvent and clears globalParams.
 */
package com.ralrato.teacher.ui;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.ralrato.book.callback2.LoadListener;
import com.ralrato.book.decoration.SpaceItemDecoration;
import com.ralrato.book.helper.CommentReplyDialog;
import com.ralrato.book.helper.DateUtils;
import com.ralrato.book.helper.PopupDialogs;
import com.ralrato.book.view.BaseEmptyLayout;
import com.ralrato.teacher.R;
import com.ralrato.teacher.adapter.ReadCircleCommentAdapter;
import com.ralrato.teacher.adapter.SCLikeAdapter;
import com.ralrato.teacher.api.TeacherApi;
import com.ralrato.teacher.base.BaseActivity;
import com.ralrato.teacher.bean.BaseResponseBean;
import com.ralrato.teacher.bean.CommentBean;
import com.ralrato.teacher.bean.ReadBookResBean;
import com.ralrato.teacher.bean.ReadCircleBean;
import com.ralrato.teacher.bean.StuNoteBean;
import com.ralrato.teacher.bean.WholeCommentEvent;
import com.ralrato.teacher.presenter.CirclePresenter;
import com.ralrato.teacher.utils.DialogUtils;
import com.ralrato.teacher.utils.GlideUtils;
import com.ralrato.teacher.utils.ToastHelper;
import com.ralrato.teacher.view.ReadCircleView;
import com.ralrato.teacherbase.app.BaseApplication;
import com.ralrato.teacherbase.bean.Constants;
import com.ralrato.teacherbase.bean.TeaContactInfo;
import com.ralrato.teacherbase.util.GsonUtils;
import com.ralrato.teacherbase.view.ExpandableSCTextView;

import java.util.ArrayList;
import java.util.List;

import me.codeboy.android.aligntextview.AlignTextView;

import org.greenrobot.eventbus.EventBus;

public class StuReadNoteDetailActivity extends BaseActivity implements ReadCircleView, View.OnClickListener {

    @BindView(R.id.lv_item_stu_note_detail_pr)
    PullToRefreshLayout notePr;
    @BindView(R.id.lv_item_stu_note_detail_lv)
    ListView noteLv;
    @BindView(R.id.stu_note_detail_emptylayout)
    BaseEmptyLayout emptyLayout;
    @BindView(R.id.note_detail_image_like)
    ImageView imageLikeIcon;
    @BindView(R.id.note_detail_text_like_num)
    TextView textLikeNum;
    @BindView(R.id.note_detail_image_comment)
    ImageView imageCommentIcon;
    @BindView(R.id.note_detail_text_comment_num)
    TextView textCommentNum;

    private CirclePresenter circlePresenter;
    private StuNoteBean.RetobjBean.RowsBean note;
    /**
     * Backing list for commentAdapter and the same list passed to setComments later. ListView
     * position p maps to index p - 1 because the header takes position 0.
     */
    List<ReadCircleBean.ReadCicle.CicleItem.CircleComment> comments;
    private ReadCircleCommentAdapter commentAdapter;
    /**
     * Set to false only when a page comes back empty. After that, loadMore just stops the spinner
     * until a refresh resets it.
     */
    private boolean hasMore;
    /**
     * pageIndex is 1-based. likeActionCount is the net like change made on this screen: +1 for
     * each like, -1 for each unlike.
     */
    private int pageIndex = 1, pageSize = 12,
            likeActionCount, postId, commentsCount;
    private int likesCount; //点赞的数量
    private String commentsUrl, lastCommentContent;
    /**
     * deletePosition is the row in comments (header excluded) that onCommentDeleted removes. Only
     * one slot exists, so it holds one pending delete at a time.
     */
    private int noteIndex,
            deletePosition;//当前笔记在笔记列表中的位置
    private TextView likeCountText;//点赞数文本
    private LinearLayout likeLayout;//点赞图标及列表的布局
    private ReadCircleBean.ReadCicle.CicleItem.CircleComment lastComment;//最新评论
    /**
     * Stays -1 until a comment is deleted here, then becomes 1. It is reported in the
     * WholeCommentEvent.
     */
    private int commentChangeState = -1;
    private int deleteCount = 0;
    private SCLikeAdapter likeAdapter;
    private RecyclerView likeRecyclerView;
    /**
     * A deleted comment that is still in addedComments is removed from it rather than added to
     * deletedComments, so the two lists together give the net change.
     */
    private List<ReadCircleBean.ReadCicle.CicleItem.CircleComment> addedComments;//新增的评论
    private List<ReadCircleBean.ReadCicle.CicleItem.CircleComment> deletedComments;//减少的评论(列表显示的评论中)
    /**
     * Counts comments sent from this screen and is not lowered when one of them is deleted.
     */
    private int addCount = 0;
    /**
     * Set to 1 only when the note itself is deleted.
     */
    private int backPressed = 0;

    @Override
    protected void init() {
        // Both lists must exist before any presenter callback runs, because the callbacks write
        // into them.
        addedComments = new ArrayList<>();
        deletedComments = new ArrayList<>();
        note = (StuNoteBean.RetobjBean.RowsBean) BaseApplication.globalParams.get("notedetail");
        // The cast unboxes an Integer, so a missing "notedetailIndex" entry throws
        // NullPointerException.
        noteIndex = (int) BaseApplication.globalParams.get("notedetailIndex");
        setupViews();
        likeActionCount = 0;
    }

    private void setupViews() {
        // Marks the detail screen as open; onDestroy resets it to 0.
        Constants.isEnterDetail = 1;
        postId = note.getPostId();
        circlePresenter = new CirclePresenter(this);
        comments = new ArrayList<>();
        comments.clear();
        hasMore = true;
        lastCommentContent = "";
        // The adapter gets the same list instance that refresh, delete and reload change in place.
        commentAdapter = new ReadCircleCommentAdapter(StuReadNoteDetailActivity.this, comments);
        //设置头部
        View headView = View.inflate(this, R.layout.item_whole_comment, null);
        //绑定头部视图
        bindHeader(headView);
        // The header must be added before setAdapter on older Android versions. It moves every
        // comment row down by one position.
        noteLv.addHeaderView(headView);
        noteLv.setAdapter(commentAdapter);
        commentAdapter.setOnDeleteCommentListener(new ReadCircleCommentAdapter.OnCommentActionListener() {
            @Override
            public void onCommentDelete(int position, int id) {
                confirmDeleteComment(position, id);
            }

            @Override
            public void onUserLikeClick(ReadCircleBean.ReadCicle.CicleItem.UserLike userLike) {
                // Only roleId 1 opens a profile, the same rule openStudentPage applies.
                if (userLike.getRoleId() == 1) {
                    long userId = userLike.getLikeUserId();
                    Intent intent = new Intent(StuReadNoteDetailActivity.this, StuPHPagerActivity.class);
                    intent.putExtra("studentId", userId);
                    startActivity(intent);
                }
            }
        });
        commentsUrl = Constants.lemon_url + Constants.getCommentsList;
        setupRefresh();
        // The first page is requested during setup, so the refresh listener has to be attached
        // before this call.
        loadComments();
        noteLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final int index = position - 1;
                // the header view sits at position 0 and has no comment
                if (index < 0) {
                    return;
                }
                final ReadCircleBean.ReadCicle.CicleItem.CircleComment comment =
                        comments.get(index);
                showCommentMenu(comment, index);
            }
        });
    }

    /**
     * 展示弹出窗
     */
    private void showCommentMenu(final ReadCircleBean.ReadCicle.CicleItem.CircleComment comment, final int index) {
        final int commentId = comment.getCommentId();
        int fromUserId = comment.getFromUserId();
        // The dialog's options depend on whether the current user wrote this comment. Its success
        // callback means reply and its failure callback means delete.
        boolean isMyEassyOrComment = (userId == fromUserId);
        CommentReplyDialog.showReplyDialog(this, isMyEassyOrComment, new LoadListener() {
            @Override
            public void onSuccess(String result) {
                showReplyDialog(comment);
            }

            @Override
            public void onFailure(String errorMsg) {
                confirmDeleteComment(index, commentId);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void confirmDeleteComment(final int position, final int commentId) {
        DialogUtils.showTipsDialog(this, "确认删除这条评论吗?", new LoadListener() {
            @Override
            public void onSuccess(String result) {
                circlePresenter.deleteComment(this, StuReadNoteDetailActivity.this,
                        commentId, token, userId);
                // onCommentDeleted later removes the row at this position from comments.
                deletePosition = position;
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    @Override
    public void onCommentDeleted(long commentId) {
        // The new count is parsed from the displayed text rather than taken from commentsCount,
        // then written back to both. For example, "5" becomes 4.
        int commentCount = Integer.parseInt(textCommentNum.getText().toString().trim()) - 1;
        commentsCount = commentCount;
        textCommentNum.setText(commentCount + "");
        commentChangeState = 1;
        deleteCount++;
        // Looks up the deleted id among comments added on this screen. For example, a comment sent
        // here and then deleted leaves both event lists without it, while an older comment is
        // recorded in deletedComments.
        int index = -1;
        for (int i = 0; i < addedComments.size(); i++) {
            if (addedComments.get(i).getCommentId() == commentId) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            addedComments.remove(index);
        } else {
            deletedComments.add(comments.get(deletePosition));
        }
        // Removes by the stored position, not by id, so deletePosition must still point at the
        // same row.
        comments.remove(deletePosition);
        commentAdapter.setComments(comments);
    }

    /**
     * Besides filling the header from note, stores likeRecyclerView, likeCountText and likeLayout
     * in fields so the like callbacks can update them later.
     */
    private void bindHeader(View headerView) {
        LinearLayout book = (LinearLayout) headerView.findViewById(R.id.item_whole_linear_note);
        ImageView ivAvatar = (ImageView) headerView.findViewById(R.id.item_whole_image_portrait);
        TextView userName = (TextView) headerView.findViewById(R.id.item_whole_text_name);
        TextView dateText = (TextView) headerView.findViewById(R.id.item_whole_text_time);
        ExpandableSCTextView note_content = (ExpandableSCTextView) headerView.findViewById(R.id.item_whole_et_postcontent);
        AlignTextView quote_content = (AlignTextView) headerView.findViewById(R.id.item_whole_tv_quotecontent);
        ImageView bookCover = (ImageView) headerView.findViewById(R.id.item_whole_image_book_icon);
        TextView bookTitle = (TextView) headerView.findViewById(R.id.item_whole_text_book_title);
        TextView bookAuthor = (TextView) headerView.findViewById(R.id.item_whole_text_author);
        TextView delete = (TextView) headerView.findViewById(R.id.item_whole_text_like_delete);
        likeRecyclerView = (RecyclerView) headerView.findViewById(R.id.item_whole_rlv_like);
        likeCountText = (TextView) headerView.findViewById(R.id.item_whole_tv_support);
        LinearLayout noteLayout = (LinearLayout) headerView.findViewById(R.id.item_whole_ll_note);
        likeLayout = (LinearLayout) headerView.findViewById(R.id.ll_like);

        GlideUtils.loadImage(note.getHeadImgUrl(), ivAvatar,
                R.mipmap.icon_default_potrait);
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStudentPage(1, note.getUserId());
            }
        });
        userName.setText(note.getRealName());
        dateText.setText(DateUtils.formatDateMinutes(
                note.getCreateTime()));
        note_content.setText(note.getNoteContent());
        quote_content.setText(note.getQuoteContent());

        // The book block is hidden whatever the note contains.
        book.setVisibility(View.GONE);


        //设置点赞
        likesCount = note.getLikesNum();
        final List<ReadCircleBean.ReadCicle.CicleItem.UserLike> userLikes =
                note.getUserLikeList();
        LinearLayoutManager manager = new LinearLayoutManager(StuReadNoteDetailActivity.this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        likeRecyclerView.setLayoutManager(manager);
        SpaceItemDecoration decoration = new SpaceItemDecoration();
        decoration.setSpace(6);
        likeRecyclerView.addItemDecoration(decoration);
        List<ReadCircleBean.ReadCicle.CicleItem.UserLike> data;
        likeCountText.setText(likesCount + "人点赞");
        // The preview shows at most three avatars. For example, 5 likes shows the first three
        // users and "5人点赞"; a shorter list is shown whole.
        if (likesCount > 3) {
            // When likesCount is above 3 but the note has no like list, data stays null and the
            // preview is hidden.
            data = userLikes != null && userLikes.size() > 3 ? userLikes.subList(0, 3) : userLikes;
            likeCountText.setVisibility(View.VISIBLE);
        } else {
            if (likesCount == 0) {
                likeCountText.setVisibility(View.GONE);
                data = null;
            } else {
                likeCountText.setVisibility(View.VISIBLE);
                data = userLikes;
            }
        }
        likeAdapter = new SCLikeAdapter(R.layout.rlv_item_sc_like, data);
        // The layout follows the list actually shown, not likesCount. For example, 2 likes with a
        // null list still hides it.
        if (data == null || data.size() == 0) {
            likeLayout.setVisibility(View.GONE);
        } else {
            likeLayout.setVisibility(View.VISIBLE);
        }
        likeRecyclerView.setAdapter(likeAdapter);
        likeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from the adapter's own data, which also holds likes added on
                // this screen when the note came with no like list.
                ReadCircleBean.ReadCicle.CicleItem.UserLike userLike =
                        (ReadCircleBean.ReadCicle.CicleItem.UserLike) adapter.getData().get(position);
                int roleId = userLike.getRoleId();
                long likeUserId = userLike.getLikeUserId();
                openStudentPage(roleId, likeUserId);
            }
        });

        // A nonzero value selects the red liked style; zero selects the grey unliked style.
        int teaLikesCount = note.getTeaLikesCount();
        if (teaLikesCount == 0) {
            imageLikeIcon.setImageResource(R.mipmap.like);
            textLikeNum.setTextColor(Color.parseColor("#999999"));
        } else {
            imageLikeIcon.setImageResource(R.mipmap.like_click);
            textLikeNum.setTextColor(Color.rgb(255, 53, 88));
        }
        textLikeNum.setText(likesCount + "");
        commentsCount = note.getCommentsCount();
        textCommentNum.setText(commentsCount + "");

        // The header's delete label goes through onClick to confirmDeleteNote.
        delete.setOnClickListener(this);
    }

    /**
     * Only roleId 1 starts StuPHPagerActivity, passing the id under "studentId". Other roles are
     * ignored.
     */
    private void openStudentPage(int roleId, long userId) {
        if (roleId == 1) {
            Intent intent = new Intent(this, StuPHPagerActivity.class);
            intent.putExtra("studentId", userId);
            startActivity(intent);
        }
    }

    private void setupRefresh() {
        notePr.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Goes back to page 1 and empties the list before reloading, so the first page is
                // not appended to rows already shown.
                pageIndex = 1;
                hasMore = true;
                if (comments != null) {
                    comments.clear();
                }
                loadComments();
            }

            @Override
            public void loadMore() {
                if (hasMore) {
                    pageIndex += 1;
                    loadComments();
                } else {
                    notePr.finishLoadMore();
                }
            }
        });
    }

    private void loadComments() {
        // Requests page pageIndex of pageSize comments for postId. Rows from a successful reply
        // are appended by onCommentsLoaded.
        TeacherApi.fetchPostComments(StuReadNoteDetailActivity.this, this, commentsUrl, pageIndex,
                pageSize, token, postId,
                new LoadListener() {
                    @Override
                    public void onSuccess(String result) {
                        PopupDialogs.dismissDialog();
                        emptyLayout.hideLayout();
                        // The reply is parsed twice: first as BaseResponseBean to read the status,
                        // then as CommentBean to get the rows.
                        BaseResponseBean baseResponse = GsonUtils.getGson().fromJson(result, BaseResponseBean.class);
                        if (baseResponse.isSuccess()) {
                            CommentBean circleComments = GsonUtils.getGson().fromJson(result, CommentBean.class);
                            List<ReadCircleBean.ReadCicle.CicleItem.CircleComment> data = circleComments.getRetobj().getRows();
                            onCommentsLoaded(data);
                        } else {
                            ToastHelper.showToast(StuReadNoteDetailActivity.this, baseResponse.getErrmsg());
                            notePr.finishRefresh();
                            notePr.finishLoadMore();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        PopupDialogs.dismissDialog();
                        emptyLayout.hideLayout();
                        showError(errorMsg);
                        notePr.finishRefresh();
                        notePr.finishLoadMore();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    private void onCommentsLoaded(List<ReadCircleBean.ReadCicle.CicleItem.CircleComment> circleComments) {
        // Paging ends only when a page is empty. With 25 comments in pages of 12, the pages hold
        // 12, 12 and 1, and a fourth request returning none sets hasMore to false.
        if (circleComments.size() > 0) {
            comments.addAll(circleComments);
            commentAdapter.setComments(comments);
        } else {
            hasMore = false;
        }
        notePr.finishRefresh();
        notePr.finishLoadMore();
    }

    private void showError(String errorMsg) {
        emptyLayout.hideLayout();
        // Retry shows the network dialog and reloads the current pageIndex; both loadComments
        // callbacks dismiss it.
        emptyLayout.showErrorWithMessage(errorMsg, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupDialogs.showNetDialog(StuReadNoteDetailActivity.this);
                loadComments();
            }
        });
    }

    @OnClick({R.id.note_detail_text_like_num, R.id.note_detail_image_like})
    void praise() {
        requestLike();
    }


    @OnClick({R.id.note_detail_image_comment, R.id.note_detail_text_comment_num})
    void comment() {
        // A null comment makes sendComment address the note itself, with toUserId 0.
        showReplyDialog((ReadCircleBean.ReadCicle.CicleItem.CircleComment) null);
    }

    @OnClick(R.id.stu_note_detail_image_back)
    void back() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stu_note_detail;
    }

    @Override
    public void onClick(View view) {
        // Only the header's delete label is routed here.
        switch (view.getId()) {
            case R.id.item_whole_text_like_delete:
                confirmDeleteNote();
                break;
        }
    }

    private void showReplyDialog(final ReadCircleBean.ReadCicle.CicleItem.CircleComment comment) {
        DialogUtils.showCommentDialog(StuReadNoteDetailActivity.this, new LoadListener() {
            @Override
            public void onSuccess(String result) {
                // result carries the entered text. The failure branch is used for the empty-input
                // prompt.
                sendComment(result, comment);
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastHelper.showToast(StuReadNoteDetailActivity.this, "请输入您的评论!");
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void sendComment(String s, ReadCircleBean.ReadCicle.CicleItem.CircleComment comment) {
        // toUserId is 0 when commenting on the note or replying to one's own comment. For example,
        // replying to a comment by user 42 sends 42.
        int toUserId;
        if (comment == null) {
            toUserId = 0;
        } else {
            int fromUserId = comment.getFromUserId();
            if (userId == fromUserId) {
                toUserId = 0;
            } else {
                toUserId = fromUserId;
            }
        }
        // The presenter answers through showComment, which reloads the list.
        circlePresenter.addComment(this, this,
                s, userId, toUserId,
                postId, token, noteIndex);
        // The input dialog closes and a network dialog shows until the reload's callback dismisses
        // it.
        DialogUtils.dismissDialog();
        PopupDialogs.showNetDialog(StuReadNoteDetailActivity.this);
    }

    @Override
    public void showComment(int noteIndex, ReadCircleBean.ReadCicle.CicleItem.CircleComment circle) {
        comments.clear();
        pageIndex = 1;
        hasMore = true;
        loadComments();
        addedComments.add(0, circle);
        commentsCount += 1;
        textCommentNum.setText(commentsCount + "");
        lastCommentContent = circle.getCommentsContent();
        addCount += 1;
    }

    private void requestLike() {
        // The presenter answers through showCommentCount, which applies the liked state, or
        // showLikeCount, which applies the unliked state.
        String url = Constants.lemon_url + Constants.setCircleLike;
        circlePresenter.likeCircle(this, this, url,
                userId, postId, token, noteIndex);
    }

    /**
     * Switches the bottom bar to the liked state and adds one to likesCount. The current user is
     * prepended to the preview with roleId 2, so tapping it never opens a student page. If
     * getUserLikeList returned null, the list created here is written back to note.
     */
    @Override
    public void showCommentCount(int commentCount) {
        imageLikeIcon.setImageResource(R.mipmap.like_click);
        likeActionCount += 1;
        likesCount += 1;
        textLikeNum.setTextColor(Color.rgb(255, 53, 88));
        textLikeNum.setText(likesCount + "");
        //刷新点赞列表
        List<ReadCircleBean.ReadCicle.CicleItem.UserLike> data =
                note.getUserLikeList();
        ReadCircleBean.ReadCicle.CicleItem.UserLike userLike =
                new ReadCircleBean.ReadCicle.CicleItem.UserLike();
        userLike.setLikeHeadImgUrl(userInfo.getHeadImgUrl());
        userLike.setLikeUserId(userInfo.getUserId());
        userLike.setRoleId(2);
        if (data == null) {
            data = new ArrayList<>();
            note.setUserLikeList(data);
        }
        // The current user goes to the front, so the trimmed preview includes them. For example,
        // with 4 likes after the increment, the user plus the next two are shown along with
        // "4人点赞".
        data.add(0, userLike);
        if (likesCount > 3) {
            data = data.size() > 3 ? data.subList(0, 3) : data;
            likeCountText.setVisibility(View.VISIBLE);
        } else {
            if (likesCount == 0) {
                likeCountText.setVisibility(View.GONE);
                data = null;
            } else {
                likeCountText.setVisibility(View.VISIBLE);
            }
        }
        likeAdapter.setNewData(data);
        // Visibility follows the list now shown in the preview.
        likeLayout.setVisibility(data == null || data.size() == 0 ? View.GONE : View.VISIBLE);
        likeCountText.setText(likesCount + "人点赞");
    }

    @Override
    public void showLikeCount(int likeCount) {
        imageLikeIcon.setImageResource(R.mipmap.like);
        likeActionCount -= 1;
        likesCount -= 1;
        textLikeNum.setTextColor(Color.parseColor("#999999"));
        textLikeNum.setText(likesCount + "");
        //刷新点赞列表
        List<ReadCircleBean.ReadCicle.CicleItem.UserLike> data =
                note.getUserLikeList();
        int position = -1;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getLikeUserId() == TeaContactInfo.getUserId()) {
                position = i;
                break;
            }
        }
        if (position != -1) {
            data.remove(position);
            note.setUserLikeList(data);
            likeAdapter.setNewData(data);
        }
        // Here visibility depends only on likesCount, not on the list's size.
        if (likesCount == 0) {
            likeLayout.setVisibility(View.GONE);
            likeCountText.setVisibility(View.GONE);
        } else {
            likeLayout.setVisibility(View.VISIBLE);
            likeCountText.setVisibility(View.VISIBLE);
            likeCountText.setText(likesCount + "人点赞");
        }
    }

    private void confirmDeleteNote() {
        DialogUtils.showTipsDialog(this, "确认删除该条记录吗?", new LoadListener() {
            @Override
            public void onSuccess(String result) {
                // The presenter answers through onPostDeleted.
                circlePresenter.deletePost(this, StuReadNoteDetailActivity.this,
                        postId, token, noteIndex);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    @Override
    public void onPostDeleted(int position) {
        // finish only schedules destruction, so the value set on the next line is still read by
        // onDestroy.
        finish();
        backPressed = 1;
    }

    @Override
    public void showMessage(String errorMsg) {
        ToastHelper.showToast(this, errorMsg);
    }

    @Override
    public void showLikeState(int roleId, TextView textView) {
    }

    @Override
    public void showBook(ReadBookResBean.RetobjBean.RowsBean bookList) {
    }

    @Override
    public void showCircle(ReadCircleBean.ReadCicle circle) {
    }

    @Override
    public String getPageName() {
        return "学生笔记详情";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Constants.isEnterDetail = 0;
        // The event carries the note's index, the net like change, the sent-comment count, the
        // deletion flag, the comment-change state and the last sent text.
        WholeCommentEvent event = new WholeCommentEvent(noteIndex, likeActionCount, addCount,
                backPressed, commentChangeState, lastCommentContent, lastComment);
        event.setAddCommentList(addedComments);
        event.setDelCommentList(deletedComments);
        EventBus.getDefault().post(event);
        // Clears every entry, including the two keys init read.
        BaseApplication.globalParams.clear();
    }
}
