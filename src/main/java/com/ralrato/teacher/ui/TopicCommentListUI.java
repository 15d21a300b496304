/*
 * Shows one topic comment as a header above a paged list of its child comments, and lets the
 * current user like it, comment on it, reply to child comments, or delete the topic or their own
 * replies. initData reads the topic item from a global application parameter and the user, topic,
 * position and token from the intent, then fills the header. loadData asks ReadingApi for child
 * comments, and results reach the EventBus handlers on the main thread. A child-comment page goes
 * to onDataLoaded, while TopicEvent codes 1 to 4 update the like, comment and delete state in both
 * the views and topicBean. onDestroy posts the edited topicBean with its list position and delete
 * flag so the screen that opened this one can sync.
 */
package com.ralrato.teacher.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrato.book.adapter.TopicCommentDetailAdapter;
import com.ralrato.book.base.BaseRecyclerView;
import com.ralrato.book.bean.BookCircleBean;
import com.ralrato.book.callback2.LoadListener;
import com.ralrato.book.helper.CommentReplyDialog;
import com.ralrato.book.helper.DateUtils;
import com.ralrato.book.helper.PopupDialogs;
import com.ralrato.book.http.HttpRequests;
import com.ralrato.book.view.BaseEmptyLayout;
import com.ralrato.teacher.R;
import com.ralrato.teacher.bean.ChildrenCommentBean;
import com.ralrato.teacher.bean.RequestErrorBean;
import com.ralrato.teacher.bean.TopicDiscussBean;
import com.ralrato.teacher.bean.event.TopicCommentDetailEvent;
import com.ralrato.teacher.bean.event.TopicEvent;
import com.ralrato.teacher.presenter.ReadingApi;
import com.ralrato.teacher.utils.DialogUtils;
import com.ralrato.teacher.utils.GlideUtils;
import com.ralrato.teacher.utils.ToastHelper;
import com.ralrato.teacherbase.app.BaseApplication;
import com.ralrato.teacherbase.dao.DbManager;
import com.ralrato.teacherbase.util.ToastUtils2;
import com.ralrato.teacherbase.view.ExpandableSCTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicCommentListUI extends BaseRecyclerView<BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean> {


    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.topic_title)
    TextView tvTopicTitle;

    @BindView(R.id.emptylayout)
    BaseEmptyLayout emptylayout;

    @BindView(R.id.topic_recycler)
    RecyclerView topicRecycler;

    @BindView(R.id.whole_text_like_num)
    TextView tvLikeNum;

    @BindView(R.id.whole_image_like)
    ImageView ivLike;

    @BindView(R.id.whole_text_comment_num)
    TextView tvCommentNum;

    private ReadingApi topicPresenter;

    /**
     * Id of the topic's top comment, used to load children, to like or unlike, and as the parent
     * for replies.
     */
    private int commentId;
    private int userId;
    private String token;
    private TopicDiscussBean.RetobjBean.RowsBean topicBean;

    /**
     * Only two states matter here: -1 means the current user has not liked the comment, and any
     * other value means they have.
     */
    private int likeId;


    /**
     * Comma-separated names of users who liked the comment, shown with a suffix. Like events
     * prepend or strip the current user's name here.
     */
    private String likeUsers;

    /**
     * Header TextView kept after bindHeaderView so like events can rewrite the likers line later.
     */
    private TextView likeUsersView;

    /**
     * Shown count of child comments. It goes up in event case 3, down in case 4, and is written
     * back to topicBean each time.
     */
    private int childCommentsTotal;

    private String currentUserName;
    private int likeCount;

    /**
     * Target of the latest reply, set just before the reply request so event case 3 can fill the
     * new row's to-user fields; -1 until a reply is sent.
     */
    private int replyToUserId = -1;

    private String replyToUserName;

    /**
     * Adapter index of the child comment tapped last, which event case 4 removes; -1 before any
     * tap.
     */
    private int selectedCommentPosition = -1;

    private int topicId;

    /**
     * Becomes true only when the topic itself is deleted, and is reported in onDestroy.
     */
    private boolean topicDeleted;

    /**
     * Index passed in by the caller and handed back unchanged in the onDestroy event.
     */
    private int topicPosition;

    @Override
    protected void initData() {
        tvTopicTitle.setText("话题评论详情");

        topicDeleted = false;
        // The item must be stored under this key before the screen starts; its comment is
        // dereferenced two lines down, so a missing value fails here.
        topicBean = (TopicDiscussBean.RetobjBean.RowsBean) BaseApplication.getGlobalParam("topicItem");
        Intent intent = getIntent();
        commentId = topicBean.getComment().getCommentId();
        userId = intent.getIntExtra("userId", 0);
        topicId = intent.getIntExtra("topicId", 0);
        topicPosition = intent.getIntExtra("topicPosition", 0);
        token = intent.getStringExtra("token");
        topicPresenter = new ReadingApi();
        initRecyclerView(this);
        likeId = topicBean.getComment().getLikeId();
        likeUsers = topicBean.getLikeUsers();
        childCommentsTotal = topicBean.getChildCommentsTotal();
        likeCount = topicBean.getComment().getLikeCount();
        currentUserName = DbManager.getInstance().getCurrentRealName();
        View headerView = View.inflate(this, R.layout.rlv_item_book_circle, null);
        bindHeaderView(headerView);
        // The header is added only when the adapter has none, so running this method again does
        // not stack a second header.
        if (adapter.getHeaderLayoutCount() == 0) {
            adapter.addHeaderView(headerView);
        }
        setShowEmptyView(false);
    }

    /**
     * Reuses a list-item layout as the header. It hides the book, in-row like and comment
     * sections, the divider and the nested comment list, and fills the portrait, name, time and
     * content. Like and comment counts go to the bottom-bar views bound from the activity layout,
     * not to the header.
     */
    private void bindHeaderView(View view) {
        LinearLayout bookLayout = (LinearLayout) view.findViewById(R.id.item_ll_circle_book);
        TextView deleteView = (TextView) view.findViewById(R.id.item_tv_circle_delete);
        LinearLayout likeLayout = (LinearLayout) view.findViewById(R.id.item_ll_circle_like);
        LinearLayout commentLayout = (LinearLayout) view.findViewById(R.id.item_ll_circle_comment);
        bookLayout.setVisibility(View.GONE);
        likeLayout.setVisibility(View.GONE);
        commentLayout.setVisibility(View.GONE);
        boolean allowDelete = topicBean.getComment().isAllowDelete();
        if (!allowDelete) {
            deleteView.setVisibility(View.GONE);
        } else {
            deleteView.setVisibility(View.VISIBLE);
        }
        TopicDiscussBean.RetobjBean.RowsBean.CommentBean comment = topicBean.getComment();
        String headImg = comment.getFromHeadImg();
        GlideUtils.loadImage(headImg, (ImageView) view.findViewById(R.id.item_civ_circle_portrait), R.mipmap.icon_default_potrait);
        String name = comment.getFromUserRealName();
        TextView nameView = (TextView) view.findViewById(R.id.item_tv_circle_name);
        nameView.setText(name);
        String time = DateUtils.formatDateTime(comment.getCreateTime());
        TextView timeView = (TextView) view.findViewById(R.id.item_tv_circle_time);
        timeView.setText(time);
        int likeCount = comment.getLikeCount();
        int likeId = comment.getLikeId();
        tvLikeNum.setText(likeCount + "");
        // A likeId of -1 shows the plain icon; any other value shows the clicked icon.
        if (likeId != -1) {
            ivLike.setImageResource(R.mipmap.like_click);
        } else {
            ivLike.setImageResource(R.mipmap.like);
        }

        int childCommentsTotal = topicBean.getChildCommentsTotal();
        tvCommentNum.setText(childCommentsTotal + "");

        String content = comment.getContent();
        ExpandableSCTextView postContent = (ExpandableSCTextView) view.findViewById(R.id.item_tv_circle_post_content);
        postContent.setText(content);
        LinearLayout likeAndCommentLayout = (LinearLayout) view.findViewById(R.id.item_ll_like_and_comment);
        likeUsersView = (TextView) view.findViewById(R.id.item_tv_circle_like_name);
        View dividerView = view.findViewById(R.id.view_like_comment);
        dividerView.setVisibility(View.GONE);
        // The likers line appears only for a nonzero like count; for example, count 2 with
        // likeUsers "A,B" shows "A,B" plus the suffix.
        if (likeCount == 0) {
            likeUsersView.setVisibility(View.GONE);
        } else {
            likeUsersView.setVisibility(View.VISIBLE);
            likeUsersView.setText(topicBean.getLikeUsers() + " 赞过");
        }

        RecyclerView commentListView = (RecyclerView) view.findViewById(R.id.item_rlv_circle_comment);
        TextView totalCommentView = (TextView) view.findViewById(R.id.item_rlv_circle_total_comment);
        commentListView.setVisibility(View.GONE);
        totalCommentView.setVisibility(View.GONE);

        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDeleteTopic();
            }
        });
    }

    /**
     * After confirmation, asks the server to change the top comment's type with value 1, where
     * confirmDeleteComment passes 2 for a child comment.
     */
    private void confirmDeleteTopic() {
        DialogUtils.showTipsDialog(TopicCommentListUI.this, "确认删除这条话题吗?", new LoadListener() {
            @Override
            public void onSuccess(String line) {
                int pcommentId = topicBean.getComment().getCommentId();
                topicPresenter.updateCommentType(TopicCommentListUI.this, pcommentId, userId, 1, token);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(String line) {

            }
        });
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
        // The adapter starts with no data; rows arrive later through onDataLoaded.
        return new TopicCommentDetailAdapter(null);
    }

    @Override
    protected void loadData() {
        // Nothing is returned here; getChildrenCommentListEvent is the handler that feeds child
        // rows into the list.
        topicPresenter.loadChildComments(TopicCommentListUI.this, commentId, userId, token);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getChildrenCommentListEvent(ChildrenCommentBean.RetobjBean bean) {
        List<BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean> rows = bean.getChildren().getRows();
        // Load-more stays on while a page has rows and turns off on an empty page. The empty list
        // is still passed to onDataLoaded.
        if (rows.size() > 0) {
            adapter.setEnableLoadMore(true);
        } else {
            adapter.setEnableLoadMore(false);
        }
        onDataLoaded(rows);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReuqestFailureEvent(RequestErrorBean bean) {
        int errCode = bean.getErrCode();
        // Only error code 17 is handled, by closing the screen; other codes are ignored here.
        switch (errCode) {
            case 17:
                finish();
                break;
        }
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @OnClick({R.id.whole_text_like_num, R.id.whole_image_like})
    void topicLike() {
        // Already liked calls cancelLikeComment; not liked calls likeComment. The on-screen state
        // changes only when the matching TopicEvent arrives.
        if (likeId != -1) {
            topicPresenter.cancelLikeComment(TopicCommentListUI.this, userId, commentId, token);
        } else {
            topicPresenter.likeComment(TopicCommentListUI.this, userId, commentId, token);
        }
    }

    @OnClick({R.id.whole_text_comment_num, R.id.whole_image_comment})
    void topicComment() {
        // Empty input ends in onFailure, which shows a prompt toast instead of sending.
        DialogUtils.showCommentDialog(TopicCommentListUI.this, new LoadListener() {
            @Override
            public void onSuccess(String comment) {
                sendComment(comment);
            }

            @Override
            public void onFailure(String line) {
                ToastHelper.showToast(TopicCommentListUI.this, "请输入您的评论!");
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void sendComment(String comment) {
        int pcommentId = topicBean.getComment().getCommentId();
        // Sends -1L as the to-user id, where replyToComment passes the replied user's id, and uses
        // the top comment as the parent.
        topicPresenter.replyToComment(TopicCommentListUI.this, userId, -1L, comment, topicId, pcommentId, token);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemClickEvent(TopicEvent event) {
        // Each case updates both the views and topicBean, so the bean posted in onDestroy carries
        // the change.
        switch (event.getCode()) {
            case 1:
                // The like is confirmed here by setting likeId to 1, raising the count and
                // prepending the current name; for example, current user A with likeUsers "B"
                // gives "A,B".
                likeId = 1;
                likeCount++;
                tvLikeNum.setText(likeCount + "");
                ivLike.setImageResource(R.mipmap.like_click);
                ToastUtils2.showToast(TopicCommentListUI.this, event.getTopic());
                likeUsersView.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(likeUsers)) {
                    likeUsers = currentUserName;
                    likeUsersView.setText(likeUsers + " 赞过");
                } else {
                    likeUsers = currentUserName + "," + likeUsers;
                    likeUsersView.setText(likeUsers + " 赞过");
                }
                topicBean.setLikeUsers(likeUsers);
                TopicDiscussBean.RetobjBean.RowsBean.CommentBean commentBean2 = topicBean.getComment();
                commentBean2.setLikeCount(likeCount);
                commentBean2.setLikeId(likeId);
                topicBean.setComment(commentBean2);
                break;
            case 2:
                // 改变like的Id
                likeId = -1;
                likeCount--;
                tvLikeNum.setText(likeCount + "");
                ivLike.setImageResource(R.mipmap.like);
                ToastUtils2.showToast(TopicCommentListUI.this, event.getTopic());
                if (TextUtils.isEmpty(likeUsers)) {
                    likeUsers = "";
                }
                // Strips the current name and then one stray comma. For current user A, "A,B"
                // becomes ",B" and then "B", "B,A" becomes "B," and then "B", and "A" becomes "",
                // which hides the view.
                likeUsers = likeUsers.replace(currentUserName, "");
                if (likeUsers.startsWith(",")) {
                    likeUsers = likeUsers.substring(1);
                } else if (likeUsers.endsWith(",")) {
                    likeUsers = likeUsers.substring(0, likeUsers.length() - 1);
                }
                if (TextUtils.isEmpty(likeUsers)) {
                    likeUsersView.setVisibility(View.GONE);
                } else {
                    likeUsersView.setVisibility(View.VISIBLE);
                    likeUsersView.setText(likeUsers + " 赞过");
                }
                topicBean.setLikeUsers(likeUsers);
                TopicDiscussBean.RetobjBean.RowsBean.CommentBean commentBean = topicBean.getComment();
                commentBean.setLikeCount(likeCount);
                commentBean.setLikeId(likeId);
                topicBean.setComment(commentBean);
                break;
            case 3:
                PopupDialogs.dismissDialog();
                // Builds the new row locally from the event's text and id instead of reloading.
                // To-user fields are set only when the event is a reply, using the values stored
                // by replyToComment.
                BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean commentBean1 = new BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean();
                commentBean1.setContent(event.getTopic());
                commentBean1.setFromUserRealName(currentUserName);
                commentBean1.setFromUserId(userId);
                int pcommentId = topicBean.getComment().getCommentId();
                commentBean1.setpCommentId(pcommentId);
                commentBean1.setCommentId(event.getId());
                if (event.isReplay()) {
                    commentBean1.setToUserId(replyToUserId);
                    commentBean1.setToUserRealName(replyToUserName);
                }
                // Inserting at index 0 and scrolling to 0 keeps the new comment visible at the
                // top.
                adapter.addData(0, commentBean1);
                childCommentsTotal++;
                tvCommentNum.setText(childCommentsTotal + "");
                topicRecycler.scrollToPosition(0);
                topicBean.setChildCommentsTotal(childCommentsTotal);
                List<BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean> data1 = adapter.getData();
                List<BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean> childComments1 = null;
                if (data1 != null) {
                    // topicBean keeps at most the first four child comments as a preview; for
                    // example, 6 rows give subList(0, 4), which is a view backed by the adapter's
                    // list.
                    if (data1.size() > 4) {
                        childComments1 = data1.subList(0, 4);
                    } else {
                        childComments1 = data1;
                    }
                }
                topicBean.setChildComments(childComments1);
                break;
            case 4:
                PopupDialogs.dismissDialog();

                int type = event.getType();
                // Type 1 closes the screen with topicDeleted set, so onDestroy reports the
                // deletion; any other type removes the selected child row.
                if (type == 1) {
                    topicDeleted = true;
                    finish();
                    return;
                }
                // Removes the row chosen last in onItemClick.
                adapter.remove(selectedCommentPosition);
                childCommentsTotal--;
                tvCommentNum.setText(childCommentsTotal + "");
                topicBean.setChildCommentsTotal(childCommentsTotal);
                List<BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean> data = adapter.getData();
                List<BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean> childComments = null;
                if (data != null) {
                    if (data.size() > 4) {
                        childComments = data.subList(0, 4);
                    } else {
                        childComments = data;
                    }
                }
                topicBean.setChildComments(childComments);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TopicCommentDetailEvent event = new TopicCommentDetailEvent();
        event.setCode(5);
        event.setPosition(topicPosition);
        event.setDelete(topicDeleted);
        event.setBean(topicBean);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        super.onItemClick(adapter, view, position);
        // The position indexes the adapter data directly and is stored for a later delete.
        final BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean bean = (BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean) adapter.getData().get(position);
        int tocommentId = bean.getFromUserId();
        boolean showDelete = false;
        // The delete option is offered only when the tapped comment's author id equals the current
        // userId.
        if (userId == tocommentId) {
            showDelete = true;
        }
        selectedCommentPosition = position;
        // In this dialog, onSuccess starts a reply and onFailure starts deletion of the tapped
        // comment.
        CommentReplyDialog.showReplyDialog(this, showDelete, new LoadListener() {
            @Override
            public void onSuccess(String line) {
                replyToComment(bean);
            }

            @Override
            public void onFailure(String line) {
                confirmDeleteComment(bean);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    // 删除评论
    private void confirmDeleteComment(final BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean bean) {
        DialogUtils.showTipsDialog(TopicCommentListUI.this, "确认删除这条评论吗?", new LoadListener() {
            @Override
            public void onSuccess(String line) {
                // Deletes by the child comment's own id with type value 2.
                int commentTocommentId = bean.getCommentId();
                topicPresenter.updateCommentType(TopicCommentListUI.this, commentTocommentId, userId, 2, token);
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(String line) {
            }
        });
    }

    // 回复评论
    private void replyToComment(final BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean bean) {
        DialogUtils.showCommentDialog(TopicCommentListUI.this, new LoadListener() {
            @Override
            public void onSuccess(String comment) {
                // These are stored before the request because event case 3 reads them to label the
                // new row as a reply.
                replyToUserId = bean.getFromUserId();
                replyToUserName = bean.getFromUserRealName();
                // The parent is commentId, the top comment, so a reply to a child comment is
                // attached to the top comment with the child's author as target.
                topicPresenter.replyToComment(TopicCommentListUI.this, userId, replyToUserId, comment, topicId, commentId, token);
            }

            @Override
            public void onFailure(String line) {
                ToastHelper.showToast(TopicCommentListUI.this, "请输入您的评论!");
            }

            @Override
            public void onFinish() {
                // Closing the dialog cancels the pending HTTP requests tagged with the current
                // activity, not only this reply.
                HttpRequests.cancelCurrentRequests();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.ui_topic_comment_list;
    }

    @Override
    public String getPageName() {
        return "班级阅读作业-话题讨论-详情-评论列表";
    }
}
