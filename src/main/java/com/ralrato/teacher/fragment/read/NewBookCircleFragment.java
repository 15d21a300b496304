/*
 * Shows the teacher's paged book-circle feed and handles taps on its rows: opening a book, the
 * detail screen or a student's page, playing a recorded reading, and liking, commenting, replying
 * and deleting. Requests go out through the AloudRecordRepository presenter. Results come back as
 * EventBus events handled on the main thread, which change the affected row in place and redraw
 * the list. clickPosition, childPosition and playPosition tie those later events to a row, comment
 * and recording, so a tap must set them before the matching event arrives. Playback uses the
 * shared AudioPlayer instance 0, and the player's status events keep playState in step.
 */
package com.ralrato.teacher.fragment.read;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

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
import com.ralrato.teacher.bean.event.BookCircleDetailBackEvent;
import com.ralrato.teacher.presenter.AloudRecordRepository;
import com.ralrato.teacher.ui.BookCircleDetailUI;
import com.ralrato.teacher.ui.StuPHPagerActivity;
import com.ralrato.teacher.utils.AudioPlayer;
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

/**
 * Rows are typed as NewBookCircleBean row beans; the adapter field, page, pageSize and setData
 * used below come from BaseBookCircleFragment.
 */
public class NewBookCircleFragment extends BaseBookCircleFragment<NewBookCircleBean.RetobjBean.RowsBean> {


