/*
 * Shows a paged feed of circle posts under an image banner header, and lets the user like, delete,
 * comment on and reply to posts while keeping the local list in step with server replies. initView
 * sets paging defaults and asks SocialCirclePresenter for page 1. Results come back through the
 * SocialCircleView callbacks, which edit cicleItems in place and hand the same list to
 * ReadCircleAdapter1 through setData. Banner data, book-list details, post details and changes
 * made on the detail screen arrive instead as EventBus events handled on the main thread. Some
 * requests carry a list position that comes back in the callback, while comment deletion and
 * detail opening park positions in fields and the reply target travels through AppCache.cacheMap
 * under "clickcomment".
 */
package com.ralrato.teacher.fragment.read;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.nukc.stateview.StateView;
import com.jaeger.library.StatusBarUtil;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.ralrato.book.bean.BookConstans;
import com.ralrato.book.bean.BookDanDetailBean;
import com.ralrato.book.bean.ResultBean;
import com.ralrato.book.util.BookNavigator;
import com.ralrato.book.util.LoadingDialog;
import com.ralrato.book.util.CommentMenuDialog;
import com.ralrato.book.callback.ConfirmCallback;
import com.ralrato.book.presenter.BookPresenter;
import com.ralrato.teacher.R;
import com.ralrato.teacher.adapter.ReadCircleAdapter1;
import com.ralrato.teacher.base.BaseEventBusFragment;
import com.ralrato.teacher.bean.ReadCircleBean;
import com.ralrato.teacher.bean.RequestErrorBean;
import com.ralrato.teacher.bean.SocialCircleDetailBean;
import com.ralrato.teacher.bean.SpannerBean;
import com.ralrato.teacher.bean.WholeCommentEvent;
import com.ralrato.teacher.loader.BannerImageLoader;
import com.ralrato.teacher.util.LoginChecker;
import com.ralrato.teacher.util.DialogHelper;
import com.ralrato.teacher.util.CacheCleaner;
import com.ralrato.teacher.util.ToastUtil;
import com.ralrato.teacher.util.AppRouter;
import com.ralrato.teacher.ui.H5Activity;
import com.ralrato.teacher.ui.SocialCircleCommentListActivity;
import com.ralrato.teacher.ui.StuPHPagerActivity;
import com.ralrato.teacher.view.EmptyLayout;
import com.ralrato.teacher.view.SocialCircleView;
import com.ralrato.teacher.presenter.SocialCirclePresenter;
import com.ralrato.teacherbase.cache.AppCache;
import com.ralrato.teacherbase.util.ActivityNavigator;
import com.ralrato.teacherbase.bean.Constants;
import com.ralrato.teacherbase.util.ErrorToast;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 社交圈
 */
public class SocialCircleFragment extends BaseEventBusFragment implements ReadCircleAdapter1.OnCircleActionListener, SocialCircleView {

