/*
 * Shows a paged list of book-circle posts for the class stored in AppCache, under a header that
 * counts posts, comments and likes received, and lets the teacher open books, like, comment,
 * reply, delete and play recorded audio. Requests go through BookCirclePresenter, and results come
 * back as EventBus events handled on the main thread: onBookCircleListEvent fills the list,
 * onRlvItemClickEvent patches the affected row in place, and onEventMainThread follows the audio
 * player's state. The fields clickPosition, childPosition and playPosition remember which row or
 * comment started an action, so the event that answers it can find that row again. Each endpoint
 * is chosen by the row's postType: types 1 and 2 share one URL, types 3, 4 and 5 each have their
 * own, and any other value leaves the URL empty.
 */
package com.ralrato.teacher.fragment.classGrade;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrato.book.bean.BookCircleBean;
import com.ralrato.book.bean.BookCircleEvent;
import com.ralrato.book.i.LoadingDialog;
import com.ralrato.book.i.BookNavigator;
import com.ralrato.book.i.CommentMenuDialog;
import com.ralrato.book.c.ConfirmCallback;
import com.ralrato.teacher.R;
import com.ralrato.teacher.adapter.BookCircleAdapter;
import com.ralrato.teacher.base.BaseBookCircleFragment;
import com.ralrato.teacher.bean.NewBookCircleBean;
import com.ralrato.teacher.bean.StatusCode;
import com.ralrato.teacher.bean.StuBookCircleBean;
import com.ralrato.teacher.bean.event.BookCircleDetailBackEvent;
import com.ralrato.teacher.i.BookCirclePresenter;
import com.ralrato.teacher.j.DialogHelper;
import com.ralrato.teacher.j.AudioPlayer;
import com.ralrato.teacher.j.ToastUtil;
import com.ralrato.teacher.e.OnAudioListener;
import com.ralrato.teacher.ui.BookCircleDetailUI;
import com.ralrato.teacherbase.a.AppCache;
import com.ralrato.teacherbase.bean.Constants;
import com.ralrato.teacherbase.bean.LoginBean;
import com.ralrato.teacherbase.e.GsonHelper;
import com.ralrato.teacherbase.e.SpUtils;
import com.ralrato.teacherbase.e.ErrorToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 班级中班级表现的学生书圈动态Fragment
 */

public class NewStuBookCircleFragment extends BaseBookCircleFragment<NewBookCircleBean.RetobjBean.RowsBean> {

