/*
 * Shows one book comment with its list of replies, and lets the current user like it, reply,
 * delete replies or delete the comment itself. initData reads the comment from a global parameter
 * and builds the header view from it, while the base list class pages replies through
 * loadReplyList. Each server action goes through BookManager and comes back as an EventBus event.
 * Reply pages arrive in onCommentListEvent, and like, reply, delete and batch-refresh results
 * arrive as BookCircleEvent types in onRlvItemClickEvent. likeCount, commentCount and haveOwnLike
 * are kept in step with the bottom bar and the shared bookCommentInfo, and onDestroy posts them in
 * a CommentEvent.
 */
package com.ralrato.book.ui;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.ralrato.book.R;
import com.ralrato.book.R2;
import com.ralrato.book.adapter.TopicCommentDetailAdapter;
import com.ralrato.book.base.BaseRecyclerView;
import com.ralrato.book.bean.BookCircleBean;
import com.ralrato.book.bean.BookCircleEvent;
import com.ralrato.book.bean.BookCommentListItemBean;
import com.ralrato.book.bean.BookConstans;
import com.ralrato.book.bean.BookInfoDetailBean;
import com.ralrato.book.bean.CommentEvent;
import com.ralrato.book.callback2.LoadListener;
import com.ralrato.book.request.BookManager;
import com.ralrato.book.helper.CommentDialog;
import com.ralrato.book.helper.CommentReplyDialog;
import com.ralrato.book.helper.DateUtils;
import com.ralrato.book.helper.PopupDialogs;
import com.ralrato.book.helper.ImageLoader2;
import com.ralrato.book.view.BaseEmptyLayout;
import com.ralrato.teacherbase.app.BaseApplication;
import com.ralrato.teacherbase.callback.LoadCallback;
import com.ralrato.teacherbase.dao.DbManager;
import com.ralrato.teacherbase.util.ToastUtils2;
import com.ralrato.teacherbase.view.ExpandableSCTextView;

import io.techery.properratingbar.ProperRatingBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 书籍评论详情页面
 */

public class BookCommentDetailUI extends BaseRecyclerView<BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean> {


    @BindView(R2.id.iv_back)
    ImageView ivBack;


    @BindView(R2.id.emptylayout)
    BaseEmptyLayout emptylayout;
    @BindView(R2.id.book_recycler)
    RecyclerView bookRecycler;

    @BindView(R2.id.whole_image_like)
    ImageView wholeImageLike;
    @BindView(R2.id.whole_text_like_num)
    TextView wholeTextLikeNum;

    @BindView(R2.id.whole_image_comment)
    ImageView wholeImageComment;
    @BindView(R2.id.whole_text_comment_num)
    TextView wholeTextCommentNum;
    private ProperRatingBar readRatingBar;//阅读评分
    private ProperRatingBar aloudRatingBar;//朗读评分
    private BookInfoDetailBean.RetobjBean bookCommentInfo;//当前评论信息
    private BookManager commentApi;//用于点赞,评论,分页查询等
    /**
     * Id of the comment that the reply paging and the like, reply and delete calls target. It is
     * copied from bookCommentInfo in initData.
     */
    private int postId;
    private ExpandableSCTextView contentText;
    /**
     * Totals shown in the bottom bar. bindHeader seeds them, each event changes them locally, and
     * onDestroy reports them.
     */
    private int likeCount;
    private int commentCount;
    /**
     * Position of this comment in the previous screen's list, taken from the intent. It is handed
     * back as the pending removal position or as the event position.
     */
    private int clickPosition;
    /**
     * 1 when the current user has liked the comment, 0 otherwise. It is read from and written back
     * to bookCommentInfo.
     */
    private int haveOwnLike;
    private LinearLayout likeAndCommentLayout;
    private ExpandableTextView likeNameText;
    private LinearLayout likeListLayout;
    private boolean commentDeleted;//当前评论是否被删除


    @Override
    public int getLayoutId() {
        return R.layout.rlv_item_book_comment_detail;
    }