    /**
     * Looked up in initView; every other method assumes initView has already run.
     */
    EmptyLayout emptyLayout;
    ListView listView;
    PullToRefreshLayout pullToRefreshLayout;
    private SocialCirclePresenter socialCirclePresenter;
    private ReadCircleAdapter1 adapter;
    /**
     * The one backing list for the adapter: callbacks mutate it, then pass it to adapter.setData,
     * and adapter positions index straight into it.
     */
    List<ReadCircleBean.ReadCicle.CicleItem> cicleItems;
    /**
     * One-based number of the page last requested; loadMore raises it before requesting and
     * onCircleListFailed lowers it again so a failed page is fetched again next time.
     */
    private int page;
    private View headerView;
    private Banner banner;
    private ImageView bannerImageView;
    /**
     * Cleared once a page comes back with no rows; loadMore then stops sending requests until
     * refreshData sets it again.
     */
    private boolean hasMore = true;
    /**
     * Sent with every list request; only the value 0 is ever set here.
     */
    private int orderType = 0;
    private LinearLayout bannerLayout;
    private StateView stateView;
    private int pageSize;
    /**
     * Set by confirmDeleteComment before the delete request and read in onCommentDeleted, which
     * receives only the comment id.
     */
    private int deleteCommentPos;
    private int deleteItemPos;
    /**
     * Set by openCircleDetail and handed on by onSCDetailEvent so the detail screen can report
     * back which row it changed.
     */
    private int clickedPos;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_social_circle;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // openCircleDetail only requests a post while this flag is 0, so resetting it on every
        // resume lets posts be opened again after returning.
        Constants.isEnterDetail = 0;
    }

    @Override
    protected void initView(View rootView) {

        // These three must be found first, because setupAdapter and setupRefresh use listView and
        // pullToRefreshLayout.
        emptyLayout = (EmptyLayout) rootView.findViewById(R.id.social_circle_empty_layout);
        listView = (ListView) rootView.findViewById(R.id.social_circle_listview);
        pullToRefreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.social_circle_pullToRefresh);

        //1.沉浸状态栏
        StatusBarUtil.a(getActivity(), Color.parseColor("#FFFFFF"));

        //2.设置默认属性
        hasMore = true;
        // First page of 12 rows with order 0; refreshData later restores the same page and hasMore
        // values.
        page = 1;
        pageSize = 12;
        orderType = 0;

        //请求
        socialCirclePresenter = new SocialCirclePresenter(this);
        // The presenter must exist before setupAdapter, since building the banner header calls
        // loadBanner on it; onCircleListLoaded writes into cicleItems and adapter, which
        // setupAdapter creates further down in this method.
        socialCirclePresenter.loadCircleList(this, getActivity(), page, orderType, pageSize,loginToken, userId);

        //初始化Adapter
        setupAdapter();

        //设置刷新控件
        setupRefresh();
    }

    private void setupAdapter() {

        // Starts empty and is shared with the adapter; rows are only appended later by
        // onCircleListLoaded.
        cicleItems = new ArrayList<>();
        cicleItems.clear();

        hasMore = true;

        adapter = new ReadCircleAdapter1(getActivity(), cicleItems);
        adapter.setOnCircleActionListener(this);

        //设置头部banner
        headerView = createBannerHeader();
        // The guard keeps a single banner header even if this runs again on the same ListView.
        if (listView.getHeaderViewsCount() == 0) {
            listView.addHeaderView(headerView);
        }

        // The header is added before setAdapter, since ListView on older Android versions rejects
        // addHeaderView once an adapter is set.
        listView.setAdapter(adapter);
    }

    /**
     * Inflates the banner layout, wires the retry action and fires the first banner request; the
     * reply is handled by onSpannerEvent or onSpannerFailureEvent.
     */
    private View createBannerHeader() {

        //1.View
        View view = View.inflate(getActivity(), R.layout.layout_banner, null);

        bannerLayout = (LinearLayout) view.findViewById(R.id.banner_ll);
        banner = (Banner) view.findViewById(R.id.banner);
        stateView = (StateView) view.findViewById(R.id.stateView);
        // Retry repeats the same request loadBanner sends, with the same "4" argument and login
        // token.
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                socialCirclePresenter.loadBanner(getActivity(), "4", loginToken);
            }
        });
        bannerImageView = (ImageView) view.findViewById(R.id.banner_iv);

        //2.加载banner
        loadBanner();

        return view;
    }

    /**
     * Updates the banner StateView, then requests; banner results arrive as EventBus events rather
     * than through SocialCircleView.
     */
    private void loadBanner() {

        stateView.d();
        socialCirclePresenter.loadBanner(getActivity(), "4", loginToken);
    }

    /**
     * banner成功
     *
     * @param list
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpannerEvent(final List<SpannerBean.RetobjBean> list) {

        // A non-empty list configures and starts the banner and hides the fallback image; a null
        // or empty list hides the whole banner row.
        stateView.a();
        if (list != null && list.size() != 0) {

            bannerImageView.setVisibility(View.GONE);
            /*
             * 设置banner样式
             */
            banner.setBannerStyle(1);
            /*
             * 设置指示器的位置
             */
            banner.setIndicatorGravity(6);
            /*
             * 设置banner动画效果
             */
            banner.setBannerAnimation(Transformer.DepthPage);
            /*
             * 设置是否自动轮播
             */
            banner.isAutoPlay(true);
            /*
             * 设置轮播时间
             */
            banner.setDelayTime(2000);
            /*
             * 设置图片加载器
             */
            banner.setImageLoader(new BannerImageLoader());
            // The bean list is passed as is; BannerImageLoader, set just above, is what loads each
            // entry.
            banner.setImages(list);
            /*
             * 轮播开始执行
             */
            banner.start();

            //点击事件
            banner.setOnBannerListener(new OnBannerListener() {
                // position indexes into the same list given to setImages, which is why the
                // parameter is captured as final.
                @Override
                public void OnBannerClick(int position) {

                    //子类点击
                    openBannerItem(list, position);
                }
            });

        } else {
            // Hides banner_ll, so the header takes no visible space when there is nothing to show.
            bannerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * banner失败信息
     *
     * @param requestErrorBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpannerFailureEvent(RequestErrorBean requestErrorBean) {

        // Only two codes are acted on: -1 is handled on the banner StateView, and 11 closes any
        // loading dialog and shows the server message; any other code is ignored.
        if (requestErrorBean.getErrCode() == -1) {
            stateView.c();
        } else if (requestErrorBean.getErrCode() == 11) {
            LoadingDialog.dismiss();
            ErrorToast.show(getActivity(), requestErrorBean.getErrMsg());
        }

    }

    /**
     * 开启banner子类
     *
     * @param position
     */
    public void openBannerItem(final List<SpannerBean.RetobjBean> list, int position) {


        // position comes from the banner click and is assumed to lie within list.
        SpannerBean.RetobjBean retobjBean = list.get(position);

        //0.获取数据源
        int type = retobjBean.getType();
        int typeId = retobjBean.getTypeId();
        String title = retobjBean.getTitle();
        String url = retobjBean.getUrl();

        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);

        // Types 1 and any unknown type open H5Activity with the title and url; 2 opens a book by
        // typeId; 3 shows a loading dialog and requests a book list, which finishes in
        // onBookDanDetailEvent. For example, type 3 with typeId 15 calls requestBookDanDetail with
        // 15, and the resulting event opens that list.
        if (type == 1) {//网页

            AppRouter.getInstance().navigate(getActivity(), "other", H5Activity.class, bundle);

        } else if (type == 2) {

            BookNavigator.openBookDetail(getActivity(), typeId);

        } else if (type == 3) {

            LoadingDialog.show(getActivity());
            // Uses BookConstans.token rather than loginToken, and its result arrives as an
            // EventBus event.
            new BookPresenter().requestBookDanDetail(getActivity(), typeId, BookConstans.token);

        } else {
            AppRouter.getInstance().navigate(getActivity(), "other", H5Activity.class, bundle);
        }

    }

    /**
     * 单本详情数据接收
     *
     * @param retobjBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookDanDetailEvent(BookDanDetailBean.RetobjBean retobjBean) {

        // Closes the dialog that openBannerItem showed for type 3 banners.
        LoadingDialog.dismiss();

        int bookNum = retobjBean.getBookNum();
        String name = retobjBean.getName();
        int bookDanId = retobjBean.getBookDanId();
        String introduction = retobjBean.getIntroduction();
        List<String> gradeList = retobjBean.getGradeList();
        // The detail fields are copied into a BookDanListBean because that is the type
        // openBookDanDetail accepts.
        ResultBean.RetobjBean.BookDanListBean bean = new ResultBean.RetobjBean.BookDanListBean();
        bean.setBookNum(bookNum);
        bean.setBookDanId(bookDanId);
        bean.setBookDanName(name);
        bean.setIntroduction(introduction);
        bean.setGradeList(gradeList);


        BookNavigator.openBookDanDetail(getActivity(), bean);

    }

    /**
     * 设置刷新控件
     */
    private void setupRefresh() {

        // The listener's a() callback reloads from page 1 and b() pages forward.
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void a() {

                refreshData();
            }

            @Override
            public void b() {

                loadMore();
            }
        });
    }

    /**
     * 刷新数据
     */
    private void refreshData() {

        //1.设置默认属性
        page = 1;
        // Emptied before the request so addAll in onCircleListLoaded starts fresh; the adapter
        // keeps showing its rows until the next setData.
        if (cicleItems != null) {
            cicleItems.clear();
        }
        hasMore = true;

        //2.请求数据
        socialCirclePresenter.loadCircleList(this, getActivity(), page, orderType, pageSize,loginToken, userId);
    }

    /**
     * 加载更多
     */
    private void loadMore() {

        // With hasMore false no request is sent; the toast appears and the layout gets the same
        // b() call that onCircleListLoaded makes.
        if (hasMore) {
            //1.设置默认属性
            page++;
            //2.请求数据
            socialCirclePresenter.loadCircleList(this, getActivity(), page, orderType, pageSize,loginToken,userId);

        } else {
            //没有更多数据
            ToastUtil.show(getActivity(), "没有更多数据了");
            pullToRefreshLayout.b();
        }
    }

    @Override
    public void onCircleListLoaded(ReadCircleBean.ReadCicle readCicle) {

        // Rows are appended to the existing list. An empty page sets hasMore to false: on page 1
        // it shows the empty view, later it only toasts. For example, page 3 with no rows leaves
        // page at 3, and the next pull-up sends nothing.
        emptyLayout.hide();
        List<ReadCircleBean.ReadCicle.CicleItem> rows = readCicle.getRows();
        if (rows.size() > 0) {
            cicleItems.addAll(rows);
            adapter.setData(cicleItems);
        } else {
            hasMore = false;
            if (page == 1) {//第一页
                emptyLayout.showEmpty();
            } else {
                //没有更多数据
                ToastUtil.show(getActivity(), "没有更多数据了");
            }
        }

        // Both layout calls run on every outcome, the same pair that onCircleListFailed makes.
        pullToRefreshLayout.a();
        pullToRefreshLayout.b();


    }

    @Override
    public void onCircleListFailed(String msg) {

        pullToRefreshLayout.a();
        pullToRefreshLayout.b();
        // A failed later page keeps the rows already shown and undoes the increment from loadMore.
        if (page > 1) {
            //加载更多失败，保留已有列表
            page--;
            ToastUtil.show(getActivity(), msg);
            return;
        }

        //无数据显示空布局
        emptyLayout.hide();
        // Only a first-page failure replaces the list with the error view; its retry reloads the
        // current page, which is 1 here.
        emptyLayout.showError(msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.showLoading();
                socialCirclePresenter.loadCircleList(this, getActivity(), page, orderType, pageSize, loginToken, userId);
            }
        });
    }

    @Override
    public void onDeleteClick(final long postId, final int pos) {

        // Nothing happens when LoginChecker.check() returns false.
        if (LoginChecker.check()) {
            DialogHelper.showConfirmDialog(getActivity(), "确认删除该条记录吗?", new ConfirmCallback() {
                @Override
                public void onConfirm(String content) {

                    // pos travels with the request and comes back in onPostDeleted.
                    socialCirclePresenter.deletePost(this, getActivity(), postId, loginToken, pos);
                }

                @Override
                public void onCancel(String content) {

                    //取消操作
                }
            });
        }
    }

    @Override
    public void onPostDeleted(int pos) {

        // Removes by the index captured when delete was tapped, so the list must not have been
        // reordered in between.
        cicleItems.remove(pos);
        adapter.setData(cicleItems);
        ToastUtil.show(getActivity(), "删除成功!");

    }

    @Override
    public void onLikeClick(int pos, long postId, ImageView imageView) {

        // The like URL joins the Constants base and path; the presenter answers through
        // onLikeSuccess or onUnlikeSuccess with the same pos.
        String setCircleLike = Constants.lemon_url + Constants.setCircleLike;

        socialCirclePresenter.likePost(this, getActivity(), setCircleLike, userId, postId, loginToken, pos);
    }

    @Override
    public void onLikeSuccess(int pos) {

        //1.修改user_heart_count状态
        ReadCircleBean.ReadCicle.CicleItem cicleItem = cicleItems.get(pos);
        // TeaLikesCount acts as a 0/1 flag for the current user's like; e.g. likesCount 4 becomes
        // 5 and the user's avatar goes first.
        cicleItem.setTeaLikesCount(1);
        cicleItem.setLikesCount(cicleItem.getLikesCount() + 1);

        //2.修改userHeartList
        ArrayList<ReadCircleBean.ReadCicle.CicleItem.UserLike> userLikeList = cicleItem.getUserLikeList();
        ReadCircleBean.ReadCicle.CicleItem.UserLike userLike = new ReadCircleBean.ReadCicle.CicleItem.UserLike();

        userLike.setLikeHeadImgUrl(AppCache.getHeadImgUrl());
        userLike.setLikeUserId(AppCache.getUserId());
        // Role 2 marks the current user's entry; onLikeUserClick only opens a page for role 1, so
        // this entry is not clickable.
        userLike.setRoleId(2);

        // A missing list is replaced so the add cannot fail, and the setter stores the new list
        // back on the item.
        if (userLikeList == null) {
            userLikeList = new ArrayList<>();
        }
        userLikeList.add(0, userLike); //添加到首个位置
        cicleItem.setUserLikeList(userLikeList); //防止null传递进来了

        //3.刷新数据
        cicleItems.set(pos, cicleItem);
        adapter.setData(cicleItems);

    }

    @Override
    public void onUnlikeSuccess(int pos) {

        //1.修改user_heart_count状态
        ReadCircleBean.ReadCicle.CicleItem cicleItem = cicleItems.get(pos);
        cicleItem.setTeaLikesCount(0);
        cicleItem.setLikesCount(cicleItem.getLikesCount() - 1);

        //2.修改userHeartList
        ArrayList<ReadCircleBean.ReadCicle.CicleItem.UserLike> userLikeList = cicleItem.getUserLikeList();
        // Linear search for the current user's entry by id; only the first match is removed. If
        // none is found, the list stays as it is but the counts still change.
        int found = -1;
        for (int i = 0; i < userLikeList.size(); i++) {
            if (userLikeList.get(i).getLikeUserId() == AppCache.getUserId()) {
                found = i;
                break;
            }
        }
        if (found != -1) {
            userLikeList.remove(found);
            cicleItem.setUserLikeList(userLikeList);
        }

        //3.刷新数据
        cicleItems.set(pos, cicleItem);
        adapter.setData(cicleItems);
    }

    @Override
    public void onCommentItemClick(BaseQuickAdapter adapter, View view, final int commentPos, int itemPos, long postId) {

        showCommentOptions(commentPos, itemPos, postId);
    }

    /**
     * 回复、删除popMenu
     * @param commentPos
     * @param itemPos
     * @param postId
     */
    private void showCommentOptions(final int commentPos, final int itemPos, final long postId) {

        // Looks up the tapped comment so the menu can learn whether the current user wrote it.
        ReadCircleBean.ReadCicle.CicleItem cicleItem = cicleItems.get(itemPos);
        List<ReadCircleBean.ReadCicle.CicleItem.CircleComment> userCommentsList = cicleItem.getUserCommentsList();
        final ReadCircleBean.ReadCicle.CicleItem.CircleComment circleComment = userCommentsList.get(commentPos);
        // isMine decides the menu shown; its confirm path replies and its cancel path deletes.
        boolean isMine = (userId == circleComment.getFromUserId());

        CommentMenuDialog.show(getActivity(), isMine, new ConfirmCallback() {
            @Override
            public void onConfirm(String content) {

                //点击回复
                replyToComment(circleComment, itemPos, postId);
            }

            @Override
            public void onCancel(String content) {

                //点击删除
                confirmDeleteComment(commentPos,itemPos);
            }
        });
    }

    /**
     * 确认删除评论
     *
     */
    private void confirmDeleteComment(int commentPos, int itemPos) {

        ReadCircleBean.ReadCicle.CicleItem cicleItem = cicleItems.get(itemPos);
        List<ReadCircleBean.ReadCicle.CicleItem.CircleComment> userCommentsList = cicleItem.getUserCommentsList();
        ReadCircleBean.ReadCicle.CicleItem.CircleComment circleComment = userCommentsList.get(commentPos);
        // The ids are captured here, and the positions are kept in fields because onCommentDeleted
        // only receives the comment id; a second delete before the first reply overwrites them.
        final int commentId = circleComment.getCommentId();
        this.deleteCommentPos = commentPos;
        this.deleteItemPos = itemPos;

        DialogHelper.showConfirmDialog(getActivity(), "确认删除这条评论吗?", new ConfirmCallback() {
            @Override
            public void onConfirm(String content) {

                socialCirclePresenter.deleteComment(this, getActivity(), commentId, loginToken, userId);
            }

            @Override
            public void onCancel(String v) {

            }
        });
    }

    @Override
    public void onCommentDeleted(long commentId) {


        ReadCircleBean.ReadCicle.CicleItem cicleItem = cicleItems.get(deleteItemPos);
        List<ReadCircleBean.ReadCicle.CicleItem.CircleComment> userCommentsList = cicleItem.getUserCommentsList();
        // Removes by the stored index and lowers the count; e.g. three comments with position 1
        // deleted leaves two, and the count goes from 3 to 2.
        userCommentsList.remove(deleteCommentPos);

        //刷新局部
        cicleItem.setUserCommentsList(userCommentsList);
        cicleItem.setCommentsCount(cicleItem.getCommentsCount() - 1);
        cicleItems.set(deleteItemPos, cicleItem);
        adapter.setData(cicleItems);

    }

    /**
     * 回复
     *  @param circleComment
     * @param itemPos
     * @param itemId
     */
    @Override
    public void replyToComment(final ReadCircleBean.ReadCicle.CicleItem.CircleComment circleComment, final int itemPos, final long itemId) {

        DialogHelper.showCommentDialog(getActivity(), new ConfirmCallback() {
            @Override
            public void onConfirm(String commentContent) {

                //cache
                AppCache.cacheMap.put("clickcomment", circleComment);

                // toUserId stays 0 for a null comment or the user's own comment; e.g. userId 7
                // replying to a comment by 9 sends 9, and replying to their own comment sends 0.
                int toUserId = 0;
                if (circleComment != null) {
                    toUserId = circleComment.getFromUserId();
                    toUserId = (userId == toUserId ? 0 : toUserId);
                }

                socialCirclePresenter.addComment(this, getActivity(), commentContent, userId, toUserId, itemId, loginToken, itemPos);

                // The input dialog closes and a loading dialog takes its place until
                // onCommentAdded dismisses it.
                DialogHelper.dismiss();
                LoadingDialog.show(getActivity());
            }

            @Override
            public void onCancel(String msg) {

                // Cancelling the input dialog only shows a prompt; no request is sent.
                ToastUtil.show(getActivity(), "请输入您的评论!");
            }
        });
    }

    @Override
    public void onCommentAdded(int pos, ReadCircleBean.ReadCicle.CicleItem.CircleComment comment) {

        // Builds a local copy of the server's comment with role 2, sets its reply target from the
        // cached tapped comment, and puts it at the top of the post's comments.
        LoadingDialog.dismiss();

        //回显刷新局部数据，被回复人的信息取自clickcomment缓存
        ReadCircleBean.ReadCicle.CicleItem cicleItem = cicleItems.get(pos);
        int commentsCount = cicleItem.getCommentsCount();
        List<ReadCircleBean.ReadCicle.CicleItem.CircleComment> userCommentsList = cicleItem.getUserCommentsList();
        if (userCommentsList == null) {
            userCommentsList = new ArrayList<>();
        }

        // Null when the reply was not started from a tapped comment, or after onDestroyView
        // cleared it; then no reply target is set.
        ReadCircleBean.ReadCicle.CicleItem.CircleComment clickcomment = (ReadCircleBean.ReadCicle.CicleItem.CircleComment) AppCache.cacheMap.get("clickcomment");


        ReadCircleBean.ReadCicle.CicleItem.CircleComment circleComment = new ReadCircleBean.ReadCicle.CicleItem.CircleComment();
        circleComment.setFromRoleId(2);
        circleComment.setFromUserId(comment.getFromUserId());
        circleComment.setCommentContent(comment.getCommentsContent());
        circleComment.setCommentId(comment.getCommentId());
        circleComment.setCreateTime(comment.getCreateTime());
        circleComment.setFromHeadImgUrl(comment.getFromUserHeadImgUrl());
        circleComment.setFromRealName(comment.getFromUserRealName());
        if (clickcomment != null) {

            int fromUserId = clickcomment.getFromUserId(); //被回复
            String toRealName = clickcomment.getToRealName(); //被回复
            int toUserId = clickcomment.getToUserId(); //被回复
            // For a cached comment with no toRealName, the target is its author unless the new
            // author wrote it. Otherwise, e.g. cached from 5 to 7 with a new comment by 9 whose
            // toUserId is 7: 7 matches the server toUserId, so the target is user 5.
            if (TextUtils.isEmpty(toRealName)) {

                if (fromUserId != comment.getFromUserId()) {

                    //刚刚回复人
                    circleComment.setToRealName(clickcomment.getFromRealName());
                    circleComment.setToRoleId(clickcomment.getFromRoleId());
                    circleComment.setToUserId(clickcomment.getFromUserId());
                }

            } else {

                if (toUserId == comment.getToUserId()) {

                    //刚刚回复人
                    circleComment.setToRealName(clickcomment.getFromRealName());
                    circleComment.setToRoleId(clickcomment.getFromRoleId());
                    circleComment.setToUserId(clickcomment.getFromUserId());

                } else if (toUserId == comment.getFromUserId()) {

                    circleComment.setToRealName(clickcomment.getToRealName());
                    circleComment.setToRoleId(clickcomment.getToRoleId());
                    circleComment.setToUserId(clickcomment.getToUserId());

                } else {

                    //刚刚回复人
                    circleComment.setToRealName(clickcomment.getFromRealName());
                    circleComment.setToRoleId(clickcomment.getFromRoleId());
                    circleComment.setToUserId(clickcomment.getFromUserId());

                }
            }
        }


        // Added at index 0 so the newest comment shows first, and the count rises by one.
        userCommentsList.add(0, circleComment);

        //2.刷新局部
        cicleItem.setUserCommentsList(userCommentsList);
        cicleItem.setCommentsCount(commentsCount + 1);
        cicleItems.set(pos, cicleItem);
        adapter.setData(cicleItems);

    }

    @Override
    public void openCircleDetail(int pos) {

        //1.判断是否允许点击
        if (Constants.isEnterDetail == 0) {

            //2.数据源
            ReadCircleBean.ReadCicle.CicleItem cicleItem = cicleItems.get(pos);
            // Saved for onSCDetailEvent, which passes it on with the detail data.
            this.clickedPos = pos;
            socialCirclePresenter.loadCircleDetail(this, getActivity(), cicleItem.getPostId(), loginToken, userId);
        }
    }

    /**
     * 社交圈详情
     *
     * @param retobjBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSCDetailEvent(SocialCircleDetailBean.RetobjBean retobjBean) {

        // The detail bean and row position reach SocialCircleCommentListActivity through
        // AppCache.cacheMap; changes made there come back as a WholeCommentEvent carrying that
        // position, handled in onMessage.
        AppCache.cacheMap.put("wholeComment", retobjBean);
        AppCache.cacheMap.put("position", clickedPos);

        //跳转详情
        ActivityNavigator.start(getActivity(), SocialCircleCommentListActivity.class);

    }

    @Override
    public void onLikeUserClick(ReadCircleBean.ReadCicle.CicleItem.UserLike userLike) {

        int roleId = userLike.getRoleId();
        // Only role 1 opens StuPHPagerActivity, with the id as a long "studentId" extra; other
        // roles do nothing.
        if (roleId == 1) {

            long likeUserId = userLike.getLikeUserId();

            Intent intent = new Intent(getActivity(), StuPHPagerActivity.class);
            intent.putExtra("studentId" , likeUserId);
            startActivity(intent);
        }

    }

    @Override
    public void openBookDetail(int pos, long postId) {

        // An id of 0 gets a toast; any other id is narrowed to int for openBookDetail.
        if (postId == 0) {

            ToastUtil.show(getActivity(), "图书已下架,暂无详情数据!");
        } else {
            BookNavigator.openBookDetail(getActivity(), (int) postId);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Drops the cached reply target so a later screen does not use a stale comment in
        // onCommentAdded.
        AppCache.cacheMap.put("clickcomment", null);
        CacheCleaner.clear();
    }

    /**
     * 接收到社交圈详情的数据
     *
     * @param wholeCommentEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(WholeCommentEvent wholeCommentEvent) {

        // isDelete 1 removes the row at position. Otherwise isLike -1 or 1 applies the same
        // changes as onUnlikeSuccess or onLikeSuccess, any other value leaves likes alone, and
        // then the comment changes are merged.
        int isDelete = wholeCommentEvent.getIsDelete();
        final int position = wholeCommentEvent.getPosition();

        if (isDelete == 1) { //删除

            cicleItems.remove(position);
        } else { //未删除
            //点赞和评论数

            ReadCircleBean.ReadCicle.CicleItem cicleItem = cicleItems.get(position);

            int isLike = wholeCommentEvent.getIsLike();
            int likesCount = cicleItem.getLikesCount();

            if (isLike == -1) {

                cicleItem.setTeaLikesCount(0);
                cicleItem.setLikesCount(likesCount - 1);
                //2.修改userHeartList
                ArrayList<ReadCircleBean.ReadCicle.CicleItem.UserLike> userLikeList = cicleItem.getUserLikeList();
                int found = -1;
                for (int i = 0; i < userLikeList.size(); i++) {
                    if (userLikeList.get(i).getLikeUserId() == AppCache.getUserId()) {
                        found = i;
                        break;
                    }
                }
                if (found != -1) {
                    userLikeList.remove(found);
                    cicleItem.setUserLikeList(userLikeList);
                }

            } else if (isLike == 1) {

                cicleItem.setTeaLikesCount(1);
                cicleItem.setLikesCount(likesCount + 1);
                //2.修改userHeartList
                ArrayList<ReadCircleBean.ReadCicle.CicleItem.UserLike> userLikeList = cicleItem.getUserLikeList();
                ReadCircleBean.ReadCicle.CicleItem.UserLike userLike = new ReadCircleBean.ReadCicle.CicleItem.UserLike();

                userLike.setLikeHeadImgUrl(AppCache.getHeadImgUrl());
                userLike.setLikeUserId(AppCache.getUserId());
                userLike.setRoleId(2);

                if (userLikeList == null) {
                    userLikeList = new ArrayList<>();
                }
                userLikeList.add(0, userLike); //添加到首个位置
                cicleItem.setUserLikeList(userLikeList); //防止null传递进来了
            }

            List<ReadCircleBean.ReadCicle.CicleItem.CircleComment> addCommentList = wholeCommentEvent.getAddCommentList();
            List<ReadCircleBean.ReadCicle.CicleItem.CircleComment> delCommentList = wholeCommentEvent.getDelCommentList();
            int addCommentSize = addCommentList.size();
            int delCommentSize = delCommentList.size();
            List<ReadCircleBean.ReadCicle.CicleItem.CircleComment> userCommentsList = cicleItem.getUserCommentsList();
            // Counts are adjusted by the deltas rather than recounted; e.g. 10 comments with 2
            // added and 1 deleted gives 11.
            int newCommentCount = addCommentSize + cicleItem.getCommentsCount() - delCommentSize;
            // Added comments go to the front in their given order; removeAll drops deleted ones by
            // equals.
            userCommentsList.addAll(0,addCommentList);
            userCommentsList.removeAll(delCommentList);
            cicleItem.setCommentsCount(newCommentCount);
            cicleItem.setUserCommentsList(userCommentsList);
            cicleItems.set(position, cicleItem);


        }


        // Runs in both branches, so the adapter also sees a removed row.
        adapter.setData(cicleItems);

    }
}
