/*
 * Shows the comments on one reading-circle post as a paged, pull-to-refresh list, and updates its
 * views after delete, reply and like results. initView reads postId from cicleItem, which must
 * already be set, then wires refresh and requests page 1 through ReadDetailPresenter; showComments
 * appends each returned page. A delete goes through a confirm dialog and CommentDeleteRequest, and
 * a success reloads from page 1, as does each reply result. onActionResult changes the like count,
 * icon and liker avatars locally and records a resultType, which onDestroyView posts in a
 * StuPHPEvent with likeStatus and content.
 */
package com.ralrato.teacher.fragment.classGrade;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.ralrato.book.callback.ConfirmCallback;
import com.ralrato.teacher.R;
import com.ralrato.teacher.adapter.CommentAdapter;
import com.ralrato.teacher.base.BaseFragment;
import com.ralrato.teacher.bean.BaseResponseBean;
import com.ralrato.teacher.bean.ReadCircleBean;
import com.ralrato.teacher.bean.StuSupportBean;
import com.ralrato.teacher.bean.event.StuPHPEvent;
import com.ralrato.teacher.helper.SupportHelper;
import com.ralrato.teacher.presenter.ReadDetailPresenter;
import com.ralrato.teacher.request.CommentDeleteRequest;
import com.ralrato.teacher.utils.DialogHelper;
import com.ralrato.teacher.utils.ToastUtil;
import com.ralrato.teacher.view.classStu.CommentView;
import com.ralrato.teacherbase.cache.AppCache;
import com.ralrato.teacherbase.utils.GsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 阅读圈个人详情页面  评论回复页面
 */
public class StuSCDetailFragment extends BaseFragment implements View.OnClickListener, CommentView {

    @BindView(R.id.stu_sc_lv)
    ListView stuScLv;
    @BindView(R.id.stu_sc_pr)
    PullToRefreshLayout stuScPr;
    private ReadDetailPresenter presenter;
    private List<ReadCircleBean.ReadCicle.CicleItem.CircleComment> commentList;
    private CommentAdapter commentAdapter;
    private ImageView likeIcon;
    private LinearLayout likeUsersLayout;
    private TextView likeCountView;
    private TextView commentCountView;
    /**
     * resultType is the code posted in StuPHPEvent. It becomes 8 after action 2, 1 after action 3
     * (a like) and 2 after action 5 (an unlike), and stays 0 when no action arrives.
     */
    private int resultType = 0;
    /**
     * Counts replies posted on this screen since the last refresh. refreshComments adds it to commentCount when it is not
     * zero.
     */
    private int replyCount = 0;
    private boolean hasMore = true;
    private int pageNum = 1;       //初始页现为第一页
    private int pageSize = 12;          //每页12条
    /**
     * Both counts are changed locally rather than reloaded. For example, commentCount 4 with two
     * pending replies shows 6 on the next refresh.
     */
    private int likeCount,commentCount;

    private int postId;
    int likeStatus;
    private String content;

