/*
 * Shows the discussion rows of one topic, each with its like count, liker names and up to three
 * child comments, and lets the teacher like, reply to and delete them. Requests go through
 * ReadingApi, and their results come back as EventBus events handled on the main thread. Each
 * result handler patches the adapter's data in place and then refreshes the whole list. Click
 * handlers first record which row and child are meant in clickedPosition, deletePosition,
 * parentPosition and childPosition, and the later result events read those fields, so a click must
 * come before the result it targets. Row clicks open TopicCommentListUI, and updates made
 * elsewhere reach this list through TopicEvent and TopicCommentDetailEvent.
 */
package com.ralrato.teacher.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrato.book.base.BaseRecyclerView;
import com.ralrato.book.bean.BookCircleBean;
import com.ralrato.book.callback2.LoadListener;
import com.ralrato.book.helper.CommentReplyDialog;
import com.ralrato.book.helper.PopupDialogs;
import com.ralrato.book.http.HttpRequests;
import com.ralrato.book.view.BaseEmptyLayout;
import com.ralrato.teacher.R;
import com.ralrato.teacher.adapter.TopicDiscussAdapter;
import com.ralrato.teacher.bean.ChildrenCommentBean;
import com.ralrato.teacher.bean.RequestErrorBean;
import com.ralrato.teacher.bean.TopicDiscussBean;
import com.ralrato.teacher.bean.event.CommentClickEvent;
import com.ralrato.teacher.bean.event.TopicCommentDetailEvent;
import com.ralrato.teacher.bean.event.TopicEvent;
import com.ralrato.teacher.presenter.ReadingApi;
import com.ralrato.teacher.utils.DialogUtils;
import com.ralrato.teacher.utils.ToastHelper;
import com.ralrato.teacherbase.app.BaseApplication;
import com.ralrato.teacherbase.bean.TeaContactInfo;
import com.ralrato.teacherbase.dao.DbManager;
import com.ralrato.teacherbase.util.ActivityUtils2;
import com.ralrato.teacherbase.util.ToastUtils2;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 班级阅读作业-话题讨论-详情界面.
 */