    @BindView(R.id.stu_iv_back)
    ImageView stuIvBack;
    @BindView(R.id.stu_tv_title)
    TextView stuTvTitle;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.view_head)
    View viewHead;
    @BindView(R.id.rlv_book_circle)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;


    /**
     * Read once in initViews from AppCache. It is sent with every request and compared with
     * comment and like authors to decide what belongs to the current user.
     */
    private int userId;
    /**
     * Read from SpUtils under "loginToken", with an empty string when nothing is stored, and
     * passed to every presenter call.
     */
    private String loginToken;
    private BookCirclePresenter bookCirclePresenter;
    /**
     * Counter labels inside the list header. bindHeadViews binds them and onBookCircleListEvent
     * writes to them, so they stay null until initViews has run.
     */
    private TextView postNumView, commentNumView, likeNumView;
    /**
     * Taken from the stored login result and used as the display name on a like entry that
     * updateLikeLocally adds.
     */
    private String realName;

    /**
     * Refreshed from AppCache before each page load and narrowed to int for the presenter.
     */
    private long classId;

    /**
     * clickPosition is the adapter index of the row whose child view was tapped last, or the row
     * named by a comment-menu event; childPosition is the comment index inside that row. -1 means
     * nothing is selected, and showCommentMenu returns early while either is -1.
     */
    private int clickPosition = -1, childPosition = -1;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_circle;
    }

    /**
     * Reads the login data and builds the presenter, then sets up the list. The header code below
     * uses adapter, so it runs after initAdapter. The header is added only when the adapter has
     * none yet, so a second call does not stack two headers.
     */
    @Override
    protected void initViews(View view) {
        stuTvTitle.setText("书圈动态");
        loginToken = SpUtils.getString("loginToken", "");
        userId = AppCache.getUserId();
        bookCirclePresenter = new BookCirclePresenter();
        String loginResult = SpUtils.getString("loginResult", "");
        LoginBean loginBean = GsonHelper.getGson().fromJson(loginResult, LoginBean.class);
        realName = loginBean.getRetobj().getRealName();
        initAdapter(getActivity());


        int headerLayoutCount = adapter.getHeaderLayoutCount();
        View headView = View.inflate(getActivity(), R.layout.head_item_stu_book_social, null);
        bindHeadViews(headView);
        if (headerLayoutCount == 0) {
            adapter.addHeaderView(headView);
        }
        recyclerView.setFocusable(true);
        recyclerView.setFocusableInTouchMode(true);
        recyclerView.requestFocus();

    }

    private void bindHeadViews(View headView) {
        postNumView = (TextView) headView.findViewById(R.id.class_stu_sc_text_post_num);
        commentNumView = (TextView) headView.findViewById(R.id.class_stu_sc_text_comment_num);
        likeNumView = (TextView) headView.findViewById(R.id.class_stu_sc_text_getlike_num);
    }

    /**
     * Besides returning the list, this hands the swipe layout to the base class through
     * setRefreshLayout every time it is called.
     */
    @Override
    public RecyclerView getRecyclerView() {
        setRefreshLayout(refreshlayout);
        return recyclerView;
    }

    /**
     * Starts with no data; rows arrive later through setBookCircles in onBookCircleListEvent.
     */
    @Override
    protected BaseQuickAdapter createAdapter() {
        return new BookCircleAdapter(null);
    }

    /**
     * Reads the class id again on every call, so a class change in AppCache applies to the next
     * page. page and pageSize come from the base class, and the response is handled by
     * onBookCircleListEvent.
     */
    @Override
    protected void loadBookCircles() {
        classId = AppCache.getClassId();
        bookCirclePresenter.loadBookCircles(getActivity(), userId, page, pageSize, (int) classId, loginToken);
    }

    /**
     * Fills the header counters from the response, then passes its rows to setBookCircles. The
     * counts are concatenated with an empty string because TextView.setText(int) would treat a
     * plain int as a string resource id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookCircleListEvent(StuBookCircleBean.RetobjBean retObj) {

        int commentsNum = retObj.getCommentsNum();
        int postsNum = retObj.getPostsNum();
        int receivedThumpsUpNum = retObj.getReceivedThumpsUpNum();
        postNumView.setText(postsNum+"");
        commentNumView.setText(commentsNum+"");
        likeNumView.setText(receivedThumpsUpNum+"");

        StuBookCircleBean.RetobjBean.SocialCircleListBean socialCircleList = retObj.getSocialCircleList();
        int total = socialCircleList.getTotal();
        List<NewBookCircleBean.RetobjBean.RowsBean> rows = socialCircleList.getRows();
        setBookCircles(rows);
    }

    @OnClick(R.id.stu_iv_back)
    void back() {
        getActivity().finish();
    }

    /**
     * Stores the tapped row in clickPosition first, so the like, comment and delete events that
     * arrive later update this row.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        clickPosition = position;
        NewBookCircleBean.RetobjBean.RowsBean rowsBean = (NewBookCircleBean.RetobjBean.RowsBean) adapter.getData().get(position);
        int id = view.getId();
        switch (id) {
            case R.id.aloud_iv_cover:
            case R.id.item_iv_circle_book_cover:

                // Only notes (postType 1) and postType 4 carry a book id. Any other type keeps 0,
                // and nothing opens; for example, postType 4 with book id 37 opens book 37, while
                // postType 2 does nothing.
                int postType = rowsBean.getPostType();
                int bookId = 0;
                if (postType == 1) {   //笔记
                    bookId = rowsBean.getNote().getBookId();
                } else if (postType == 4) {
                    bookId = rowsBean.getBookInfo().getBookId();
                }

                if (bookId != 0) {
                    BookNavigator.openBook(getActivity(), bookId);
                }
                break;
            case R.id.item_ll_circle_comment:    //评论
                showCommentInput(rowsBean);
                break;
            case R.id.item_ll_circle_like: //点赞
                sendLike(rowsBean);
                break;
            case R.id.item_tv_circle_delete:  //删除
                deleteCircle(rowsBean);
                break;
            case R.id.iv_play:
                // Set before playRecord so that later status events change the icon of this row.
                playPosition = position;
                playRecord(rowsBean.getRecordUrl());
                break;
        }
    }

    /**
     * 发送点赞请求
     */
    private void sendLike(NewBookCircleBean.RetobjBean.RowsBean rowsBean) {
        int postType = rowsBean.getPostType();
        int postId = rowsBean.getPostId();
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
        bookCirclePresenter.sendLike((Activity) getActivity(), url, (long) userId, postId, postType, loginToken);
    }


    /**
     * 展示评论输入框  并发送请求
     */
    private void showCommentInput(final NewBookCircleBean.RetobjBean.RowsBean rowsBean) {

        DialogHelper.showCommentInputDialog(getActivity(), new ConfirmCallback() {
            @Override
            public void onConfirm(String msg) {
                sendComment(rowsBean, msg, 0);
            }

            @Override
            public void onCancel(String msg) {
                ToastUtil.show(getActivity(), "请输入您的评论!");
            }
        });
    }

    /**
     * Chooses the add-comment endpoint by postType and sends the text. The new comment is added to
     * the row later, when circleType 2 reaches onRlvItemClickEvent.
     */
    private void sendComment(NewBookCircleBean.RetobjBean.RowsBean rowsBean, String msg, int replyUserId) {

        int postType = rowsBean.getPostType();
        int postId = rowsBean.getPostId();
        String url = "";
        switch (postType) {
            case 1:
            case 2:
                url = Constants.lemon_url + Constants.addComment;
                break;
            case 3:
                url = Constants.lemon_url + Constants.addFreeReplay;
                break;
            case 4:
                url = Constants.lemon_url + Constants.bookReplay;
                break;
            case 5:
                url = Constants.lemon_url + Constants.newsReplay;
                break;
        }
        bookCirclePresenter.sendComment(getActivity(), url, userId, postId, replyUserId, postType, msg, loginToken);
    }

    /**
     * 删除圈子
     */
    private void deleteCircle(final NewBookCircleBean.RetobjBean.RowsBean bean) {
        DialogHelper.showConfirmDialog(getActivity(), "确认删除这条书圈吗?", new ConfirmCallback() {
            @Override
            public void onConfirm(String msg) {
                bookCirclePresenter.deleteCircle(getActivity(), userId, bean.getPostId(), bean.getPostType(), loginToken);
            }

            @Override
            public void onCancel(String msg) {
            }
        });
    }

    @Override
    public void onRefreshFinished() {

    }


    /**
     * Handles the answers to actions taken on rows. Types 1, 2 and 6 need a selected row and skip
     * when clickPosition is -1. Type 3 removes the selected row, and type 4 selects a row and
     * comment from the event and opens the comment menu. Type 5 follows a deleted comment, and
     * type 6 stores a reloaded comment list. Every event, handled or not, ends with a full redraw
     * of the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRlvItemClickEvent(BookCircleEvent event) {
        int circleType = event.getCircleType();
        if (adapter != null) {
            NewBookCircleBean.RetobjBean.RowsBean rowsBean = null;
            if (clickPosition!=-1) {
                rowsBean = (NewBookCircleBean.RetobjBean.RowsBean) adapter.getData().get(clickPosition);
            }
            switch (circleType) {
                case 1://点赞事件
                    if (rowsBean != null) {
                        updateLikeLocally(rowsBean,event);
                    }
                    break;
                case 2://添加评论事件
                    if (rowsBean != null) {
                        addCommentLocally(rowsBean,event);
                    }
                    break;
                case 3:
                    adapter.remove(clickPosition);
                    break;
                case 4:     //点击  显示评论menu
                    clickPosition = event.getParentPosition();
                    childPosition = event.getChildPosition();
                    showCommentMenu();
                    break;
                case 5:  //删除评论成功

                    // Adjusts the row only while it still holds comments. The count drops by one
                    // here, and the reloaded list arrives later as circleType 6.
                    NewBookCircleBean.RetobjBean.RowsBean bean = (NewBookCircleBean.RetobjBean.RowsBean) adapter.getData().get(clickPosition);
                    List<BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean> userCommentsList = bean.getUserCommentsList();
                    if (userCommentsList != null && userCommentsList.size() != 0) {
                        bean.setCommentsCount(bean.getCommentsCount() - 1);
                        //重新加载评论列表
                        loadCommentList(bean);
                    }
                    break;
                case 6:  //重新加载评论列表
                    LoadingDialog.dismiss();
                    if (rowsBean != null) rowsBean.setUserCommentsList(event.getBeanList());
                    break;
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 重新加载评论列表
     */
    private void loadCommentList(NewBookCircleBean.RetobjBean.RowsBean bean) {

        int postType = bean.getPostType();
        int postId = bean.getPostId();
        String url = "";
        switch (postType) {
            case 1:
            case 2:
                url = Constants.lemon_url + Constants.fetchClassDynamicAndBookNoteCommentList;
                break;
            case 3:
                url = Constants.lemon_url + Constants.getRecitationRecordCommentList;
                break;
            case 4:
                url = Constants.lemon_url + Constants.fetchBookReplayList;
                break;
            case 5:
                url = Constants.lemon_url + Constants.fetchNewsReplayList;
                break;
        }
        bookCirclePresenter.loadCommentList(getActivity(), url, postId, userId, 1, 4, postType, loginToken);
    }

    /**
     * The menu's confirm action starts a reply, and its cancel action leads to deleting the
     * comment; isOwn tells the menu whether the comment belongs to the current user.
     */
    private void showCommentMenu() {
        if (clickPosition == -1 || childPosition == -1) return;
        final NewBookCircleBean.RetobjBean.RowsBean bean = (NewBookCircleBean.RetobjBean.RowsBean) adapter.getData().get(clickPosition);
        final BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean comment = bean.getUserCommentsList().get(childPosition);
        int fromUserId = comment.getFromUserId();
        boolean isOwn = (userId == fromUserId);
        CommentMenuDialog.show(getActivity(), isOwn, new ConfirmCallback() {
            @Override
            public void onConfirm(String msg) {
                DialogHelper.showCommentInputDialog(getActivity(), new ConfirmCallback() {
                    @Override
                    public void onConfirm(String msg) {
                        int replyUserId = 0;
                        if (comment != null) {
                            int commentFromUserId = comment.getFromUserId();
                            // Replying to one's own comment sends 0, and otherwise the comment's
                            // author is the reply target. For example, with userId 10, a comment
                            // from 22 gives replyUserId 22, and a comment from 10 gives 0.
                            replyUserId = userId == commentFromUserId ? 0 : commentFromUserId;
                        }
                        sendComment(bean, msg, replyUserId);
                    }

                    @Override
                    public void onCancel(String msg) {
                        ToastUtil.show(getActivity(), "请输入您的评论!");
                    }
                });
            }

            @Override
            public void onCancel(String msg) {
                confirmDeleteComment();
            }
        });
    }

    /**
     * deleteComment runs only when the user confirms; cancelling does nothing.
     */
    private void confirmDeleteComment() {
        DialogHelper.showConfirmDialog(getActivity(), "确认删除这条评论吗?", new ConfirmCallback() {
            @Override
            public void onConfirm(String msg) {
                deleteComment();
            }

            @Override
            public void onCancel(String msg) {
            }
        });
    }

    /**
     * 删除评论
     */
    private void deleteComment() {
        NewBookCircleBean.RetobjBean.RowsBean bean = (NewBookCircleBean.RetobjBean.RowsBean) adapter.getData().get(clickPosition);
        List<BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean> userCommentsList = bean.getUserCommentsList();
        if (userCommentsList == null || userCommentsList.size() == 0) return;
        BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean commentBean = userCommentsList.get(childPosition);
        int commentId = commentBean.getCommentId();
        int postType = bean.getPostType();
        String url = "";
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
        bookCirclePresenter.deleteComment(getActivity(), url, commentId, userId, postType,loginToken);
    }


    /**
     * 添加评论事件到本地
     */
    private void addCommentLocally(NewBookCircleBean.RetobjBean.RowsBean rowsBean,BookCircleEvent event) {
        BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean userCommentsListBean = event.getCommentBean();
        //添加本地数据
        List<BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean> userCommentsList = rowsBean.getUserCommentsList();
        if (userCommentsList == null) {
            userCommentsList = new ArrayList<>();
            rowsBean.setUserCommentsList(userCommentsList);
        }
        userCommentsList.add(0, userCommentsListBean);
        rowsBean.setCommentsCount(rowsBean.getCommentsCount() + 1);
    }

    /**
     * 添加点赞事件
     */
    private void updateLikeLocally(NewBookCircleBean.RetobjBean.RowsBean rowsBean,BookCircleEvent event) {
        boolean likeId = event.isLiked();
        int likesCount = rowsBean.getLikesCount();
        if (likeId) {
            likesCount++;
            rowsBean.setHaveOwnLike(1);
            ErrorToast.show(getActivity(), "已成功点赞");
            //添加点赞到本地列表
            NewBookCircleBean.RetobjBean.RowsBean.UserLikeListBean userLikeListBean = new NewBookCircleBean.RetobjBean.RowsBean.UserLikeListBean();
            userLikeListBean.setLikeUserId(userId);
            userLikeListBean.setRoleId(2);
            userLikeListBean.setLikeRealName(realName);
            List<NewBookCircleBean.RetobjBean.RowsBean.UserLikeListBean> userLikeList = rowsBean.getUserLikeList();
            if (userLikeList == null) {
                userLikeList = new ArrayList<>();
                rowsBean.setUserLikeList(userLikeList);
            }
            userLikeList.add(userLikeListBean);

        } else {
            likesCount--;
            rowsBean.setHaveOwnLike(0);
            ErrorToast.show(getActivity(), "已取消点赞");

            List<NewBookCircleBean.RetobjBean.RowsBean.UserLikeListBean> userLikeList = rowsBean.getUserLikeList();
            removeLikeByUser(userLikeList, userId);
        }
        rowsBean.setLikesCount(likesCount);
    }

    /**
     * Removes only the first entry for the user. The break right after remove stops the for-each
     * before it moves on over the changed list, which its iterator may reject.
     */
    private void removeLikeByUser(List<NewBookCircleBean.RetobjBean.RowsBean.UserLikeListBean> userLikeList, int userId) {
        if (userLikeList == null) return;

        for (NewBookCircleBean.RetobjBean.RowsBean.UserLikeListBean userLikeListBean : userLikeList) {
            if (userLikeListBean.getLikeUserId() == userId) {
                userLikeList.remove(userLikeListBean);
                break;
            }
        }
    }


    /**
     * The row object goes to the detail screen through AppCache under "bcDetailComment", while the
     * bundle carries the user id, the token, circle type 2 and the row's position. The screen is
     * started for a result with request code 117.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        NewBookCircleBean.RetobjBean.RowsBean rowsBean = (NewBookCircleBean.RetobjBean.RowsBean) adapter.getData().get(position);
        //跳转到圈子详情
        //存入缓存中
        AppCache.put("bcDetailComment", rowsBean);

        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        bundle.putInt("circleType", 2);
        bundle.putString("token", loginToken);

        bundle.putInt("boolcirclePosition", position);

        Intent intent = new Intent(getActivity(), BookCircleDetailUI.class);
        intent.putExtras(bundle);

        startActivityForResult(intent,117);
    }

    /**
     * When the detail screen returns result code 117 with data, the row at the returned position
     * is removed; the position defaults to -1 when the extra is missing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 117) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                boolean isDelete = bundle.getBoolean("isDelete");
                int position = bundle.getInt("position", -1);
                adapter.remove(position);
            }
        }
    }

    /**
     * Replaces the row at the event's position with the bean sent back from the detail screen, so
     * changes made there appear in this list. The local clickPosition hides the field, so the
     * field is left unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDetailBackEvent(BookCircleDetailBackEvent event) {

        int clickPosition = event.getClickPosition();
        NewBookCircleBean.RetobjBean.RowsBean rowsBean = (NewBookCircleBean.RetobjBean.RowsBean) adapter.getData().get(clickPosition);

        adapter.getData().set(clickPosition, event.getBean());
        adapter.notifyDataSetChanged();
    }



    /**
     * URL of the recording currently loaded; it stays empty until the first play.
     */
    private String playingUrl = "";
    private int playPosition = -1;
    private int playState = 0; //0  未播放     1 正在播放   2 已暂停

    /**
     * A different URL first resets every row and playState to 0, so the new recording starts from
     * the beginning. The same URL toggles instead: state 0 plays, 1 pauses and 2 resumes. For
     * example, tapping one row twice plays it and then pauses it, once code 603 has set state 1.
     */
    public void playRecord( String recordUrl) {
        if (!playingUrl.equals(recordUrl)){
            resetPlayState();
            playingUrl = recordUrl;
        }
        //关闭加载圈框
        DialogHelper.dismissLoading();
        if (playState == 0) {   //开始播放
            AudioPlayer.getInstance().play(recordUrl);
            DialogHelper.showLoadingDialog(getActivity(), "请稍后...", new OnAudioListener() {

                @Override
                public void onError(String error) {

                }

                @Override
                public void onComplete() {
                    AudioPlayer.getInstance().stop();
                    resetPlayState();
                }
            });

        } else if (playState == 1) {   //暂停
            AudioPlayer.getInstance().pause();

        } else if (playState == 2) {   //继续播放
            AudioPlayer.getInstance().resume();
        }
    }

    /**
     * playState changes only here and in resetPlayState. Codes 602 and 604 clear the row's icon,
     * 603 sets the pause icon and closes the loading dialog, and 601 shows an error and returns to
     * state 0 without changing the icon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StatusCode code) {
        int code1 = code.getCode();
        switch (code1) {
            case 602: //播放完成
                playState = 0;
                //取消动画
                setPlayType2(0);
                break;
            case 603: //开始播放

                playState = 1;
                //取消加载圈框
                DialogHelper.dismissLoading();
                //更换播放图标为暂停图标
                setPlayType2(1);
                break;
            case 604: //暂停
                playState = 2;
                //取消动画
                setPlayType2(0);
                break;

            case 601: //播放出错
                ToastUtil.show(getActivity(),"播放错误");
                //取消加载圈框
                DialogHelper.dismissLoading();
                playState = 0;
                break;

        }
    }

    public void setPlayType2(int playType) {
        // The icon change goes to the row at playPosition, the row whose play button was tapped
        // last.
        NewBookCircleBean.RetobjBean.RowsBean rowsBean = (NewBookCircleBean.RetobjBean.RowsBean) adapter.getData().get(playPosition);
        rowsBean.setPlayType(playType);
        adapter.notifyDataSetChanged();
    }

    /**
     * Sets playState to 0 and clears the play icon of every row. It returns early when the adapter
     * has not been created yet.
     */
    public void resetPlayState() {
        if (adapter==null) return;
        playState = 0;
        List<NewBookCircleBean.RetobjBean.RowsBean> rowsBeen = adapter.getData();
        for (NewBookCircleBean.RetobjBean.RowsBean rowsBean : rowsBeen) {
            rowsBean.setPlayType(0);
        }
        adapter.notifyDataSetChanged();
    }

}
