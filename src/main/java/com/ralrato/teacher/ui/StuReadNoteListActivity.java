/*
 * Shows one student's reading notes for a book as a paged, pull-to-refresh list where the teacher
 * can like notes, comment on them, reply to comments and delete notes or comments. The book id and
 * the caller's note position come from BaseApplication.globalParams in initData. Pages, note
 * deletes and note details go through SocialCirclePresenter, and their results arrive in the
 * @Subscribe handlers on the main thread. Likes and comments go through CirclePresenter and return
 * through the ReadCircleView callbacks. Each result edits the matching row bean in place and
 * redraws the adapter instead of reloading. In onDestroy the deleted-note count is posted back
 * with notePosition.
 */
package com.ralrato.teacher.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrato.book.callback2.LoadListener;
import com.ralrato.book.helper.BookNavigator;
import com.ralrato.book.helper.CommentReplyDialog;
import com.ralrato.book.helper.PopupDialogs;
import com.ralrato.teacher.R;
import com.ralrato.teacher.adapter.StuBookNoteAdapter;
import com.ralrato.teacher.base.BaseRecyclerViewUI;
import com.ralrato.teacher.bean.NoteDeleteBean;
import com.ralrato.teacher.bean.ReadBookResBean;
import com.ralrato.teacher.bean.ReadCircleBean;
import com.ralrato.teacher.bean.RequestErrorBean;
import com.ralrato.teacher.bean.StuNoteBean;
import com.ralrato.teacher.bean.WholeCommentEvent;
import com.ralrato.teacher.bean.event.StuNoteDEvent;
import com.ralrato.teacher.presenter.CirclePresenter;
import com.ralrato.teacher.presenter.SocialCirclePresenter;
import com.ralrato.teacher.utils.ClickDebouncer;
import com.ralrato.teacher.utils.DialogUtils;
import com.ralrato.teacher.utils.ToastHelper;
import com.ralrato.teacher.view.ReadCircleView;
import com.ralrato.teacherbase.app.BaseApplication;
import com.ralrato.teacherbase.bean.Constants;
import com.ralrato.teacherbase.bean.TeaContactInfo;
import com.ralrato.teacherbase.util.ActivityUtils2;
import com.ralrato.teacherbase.util.ToastUtils2;
import com.ralrato.teacherbase.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc   :学生阅读笔记列表
 */

public class StuReadNoteListActivity extends BaseRecyclerViewUI<StuNoteBean.RetobjBean.RowsBean> implements StuBookNoteAdapter.OnNoteClickListener, ReadCircleView {

    private SocialCirclePresenter noteListPresenter;
    /**
     * Built with this activity as its view, so like, comment and comment-delete results come back
     * through the ReadCircleView callbacks.
     */
    private CirclePresenter commentPresenter;

    @BindView(R.id.stu_note_listview)
    RecyclerView recyclerView;
    @BindView(R.id.stu_note_pullToRefresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.stu_note_emptylayout)
    EmptyLayout emptyLayout;

    private int bookId;
    private long studentId;
    private StuBookNoteAdapter noteAdapter;
    /**
     * Number of notes removed on this screen; reset in initData and reported in onDestroy.
     */
    private int deletedNoteCount;
    /**
     * This student's position in the calling screen; it is only echoed back in the event posted by
     * onDestroy.
     */
    private int notePosition;
    /**
     * Comment index and row index of the comment being deleted; written by confirmDeleteComment
     * and read by onCommentDeleted.
     */
    private int deletedCommentPosition;
    private int noteItemPosition;

    @Override
    public String getPageName() {
        return "学生阅读笔记列表";
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fargment_stu_note_list;
    }

    @Override
    protected void initData() {
        // Both keys must hold Integer values before this screen starts, because unboxing a missing
        // entry throws.
        bookId = (int) BaseApplication.globalParams.get("bookId");
        notePosition = (int) BaseApplication.globalParams.get("notePosition");
        studentId = TeaContactInfo.getStudentId();

        noteListPresenter = new SocialCirclePresenter();
        commentPresenter = new CirclePresenter(this);

        deletedNoteCount = 0;

        // The click listener is set only after this call, because noteAdapter is assigned in
        // createAdapter and is null before then.
        initView(this);

        noteAdapter.setOnNoteClickListener(this);
    }

    @Override
    public RecyclerView createRecyclerView() {
        // Hands the swipe layout to the base class before returning the list it wraps.
        setRefreshLayout(refreshLayout);
        return recyclerView;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // Starts with no rows; rows are added only when a loaded page goes through showData.
        noteAdapter = new StuBookNoteAdapter(null);
        return noteAdapter;
    }