public class TopicDiscussUI extends BaseRecyclerView<TopicDiscussBean.RetobjBean.RowsBean> {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.topic_title)
    TextView tvTopicTitle;
    @BindView(R.id.topic_tv_classmates)
    TextView topicTvClassmates;
    @BindView(R.id.rl_topic_classmates)
    RelativeLayout rlTopicClassmates;
    @BindView(R.id.emptylayout)
    BaseEmptyLayout emptylayout;
    @BindView(R.id.topic_recycler)
    RecyclerView topicRecycler;
    private ReadingApi presenter;
    private int topicId;
    private int userId;
    private String token;
    /**
     * Row index of the last item or item-child click; every TopicEvent starts from this row.
     */
    private int clickedPosition;
    private int joinCount;
    private String userName;
    /**
     * Row removed when a TopicEvent with code 4 and type 1 arrives; only a row's delete button
     * sets it.
     */
    private int deletePosition = -1;
    /**
     * Whether the child comment last clicked was written by the current user; it is passed to
     * CommentReplyDialog.
     */
    private boolean isSelfComment;
    /**
     * Set by CommentClickEvent to the row index and the child-comment index within that row. At
     * -1, TopicEvent codes 3 and 4 use the row at clickedPosition instead. Once set, both values
     * persist into later events until a row's comment list is opened.
     */
    private int parentPosition = -1;
    private int childPosition = -1;

    @Override
    public int getLayoutId() {
        return R.layout.ui_topic_discuss;
    }

    @Override
    public String getPageName() {
        return "班级阅读作业-话题讨论-详情";
    }

    @Override
    protected void initData() {
        // A missing topicId extra gives 0, which is still passed to loadTopicDiscuss.
        topicId = getIntent().getIntExtra("topicId", 0);
        userId = (int) TeaContactInfo.getUserId();
        token = getIntent().getStringExtra("token");
        // The current user's real name is later added to and removed from a row's liker list and
        // stamped on new child comments.
        userName = DbManager.getInstance().getCurrentRealName();
        presenter = new ReadingApi();
        setEmptyText("暂时还没有同学参与话题讨论哦!");
        initRecyclerView(this);
    }

    @Override
    protected BaseEmptyLayout getEmptyLayout() {
        return emptylayout;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return topicRecycler;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // Starts with no data; rows arrive through onDataLoaded in onTopicDiscussEvent.
        return new TopicDiscussAdapter(null);
    }

    @Override
    protected void loadData() {
        // Loads the whole topic in one call: unlike TopicListUI, no page size or index is passed.
        presenter.loadTopicDiscuss(this, topicId, userId, token);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopicDiscussEvent(TopicDiscussBean.RetobjBean event) {
        // joinSum fills the header count, so 12 gives "12位同学参与话题讨论"; the header row is hidden when
        // rows is null or empty.
        joinCount = event.getJoinSum();
        topicTvClassmates.setText(joinCount + "位同学参与话题讨论");
        List<TopicDiscussBean.RetobjBean.RowsBean> rows = event.getRows();
        if (rows == null || rows.size() == 0) {
            rlTopicClassmates.setVisibility(View.GONE);
        } else {
            rlTopicClassmates.setVisibility(View.VISIBLE);
        }
        // Rows are handed on unchanged, null included.
        onDataLoaded(rows);
    }

    /**
     * 加载数据出错.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReuqestFailureEvent(RequestErrorBean event) {
        // Only error code 18 is handled here; any other code leaves this screen unchanged.
        if (event.getErrCode() != 18) {
            return;
        }
        // The retry action shows the loading state and repeats the same topic request.
        emptylayout.showErrorWithMessage(event.getErrMsg(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptylayout.showLoading();
                loadData();
            }
        });
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @OnClick(R.id.rl_topic_classmates)
    void classMates() {
        Bundle bundle = new Bundle();
        // The classmates screen receives only topicId and token.
        bundle.putInt("topicId", topicId);
        bundle.putString("token", token);
        ActivityUtils2.startActivityWithBundle(this, TopicClassMatesListUI.class, bundle);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        // The row's comment is read before the view id is checked, so every child click expects
        // getComment to be non-null.
        TopicDiscussBean.RetobjBean.RowsBean rowsBean = (TopicDiscussBean.RetobjBean.RowsBean) adapter.getData().get(position);
        TopicDiscussBean.RetobjBean.RowsBean.CommentBean comment = rowsBean.getComment();
        int likeId = comment.getLikeId();
        int commentId = comment.getCommentId();
        int fromUserId = comment.getFromUserId();
        // Stored for all three buttons; like and comment results arriving in onItemClickEvent are
        // applied to this row.
        clickedPosition = position;
        switch (view.getId()) {
            case R.id.item_ll_circle_like:
                toggleLike(likeId, commentId);
                break;
            case R.id.item_ll_circle_comment:
                showCommentDialog();
                break;
            case R.id.item_tv_circle_delete:
                // The row removed later by onItemClickEvent code 4 with type 1.
                deletePosition = position;
                confirmDeleteTopicComment(commentId);
                break;
        }
    }

    /**
     * 显示评论dialog
     */
    private void showCommentDialog() {
        DialogUtils.showCommentDialog(this, new LoadListener() {
            @Override
            public void onSuccess(String details) {
                // The typed text arrives here; an empty input ends in onFailure, which only
                // prompts for text.
                sendComment(details);
            }

            @Override
            public void onFailure(String msg) {
                ToastHelper.showToast(TopicDiscussUI.this, "请输入您的评论!");
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 发表评论.
     */
    private void sendComment(String details) {
        TopicDiscussBean.RetobjBean.RowsBean rowsBean = adapter.getData().get(clickedPosition);
        TopicDiscussBean.RetobjBean.RowsBean.CommentBean comment = rowsBean.getComment();
        int commentId = comment.getCommentId();
        // Replies to the row's own comment with -1 as the target user, whereas showReplyDialog
        // passes the author of the chosen child comment.
        presenter.replyToComment(this, userId, -1L, details, topicId, commentId, token);
    }

    /**
     * 点赞/取消点赞.
     */
    private void toggleLike(int likeId, int commentId) {
        // A likeId of -1 marks the comment as not yet liked by this user; onItemClickEvent sets it
        // to 1 after a like and back to -1 after a cancel.
        if (likeId == -1) {
            presenter.likeComment(this, userId, commentId, token);
        } else {
            presenter.cancelLikeComment(this, userId, commentId, token);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemClickEvent(TopicEvent event) {
        // Every code starts from the row at clickedPosition, so this handler needs a valid
        // clickedPosition even for codes that later switch to parentPosition or deletePosition.
        TopicDiscussBean.RetobjBean.RowsBean rowsBean = adapter.getData().get(clickedPosition);
        switch (event.getCode()) {
            case 1://点赞
                TopicDiscussBean.RetobjBean.RowsBean.CommentBean comment = rowsBean.getComment();
                //点赞数量+1
                comment.setLikeCount(comment.getLikeCount() + 1);
                comment.setLikeId(1);
                rowsBean.setComment(comment);
                //点赞的同学
                String likeUsers = rowsBean.getLikeUsers();
                // The name is prepended: with user X, an empty list becomes "X" and "B" becomes
                // "X,B".
                likeUsers = TextUtils.isEmpty(likeUsers) ? userName : userName + "," + likeUsers;
                rowsBean.setLikeUsers(likeUsers);
                ToastUtils2.showToast(this, event.getTopic());
                break;
            case 2://取消点赞
                TopicDiscussBean.RetobjBean.RowsBean.CommentBean comment2 = rowsBean.getComment();
                //点赞数量-1
                comment2.setLikeCount(comment2.getLikeCount() - 1);
                comment2.setLikeId(-1);
                rowsBean.setComment(comment2);
                //点赞的同学
                String likeUsers2 = rowsBean.getLikeUsers();
                likeUsers2 = TextUtils.isEmpty(likeUsers2) ? "" : likeUsers2;
                // Removing the name leaves a comma at one end, which is trimmed next: with user X,
                // "X,B" becomes ",B" then "B", and "B,X" becomes "B," then "B".
                likeUsers2 = likeUsers2.replace(userName, "");
                if (likeUsers2.startsWith(",")) {
                    likeUsers2 = likeUsers2.substring(1);
                } else if (likeUsers2.endsWith(",")) {
                    likeUsers2 = likeUsers2.substring(0, likeUsers2.length() - 1);
                }
                rowsBean.setLikeUsers(likeUsers2);
                ToastUtils2.showToast(this, event.getTopic());
                break;
            case 3://发表二级评论
                PopupDialogs.dismissDialog();
                if (parentPosition != -1) {
                    //回复二级评论
                    rowsBean = adapter.getData().get(parentPosition);
                }
                //展示当前评论信息
                List<BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean> childComments = rowsBean.getChildComments();
                BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean childrenBean = new BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean();
                childrenBean.setContent(event.getTopic());
                childrenBean.setFromUserRealName(userName);
                childrenBean.setFromUserId(userId);
                childrenBean.setpCommentId(rowsBean.getComment().getCommentId());
                childrenBean.setCommentId(event.getId());
                // For a reply to a child comment, the target user is the author of the child at
                // childPosition, read before the new comment is inserted at index 0.
                if (event.isReplay()) {
                    int toUserId = rowsBean.getChildComments().get(childPosition).getFromUserId();
                    String toUserName = rowsBean.getChildComments().get(childPosition).getFromUserRealName();
                    childrenBean.setToUserId(toUserId);
                    childrenBean.setToUserRealName(toUserName);
                }
                // The newest comment goes first and the list is cut to three: three shown plus one
                // new gives four, trimmed to the new one and the first two old ones. The total
                // counts all children, so it still grows by one, for example 7 to 8.
                childComments.add(0, childrenBean);
                if (childComments.size() > 3) {//大于三条，默认只取前三条
                    childComments = childComments.subList(0, 3);
                }
                //增加话题讨论中对话题讨论评论的总量
                rowsBean.setChildCommentsTotal(rowsBean.getChildCommentsTotal() + 1);
                //设置新数据
                rowsBean.setChildComments(childComments);
                break;
            case 4://删除一级评论或者二级评论
                //删除一级评论
                if (event.getType() == 1) {
                    // deletePosition was set by the row's delete button in onItemChildClick.
                    adapter.remove(deletePosition);
                } else {
                    //查询评论列表
                    if (parentPosition != -1) {//删除的二级评论
                        rowsBean = adapter.getData().get(parentPosition);
                    }
                    int pCommentId = rowsBean.getComment().getCommentId();
                    // The refreshed child list arrives in getChildrenCommentListEvent, which reads
                    // parentPosition again to find the row.
                    presenter.loadChildComments(this, pCommentId, userId, token);
                }
                break;
            case 5:
                String topic = event.getTopic();
                break;
        }
        // One refresh for every code, including codes that changed nothing.
        adapter.notifyDataSetChanged();
    }

    /**
     * 删除二级评论后的查询列表.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getChildrenCommentListEvent(ChildrenCommentBean.RetobjBean childrenCommentBean) {
        // Uses parentPosition from the last CommentClickEvent, so the refreshed list goes to the
        // row that owned the deleted child.
        PopupDialogs.dismissDialog();
        TopicDiscussBean.RetobjBean.RowsBean rowsBean = adapter.getData().get(parentPosition);
        //展示当前评论信息
        List<BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean> childComments = childrenCommentBean.getChildren()
                .getRows();
        // Only the first three server rows are kept, as in onItemClickEvent code 3.
        if (childComments.size() > 3) {
            childComments = childComments.subList(0, 3);
        }
        rowsBean.setChildComments(childComments);
        // The total drops by one for the deleted child, for example 8 to 7; it is not taken from
        // the response.
        rowsBean.setChildCommentsTotal(rowsBean.getChildCommentsTotal() - 1);
        adapter.notifyDataSetChanged();
    }

    /**
     * 对二级评论点击 删除或者回复.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentClickEvent(CommentClickEvent event) {
        // Positions are stored before the adapter check, so they persist even when the event
        // arrives without an adapter.
        parentPosition = event.getParentPosition();
        childPosition = event.getChildPosition();
        if (adapter == null) {
            return;
        }
        TopicDiscussBean.RetobjBean.RowsBean rowsBean = adapter.getData().get(parentPosition);
        BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean childBean = rowsBean.getChildComments().get(childPosition);
        if (userId == childBean.getFromUserId()) {
            isSelfComment = true;
        } else {
            isSelfComment = false;
        }
        // The dialog's success callback leads to a reply and its failure callback leads to a
        // delete.
        CommentReplyDialog.showReplyDialog(this, isSelfComment, new LoadListener() {
            @Override
            public void onSuccess(String details) {
                showReplyDialog();
            }

            @Override
            public void onFailure(String msg) {
                confirmDeleteChildComment();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 删除二级评论.
     */
    private void confirmDeleteChildComment() {
        DialogUtils.showTipsDialog(this, "确认删除这条评论吗?", new LoadListener() {
            @Override
            public void onSuccess(String details) {
                // Positions are read again when the teacher confirms, so the latest
                // CommentClickEvent decides which child is deleted.
                TopicDiscussBean.RetobjBean.RowsBean rowsBean = adapter.getData().get(parentPosition);
                BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean childBean = rowsBean.getChildComments().get(childPosition);
                int commentId = childBean.getCommentId();
                // Type 2 here and type 1 in confirmDeleteTopicComment; onItemClickEvent code 4
                // removes a whole row when its event type is 1 and reloads the children otherwise.
                presenter.updateCommentType(TopicDiscussUI.this, commentId, userId, 2, token);
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * 发表评论.
     */
    private void showReplyDialog() {
        DialogUtils.showCommentDialog(this, new LoadListener() {
            @Override
            public void onSuccess(String details) {
                // The reply goes under the parent row's comment but is addressed to the chosen
                // child's author.
                TopicDiscussBean.RetobjBean.RowsBean rowsBean = adapter.getData().get(parentPosition);
                BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean childBean = rowsBean.getChildComments().get(childPosition);
                int toUserId = childBean.getFromUserId();
                int commentId = rowsBean.getComment().getCommentId();
                presenter.replyToComment(TopicDiscussUI.this, userId, toUserId, details, topicId, commentId, token);
                // Closes the input dialog right after the request is sent.
                DialogUtils.dismissDialog();
            }

            @Override
            public void onFailure(String msg) {
                ToastHelper.showToast(TopicDiscussUI.this, "请输入您的评论!");
            }

            @Override
            public void onFinish() {
                // Cancels the pending requests tagged with the current activity, not only this
                // reply.
                HttpRequests.cancelCurrentRequests();
            }
        });
    }

    /**
     * 前往话题讨论评论页面.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);

        TopicDiscussBean.RetobjBean.RowsBean rowsBean = (TopicDiscussBean.RetobjBean.RowsBean) adapter.getData().get(position);
        // The comment list's like and reply results reach this screen too: they apply to this row.
        clickedPosition = position;
        parentPosition = -1;
        // The row object itself is shared through a global parameter rather than the bundle;
        // topicPosition tells the next screen which row it is.
        BaseApplication.putGlobalParam("topicItem", rowsBean);


        Bundle bundle = new Bundle();
        bundle.putString("token", token);
        bundle.putInt("userId", userId);
        bundle.putInt("topicId", topicId);
        bundle.putInt("topicPosition", position);
        ActivityUtils2.startActivityWithBundle(this, TopicCommentListUI.class, bundle);
    }

    /**
     * 处理话题评论详情页返回的更新.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopicCommentDetailBackEvent(TopicCommentDetailEvent event) {
        adapter.getData();
        //是删除详情页面发过来的的更新
        if (event.getCode() == 5) {
            // Only code 5 changes data; this local deletePosition is the event's row index, not
            // the field set by the delete button.
            int deletePosition = event.getPosition();
            if (event.isDelete()) {
                adapter.remove(deletePosition);
            } else {
                TopicDiscussBean.RetobjBean.RowsBean rowsBean = event.getBean();
                // When the event is not a delete, the row is replaced by the bean the event
                // carries.
                adapter.getData().set(deletePosition, rowsBean);
            }
        }
        // Refreshes for every code.
        adapter.notifyDataSetChanged();
    }

    /**
     * 删除话题评论.
     */
    private void confirmDeleteTopicComment(int commentId) {
        DialogUtils.showTipsDialog(this, "确认删除这条话题评论吗?", new LoadListener() {
            @Override
            public void onSuccess(String details) {
                // commentId is the row's comment id, captured when the delete button was pressed.
                presenter.updateCommentType(TopicDiscussUI.this, commentId, userId, 1, token);
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }
}