    @Override
    protected void initData() {
        commentApi = new BookManager();
        // -1 when the caller passed no position.
        clickPosition = getIntent().getIntExtra("clickCommentPostion",-1);
        // The comment bean is not passed in the intent. It is read from the application-wide
        // parameter "BookInfoDetail", which must hold a bean before this screen opens, or the
        // getPostId call dereferences null.
        bookCommentInfo = (BookInfoDetailBean.RetobjBean) BaseApplication.getGlobalParam("BookInfoDetail");
        postId = bookCommentInfo.getPostId();
        commentDeleted = false;
        initRecyclerView(this);
        setShowEmptyView(false);

        // The header is bound every time, but it is added only when the adapter has no header yet,
        // so two headers are never stacked.
        int headerLayoutCount = adapter.getHeaderLayoutCount();
        View headView = View.inflate(this, R.layout.item_book_comment_detail_head, null);
        bindHeader(headView);
        if (headerLayoutCount == 0) {
            adapter.addHeaderView(headView);
        }
    }

    /**
     * Adapter data position of the reply last tapped, -1 until an item is clicked. Replying,
     * deleting a reply and the type 2 and 5 event handlers all read it.
     */
    private int selectedCommentPosition = -1;
    /**
     * Fills the header from bookCommentInfo and also sets up the bottom bar's like and comment
     * views, which sit outside the header. It seeds likeCount, commentCount and haveOwnLike, so it
     * has to run before any like or comment event is handled.
     */
    private void bindHeader(View headView) {
        //头像
        ImageView ivHead = (ImageView) headView.findViewById(R.id.item_civ_circle_portrait);
        ImageLoader2.loadImage(bookCommentInfo.getHeadImgUrl(), ivHead, R.mipmap.icon_default_potrait);


        //用户名
        String userName = bookCommentInfo.getRealName();
        TextView tvUserName = headView.findViewById(R.id.item_tv_circle_name);
        tvUserName.setText(userName);

        //评论的文本内容
        contentText = headView.findViewById(R.id.item_tv_circle_post_content);
        String comment = bookCommentInfo.getCommentContent();
        contentText.setText(comment);

        //点赞
        haveOwnLike = bookCommentInfo.getHaveOwnLike();
        // 0 means not liked and shows a grey icon and grey text. Any other value shows the
        // highlighted icon with red text.
        if (haveOwnLike == 0) {
            wholeImageLike.setImageResource(R.mipmap.like);
            wholeTextLikeNum.setTextColor(Color.parseColor("#999999"));
        } else {
            wholeImageLike.setImageResource(R.mipmap.like_click);
            wholeTextLikeNum.setTextColor(Color.rgb(255, 53, 88));
        }
        //点赞的数量
        likeCount = bookCommentInfo.getLikesCount();
        wholeTextLikeNum.setText(likeCount + "");


        commentCount = bookCommentInfo.getCommentsCount();
        ;//评论的数量
        wholeTextCommentNum.setText(commentCount + "");

        //删除按钮
        TextView tvDelete = headView.findViewById(R.id.item_tv_circle_delete);
        if (bookCommentInfo.isDeleteAllowed()) {
            tvDelete.setVisibility(View.VISIBLE);
        } else {
            tvDelete.setVisibility(View.GONE);
        }

        //评论时间
        String createTime = bookCommentInfo.getCreateTime();
        String timeStamp = DateUtils.formatTimeWithPattern(createTime, "yyyy-MM-dd HH:mm");
        TextView tvTime = headView.findViewById(R.id.item_tv_circle_time);
        tvTime.setText(timeStamp);

        readRatingBar = headView.findViewById(R.id.item_read_prbar);
        aloudRatingBar = headView.findViewById(R.id.item_aloud_prbar);

        //点赞
        likeAndCommentLayout = headView.findViewById(R.id.item_ll_like_and_comment);
        LinearLayout likeLayout = headView.findViewById(R.id.item_ll_circle_like);
        LinearLayout commentLayout = headView.findViewById(R.id.item_ll_circle_comment);

        // The in-header like and comment buttons and the read-aloud rating are hidden, because
        // liking and commenting go through the bottom bar.
        likeLayout.setVisibility(View.GONE);
        commentLayout.setVisibility(View.GONE);
        aloudRatingBar.setVisibility(View.GONE);


        //阅读评分测量
        readRatingBar.setRating(bookCommentInfo.getStar());


        //书籍的详细信息
        BookInfoDetailBean.RetobjBean.BookInfoBean bookInfo = bookCommentInfo.getBookInfo();

        ImageView bookCoverImage = (ImageView) headView.findViewById(R.id.item_iv_circle_book_cover);
        ImageLoader2.loadImage(bookInfo.getCoverUrl(), bookCoverImage, R.mipmap.book_default_cover);

        String bookName = bookInfo.getBookName();
        TextView bookNameText = (TextView) headView.findViewById(R.id.item_tv_circle_book_name);
        bookNameText.setText(bookName);

        String bookAuth = bookInfo.getBookAuthor();
        TextView tvBookAuth = (TextView) headView.findViewById(R.id.item_tv_circle_book_author);
        tvBookAuth.setText(bookAuth);

        //点赞和评论的数据
        if (likeCount <= 0 && commentCount <= 0) {
            likeAndCommentLayout.setVisibility(View.GONE);
        } else {
            likeAndCommentLayout.setVisibility(View.VISIBLE);
        }

        //各种用户点赞

        likeListLayout = headView.findViewById(R.id.ll_like_list);
        View viewLikeComment = headView.findViewById(R.id.view_like_comment);
        likeNameText = (ExpandableTextView) headView.findViewById(R.id.item_tv_circle_like_name);
        List<BookInfoDetailBean.RetobjBean.UserLikeListBean> userLikeList = bookCommentInfo.getUserLikeList();
        // refreshLikeList uses likeListLayout and likeNameText, which are assigned just above, so
        // this call must stay after them.
        refreshLikeList(userLikeList);
        viewLikeComment.setVisibility(View.GONE);

        //评论部分
        LinearLayout commentListLayout = headView.findViewById(R.id.item_ll_comment);

        viewLikeComment.setVisibility(View.GONE);
        commentListLayout.setVisibility(View.GONE);

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteComment();
            }
        });

    }

    /**
     * Asks for confirmation, then requests deletion of the whole comment. The result comes back as
     * a type 3 BookCircleEvent, which closes the screen.
     */
    private void deleteComment() {
        CommentDialog.showTipsDialog(this, "确认删除这条评论吗?", new LoadCallback() {
            @Override
            public void onSuccess(String response) {
                int postId = bookCommentInfo.getPostId();
                commentApi.deleteBookComment(BookCommentDetailUI.this, BookConstans.userId, postId, BookConstans.token);
            }

            @Override
            public void onError(int code, String status) {

            }
        });
    }


    /**
     * Joins the likers' names with ", " and then drops the trailing separator. Names X and Y build
     * "X, Y, ", which becomes "X, Y". A null or empty list hides the row and leaves the text as it
     * was.
     */
    private void refreshLikeList(List<BookInfoDetailBean.RetobjBean.UserLikeListBean> userLikeList) {
        if (userLikeList == null || userLikeList.size() == 0) {
            //没有点赞
            likeListLayout.setVisibility(View.GONE);
            return;
        } else {
            likeListLayout.setVisibility(View.VISIBLE);
        }
        String likeNameList = "";
        for (BookInfoDetailBean.RetobjBean.UserLikeListBean userLikeBean : userLikeList) {
            String likeRealName = userLikeBean.getLikeRealName();
            likeNameList = likeNameList + likeRealName + ", ";
        }
        // With at least one name the string ends in ", ", and this guard keeps the substring
        // bounds valid.
        if (likeNameList.length() > 2) {
            likeNameList = likeNameList.substring(0, likeNameList.length() - 2);
        }
        likeNameText.setContent(likeNameList);
    }

    @Override
    protected BaseEmptyLayout getEmptyLayout() {
        return emptylayout;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return bookRecycler;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // Starts with no data; rows are filled in through onDataLoaded.
        return new TopicCommentDetailAdapter(null);
    }

    @Override
    protected void loadData() {
        //分页加载
        commentApi.loadReplyList(this, postId, BookConstans.userId, pageSize, pageIndex, BookConstans.token);
    }

    /**
     * Receives a page of replies on the main thread. Load-more stays enabled while pages have
     * rows, so a null or empty page stops further paging.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentListEvent(BookCommentListItemBean.RetobjBean bookCommentDetailBean) {
        int totalCount = bookCommentDetailBean.getTotal();
        List<BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean> beanList = bookCommentDetailBean.getRows();
        if (beanList != null && beanList.size() != 0) {
            adapter.setEnableLoadMore(true);
        } else {
            adapter.setEnableLoadMore(false);
        }
        onDataLoaded(beanList);
    }


    @OnClick(R2.id.iv_back)
    void back() {
        finish();
    }

    @OnClick({R2.id.whole_image_like, R2.id.whole_text_like_num})
    void like() {
        //当前书籍评论被点赞
        likePost();
    }

    /**
     * The same call serves like and unlike. The screen changes only when a type 1 BookCircleEvent
     * arrives, and isLiked sets the direction.
     */
    private void likePost() {
        commentApi.likeBookComment(this, postId, BookConstans.userId, BookConstans.token);
    }

    @OnClick({R2.id.whole_image_comment, R2.id.whole_text_comment_num})
    void comment() {
        //当前书籍被评论
        showCommentDialog();
    }

    /**
     * An empty input calls onFailure, which only shows a prompt. Entered text goes out as a reply
     * to the comment itself, with target user 0.
     */
    private void showCommentDialog() {
        CommentDialog.showCommentDialog(this, new LoadListener() {
            @Override
            public void onSuccess(String toComment) {
                sendComment(toComment, 0);
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtils2.showToast(BookCommentDetailUI.this, "请输入您的评论!");
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * toUserId 0 makes this a reply to the comment, and a nonzero id addresses that user. The new
     * reply comes back as a type 2 event.
     */
    private void sendComment(String toComment, int toUserId) {
        commentApi.replyBookComment(this, BookConstans.userId, postId, toUserId, toComment, BookConstans.token);
    }


    /**
     * Dispatches server results by circle type on the main thread. Types not listed are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRlvItemClickEvent(BookCircleEvent bookCircleEvent) {
        int circleType = bookCircleEvent.getCircleType();
        switch (circleType) {
            case 1:
                //某条圈子点赞
                handleLikeEvent(bookCircleEvent);
                break;
            case 2:
                //圈子评论
                PopupDialogs.dismissDialog();
                addCommentEvent(bookCircleEvent);
                break;
            case 3:
                //删除评论
                BookDetailActivity2.pendingRemovePosition = clickPosition;
                commentDeleted = true;
                finish();
                break;
            case 5:
                //删除回复
                PopupDialogs.dismissDialog();
                // The row removed is the one at selectedCommentPosition, so that field must still
                // point at the reply the user chose to delete.
                commentCount--;
                wholeTextCommentNum.setText(commentCount + "");
                bookCommentInfo.setCommentsCount(commentCount);
                adapter.remove(selectedCommentPosition);
                break;
            case 6:
                //批量刷新comment
                int total = bookCircleEvent.getCommentsCount();
                List<BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean> beanList = bookCircleEvent.getBeanList();
                if (beanList.size() <= 0) {
                    adapter.setEnableLoadMore(false);
                } else {
                    adapter.setEnableLoadMore(true);
                }
                onDataLoaded(beanList);
                break;
        }
    }

    /**
     * 点赞事件
     */
    private void handleLikeEvent(BookCircleEvent bookCircleEvent) {
        boolean isLikeId = bookCircleEvent.isLiked();
        if (isLikeId) {
            //点赞
            likeCount++;
            wholeImageLike.setImageResource(R.mipmap.like_click);
            wholeTextLikeNum.setTextColor(Color.rgb(255, 53, 88));

            wholeTextLikeNum.setText(likeCount + "");
            ToastUtils2.showToast(BookCommentDetailUI.this, "已成功点赞");

            //列表
            BookInfoDetailBean.RetobjBean.UserLikeListBean newLike = new BookInfoDetailBean.RetobjBean.UserLikeListBean();
            newLike.setLikeUserId(BookConstans.userId);
            newLike.setRoleId(2);
            newLike.setLikeRealName(DbManager.getInstance().getCurrentRealName());
            List<BookInfoDetailBean.RetobjBean.UserLikeListBean> userLikeList = bookCommentInfo.getUserLikeList();
            // A null list is replaced so the first like can be added. It is stored back on
            // bookCommentInfo below.
            if (userLikeList == null) {
                userLikeList = new ArrayList<>();
            }
            userLikeList.add(newLike);
            refreshLikeList(userLikeList);
            // At least one like exists now, so the like/comment block is shown.
            likeAndCommentLayout.setVisibility(View.VISIBLE);
            bookCommentInfo.setHaveOwnLike(1);
            bookCommentInfo.setLikesCount(likeCount);
            bookCommentInfo.setUserLikeList(userLikeList);

            haveOwnLike = 1;
        } else {
            likeCount--;
            wholeImageLike.setImageResource(R.mipmap.like);
            wholeTextLikeNum.setTextColor(Color.parseColor("#999999"));

            wholeTextLikeNum.setText(likeCount + "");
            ToastUtils2.showToast(BookCommentDetailUI.this, "已取消点赞");

            //更新列表
            List<BookInfoDetailBean.RetobjBean.UserLikeListBean> userLikeList = bookCommentInfo.getUserLikeList();
            removeLike(userLikeList, BookConstans.userId);
            refreshLikeList(userLikeList);
            bookCommentInfo.setHaveOwnLike(0);
            bookCommentInfo.setLikesCount(likeCount);
            bookCommentInfo.setUserLikeList(userLikeList);

            haveOwnLike = 0;
        }

    }

    /**
     * Removes only the first entry with the given user id. The break leaves the loop right after
     * the removal, so the for-each iterator never steps over the changed list.
     */
    private void removeLike(List<BookInfoDetailBean.RetobjBean.UserLikeListBean> userLikeList, int userId) {
        for (BookInfoDetailBean.RetobjBean.UserLikeListBean bean : userLikeList) {
            if (bean.getLikeUserId() == userId) {
                userLikeList.remove(bean);
                break;
            }
        }
    }

    /**
     * 添加新的评论
     */
    private void addCommentEvent(BookCircleEvent bookCircleEvent) {
        BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean commentBean = bookCircleEvent.getCommentBean();
        if (commentBean.getToUserId() != 0) {
            String fromUserRealName = adapter.getData()
                    .get(selectedCommentPosition).getFromUserRealName();
            commentBean.setToUserRealName(fromUserRealName);

            commentBean.setToRealName(fromUserRealName);
        }
        adapter.addData(0, commentBean);
        commentCount++;
        bookCommentInfo.setCommentsCount(commentCount);
        bookRecycler.smoothScrollToPosition(0);
        wholeTextCommentNum.setText(commentCount + "");
    }

    //点击评论回复和删除
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        selectedCommentPosition = position;
        replyToComment();
    }

    /**
     * The dialog offers deletion only when the tapped reply was written by the current user.
     * onSuccess opens the text input, and onFailure is the delete choice.
     */
    private void replyToComment() {
        if (selectedCommentPosition == -1) {
            return;
        }

        BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean selectedComment =
                adapter.getData().get(selectedCommentPosition);
        int fromId = selectedComment.getFromUserId();

        boolean isDelete = BookConstans.userId == fromId;
        CommentReplyDialog.showReplyDialog(this, isDelete, new LoadListener() {
            @Override
            public void onSuccess(String msg) {
                CommentDialog.showCommentDialog(BookCommentDetailUI.this, new LoadListener() {
                    @Override
                    public void onSuccess(String toComment) {
                        // Replying to your own reply sends 0, so it becomes a reply to the comment
                        // rather than to yourself.
                        int userId = 0;
                        if (selectedComment != null) {
                            int sendToUserId = selectedComment.getFromUserId();
                            if (BookConstans.userId != sendToUserId) {
                                userId = sendToUserId;
                            }
                        }
                        sendComment(toComment, userId);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        ToastUtils2.showToast(BookCommentDetailUI.this, "请输入您的评论!");
                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }

            @Override
            public void onFailure(String errorMsg) {
                confirmDeleteReply();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * After confirmation the delete request is sent and the dialog is closed. The row itself is
     * removed only when the type 5 event arrives.
     */
    private void confirmDeleteReply() {
        CommentDialog.showTipsDialog(this, "确认删除这条评论吗?", new LoadCallback() {
            @Override
            public void onSuccess(String response) {
                deleteReply();
                CommentDialog.cancle();
            }

            @Override
            public void onError(int code, String status) {

            }
        });

    }

    /**
     * Sends the id of the reply at selectedCommentPosition. When the list is empty, nothing is
     * sent.
     */
    private void deleteReply() {
        List<BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean> selectedCommentList =
                adapter.getData();
        if (selectedCommentList == null || selectedCommentList.size() == 0) {
            return;
        }

        BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean userCommentsListBean = selectedCommentList.get(selectedCommentPosition);
        int replayId = userCommentsListBean.getReplayId();
        commentApi.deleteBookReply(this, replayId, BookConstans.userId, BookConstans.token);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CommentEvent commentEvent = new CommentEvent();
        commentEvent.setCommentsCount(commentCount);
        commentEvent.setLikeCount(likeCount);
        commentEvent.setPosition(clickPosition);
        commentEvent.setLikeId(haveOwnLike);
        commentEvent.setIdDelete(commentDeleted);
        EventBus.getDefault().post(commentEvent);
    }

    @Override
    public String getPageName() {
        return "书籍评论详情";
    }


}