    @BindView(R.id.rlv_book_circle)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.stu_iv_back)
    ImageView ivBack;

    /**
     * Index of the row last tapped through a child view; -1 means none yet. Like, comment and
     * delete events act on this row.
     */
    private int clickPosition = -1;
    /**
     * Index of the last tapped comment within the row's comment list; a type-4 BookCircleEvent
     * sets it, and replying or deleting reads it.
     */
    private int childPosition = -1;
    /**
     * Keeps clickPosition's previous value, saved on every child-view tap.
     */
    private int lastPosition = -1;
    private int playPosition = -1; // row whose recording was last started here

    /**
     * onActivityResult matches this code to remove a row that the detail screen deleted.
     */
    public static final int REQUEST_CODE_DETAIL = 115;
    public static final int REQUEST_CODE_REPLY = 116;

    /**
     * Created in initView and used for every request this screen sends.
     */
    public AloudRecordRepository presenter;
    private int pageNo;
    private long userId;
    private String token;
    /**
     * 0 idle or stopped, 1 playing, 2 paused; the player's StatusCode events set it, and
     * playRecord reads it to choose play, pause or resume.
     */
    private int playState = 0;
    private String playingUrl = ""; //正在播放的语音地址

    /**
     * Put on the like entry that is added locally when a like succeeds.
     */
    private String realName;

    @Override
    public String getPageName() {
        return "书圈";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_circle;
    }


    /**
     * Token and user id are read once here, and every later request reuses them until initView
     * runs again.
     */
    @Override
    protected void initView(View view) {
        ivBack.setVisibility(View.GONE);
        presenter = new AloudRecordRepository();
        token = TeaContactInfo.getToken();
        userId = TeaContactInfo.getUserId();
        pageNo = 0;
        realName = DbManager.getInstance().getCurrentRealName();
        // Then calls the initView overload that takes the host Activity, inherited from the base
        // class.
        initView(getActivity());
    }

    @Override
    public RecyclerView getRecyclerView() {
        // Hands the refresh layout to the base class each time the list view is requested.
        setSwipeRefreshLayout(refreshLayout);
        return recyclerView;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // Starts with no rows; onBookCircleListEvent supplies them.
        return new BookCircleAdapter(null);
    }

    @Override
    protected void loadData() {
        // Nothing is returned here; the rows are applied when a NewBookCircleBean.RetobjBean event
        // reaches onBookCircleListEvent.
        presenter.loadBookCircles(getActivity(), userId, pageSize, page, 0, token);
    }

    @Override
    public void onRetryClick() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookCircleListEvent(NewBookCircleBean.RetobjBean data) {
        List<NewBookCircleBean.RetobjBean.RowsBean> rows = data.getRows();
        setData(rows);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        // The row tapped before this one moves to lastPosition before clickPosition takes the new
        // index.
        this.lastPosition = clickPosition;
        this.clickPosition = position;
        final NewBookCircleBean.RetobjBean.RowsBean bean = (NewBookCircleBean.RetobjBean.RowsBean) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.aloud_iv_cover:
            case R.id.item_iv_circle_book_cover:
                // Only notes (type 1) and book posts (type 4) carry a book id; any other type, or
                // an id of 0, makes the tap do nothing.
                int postType = bean.getPostType();
                int bookId = 0;
                if (postType == 1) {
                    bookId = bean.getNote().getBookId();
                } else if (postType == 4) {
                    bookId = bean.getBookInfo().getBookId();
                }

                if (bookId == 0) {
                    return;
                }
                BookNavigator.openBookDetail(getActivity(), bookId);
                break;
            case R.id.iv_play:
                // Records which row the player status handler must update with progress and play
                // state.
                playPosition = position;
                playRecord(bean.getRecordUrl());
                break;
            case R.id.item_tv_circle_delete:
                confirmDelete(bean);
                break;
            case R.id.item_ll_circle_like:
                requestLike(bean);
                break;
            case R.id.item_ll_circle_comment:
                showCommentDialog(bean);
                break;
            case R.id.item_civ_circle_portrait:
                // The portrait opens the page of that row's author, passing their user id as
                // studentId.
                long studentId = bean.getUserId();
                Intent intent = new Intent(getActivity(), StuPHPagerActivity.class);
                intent.putExtra("studentId", studentId);
                startActivity(intent);
                break;

        }
    }


    /**
     * Picks the like endpoint by post type: types 1 and 2 share one, and 3, 4 and 5 each have
     * their own. The count on screen changes only when a circleType 1 event comes back.
     */
    private void requestLike(NewBookCircleBean.RetobjBean.RowsBean bean) {
        int postType = bean.getPostType();
        int postId = bean.getPostId();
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
        presenter.sendLike(getActivity(), url, userId, postId, postType, token);
    }


    /**
     * onFailure only shows a toast asking for text; onSuccess posts a comment on the post itself,
     * so replyUserId is 0.
     */
    private void showCommentDialog(final NewBookCircleBean.RetobjBean.RowsBean bean) {
        DialogUtils.showCommentDialog(getActivity(), new LoadListener() {
            @Override
            public void onSuccess(String comment) {
                submitComment(bean, comment, 0);
            }

            @Override
            public void onFailure(String message) {
                ToastHelper.showToast(getActivity(), "请输入您的评论!");
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * replyUserId 0 means a comment on the post; any other id is the user being answered.
     * Endpoints follow the same post-type grouping as requestLike.
     */
    private void submitComment(NewBookCircleBean.RetobjBean.RowsBean bean, String comment, int replyUserId) {
        int postType = bean.getPostType();
        int postId = bean.getPostId();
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
        presenter.sendComment(getActivity(), url, userId, postId, replyUserId, postType, comment, token);
    }

    /**
     * Deletes only after the user confirms; the row leaves the list when a type-3 BookCircleEvent
     * arrives, at the clickPosition the delete tap set.
     */
    private void confirmDelete(final NewBookCircleBean.RetobjBean.RowsBean bean) {
        DialogUtils.showTipsDialog(getActivity(), "确认删除这条动态吗?", new LoadListener() {
            @Override
            public void onSuccess(String message) {
                presenter.deletePostByType(getActivity(), userId, bean.getPostId(), bean.getPostType(), token);
            }

            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Applies an action's outcome to the row at clickPosition: 1 like toggled, 2 comment added, 3
     * post deleted, 4 comment tapped, 5 comment deleted, 6 comment list replaced. The row is
     * changed in place, then the whole list is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRlvItemClickEvent(BookCircleEvent event) {
        int circleType = event.getCircleType();
        // No adapter yet means no rows to update.
        if (adapter == null) {
            return;
        }
        NewBookCircleBean.RetobjBean.RowsBean bean = null;

        // bean stays null when no row has been tapped here (or the detail screen is open and sends
        // these events for its own post); then only a comment tap (type 4) is handled.
        if (clickPosition != -1) {
            bean = (NewBookCircleBean.RetobjBean.RowsBean) adapter.getData().get(clickPosition);
        }
        if (bean == null && circleType != 4) {
            return;
        }

        switch (circleType) {
            case 1:
                if (bean == null) {
                    break;
                }
                updateLikeLocally(bean, event);
                break;
            case 2:
                if (bean == null) {
                    break;
                }
                addCommentLocally(bean, event);
                break;
            case 3:
                adapter.remove(clickPosition);
                // Reset so that later events cannot act on whatever row has shifted into the
                // removed index.
                clickPosition = -1;
                break;
            case 4:
                // The tap comes from a comment line inside a row, so the event itself carries both
                // the row index and the comment index.
                clickPosition = event.getParentPosition();
                childPosition = event.getChildPosition();
                onCommentClick();
                break;
            case 5:
                NewBookCircleBean.RetobjBean.RowsBean bean1 = (NewBookCircleBean.RetobjBean.RowsBean) adapter.getData().get(clickPosition);
                List<BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean> userCommentsList = bean1.getUserCommentsList();
                if (userCommentsList != null && userCommentsList.size() != 0) {
                    // The count drops at once, and the row's first comments are requested again so
                    // the shown list can be refreshed.
                    bean1.setCommentsCount(bean1.getCommentsCount() - 1);
                    loadCommentList(bean1);
                }
                break;
            case 6:
                PopupDialogs.dismissDialog();
                // The event carries a fresh comment list, which replaces the row's list wholesale.
                bean.setUserCommentsList(event.getBeanList());
                break;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Requests page 1 of the row's comments with a page size of 4, from the endpoint that matches
     * the post type.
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
        presenter.loadComments(getActivity(), url, postId, userId, 1, 4, postType, token);
    }

    //点击评论项回调
    private void onCommentClick() {
        // Both indexes must come from a comment tap; -1 in either means there is nothing to reply
        // to or delete.
        if (clickPosition == -1 || childPosition == -1) {
            return;
        }
        final NewBookCircleBean.RetobjBean.RowsBean bean = (NewBookCircleBean.RetobjBean.RowsBean) adapter.getData().get(clickPosition);
        final BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean commentBean = bean.getUserCommentsList().get(childPosition);
        int fromUserId = commentBean.getFromUserId();
        // isMyComment goes to the dialog; its success path leads to writing a reply and its
        // failure path to confirming a deletion.
        boolean isMyComment = userId == fromUserId;
        CommentReplyDialog.showReplyDialog(getActivity(), isMyComment, new LoadListener() {
            @Override
            public void onSuccess(String comment) {
                DialogUtils.showCommentDialog(getActivity(), new LoadListener() {
                    @Override
                    public void onSuccess(String comment) {
                        // The reply goes to the comment's author, unless that author is the
                        // current user, in which case it goes to whoever they were answering.
                        // Example: user 7 replying to user 3's comment sends 3; user 7 replying to
                        // their own comment addressed to user 3 sends 3 from toUserId.
                        int fromUserId = 0;
                        if (commentBean != null) {
                            fromUserId = commentBean.getFromUserId();
                            if (userId == fromUserId) {
                                fromUserId = commentBean.getToUserId();
                            }
                        }
                        submitComment(bean, comment, fromUserId);
                    }

                    @Override
                    public void onFailure(String message) {
                        ToastHelper.showToast(getActivity(), "请输入您的评论!");
                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }

            @Override
            public void onFailure(String message) {
                showDeleteCommentDialog();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void showDeleteCommentDialog() {
        DialogUtils.showTipsDialog(getActivity(), "确认删除这条评论吗?", new LoadListener() {
            @Override
            public void onSuccess(String message) {
                deleteComment();
            }

            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Uses the comment at childPosition in the row at clickPosition, both left by the last comment
     * tap; an empty or missing comment list ends the call here.
     */
    private void deleteComment() {
        NewBookCircleBean.RetobjBean.RowsBean bean = (NewBookCircleBean.RetobjBean.RowsBean) adapter.getData().get(clickPosition);
        List<BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean> userCommentsList = bean.getUserCommentsList();
        if (userCommentsList == null || userCommentsList.size() == 0) {
            return;
        }
        int commentId = userCommentsList.get(childPosition).getCommentId();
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
        presenter.deleteComment(getActivity(), url, commentId, userId, postType, token);
    }

    /**
     * A missing list is created and attached first. The new comment goes to the front and the
     * count rises by one to match.
     */
    private void addCommentLocally(NewBookCircleBean.RetobjBean.RowsBean bean, BookCircleEvent event) {
        BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean commentBean = event.getCommentBean();
        List<BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean> userCommentsList = bean.getUserCommentsList();
        if (userCommentsList == null) {
            userCommentsList = new ArrayList<>();
            bean.setUserCommentsList(userCommentsList);
        }
        userCommentsList.add(0, commentBean);
        bean.setCommentsCount(bean.getCommentsCount() + 1);
    }

    /**
     * Liking adds one to the count, marks the user's own like and appends an entry with role 2 and
     * the user's name. Unliking subtracts one and removes the user's entry. Example: 5 likes plus
     * a liked event gives 6 and haveOwnLike 1.
     */
    private void updateLikeLocally(NewBookCircleBean.RetobjBean.RowsBean bean, BookCircleEvent event) {
        boolean isLike = event.isLiked();
        int likeCount = bean.getLikesCount();
        if (isLike) {
            likeCount++;
            bean.setHaveOwnLike(1);
            ToastUtils2.showToast(getActivity(), "已成功点赞");
            NewBookCircleBean.RetobjBean.RowsBean.UserLikeListBean like = new NewBookCircleBean.RetobjBean.RowsBean.UserLikeListBean();
            like.setLikeUserId(userId);
            like.setRoleId(2);
            like.setLikeRealName(realName);
            List<NewBookCircleBean.RetobjBean.RowsBean.UserLikeListBean> userLikeList = bean.getUserLikeList();
            if (userLikeList == null) {
                userLikeList = new ArrayList<>();
                bean.setUserLikeList(userLikeList);
            }
            userLikeList.add(like);

        } else {
            likeCount--;
            bean.setHaveOwnLike(0);
            ToastUtils2.showToast(getActivity(), "已取消点赞");
            List<NewBookCircleBean.RetobjBean.RowsBean.UserLikeListBean> userLikeList = bean.getUserLikeList();
            removeLike(userLikeList, userId);
        }
        bean.setLikesCount(likeCount);
    }

    //本地删除点赞信息
    private void removeLike(List<NewBookCircleBean.RetobjBean.RowsBean.UserLikeListBean> list, long userId) {
        // Removes only the first entry for the user; the break straight after remove also stops
        // the for-each iterator from advancing over the changed list, which could throw
        // ConcurrentModificationException.
        for (NewBookCircleBean.RetobjBean.RowsBean.UserLikeListBean userLikeListBean : list) {
            long likeUserId = userLikeListBean.getLikeUserId();
            if (likeUserId == userId) {
                list.remove(userLikeListBean);
                break;
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // The detail screen reports its own changes (BookCircleDetailBackEvent, result); the events
        // it posts meanwhile are not for the row tapped last here.
        clickPosition = -1;
        // The whole row object reaches the detail screen through a global parameter; the Intent
        // carries only the user id, token, type and position.
        BaseApplication.putGlobalParam("bcDetailComment", (NewBookCircleBean.RetobjBean.RowsBean) adapter.getData().get(position));
        Bundle bundle = new Bundle();
        // userId is narrowed to int for this extra.
        bundle.putInt("userId", (int) userId);
        bundle.putInt("circleType", 1);
        bundle.putString("token", token);
        bundle.putInt("boolcirclePosition", position);
        Intent intent = new Intent(getActivity(), BookCircleDetailUI.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE_DETAIL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_DETAIL) {
            if (data == null) return;
            Bundle extras = data.getExtras();
            // The detail screen reports a deletion with isDelete and the row position, and only
            // then is the row removed here.
            boolean isDelete = extras.getBoolean("isDelete");
            int position = extras.getInt("position", -1);
            if (isDelete) {
                adapter.remove(position);
            }
        }
    }

    public void backToMain() {
        MainActivity.start((Context) getActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDetailBackEvent(BookCircleDetailBackEvent event) {
        // This position comes from the event, not the clickPosition field. The detail screen's
        // edited copy of the row replaces the entry at that index.
        int clickPosition = event.getClickPosition();
        NewBookCircleBean.RetobjBean.RowsBean bean = (NewBookCircleBean.RetobjBean.RowsBean) adapter.getData().get(clickPosition);
        adapter.getData().set(clickPosition, event.getBean());
        adapter.notifyDataSetChanged();
    }

    /**
     * A different recording clears every row's play state and releases the player before starting
     * again. A repeat tap on the same recording steps through the states: idle plays and shows a
     * waiting dialog, playing pauses, paused resumes. Example: the first tap plays and
     * MEDIA_PREPARED sets 1, the second tap pauses and MEDIA_PAUSE sets 2, the third tap resumes.
     */
    public void playRecord(String fileUrl) {
        if (!playingUrl.equals(fileUrl)) {
            resetPlayState();
            playingUrl = fileUrl;
            AudioPlayer.getInstance(0).release();
            resetPlayState();
        }
        DialogUtils.hideLoadingDialog();
        if (playState == 0) {
            AudioPlayer.getInstance(0).play(fileUrl);
            PopupDialogs.showNetDialog(getActivity());
        } else if (playState == 1) {
            AudioPlayer.getInstance(0).pause();
        } else if (playState == 2) {
            AudioPlayer.getInstance(0).resume();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StatusCode code) {
        // The detail screen's player posts these too; no row of this list is playing then.
        if (clickPosition == -1 || playPosition < 0 || playPosition >= adapter.getData().size()) {
            return;
        }
        // Each status updates playState and the row at playPosition; MEDIA_TIME only writes the
        // row's duration.
        switch (code.getCode()) {
            case StatusCodes.MEDIA_PREPARED://播放中
                playState = 1;
                // The waiting dialog that playRecord shows stays up until the player is prepared
                // or fails.
                PopupDialogs.dismissDialog();
                updatePlayType(1);
                break;
            case StatusCodes.MEDIA_PAUSE://暂停中
                playState = 2;
                updatePlayType(0);
                break;
            case StatusCodes.MEDIA_COMPLETION://播放停止
                playState = 0;
                updatePlayType(0);
                break;
            case StatusCodes.MEDIA_TIME://更新播放进度
                updateDuration(code.getTime());
                break;
            case StatusCodes.MEDIA_PLAY_ERROR://播放错误
                ToastHelper.showToast(getActivity(), "播放错误");
                PopupDialogs.dismissDialog();
                playState = 0;
                break;
        }
    }

    private void updateDuration(int time) {
        // Progress is written to the row whose play button was tapped.
        NewBookCircleBean.RetobjBean.RowsBean bean = (NewBookCircleBean.RetobjBean.RowsBean) adapter.getData().get(playPosition);
        bean.setDuration(time);
        adapter.notifyDataSetChanged();
    }


    public void updatePlayType(int playType) {
        // Sets 1 on prepared and 0 on pause or completion for the row at playPosition, then
        // redraws.
        NewBookCircleBean.RetobjBean.RowsBean bean = (NewBookCircleBean.RetobjBean.RowsBean) adapter.getData().get(playPosition);
        bean.setPlayType(playType);
        adapter.notifyDataSetChanged();
    }


    /**
     * Returns playState to 0 and clears playType and duration on every row, so the next play tap
     * starts from idle; it does nothing before the adapter exists.
     */
    public void resetPlayState() {
        if (adapter != null) {
            playState = 0;
            for (Object obj : adapter.getData()) {
                NewBookCircleBean.RetobjBean.RowsBean bean = (NewBookCircleBean.RetobjBean.RowsBean) obj;
                bean.setPlayType(0);
                bean.setDuration(0);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Leaving the screen stops playback and clears the play display; playingUrl is kept, so the
     * next tap on the same recording plays from idle.
     */
    @Override
    public void onPause() {
        super.onPause();
        AudioPlayer.getInstance(0).release();
        resetPlayState();
    }
}
