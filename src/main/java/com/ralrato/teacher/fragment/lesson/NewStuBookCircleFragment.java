/*
 * Shows one student's book-circle feed as a paged list with a header of post, comment and like
 * totals, and lets the teacher like, comment, reply, delete and play recordings. Actions go out
 * through AloudRecordRepository, and results come back as EventBus events handled on the main
 * thread. Those handlers patch the adapter's data in place and refresh the list instead of
 * reloading it. selectedPosition, selectedCommentPosition and replyToName are shared between the
 * click handlers and the event handlers, so a click must set them before the matching event
 * arrives. Playback is driven by playAudio together with the StatusCode events, which keep
 * playState and each row's play type in step.
 */
package com.ralrato.teacher.fragment.lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrato.book.bean.BookCircleBean;
import com.ralrato.book.bean.BookCircleEvent;
import com.ralrato.book.callback2.LoadListener;
import com.ralrato.book.helper.BookNavigator;
import com.ralrato.book.helper.CommentReplyDialog;
import com.ralrato.book.helper.PopupDialogs;
import com.ralrato.teacher.MainActivity;
import com.ralrato.teacher.R;
import com.ralrato.teacher.adapter.BookCircleAdapter;
import com.ralrato.teacher.base.BaseBookCircleFragment;
import com.ralrato.teacher.bean.NewBookCircleBean;
import com.ralrato.teacher.bean.StatusCode;
import com.ralrato.teacher.bean.StatusCodes;
import com.ralrato.teacher.bean.StuBookCircleBean;
import com.ralrato.teacher.bean.event.BookCircleDetailBackEvent;
import com.ralrato.teacher.listener.InputListener;
import com.ralrato.teacher.presenter.AloudRecordRepository;
import com.ralrato.teacher.ui.BookCircleDetailUI;
import com.ralrato.teacher.utils.AudioPlayerHelper;
import com.ralrato.teacher.utils.DialogUtils;
import com.ralrato.teacher.utils.ToastHelper;
import com.ralrato.teacherbase.app.BaseApplication;
import com.ralrato.teacherbase.bean.Constants;
import com.ralrato.teacherbase.bean.TeaContactInfo;
import com.ralrato.teacherbase.dao.DbManager;
import com.ralrato.teacherbase.util.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewStuBookCircleFragment extends BaseBookCircleFragment<NewBookCircleBean.RetobjBean.RowsBean> {
    /**
     * Request code passed when the detail screen is opened from onItemClick.
     */
    public static final int REQUEST_CODE_DETAIL = 117;
    public static final int REQUEST_CODE_SECONDARY = 118;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.stu_iv_back)
    ImageView stuIvBack;
    @BindView(R.id.stu_tv_title)
    TextView stuTvTitle;
    @BindView(R.id.view_head)
    View viewHead;
    @BindView(R.id.rlv_book_circle)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;
    private long userId; //用户ID
    private String token;  //token
    private String userName; //UserName
    //处理的请求
    private AloudRecordRepository requester;
    private TextView postNumText; //文章数
    private TextView commentNumText;//评论数
    private TextView likeNumText; //收到赞数
    /**
     * -1 means no row is selected. Any other value is an index into adapter.getData() that the
     * event handlers use to find the row a like, comment or delete applies to.
     */
    private int selectedPosition = -1; //选中的位置
    // 留给回复使用的
    private boolean nameLoaded;
    private String replyToName; //回复的名称
    private int selectedCommentPosition = -1; //二级评论当前的位置
    private int playPosition = -1; // row whose recording was last started here
    private AudioPlayerHelper audioPlayer;//播放录音辅助类
    private int playState = 0; //播放状态 0:未播放 1:播放中 2:已暂停
    /**
     * Starts empty, so the first playAudio call with a non-empty url counts as a new recording and
     * resets the play state.
     */
    private String playingUrl = ""; //当前录音地址

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_circle;
    }


    @Override
    public String getPageName() {
        return "查看学生书圈动态";
    }

    @Override
    public void onRetryClick() {

    }
    @Override
    protected void initView(View view) {
        stuTvTitle.setText("书圈动态");
        token = TeaContactInfo.getToken();
        userId = TeaContactInfo.getUserId();
        this.requester = new AloudRecordRepository();
        nameLoaded = false;
        userName = DbManager.getInstance().getCurrentRealName();
        audioPlayer = new AudioPlayerHelper(getActivity(),new SeekBar(getActivity()));
            initView(this.getActivity());
        // The header's statistic views are bound first. The header is added only when the adapter
        // has no header yet, so running initView again does not add a second one.
        int j = adapter.getHeaderLayoutCount();
        View header = View.inflate(getActivity(), R.layout.head_item_stu_book_social,null);
        bindHeaderViews(header);
        if(j==0){
            adapter.addHeaderView(header);
        }

        recyclerView.setFocusable(true);
        recyclerView.setFocusableInTouchMode(true);
        recyclerView.requestFocus();

    }
    /**
     * 绑定头部统计控件
     *
     * @param header
     */
    private void bindHeaderViews(final View header) {
        this.postNumText = (TextView) header.findViewById(R.id.class_stu_sc_text_post_num);
        this.commentNumText = (TextView) header.findViewById(R.id.class_stu_sc_text_comment_num);
        this.likeNumText = (TextView) header.findViewById(R.id.class_stu_sc_text_getlike_num);
    }

    @Override
    public RecyclerView getRecyclerView() {
        // Registering the refresh layout is a side effect of this getter, so the refresh layout is
        // hooked up whenever the list is requested.
        setSwipeRefreshLayout(refreshlayout); //不要忘记这个方法
        return recyclerView;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // Starts with null data. Rows arrive later through setData in onBookCircleListEvent.
        return new BookCircleAdapter(null);
    }

    @Override
    protected void loadData() {
        // Nothing is returned here. The list is filled by onBookCircleListEvent when a
        // StuBookCircleBean.RetobjBean event is posted.
        requester.loadStuBookCircles(getActivity(),
                userId, pageSize, page,TeaContactInfo.getStudentId(),token);
    }

    /**
     * 书圈列表
     *
     * @param event 书圈列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookCircleListEvent(StuBookCircleBean.RetobjBean event) {
        int commentsNum = event.getCommentsNum();
        int postsNum = event.getPostsNum();
        int receivedThumpsUpNum = event.getReceivedThumpsUpNum();
        // Each count is concatenated with an empty string so that setText gets a CharSequence. A
        // bare int would be taken as a string resource id.
        postNumText.setText(postsNum + "");
        commentNumText.setText(commentsNum + "");
        likeNumText.setText(receivedThumpsUpNum + "");
        List<NewBookCircleBean.RetobjBean.RowsBean> row = event.getSocialCircleList().getRows();
        // Only the first event seeds replyToName. nameLoaded becomes true even when that page is
        // empty, so in that case the name stays unset until showReplyDialog assigns it.
        if (!this.nameLoaded) {
            if (row != null && row.size() > 0) {
                this.replyToName = row.get(0).getRealName();
            }
            this.nameLoaded = true;
        }
        this.setData(row);
    }

    @OnClick(R.id.stu_iv_back)
    void back(){
        getActivity().finish();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        // The position is stored before the switch so that events posted later for this like,
        // comment or delete can find the row again through selectedPosition.
        selectedPosition = position;
        NewBookCircleBean.RetobjBean.RowsBean bean = (NewBookCircleBean.RetobjBean.RowsBean) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.item_iv_circle_book_cover:
            case R.id.aloud_iv_cover:

                // Only post types 1 and 4 carry a book id, read from the note and from the book
                // info respectively. Any other type, or a zero id, leaves bookId at 0 and the tap
                // does nothing.
                int bookId = 0;
                int postType = bean.getPostType();
                if (postType == 1) {
                    bookId = bean.getNote().getBookId();
                } else if (postType == 4) {
                    bookId = bean.getBookInfo().getBookId();
                }
                if (bookId == 0) return;
                //打开图书详情页面
                BookNavigator.openBookDetail(getActivity(), bookId);
                break;
            //提交赞
            case R.id.item_ll_circle_like:
                sendLike(bean);
                break;
            //评论
            case R.id.item_ll_circle_comment:
                showCommentInput(bean);
                break;
            //删除书圈
            case R.id.item_tv_circle_delete:
                confirmDeleteCircle(bean);
                break;
            case R.id.iv_play:
                // playPosition is recorded so that updatePlayType knows which row to mark when
                // status events arrive.
                playPosition = position;
                playAudio(bean.getRecordUrl());
                break;
        }
    }

    /**
     * 提交赞
     *
     * @param bean
     */
    private void sendLike(NewBookCircleBean.RetobjBean.RowsBean bean) {
        int postType = bean.getPostType();
        int postId = bean.getPostId();
        // The endpoint is chosen by post type: types 1 and 2 share one endpoint, and types 3, 4
        // and 5 each have their own. For any other type url stays empty.
        String url = "";
        switch (postType) {
            case 1:
            case 2:
                url = Constants.lemon_url + Constants.setCircleLike;
                break;
            case 3:
                url = Constants.lemon_url + Constants.thumbsUp;
                break;
            case 4:
                url = Constants.lemon_url + Constants.updateBookCommentLike;
                break;
            case 5:
                url = Constants.lemon_url + Constants.updateNewsCommentLike;
                break;
        }
        requester.sendLike(getActivity(), url, userId, postId, postType, token);
    }

    /**
     * 弹出评论输入框
     *
     * @param bean
     */
    private void showCommentInput(final NewBookCircleBean.RetobjBean.RowsBean bean) {
        DialogUtils.showCommentDialog(getActivity(), new LoadListener() {
            @Override
            public void onSuccess(String result) {
                // The typed text is sent as a top-level comment, with 0 as the reply-to user id.
                NewStuBookCircleFragment.this.sendComment(bean, result, 0);
            }

            @Override
            public void onFailure(String error) {
                ToastHelper.showToast(NewStuBookCircleFragment.this.getActivity(), "请输入您的评论!");
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * 删除一条书圈
     *
     * @param bean
     */
    private void confirmDeleteCircle(final NewBookCircleBean.RetobjBean.RowsBean bean) {
        DialogUtils.showTipsDialog(getActivity(), "确认删除这条书圈吗?", new LoadListener() {
            @Override
            public void onSuccess(String result) {
                // Confirming only sends the delete request. The row itself is removed later by
                // case 3 of onRlvItemClickEvent, using the selectedPosition set when the delete
                // button was tapped.
                NewStuBookCircleFragment.this.requester.deletePostByType(NewStuBookCircleFragment.this.getActivity(),NewStuBookCircleFragment.this.userId,bean.getPostId(), bean.getPostType(),NewStuBookCircleFragment.this.token);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * 书圈评论点赞点击事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRlvItemClickEvent(final BookCircleEvent event) {
        int circleType = event.getCircleType();//监听类型
        if (adapter == null) return;
        NewBookCircleBean.RetobjBean.RowsBean bean = null;
        // bean is looked up only when a row is selected. Cases 1, 2 and 6 do nothing without one,
        // while the other cases read their positions themselves.
        if (this.selectedPosition != -1) {
            bean = (NewBookCircleBean.RetobjBean.RowsBean) adapter.getData().get(this.selectedPosition);
        }

        switch (circleType) {
            //点赞
            case 1:
                if (bean == null) break;
                updateLikeLocally(bean, event);
                break;
            //评论
            case 2:
                if (bean == null) break;
                addCommentLocally(bean, event);
                break;
            //删除书圈
            case 3:
                // Removes the selected row and clears the selection so that a later event cannot
                // act on whatever row took its place.
                adapter.remove(selectedPosition);
                selectedPosition = -1;
                break;
            //点击1级评论 显示隐藏功能
            case 4:
                int parentPosition = event.getParentPosition(); //1级评论位置 head影响
                // The parent position is shifted down by one and used as an index into
                // adapter.getData(). For example, parentPosition 3 selects data index 2.
                this.selectedPosition = parentPosition - 1;
                this.selectedCommentPosition = event.getChildPosition();
                showReplyDialog();
                break;
            //删除二级评论
            case 5:
                // Uses the selectedPosition left by case 4. The count is decremented only while
                // the row still has comments, and then the comments are requested again from the
                // server.
                NewBookCircleBean.RetobjBean.RowsBean bookBean = (NewBookCircleBean.RetobjBean.RowsBean) adapter.getData().get(this.selectedPosition);

                List<BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean> comments1 = bookBean.getUserCommentsList();
                if (comments1 == null || comments1.size() == 0) break;
                bookBean.setCommentsCount(bookBean.getCommentsCount() - 1);
                loadComments(bookBean); //二级评论
                break;
            //刷新评论列表
            case 6:
                // The popup is dismissed before the null check, so it closes even when no row is
                // selected. The row's comment list is then replaced wholesale by the event's list.
                PopupDialogs.dismissDialog();
                if (bean == null) break;
                bean.setUserCommentsList(event.getBeanList());
                break;
        }
        // Every event ends in a full refresh, including circle types that match no case.
        adapter.notifyDataSetChanged();
    }

    /**
     * 重新加载
     *
     * @param bean
     */
    private void loadComments(NewBookCircleBean.RetobjBean.RowsBean bean) {
        // Uses the same post-type mapping as sendComment and deleteComment, but points at the list
        // endpoints. url stays empty for types outside 1 to 5.
        String url = "";
        int postType = bean.getPostType();
        int sourceId = bean.getPostId();
        switch (postType) {
            case 1: //班级动态评论
            case 2: //学习笔记评论
                url = Constants.lemon_url + Constants.fetchClassDynamicAndBookNoteCommentList;
                break;
            case 3: //背诵评论
                url = Constants.lemon_url + Constants.getRecitationRecordCommentList;
                break;
            case 4: //共读评论
                url = Constants.lemon_url + Constants.fetchBookReplayList;
                break;
            case 5: //新闻评论
                url = Constants.lemon_url + Constants.fetchNewsReplayList;
                break;
        }
        // The fixed arguments 1 and 4 are passed for every post type.
        requester.loadComments(getActivity(),url, sourceId, userId, 1, 4, postType, token);
    }

    /**
     * 展示回复评论
     */
    private void showReplyDialog() {
        // Needs both a row and a comment to be selected, as set by case 4 of onRlvItemClickEvent.
        if (selectedPosition == -1 || selectedCommentPosition == -1) {
            return;
        }
        final NewBookCircleBean.RetobjBean.RowsBean circle = (NewBookCircleBean.RetobjBean.RowsBean) this.adapter.getData().get(selectedPosition);
        final BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean comment = circle.getUserCommentsList().get(selectedCommentPosition);
        // replyToName is overwritten with the tapped comment's author so that addCommentLocally
        // labels the new reply with that name.
        this.replyToName = comment.getFromUserRealName();
        int fromUserId = comment.getFromUserId();
        // isSelf is handed to the reply dialog. Its onSuccess path opens the comment input, and
        // its onFailure path asks to delete the comment.
        final boolean isSelf = (userId == fromUserId);
        CommentReplyDialog.showReplyDialog(getActivity(), isSelf, new LoadListener() {
            @Override
            public void onSuccess(String result) {
                DialogUtils.showCommentDialog(NewStuBookCircleFragment.this.getActivity(), new LoadListener() {
                    @Override
                    public void onSuccess(String result) {
                        // A reply to your own comment goes out with toUserId 0, the same as a
                        // top-level comment; otherwise the comment's author is the recipient. For
                        // example, if userId is 10, replying to user 25 sends 25, and replying to
                        // user 10 sends 0.
                        int toUserId = 0;
                        if (comment != null) {
                            int fromUserId = comment.getFromUserId();
                            if (userId != (long) fromUserId) {
                                toUserId = fromUserId;
                            }
                        }
                        NewStuBookCircleFragment.this.sendComment(circle, result, toUserId);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(String error) {
                        ToastHelper.showToast(NewStuBookCircleFragment.this.getActivity(), "请输入您的评论!");
                    }
                });
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(String error) {
                NewStuBookCircleFragment.this.confirmDeleteComment();
            }
        });
    }

    /**
     * 确认删除这条评论
     */
    private void confirmDeleteComment() {
        DialogUtils.showTipsDialog(getActivity(), "确认删除这条评论吗?", new LoadListener() {
            @Override
            public void onSuccess(String result) {
                NewStuBookCircleFragment.this.deleteComment();
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * 删除一条二级评论
     */
    private void deleteComment() {
        // Reads the row at selectedPosition and the comment at selectedCommentPosition, both as
        // left by case 4 of onRlvItemClickEvent.
        NewBookCircleBean.RetobjBean.RowsBean bean = (NewBookCircleBean.RetobjBean.RowsBean) this.adapter.getData().get(this.selectedPosition);
        List<BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean> comments = bean.getUserCommentsList();
        if (comments == null || comments.size() == 0) {
            return;
        }
        BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean comment = comments.get(this.selectedCommentPosition);
        int commentId = comment.getCommentId();
        // Delete endpoints follow the same post-type grouping as the other comment calls.
        String url = "";
        int postType = bean.getPostType();
        switch (postType) {
            case 1:
            case 2:
                url = Constants.lemon_url + Constants.delComment;
                break;
            case 3:
                url = Constants.lemon_url + Constants.delFreeReplay;
                break;
            case 4:
                url = Constants.lemon_url + Constants.delBookReplay;
                break;
            case 5:
                url = Constants.lemon_url + Constants.delNewsReplay;
                break;
        }
        this.requester.deleteComment(getActivity(), url, commentId, userId, postType, token);
    }

    /**
     * 添加评论
     *
     * @param bean    书圈
     * @param content 内容
     * @param userId  回复用户Id
     */
    private void sendComment(NewBookCircleBean.RetobjBean.RowsBean bean, String content, int userId) {
        String url = "";
        int postType = bean.getPostType();
        int sourceId = bean.getPostId();
        switch (postType) {
            case 1: //班级动态评论
            case 2://学习笔记评论
                url = Constants.lemon_url + Constants.addComment;
                break;
            case 3://背诵评论
                url = Constants.lemon_url + Constants.addFreeReplay;
                break;
            case 4://共读评论
                url = Constants.lemon_url + Constants.bookReplay;
                break;
            case 5: //新闻评论
                url = Constants.lemon_url + Constants.newsReplay;
                break;
        }
        // The parameter userId is the reply target, and this.userId is the sender. Both are
        // passed, in that order after the url.
        this.requester.sendComment(getActivity(), url, this.userId, sourceId, userId, postType, content,token);
    }

    /**
     * 添加评论 更新列表
     *
     * @param bean
     * @param event
     */
    private void addCommentLocally(NewBookCircleBean.RetobjBean.RowsBean bean, BookCircleEvent event) {
        BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean commentBean = event.getCommentBean();
        // The new comment is labelled with replyToName. That holds the last replied-to author or
        // the first-page seed, even for a top-level comment.
        commentBean.setToUserRealName(this.replyToName);  //到名称
        List<BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean> comments = bean.getUserCommentsList();
        if (comments == null) {
            comments = new ArrayList();
            bean.setUserCommentsList(comments);
        }
        // The comment is inserted at index 0 so the newest appears first, and the count is bumped
        // to match without a reload.
        comments.add(0, commentBean);
        bean.setCommentsCount(bean.getCommentsCount() + 1);
    }

    /**
     * 本地处理点赞事件
     *
     * @param event
     * @param bean
     */
    private void updateLikeLocally(NewBookCircleBean.RetobjBean.RowsBean bean, BookCircleEvent event) {
        boolean like = event.isLiked();
        // A like adds one to the count, sets haveOwnLike to 1 and appends an entry for the current
        // user with role id 2. An unlike subtracts one, sets haveOwnLike to 0 and removes the
        // user's entry. For example, a count of 5 becomes 6 on like and 4 on unlike.
        int likesCount = bean.getLikesCount(); //原有的赞
        if (like) {
            likesCount++;
            bean.setHaveOwnLike(1);
            ToastUtils2.showToast(getActivity(), "已成功点赞");
            NewBookCircleBean.RetobjBean.RowsBean.UserLikeListBean likeBean = new NewBookCircleBean.RetobjBean.RowsBean.UserLikeListBean();
            likeBean.setLikeUserId(userId);
            likeBean.setRoleId(2);
            likeBean.setLikeRealName(userName);
            List<NewBookCircleBean.RetobjBean.RowsBean.UserLikeListBean> list = bean.getUserLikeList();
            if (list == null) {
                list = new ArrayList();
                bean.setUserLikeList(list);
            }
            list.add(likeBean);
        } else {
            likesCount--;
            bean.setHaveOwnLike(0);
            ToastUtils2.showToast(getActivity(), "已取消点赞");
            removeLikeFromList(bean.getUserLikeList(), userId);
        }
        bean.setLikesCount(likesCount); //更新
    }

    /**
     * 移除赞在列表中
     *
     * @param lists
     * @param userId
     */
    private void removeLikeFromList(List<NewBookCircleBean.RetobjBean.RowsBean.UserLikeListBean> lists, long userId) {
        // Removing from the list inside a for-each loop works only because the loop breaks right
        // after the removal. Another iteration would throw ConcurrentModificationException. Only
        // the first entry for the user is removed.
        for (NewBookCircleBean.RetobjBean.RowsBean.UserLikeListBean bean : lists) {
            long likeUserId = bean.getLikeUserId();
            if (likeUserId == userId) {
                lists.remove(bean);
                break;
            }
        }
    }

    /**
     * 进入书圈详细页面
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // The whole row is passed to the detail screen through a global parameter, while its list
        // position travels in the bundle as boolcirclePosition.
        BaseApplication.putGlobalParam("bcDetailComment", (NewBookCircleBean.RetobjBean.RowsBean) adapter.getData().get(position));
        Bundle bundle = new Bundle();
        // userId is narrowed to int for the bundle, so a value above Integer.MAX_VALUE would wrap
        // around.
        bundle.putInt("userId", (int) this.userId);
        bundle.putInt("circleType", 2);
        bundle.putString("token",token);
        bundle.putInt("boolcirclePosition", position);
        Intent intent = new Intent(getActivity(), BookCircleDetailUI.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE_DETAIL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 删除一条书圈
        if (resultCode == REQUEST_CODE_DETAIL && data != null) {
            // Removes the row at the position returned in the extras. A missing extra reads as -1.
            Bundle bundle = data.getExtras();
            boolean isDelete = bundle.getBoolean("isDelete");
            int position = bundle.getInt("position", -1);
            adapter.remove(position);
        }
    }

    /**
     * 打开主页
     */
    public void openMainPage() {
        MainActivity.start((Context) getActivity());
    }

    /**
     * 监听书圈详细页面返回来的数据
     *
     * @param e
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDetailBackEvent(BookCircleDetailBackEvent e) {
        int position = e.getClickPosition();
        NewBookCircleBean.RetobjBean.RowsBean oldBean = (NewBookCircleBean.RetobjBean.RowsBean) adapter.getData().get(position);
        // The returned bean replaces the row at the clicked position in the backing list, so edits
        // made on the detail screen appear after the refresh.
        adapter.getData().set(position, e.getBean());
        adapter.notifyDataSetChanged();
    }

    public void playAudio(String url) {
        // A different url clears every row's play type and duration and sets playState to 0, so
        // the branch below starts the new recording. The same url keeps the current state so that
        // the tap toggles playback.
        if (!playingUrl.equals(url)) {
            //重置播放状态
            resetPlayState();
            playingUrl = url;
            resetPlayState();
        }

        //关闭提示框
        DialogUtils.hideLoadingDialog();
        // playState selects the action: 0 starts playback and shows a loading dialog whose reset
        // callback stops the player, 1 pauses, and 2 resumes. playState itself is advanced only by
        // the StatusCode events, not here.
        if (playState == 0) {   //开始播放
            audioPlayer.play(url);
            DialogUtils.showLoadingDialog(getActivity(), "请稍后...", new InputListener() {

                @Override
                public void onInput(String input) {
                }

                @Override
                public void onSubmit(String input) {

                }

                @Override
                public void onReset() {
                    //关闭播放
                    audioPlayer.stop();
                    NewStuBookCircleFragment.this.resetPlayState();
                }
            });
        } else if (playState == 1) {
            //暂停播放
            audioPlayer.pause();
        } else if (playState == 2) {
            //恢复播放
            audioPlayer.resume();
        }
    }

    /**
     * 播放状态回调
     *
     * @param status
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StatusCode status) {
        // Maps player status onto playState and the tapped row. An error or a completion returns
        // playState to 0, prepared sets 1 and marks the row as playing, and pause sets 2 and marks
        // the row idle. An error leaves the row's play type unchanged.
        switch (status.getCode()) {
            //播放错误
            case StatusCodes.MEDIA_PLAY_ERROR:
                ToastHelper.showToast(getActivity(),"播放错误");
                DialogUtils.hideLoadingDialog();
                playState = 0;
                break;
            //播放完成
            case StatusCodes.MEDIA_COMPLETION:
                playState = 0;
                this.updatePlayType(0);
                break;
            //暂停播放
            case StatusCodes.MEDIA_PREPARED:
                playState = 1;
                DialogUtils.hideLoadingDialog();
                this.updatePlayType(1);
                break;
            //恢复播放
            case StatusCodes.MEDIA_PAUSE:
                playState = 2;
                this.updatePlayType(0);
                break;
        }
    }
    /**
     * 更新播放状态
     *
     * @param playType 播放类型
     */
    public void updatePlayType(int playType) {
        // Marks the row whose play button was tapped; a status with no such row here is ignored.
        if (playPosition < 0 || playPosition >= adapter.getData().size()) return;
        // Only the row at playPosition changes. Other rows keep their play type until
        // resetPlayState clears them all.
        NewBookCircleBean.RetobjBean.RowsBean bean = (NewBookCircleBean.RetobjBean.RowsBean) adapter.getData().get(playPosition);
        bean.setPlayType(playType);
        this.adapter.notifyDataSetChanged();
    }
    /**
     * 重置播放状态
     */
    public void resetPlayState() {
        // The whole reset is skipped while adapter is null, which also leaves playState unchanged.
        if(adapter!=null) {
            playState = 0;
            List<NewBookCircleBean.RetobjBean.RowsBean> beanList = adapter.getData();
            for (NewBookCircleBean.RetobjBean.RowsBean bean : beanList) {
                // Duration is zeroed along with the play type on every row, not just on the row
                // that was playing.
                bean.setPlayType(0);
                bean.setDuration(0);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        if (audioPlayer != null) {
            // The player is stopped before the base class tears the view down, so playback does
            // not outlive the list.
            audioPlayer.stop();
        }
        super.onDestroyView();
    }
}