    /**
     * cicleItem has to be assigned before initView runs, because postId is read from it there.
     */
    ReadCircleBean.ReadCicle.CicleItem cicleItem;           //评论 点赞对象

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stu_sc_detail;
    }

    @Override
    protected void initView(View view) {
        presenter = new ReadDetailPresenter(this);
        commentList = new ArrayList<>();
        commentList.clear();
        hasMore=true;
        commentAdapter = new CommentAdapter(getActivity(), commentList);
        stuScLv.setAdapter(commentAdapter);

        View headerView = View.inflate(getActivity(),R.layout.item_whole_comment,null);

        initHeaderView(headerView);
        stuScLv.addHeaderView(headerView);

        postId = cicleItem.getPostId();
        initRefresh(postId);
        // Requests page 1. The result arrives in showComments.
        presenter.loadComments(this, getActivity(), pageNum, pageSize, token, postId);

        //删除回复
        commentAdapter.setOnDeleteCommentListener(new CommentAdapter.OnDeleteCommentListener() {
            @Override
            public void onLikeUserClick(ReadCircleBean.ReadCicle.CicleItem.UserLike like) {

            }

            @Override
            public void onDeleteComment(int parentPosition, int commentId) {
                // Only commentId is used, because the whole list is reloaded after a delete
                // instead of being edited at parentPosition.
                confirmDeleteComment(commentId);
            }
        });
    }

    private void confirmDeleteComment(final int commentId) {
        // The delete is sent only from onSuccess. onFailure does nothing.
        DialogHelper.showConfirmDialog(getActivity(), "确认删除这条评论吗?", new ConfirmCallback() {
            @Override
            public void onSuccess(String msg) {
                deleteComment(commentId);
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    private void deleteComment(int commentId) {
        new CommentDeleteRequest().deleteComment(this,getActivity(),commentId,token,sessionId,new ConfirmCallback(){
            @Override
            public void onSuccess(String msg) {
                // The reply is parsed as a BaseResponseBean. On success page 1 is reloaded;
                // otherwise its errmsg is shown as a toast.
                BaseResponseBean respBean = GsonHelper.getGson().fromJson(msg,BaseResponseBean.class);
                if (respBean.isSuccess()){
                    refreshComments(postId);
                }else{
                    ToastUtil.show(getActivity(),respBean.getErrmsg());
                }

            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.show(getActivity(),msg);
            }
        });
    }

    private void initHeaderView(View headerView) {

    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void showSupport(StuSupportBean.StuSupport support) {
        SupportHelper.getInstance().showSupport(getActivity(), support);
    }


    @Override
    public void onReplyResult(int code, String content) {
        // Counts the reply before reloading, so refreshComments adds it to the shown total. For
        // example, commentCount 5 plus one reply shows 6.
        replyCount++;
        refreshComments(postId);
    }

    @Override
    public void onActionResult(int resultType, String content) {
        // content is cleared on every action result, so the posted StuPHPEvent carries an empty
        // content string after any action.
        this.content = "";
        if (resultType == 2) {
            this.resultType = 8;
            // Popping the back stack destroys this view, so onDestroyView then posts resultType 8.
            getActivity().getSupportFragmentManager().popBackStack();
        } else if (resultType == 3) {
            this.resultType = 1;
            likeCount++;
            likeIcon.setImageResource(R.mipmap.like_click);
            likeCountView.setTextColor(Color.rgb(255, 53, 88));
            likeCountView.setText("" + likeCount);

            // The current user is inserted at index 0, so they appear first. If cicleItem had no
            // list, a new one is created and stored on it.
            ArrayList<ReadCircleBean.ReadCicle.CicleItem.UserLike> userLikeList = cicleItem.getUserLikeList();
            ReadCircleBean.ReadCicle.CicleItem.UserLike userLike = new ReadCircleBean.ReadCicle.CicleItem.UserLike();
            userLike.setLikeHeadImgUrl(AppCache.getHeadImgUrl());
            userLike.setLikeUserId(AppCache.getUserId());
            if (userLikeList == null) {
                userLikeList = new ArrayList<>();
                cicleItem.setUserLikeList(userLikeList);
            }
            userLikeList.add(0, userLike);
            // The avatar row is cleared and rebuilt from the whole list, so entries are never
            // duplicated.
            likeUsersLayout.removeAllViews();
            if (userLikeList != null && userLikeList.size() > 0) {
                SupportHelper.getInstance().showLikeUsers(getActivity(), likeCount, userLikeList, likeUsersLayout);
            }
        } else if (resultType == 5) {//取消了点赞
            this.resultType = 2;
            likeCount--;
            likeIcon.setImageResource(R.mipmap.like);
            likeCountView.setTextColor(Color.parseColor("#999999"));
            likeCountView.setText("" + likeCount);
            ArrayList<ReadCircleBean.ReadCicle.CicleItem.UserLike> userLikeList = cicleItem.getUserLikeList();
            int index = -1;
            // Finds the first entry with the current user's id. If none matches, index stays -1
            // and the avatar row is left unchanged, although the count has already been
            // decremented.
            for (int j = 0; j < userLikeList.size(); j++) {
                if (userLikeList.get(j).getLikeUserId() == AppCache.getUserId()) {
                    index = j;
                    break;
                }
            }

            if (index != -1) {
                userLikeList.remove(index);
                cicleItem.setUserLikeList(userLikeList);
                likeUsersLayout.removeAllViews();
                if (userLikeList != null && userLikeList.size() > 0) {
                    SupportHelper.getInstance().showLikeUsers(getActivity(), likeCount, userLikeList, likeUsersLayout);
                }
            }
        }

    }

    @Override
    public void showComments(List<ReadCircleBean.ReadCicle.CicleItem.CircleComment> comments) {
        // The first empty page sets hasMore to false. setData runs in both branches so the adapter
        // always holds the current list.
        if (comments.size() > 0) {
            commentList.addAll(comments);
            commentAdapter.setData(commentList);
        } else {
            hasMore = false;
            commentAdapter.setData(commentList);
        }

        // Both indicators are closed because the same callback answers both refresh and load-more.
        stuScPr.finishRefresh();
        stuScPr.finishLoadMore();
    }

    private void initRefresh(final int postId) {
        stuScPr.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                refreshComments(postId);
            }

            @Override
            public void loadMore() {
                loadMoreComments(postId);
            }
        });
    }

    private void refreshComments(int ioinId) {
        // Pending replies are folded into commentCount and the counter is reset, so each reply is
        // counted only once.
        if (replyCount != 0) {
            commentCount += replyCount;
            replyCount = 0;
            commentCountView.setText(commentCount+"");
        }
        // Restarts at page 1 with an empty list and hasMore set back to true before requesting.
        pageNum = 1;
        if (commentList != null) {
            commentList.clear();
        }
        hasMore=true;
        presenter.loadComments(this, getActivity(), pageNum, pageSize, token, ioinId);
    }

    private void loadMoreComments(int ioinId) {
        // With no more pages, only the load-more indicator is closed and no request is sent.
        if (hasMore) {
            pageNum++;
            presenter.loadComments(this, getActivity(), pageNum, pageSize, token, ioinId);
        } else {
            stuScPr.finishLoadMore();
        }
    }

    @OnClick(R.id.stu_sc_detail_image_back)
    void back() {
        getActivity().getSupportFragmentManager().popBackStack();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The event is posted every time the view is destroyed, with resultType 0 if no action
        // result arrived.
        EventBus.getDefault().post(new StuPHPEvent(resultType, likeStatus, content));
    }
}