    @Override
    protected EmptyLayout createEmptyLayout() {
        return emptyLayout;
    }

    @Override
    protected void fetchData() {
        // token, userId, currentPage and pageSize are base-class fields; the result arrives as
        // onReadNoteListEvent or onNoteListFailureEvent.
        noteListPresenter.loadStuNoteList(this, this, bookId, studentId, token, (int) userId, currentPage, pageSize);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReadNoteListEvent(StuNoteBean.RetobjBean data) {
        // Passes the page's rows to the base class's paging display.
        showData(data.getRows());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoteListFailureEvent(RequestErrorBean errorBean) {
        ToastUtils2.show(this, errorBean.getErrMsg());
        // The retry button re-runs fetchData with the unchanged currentPage, so the page that
        // failed is requested again.
        emptyLayout.showError();
        emptyLayout.setOnRetryClickListener(new EmptyLayout.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                fetchData();
            }
        });
    }

    /**
     * 删除笔记点击事件
     *
     * @param position
     */
    @Override
    public void onDeleteLikeClick(final long noteId, final int position) {
        // Ignores rapid repeat taps so that only one confirm dialog opens.
        if (!ClickDebouncer.isClickAllowed()) {
            return;
        }
        // The delete is sent only from the dialog's onSuccess; cancelling sends nothing. The row
        // position is sent with the request.
        DialogUtils.showTipsDialog(this, "确认删除这条笔记吗?", new LoadListener() {
            @Override
            public void onSuccess(String message) {
                noteListPresenter.deleteStuNote(this, StuReadNoteListActivity.this, noteId,
                        token, (int) userId, position);
            }

            @Override
            public void onFailure(String ms) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 删除学生阅读笔记回调
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoteDeleteEvent(NoteDeleteBean bean) {
        // Removes the row at the index carried in the response's code value, then counts the
        // delete for onDestroy.
        noteAdapter.remove(bean.getCode());
        ToastHelper.showToast(this, bean.getMsg());
        deletedNoteCount++;
    }


    /**
     * @param position 所在位置
     * @param circleId 阅读圈记录id
     * @param view     likeView
     */
    @Override
    public void onLikeClick(int position, long circleId, ImageView view) {
        String url = Constants.lemon_url + Constants.setCircleLike;
        // The row position is passed along with the request.
        commentPresenter.likeCircle(this, this, url, userId, circleId, token, position);
    }

    @Override
    public void showLikeState(int position, TextView view) {
    }

    @Override
    public void showLikeCount(int position) {
        // Takes this teacher's like off the row: clears the teacher flag, lowers likesCount by one
        // and removes the first like whose user id equals TeaContactInfo's id. Example: 3 likes
        // with the teacher at index 1 become 2 likes, and index 1 is removed.
        StuNoteBean.RetobjBean.RowsBean rowsBean = noteAdapter.getData().get(position);
        rowsBean.setTeaLikesCount(0);
        rowsBean.setLikesCount(rowsBean.getLikesCount() - 1);

        //setUserLikeList
        List<ReadCircleBean.ReadCicle.CicleItem.UserLike> userLikeList = rowsBean.getUserLikeList();
        // Stays -1 when no matching like exists; the list is then left unchanged while the count
        // has still dropped.
        int likeIndex = -1;
        for (int i = 0; i < userLikeList.size(); i++) {
            ReadCircleBean.ReadCicle.CicleItem.UserLike userLike = userLikeList.get(i);
            if (userLike.getLikeUserId() == TeaContactInfo.getUserId()) {
                likeIndex = i;
                break;
            }
        }
        if (likeIndex != -1) {
            userLikeList.remove(likeIndex);
            rowsBean.setUserLikeList(userLikeList);
        }
        // notifyDataSetChanged redraws the whole list, not only this row.
        noteAdapter.setData(position, rowsBean);
        noteAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCommentCount(int position) {
        // Adds this teacher's like to the row: flag set to 1, likesCount raised by one, and a like
        // with userInfo's head image and id and role 2 put at index 0 so it shows first. A null
        // like list is replaced with a new one.
        StuNoteBean.RetobjBean.RowsBean rowsBean = noteAdapter.getData().get(position);
        rowsBean.setTeaLikesCount(1);
        rowsBean.setLikesCount(rowsBean.getLikesCount() + 1);
        //setUserLikeList
        List<ReadCircleBean.ReadCicle.CicleItem.UserLike> userLikeList = rowsBean.getUserLikeList();
        ReadCircleBean.ReadCicle.CicleItem.UserLike userLike = new ReadCircleBean.ReadCicle.CicleItem.UserLike();
        userLike.setLikeHeadImgUrl(userInfo.getHeadImgUrl());
        userLike.setLikeUserId(userInfo.getUserId());
        userLike.setRoleId(2);
        if (null == userLikeList) {
            userLikeList = new ArrayList<>();
        }
        userLikeList.add(0, userLike);
        rowsBean.setUserLikeList(userLikeList);
        noteAdapter.setData(position, rowsBean);
        noteAdapter.notifyDataSetChanged();
    }


    @Override
    public void onLikeUserClick(ReadCircleBean.ReadCicle.CicleItem.UserLike userLike) {

    }

    @Override
    public void showCircle(ReadCircleBean.ReadCicle circle) {

    }

    @Override
    public void showBook(ReadBookResBean.RetobjBean.RowsBean bookBean) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onCommentItemClick(BaseQuickAdapter adapter, View view, final int commentIndex, int notePosition, long itemId) {
        showCommentMenu(commentIndex, notePosition, itemId);
    }

    /**
     * @param commentIndex 评论在adpter中的位置
     * @param position     这条评论所在的阅读笔记在列表中的位置
     */
    private void showCommentMenu(final int commentIndex, final int position, final long clickItemId) {
        // Finds the tapped comment by row and comment index; the boolean tells the dialog whether
        // the current user wrote that comment.
        final ReadCircleBean.ReadCicle.CicleItem.CircleComment clickComment = noteAdapter.getData().get(position).getUserCommentsList().get(commentIndex);
        CommentReplyDialog.showReplyDialog(this, userId == clickComment.getFromUserId(), new LoadListener() {
            @Override
            public void onSuccess(String message) {
                // The dialog's success path means "reply".
                onCommentButtonClick(clickComment, position, clickItemId);
            }

            @Override
            public void onFailure(String ms) {
                // The dialog's failure path is used for the delete choice.
                confirmDeleteComment(commentIndex, position);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void confirmDeleteComment(int commentIndex, int notePosition) {
        //弹出对话框提示删除
        final ReadCircleBean.ReadCicle.CicleItem.CircleComment clickComment = noteAdapter.getData().get(notePosition).getUserCommentsList().get(commentIndex);
        // Kept as a final local so the dialog callback deletes the comment that was tapped.
        final int commentId = clickComment.getCommentId();
        // The positions are kept in fields because onCommentDeleted gets only the comment id. They
        // must still point at the same row and comment when that callback arrives. Starting
        // another delete first overwrites them.
        deletedCommentPosition = commentIndex;
        noteItemPosition = notePosition;
        DialogUtils.showTipsDialog(this, "确认删除这条评论吗?", new LoadListener() {
            @Override
            public void onSuccess(String message) {
                commentPresenter.deleteComment(this, StuReadNoteListActivity.this, commentId, token, userId);
            }

            @Override
            public void onFailure(String ms) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void onCommentDeleted(long commentId) {
        // Removes the comment by the stored indexes, not by commentId, and lowers commentsCount by
        // one. Example: row 4, comment 2, count 7 leaves count 6.
        StuNoteBean.RetobjBean.RowsBean rowsBean = noteAdapter.getData().get(noteItemPosition);
        List<ReadCircleBean.ReadCicle.CicleItem.CircleComment> userCommentsList = rowsBean.getUserCommentsList();
        userCommentsList.remove(deletedCommentPosition);
        rowsBean.setUserCommentsList(userCommentsList);

        int commentTotal = rowsBean.getCommentsCount();
        commentTotal--;
        rowsBean.setCommentsCount(commentTotal);

        noteAdapter.setData(noteItemPosition, rowsBean);
        noteAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCommentButtonClick(final ReadCircleBean.ReadCicle.CicleItem.CircleComment clickedComment, final int position, final long clickItemId) {
        DialogUtils.showCommentDialog(this, new LoadListener() {
            @Override
            public void onSuccess(String message) {
                // Stores the comment being replied to, or null for a comment on the note itself;
                // showComment reads it back to build the reply target.
                BaseApplication.globalParams.put("clickcomment", clickedComment);
                // Stays 0 for a comment on the note, or when the user replies to their own
                // comment; otherwise it is the tapped comment's author.
                int toUserId = 0;
                if (null != clickedComment) {
                    toUserId = clickedComment.getFromUserId();
                    if (userId != toUserId) {

                    } else {
                        toUserId = 0;
                    }
                }
                commentPresenter.addComment(this, StuReadNoteListActivity.this, message, userId, toUserId, clickItemId, token, position);
                // Closes the input dialog and shows a progress dialog, which showComment
                // dismisses.
                DialogUtils.dismissDialog();
                PopupDialogs.showNetDialog(StuReadNoteListActivity.this);
            }

            @Override
            public void onFailure(String ms) {
                // Failure here means the input was empty.
                ToastHelper.showToast(StuReadNoteListActivity.this, "请输入您的评论!");
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void showComment(int position, ReadCircleBean.ReadCicle.CicleItem.CircleComment addComment) {
        // Closes the progress dialog opened in onCommentButtonClick.
        PopupDialogs.dismissDialog();
        StuNoteBean.RetobjBean.RowsBean rowsBean = noteAdapter.getData().get(position);
        int commentTotal = rowsBean.getCommentsCount();

        List<ReadCircleBean.ReadCicle.CicleItem.CircleComment> userCommentsList = rowsBean.getUserCommentsList();
        //添加一条评论
        if (null == userCommentsList) {
            userCommentsList = new ArrayList<>();
        }
        // Null when the comment was on the note itself; the new entry then gets no reply target.
        ReadCircleBean.ReadCicle.CicleItem.CircleComment clickedComment = (ReadCircleBean.ReadCicle.CicleItem.CircleComment) BaseApplication.globalParams.get("clickcomment");
        ReadCircleBean.ReadCicle.CicleItem.CircleComment circleComment = new ReadCircleBean.ReadCicle.CicleItem.CircleComment();
        circleComment.setFromRoleId(2);//默认是老师
        circleComment.setFromUserId(addComment.getFromUserId());
        circleComment.setCommentContent(addComment.getCommentsContent());
        circleComment.setCommentId(addComment.getCommentId());
        circleComment.setCreateTime(addComment.getCreateTime());
        circleComment.setFromHeadImgUrl(addComment.getFromUserHeadImgUrl());
        circleComment.setFromRealName(addComment.getFromUserRealName());
        if (null != clickedComment) {//点击某条评论的对话框
            int clickedCommentFromUserId = clickedComment.getFromUserId();
            String clickedCommentToUserRealName = clickedComment.getToUserRealName();
            int clickedCommentToUserId = clickedComment.getToUserId();
            // If the tapped comment was not a reply, the new comment targets the tapped comment's
            // author, unless that author also wrote the new comment.
            if (TextUtils.isEmpty(clickedCommentToUserRealName)) {
                //回复人不是自己
                if (clickedCommentFromUserId != addComment.getFromUserId()) {
                    circleComment.setToRealName(clickedComment.getFromUserRealName());
                    circleComment.setToRoleId(clickedComment.getFromRoleId());
                    circleComment.setToUserId(clickedComment.getFromUserId());
                }
            } else {
                // Tapped comment written by A to B: if B is the new comment's recipient, target A;
                // if B wrote the new comment, keep B as target; otherwise target A.
                if (clickedCommentToUserId == addComment.getToUserId()) {
                    circleComment.setToRealName(clickedComment.getFromUserRealName());
                    circleComment.setToRoleId(clickedComment.getFromRoleId());
                    circleComment.setToUserId(clickedComment.getFromUserId());
                } else if (clickedCommentToUserId == addComment.getFromUserId()) {
                    //回复我的评论
                    circleComment.setToRealName(clickedComment.getToUserRealName());
                    circleComment.setToRoleId(clickedComment.getToRoleId());
                    circleComment.setToUserId(clickedComment.getToUserId());
                } else {
                    circleComment.setToRealName(clickedComment.getFromUserRealName());
                    circleComment.setToRoleId(clickedComment.getFromRoleId());
                    circleComment.setToUserId(clickedComment.getFromUserId());
                }
            }
        }
        // The new comment goes first, and the count rises by one to match.
        userCommentsList.add(0, circleComment);
        rowsBean.setUserCommentsList(userCommentsList);

        commentTotal++;
        rowsBean.setCommentsCount(commentTotal);
        noteAdapter.setData(position, rowsBean);
        noteAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPostDeleted(int position) {

    }

    /**
     * 点击笔记，查看笔记详情
     *
     * @param notePosition
     */
    @Override
    public void onNoteClick(int notePosition) {
        // The detail is requested only when Constants.isEnterDetail is 0; the row position is sent
        // with the request.
        if (Constants.isEnterDetail == 0) {
            StuNoteBean.RetobjBean.RowsBean rowsBean = noteAdapter.getData().get(notePosition);
            noteListPresenter.loadStuNoteDetail(this, this, rowsBean.getNoteId(), token, (int) userId, notePosition);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoteDetailEvent(StuNoteBean.RetobjBean.RowsBean bean) {
        // The note and its detail index are placed under "notedetail" and "notedetailIndex" before
        // StuReadNoteDetailActivity starts.
        BaseApplication.globalParams.put("notedetail", bean);
        BaseApplication.globalParams.put("notedetailIndex", bean.getDetailIndex());
        ActivityUtils2.startActivity(this, StuReadNoteDetailActivity.class);
    }

    /**
     * 查看图书详情
     *
     * @param bookId
     */
    @Override
    public void onNotePostAction(int notePosition, long bookId) {
        if (bookId == 0) {//书籍已下架
            ToastHelper.showToast(this, "图书已下架,暂无详情数据!");
            return;
        }
        // The long id is narrowed to int for the navigator.
        BookNavigator.openBookDetail(this, (int) bookId);
    }


    /**
     * 阅读圈消息事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(WholeCommentEvent event) {
        // Applies changes made on another screen to the row at the event's position. An isDelete
        // value of 1 removes that row. Otherwise an isLike of -1 or 1 removes or adds this
        // teacher's like as in the like callbacks, and any other value leaves likes alone.
        int delete = event.getIsDelete();
        int position = event.getPosition();
        if (delete == 1) {
            noteAdapter.remove(position);
        } else {
            StuNoteBean.RetobjBean.RowsBean rowsBean = noteAdapter.getData().get(position);
            int isLike = event.getIsLike();
            int likeTotal = rowsBean.getLikesCount();
            if (isLike == -1) {//取消点赞
                rowsBean.setTeaLikesCount(0);
                rowsBean.setLikesCount(likeTotal - 1);

                //setUserLikeList
                List<ReadCircleBean.ReadCicle.CicleItem.UserLike> userLikeList = rowsBean.getUserLikeList();
                int likeIndex = -1;
                for (int i = 0; i < userLikeList.size(); i++) {
                    ReadCircleBean.ReadCicle.CicleItem.UserLike userLike = userLikeList.get(i);
                    if (userLike.getLikeUserId() == TeaContactInfo.getUserId()) {
                        likeIndex = i;
                        break;
                    }
                }
                if (likeIndex != -1) {
                    userLikeList.remove(likeIndex);
                    rowsBean.setUserLikeList(userLikeList);
                }
            } else if (isLike == 1) {//点赞
                rowsBean.setTeaLikesCount(1);
                rowsBean.setLikesCount(likeTotal + 1);
                //setUserLikeList
                List<ReadCircleBean.ReadCicle.CicleItem.UserLike> userLikeList = rowsBean.getUserLikeList();
                ReadCircleBean.ReadCicle.CicleItem.UserLike userLike = new ReadCircleBean.ReadCicle.CicleItem.UserLike();
                userLike.setLikeHeadImgUrl(userInfo.getHeadImgUrl());
                // Unlike showCommentCount, the like's user id here comes from TeaContactInfo, not
                // userInfo.
                userLike.setLikeUserId(TeaContactInfo.getUserId());
                userLike.setRoleId(2);
                if (null == userLikeList) {
                    userLikeList = new ArrayList<>();
                }
                userLikeList.add(0, userLike);
                rowsBean.setUserLikeList(userLikeList);
            }

            List<ReadCircleBean.ReadCicle.CicleItem.CircleComment> addCommentList = event.getAddCommentList();
            List<ReadCircleBean.ReadCicle.CicleItem.CircleComment> delCommentList = event.getDelCommentList();
            // Both lists must be non-null, since their sizes are read directly.
            int add = addCommentList.size();
            int delete2 = delCommentList.size();
            //update comment
            List<ReadCircleBean.ReadCicle.CicleItem.CircleComment> circleCommentList = rowsBean.getUserCommentsList();
            if (null == circleCommentList) {
                circleCommentList = new ArrayList<>();
            }
            // Built from the old count and the two list sizes, not from the merged list. Example:
            // count 5 with 2 added and 1 deleted gives 6.
            int circleCommentSize = rowsBean.getCommentsCount() + add - delete2;

            circleCommentList.addAll(0, addCommentList);
            // removeAll matches by CircleComment.equals, so deleted entries must be equal to the
            // ones in this list.
            circleCommentList.removeAll(delCommentList);
            rowsBean.setCommentsCount(circleCommentSize);
            rowsBean.setUserCommentsList(circleCommentList);
            noteAdapter.setData(position, rowsBean);
        }
        // Runs in both branches, so a row removal is redrawn as well.
        noteAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posted after super.onDestroy with the deleted count, notePosition and an empty string.
        EventBus.getDefault().post(new StuNoteDEvent(deletedNoteCount, notePosition, ""));
    }


    @OnClick(R.id.stu_note_image_back)
    void back() {
        finish();
    }
}
