package com.ralrato.book.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dangdang.reader.utils.DDConstants;
import com.dangdang.reader.utils.NetUtils;
import com.example.downlibrary.down.DownloadService;
import com.example.downlibrary.down.entity.DownloadInfo;
import com.example.downlibrary.down.exception.DownloadException;
import com.example.downlibrary.down.log.DownloadLog;
import com.example.downlibrary.down.manager.DownloadManager;
import com.ralrato.book.adapter.RlCommentAdapter2;
import com.ralrato.book.base.BaseBookEventActivity;
import com.ralrato.book.bean.AddBookShelfBean;
import com.ralrato.book.bean.BookConstans;
import com.ralrato.book.bean.BookDetailBean;
import com.ralrato.book.bean.BookDetailEvent;
import com.ralrato.book.bean.BookInfoDetailBean;
import com.ralrato.book.bean.BookUrlBean;
import com.ralrato.book.bean.BuyBookResultBean;
import com.ralrato.book.bean.CommentEvent;
import com.ralrato.book.bean.CommentLikeBean;
import com.ralrato.book.bean.CommentsBean;
import com.ralrato.book.bean.ResponseBean;
import com.ralrato.book.bean.WantToReadEvent;
import com.ralrato.book.callback2.DownloadListener;
import com.ralrato.book.callback2.ResponseListener;
import com.ralrato.book.decoration.VerticalSpaceItemDecoration;
import com.ralrato.book.helper.BookReaderLauncher;
import com.ralrato.book.helper.CountFormatUtils;
import com.ralrato.book.helper.ImageLoader2;
import com.ralrato.book.helper.Logger;
import com.ralrato.book.helper.PopupDialogs;
import com.ralrato.book.helper.UrlUtils;
import com.ralrato.book.request.BookManager;
import com.ralrato.teacher.R;
import com.ralrato.teacherbase.app.BaseApplication;
import com.ralrato.teacherbase.bean.BaseBean;
import com.ralrato.teacherbase.bean.BookDownloadBean;
import com.ralrato.teacherbase.bean.ReadBookEvent;
import com.ralrato.teacherbase.bean.TeaContactInfo;
import com.ralrato.teacherbase.dao.DbManager;
import com.ralrato.teacherbase.database.BookDatabaseManager;
import com.ralrato.teacherbase.util.ActivityUtils2;
import com.ralrato.teacherbase.util.BookFileUtils;
import com.ralrato.teacherbase.util.LoadingDialogHelper;
import com.ralrato.teacherbase.util.PermissionHelper;
import com.ralrato.teacherbase.util.SpUtils;
import com.ralrato.teacherbase.util.StorageUtils;
import com.ralrato.teacherbase.util.ToastUtils2;
import com.ralrato.teacherbase.view.EmptyLayout;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The event handlers share state through fields. bookDetail holds the detail reply,
 * bookDownloadInfo mirrors the local record, downloadTask is the one download of this book, and
 * readState decides both the read button text and what a tap on it does.
 */
public class BookDetailActivity2 extends BaseBookEventActivity {
    /**
     * 书籍下载目录名
     */
    static public String appFolder = "lemon_teacher";

    /**
     * Set in onBookDetailRequest. startDownload, the pause/resume branch of onViewClicked and the
     * error branch of updateDownloadProgress use it afterwards.
     */
    private DownloadManager downloadManager;

    /**
     * The single download for this book, keyed by BookConstans.userId + bookId. It is found in
     * onBookDetailRequest or built in startDownload, and deleteTrialBook sets it to null. The
     * listener attached to it sends every state change to updateDownloadProgress.
     */
    private DownloadInfo downloadTask;

    private String bookName;
    /**
     * Copy of the detail's isExist flag. A value of 0 swaps the read/buy row for the want-to-read
     * button.
     */
    private int exists;

    /**
     * Taken from TeaContactInfo and passed only by wantToRead; every other request passes
     * BookConstans.token.
     */
    private String token;


    /**
     * In-memory view of this book's local download record. refreshBookState replaces it with the
     * stored row, or with a new bean that is not yet saved. It is written back through
     * BookDatabaseManager in startDownload, onPayResultEvent and addBookShelfEvent.
     */
    private BookDownloadBean bookDownloadInfo;

    /**
     * Key and checksum from the latest book-URL reply. An empty md5 there stops the download and
     * disables the read button.
     */
    private String secretKey;
    private String md5;
    /**
     * 阅读按钮状态：2---开始阅读 3---阅读 4---更新 5---正在下载 6---已购买
     */
    private static final int STATE_START = 2;
    private static final int STATE_READ = 3;
    private static final int STATE_UPDATE = 4;
    /**
     * While readState holds this value, updateReadButton leaves the text alone, because
     * updateDownloadProgress writes the status text. A tap then pauses, resumes or opens,
     * depending on the task status.
     */
    private static final int STATE_DOWNLOADING = 5;

    /**
     * Passed to every BookReaderLauncher.openBook call. initData sets it to 0 and refreshBookState
     * sets it to 1 when the stored md5 differs from the server's; nothing in this class sets it
     * back afterwards.
     */
    private int updateMode;

    /**
     * Recomputed in refreshBookState as bookDetail.getIsHaveBuy() == 1. onBookUrlEvent reads it to
     * decide whether to mark the book as shelved.
     */
    private boolean purchased;
    /**
     * Mirrors the record's isAddBookshelf flag and only picks the shelf button's text, colors and
     * enabled state.
     */
    private boolean inShelf;

    /**
     * Rebuilt on each initCommentList call. Its data list is what the positions in the like,
     * detail-return and removal code index into.
     */
    private RlCommentAdapter2 commentAdapter;

    //跳转到评论详情页的position
    private int clickedCommentPosition = -1;
    private static final int STATE_BOUGHT = 6;
    /**
     * Issues every server request of this screen. No call here uses a return value; the screen
     * changes only when the subscriber methods receive results.
     */
    private BookManager bookPresenter;
    /**
     * 0 means buy with coins and 1 means open the recharge screen. buyBook chooses it, and the
     * dialog callback reads the field again when the user responds.
     */
    private int payMode;

    /**
     * 评论标签
     */
    LinearLayout commentLayout;
    /**
     * 版权标签
     */
    LinearLayout copyrightLayout;
    /*
      评论标签指示器
     */
    View commentIndicator;
    /*
     版权标签指示器
    */
    View copyrightIndicator;
    /*
     评论标签内容部分
     */
    LinearLayout commentInfoLayout;
    /**
     * 版权标签内容部分
     */
    LinearLayout copyrightInfoLayout;
    /**
     * 评论内容
     */
    @BindView(R.id.detail_rl_comment)
    RecyclerView rlComment;
    /**
     * Found inside the inflated header, so it is null until createHeaderView runs.
     * onCommentListEvent, showCommentTab, showCopyrightTab and onResume all use it without a null
     * check.
     */
    TextView commentEmptyView;
    @BindView(R.id.detail_emptylayout)
    EmptyLayout baseEmptyLayout;

    /**
     * Last detail reply. createHeaderView, refreshBookState, updateDownloadBean, buyBook and
     * startDownload all read it, so they can only run after onBookDetailRequest has stored a
     * non-null value.
     */
    BookDetailBean.RetobjBean bookDetail;
    @BindView(R.id.detail_tv_buy)
    TextView textBuy;
    @BindView(R.id.detail_tv_read)
    TextView textRead;
    @BindView(com.ralrato.book.R.id.detail_tv_add_bookshelf)
    TextView textAddBookShelf;

    @BindView(R.id.detail_swiperefresh)
    SwipeRefreshLayout refreshLayout;

    /**
     * 我要阅读
     */
    @BindView(R.id.ll_read_buy)
    LinearLayout llReadBuy;


    @BindView(R.id.tv_want_read)
    TextView textWantRead;


    /**
     * Like the other header views, assigned in createHeaderView and null before it.
     */
    TextView commentCountView;
    List<BookDetailBean.RetobjBean.CommentsBean.RowsBean> cachedComments;
    private String tag = getClass().getSimpleName();
    /**
     * Matched in onActivityResult to tell the comment editor's result apart from the comment
     * detail's.
     */
    private final int REQUEST_COMMENT = 111;

    private final int REQUEST_DETAIL = 112;
    /**
     * Next comment page to request, starting at 1. onCommentListEvent advances it only after a
     * full page, and refreshComments resets it. loadBookDetail passes its current value too.
     */
    private int pageIndex = 1;
    /**
     * A reply with fewer rows than this marks the end of the comment list.
     */
    private int pageSize = 8;
    /**
     * 标签状态，1----评论，2-----版权页
     */
    private int tabState = 1;
    /**
     * Starts at STATE_START's value 2. It is set by refreshBookState, startDownload,
     * onPayResultEvent and onBookDetailRequest, and read by updateReadButton and onViewClicked.
     */
    private int readState = 2;


    private int bookId;


    @Override
    public int getLayoutId() {
        return com.ralrato.book.R.layout.activity_book_detail;
    }


    /**
     * Does only the setup that needs no server data. Everything that reads bookDetail waits for
     * onBookDetailRequest.
     */
    @Override
    protected void initData() {
        // The loading view stays up until onCommentListEvent shows content or onBookRequestEvent
        // shows the error view.
        baseEmptyLayout.showLoading();
        bookPresenter = new BookManager();
        tabState = 1;

        updateMode = 0;

        // The field is static, so it outlives any one screen instance. Resetting it here drops a
        // removal left over from an earlier instance of this screen.
        pendingRemovePosition = -1;

        // The launching intent must carry a Bundle extra named bundle. An absent bookId key inside
        // it reads as 0.
        bookId = getIntent().getBundleExtra("bundle").getInt("bookId");

        token = TeaContactInfo.getToken();
        loadBookDetail();
        // 设置下拉刷新
        setupRefresh();

    }

    private void loadBookDetail() {
        // The detail request for the id from the intent, passing the current comment page along.
        // The screen is filled only when onBookDetailRequest later receives the result.
        bookPresenter.loadBookDetails(this, bookId, pageIndex, 3, BookConstans.token, BookConstans.userId);
    }

    /**
     * 图书详情数据返回
     *
     * @param detail
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookDetailRequest(BookDetailBean.RetobjBean detail) {
        // The refresh spinner is stopped before the null check, so it stops on both paths.
        refreshLayout.setRefreshing(false);
        bookDetail = detail;
        // 判    空
        if (bookDetail == null) {
            ToastUtils2.show(this, "进入图书详情失败!");
            // Every later step reads bookDetail, so a null reply closes the screen instead of
            // building it.
            finish();
            return;
        }
        PopupDialogs.dismissDialog();
        exists = bookDetail.getIsExist();
        // The want-to-read button and the read/buy row are mutually exclusive: isExist 0 shows
        // only the first, any other value only the second.
        if (exists == 0) {
            // 书籍不存在时显示我要阅读
            textWantRead.setVisibility(View.VISIBLE);
            llReadBuy.setVisibility(View.GONE);
        } else {
            // 显示阅读购买的view
            textWantRead.setVisibility(View.GONE);
            llReadBuy.setVisibility(View.VISIBLE);
        }
        // refreshBookState must come first, because updateReadButton only turns the readState it
        // computed into text. A download task found just below then overrides readState with 5
        // without rewriting the text, and updateDownloadProgress supplies the text instead.
        refreshBookState();
        updateReadButton();

        downloadManager = DownloadService.getDownloadManager(BaseApplication.getAppContext());

        // The id is the same BookConstans.userId + bookId expression startDownload builds its task
        // with, so a download started earlier for this user and book is picked up again here.
        downloadTask = downloadManager.getDownloadById((BookConstans.userId + bookId));


        if (downloadTask != null) {
            // Captured only so the listener can log it.
            int id = downloadTask.getId();

            readState = 5;
            // Replaces whatever listener the task had, so progress updates now reach this screen
            // instance.
            downloadTask.setDownloadListener(new DownloadListener(new SoftReference<Object>(null)) {
                @Override
                public void onStateChanged(int s) {
                    LogUtils.e("" + id);
                    updateDownloadProgress();
                }
            });
        }
        // With no task this does nothing, and the button keeps the text set by updateReadButton.
        updateDownloadProgress();
        // Has to come after bookDetail is stored, because the header it builds reads the detail
        // fields.
        initCommentList();
    }


    /**
     * Builds a fresh adapter with the header for the current bookDetail, wires the load-more, like
     * and item-click handlers, and then requests the first comment page. The header-owned fields
     * such as commentEmptyView exist only after this runs.
     */
    private void initCommentList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        commentAdapter = new RlCommentAdapter2(com.ralrato.book.R.layout.rl_item_book_detail_comment2, null);
        rlComment.setLayoutManager(linearLayoutManager);
        commentAdapter.removeAllHeaderView();
        View headerView = createHeaderView();
        commentAdapter.addHeaderView(headerView);
        VerticalSpaceItemDecoration decoration = new VerticalSpaceItemDecoration();
        decoration.setSpacing(26);
        rlComment.addItemDecoration(decoration);
        rlComment.setAdapter(commentAdapter);
        commentAdapter.bindToRecyclerView(rlComment);
        commentAdapter.disableLoadMoreIfNotFullPage();
        /*
         * 上拉加载更多
         */
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Calls loadComments with the current pageIndex, which onCommentListEvent has
                // already moved to the next page after a full page arrived.
                loadMoreComments();
            }
        }, rlComment);

        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                int id = view.getId();
                // The position is used as an index into adapter.getData(), the same list the like
                // reply is later applied to.
                int commentId = ((BookDetailBean.RetobjBean.CommentsBean.RowsBean) adapter.getData().get(position)).getId();
                // Only a tap on the like area of a row acts; taps on other child views are
                // ignored.
                if (id == com.ralrato.book.R.id.comment_ll_like) {
                    likeComment(commentId, position);
                }
            }
        });

        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Saved because the detail screen opens later, in onBookInfoDetailEvent, which
                // forwards this position to it.
                clickedCommentPosition = position;
                BookDetailBean.RetobjBean.CommentsBean.RowsBean item = (BookDetailBean.RetobjBean.CommentsBean.RowsBean) adapter.getData().get(position);

                loadCommentDetail(item);
            }
        });

        loadComments();

    }


    /**
     * Serves the first load, load-more and pull-to-refresh alike; which one it is depends only on
     * pageIndex.
     */
    public void loadComments() {
        bookPresenter.loadBookComments(this, bookId, pageIndex,
                1, pageSize, BookConstans.token, BookConstans.userId);

    }

    /**
     * 页面综合评论信息返回
     *
     * @param data
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentListEvent(CommentsBean.RetobjBean data) {
        // Replaces the loading view with the content view, even when the reply holds no rows.
        baseEmptyLayout.showContent();
        // 获取评论List
        List<BookDetailBean.RetobjBean.CommentsBean.RowsBean> rows = data.getRows();
        // 判空
        int commentSize = rows == null ? 0 : rows.size();
        // For example, on page 1 an empty reply clears the list and shows the empty text. On page
        // 3 an empty reply only ends load-more and keeps the rows already shown.
        if (commentSize == 0) {
            if (pageIndex == 1) {
                // 无评论则将原来的数据置为null
                commentAdapter.setNewData(null);
                commentEmptyView.setVisibility(View.VISIBLE);
            } else {
                // 当无评论且pageIndex不为1时将加载更多置为End
                commentAdapter.loadMoreEnd();
                commentAdapter.loadMoreEnd(true);
            }
        } else {
            commentEmptyView.setVisibility(View.GONE);
            // 为pageIndex不为1时则增加数据，调用RecyclerView的addData方法
            if (pageIndex == 1) {
                commentAdapter.setNewData(rows);
            } else {
                commentAdapter.addData(rows);
            }
            // 返回的条数少于pageSize则标记其加载完毕
            if (commentSize < pageSize) {
                commentAdapter.loadMoreEnd();
                commentAdapter.loadMoreEnd(true);
            } else {
                commentAdapter.loadMoreComplete();
                ++pageIndex;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookRequestEvent(BookDetailEvent event) {
        // The retry handler reads the event's code only when tapped. Code 1 reloads the detail,
        // code 2 reloads comments, and any other code makes retry do nothing.
        baseEmptyLayout.showError();
        baseEmptyLayout.setOnRetryClickListener(new EmptyLayout.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                int code = event.getCode();
                if (code == 1) {
                    loadBookDetail();
                } else if (code == 2) {
                    loadComments();
                }
            }
        });
    }

    /**
     * Inflates the list header and fills it from bookDetail, so it needs a stored detail. It also
     * assigns the tab, indicator, empty-view and count fields that the tab switching and comment
     * handlers rely on.
     */
    private View createHeaderView() {
        View view = View.inflate(this, com.ralrato.book.R.layout.item_book_detail_head, null);
        // 获取评论标签和版权标签的容器
        commentLayout = view.findViewById(com.ralrato.book.R.id.head_ll_comment);
        copyrightLayout = view.findViewById(com.ralrato.book.R.id.head_ll_copyright);
        // 获取评论标签和版权标签的内容
        commentIndicator = view.findViewById(com.ralrato.book.R.id.head_view_comment);
        copyrightIndicator = view.findViewById(com.ralrato.book.R.id.head_view_copyright);
        commentInfoLayout = view.findViewById(com.ralrato.book.R.id.head_ll_comment_info);
        copyrightInfoLayout = view.findViewById(com.ralrato.book.R.id.head_ll_copyright_info);
        // 获取发表评论,评论人数和评论空布局
        TextView publishComment = view.findViewById(com.ralrato.book.R.id.head_tv_publish_comment);
        commentCountView = view.findViewById(com.ralrato.book.R.id.head_tv_comment_inst);
        commentEmptyView = view.findViewById(com.ralrato.book.R.id.head_tv_comment_empty);

        // 点击评论标签
        commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the tab that is already active does nothing, so the comment cache is not
                // overwritten with an empty list.
                if (tabState != 1) {
                    showCommentTab();
                }
            }
        });
        // 点击版权标签
        copyrightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tabState != 2) {
                    showCopyrightTab();
                }
            }
        });
        // 点击写评论
        publishComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCommentEditor();
            }
        });
        // 图书pic
        ImageView head_iv_cover = view.findViewById(com.ralrato.book.R.id.head_iv_cover);
        // Falls back to the default cover image when the URL gives no image.
        ImageLoader2.loadImage(bookDetail.getCoverUrl(), head_iv_cover, com.ralrato.book.R.mipmap.book_default_cover);
        //阅读能力
        TextView tvCAbility = view.findViewById(com.ralrato.book.R.id.list_tv_c_ability);
        //书名
        TextView tvBookName = view.findViewById(com.ralrato.book.R.id.head_tv_bookname);
        bookName = bookDetail.getBookName();
        tvBookName.setText(bookName);
        String readingAbility = bookDetail.getReadingAbility();
        // An empty reading-ability value hides the label; otherwise it is shown with that text.
        if (TextUtils.isEmpty(readingAbility)) {
            tvCAbility.setVisibility(View.GONE);
        } else {
            tvCAbility.setVisibility(View.VISIBLE);
        }
        tvCAbility.setText(readingAbility);
        //在读人数
        TextView tvReadClassMate = view.findViewById(com.ralrato.book.R.id.tv_read_classmates);
        int beReadingPeopleNum = bookDetail.getBeReadingPeopleNum();
        // With 0 readers the label is blank; with 12 it reads 12人在读.
        if (beReadingPeopleNum == 0) {
            tvReadClassMate.setText("");
        } else {
            tvReadClassMate.setText(beReadingPeopleNum + "人在读");
        }
        //作者及类型
        TextView tvAuthorType = view.findViewById(com.ralrato.book.R.id.head_tv_authortype);
        tvAuthorType.setText(bookDetail.getAuthor() + " | " + bookDetail.getCategoryName());
        //所属伴读本
        TextView tvBookDan = view.findViewById(com.ralrato.book.R.id.head_tv_book_dan);
        String bookDanName = bookDetail.getBookDanName();
        if (TextUtils.isEmpty(bookDanName)) {
            tvBookDan.setVisibility(View.GONE);
        } else {
            tvBookDan.setVisibility(View.VISIBLE);
            tvBookDan.setText(bookDanName);
        }
        //所需柠檬币
        TextView tvNeedCoin = view.findViewById(com.ralrato.book.R.id.head_tv_coin);
        tvNeedCoin.setText(bookDetail.getCoin() + "柠檬币");


        ExpandableTextView tvBookDes = view.findViewById(com.ralrato.book.R.id.head_tv_desc);
        tvBookDes.setText(bookDetail.getIntroduction());
        // 图书评论
        TextView tvBookComment = view.findViewById(com.ralrato.book.R.id.head_tv_comment);
        // The tab shows the total from the detail's comments object, while the line below shows
        // the separate commenting-user count.
        tvBookComment.setText("评论(" + bookDetail.getComments().getTotal() + ")");
        int commentUserNum = bookDetail.getCommentUserNum();
        commentCountView.setText(commentUserNum + "个书友正在评论这本书");

        // 版权页
        TextView tvPress = view.findViewById(com.ralrato.book.R.id.head_tv_press);
        tvPress.setText("出版社：" + bookDetail.getPress());
        TextView tvPublishTime = view.findViewById(com.ralrato.book.R.id.head_tv_time);
        tvPublishTime.setText("出版时间：" + bookDetail.getPublicationDate());
        TextView tvCategory = view.findViewById(com.ralrato.book.R.id.head_tv_category);
        tvCategory.setText("分类：" + bookDetail.getCategoryName());
        TextView tvWordNum = view.findViewById(com.ralrato.book.R.id.head_tv_word_num);
        long wordNum = bookDetail.getWordNum();
        // For example, 9999 words is shown as the raw number, while 10000 and above go through
        // CountFormatUtils.formatCount.
        if (wordNum >= 10000) {
            tvWordNum.setText("字数：" + CountFormatUtils.formatCount(wordNum));
        } else {
            tvWordNum.setText("字数：" + wordNum);
        }


        return view;
    }

    /*
     * 评论列表里的条目点击的时候
     * */
    private void loadCommentDetail(BookDetailBean.RetobjBean.CommentsBean.RowsBean rowsBean) {
        // Only requests the comment's detail by id. The detail screen is opened when
        // onBookInfoDetailEvent receives the result.
        int commentId = rowsBean.getId();
        bookPresenter.loadBookCommentDetail(this, commentId, BookConstans.userId, BookConstans.token);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookInfoDetailEvent(BookInfoDetailBean.RetobjBean bookInfoDetail) {
        // 把点击的评论位置传给评论详情页
        Bundle bundle = new Bundle();
        // The key is kept exactly as spelled; whatever reads it must use the same string.
        bundle.putInt("clickCommentPostion", clickedCommentPosition);

        // The detail object travels through BaseApplication's global params under BookInfoDetail,
        // not inside the intent.
        BaseApplication.putGlobalParam("BookInfoDetail", bookInfoDetail);
        Intent intent = new Intent(BookDetailActivity2.this, BookCommentDetailUI.class);
        intent.putExtras(bundle);
        // 打开评论详情
        startActivityForResult(intent, REQUEST_DETAIL);
    }

    /**
     * 书籍评论点赞
     *
     * @param position
     */
    private void likeComment(int commentId, int position) {

        // The row position is passed along with the request, so the reply can say which row to
        // change.
        bookPresenter.updateBookCommentLike(this, commentId, BookConstans.token, BookConstans.userId, position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentLikeEvent(CommentLikeBean res) {
        // The reply's position indexes adapter.getData(), as set by the item-child click handler.
        int position = res.getPosition();
        List<BookDetailBean.RetobjBean.CommentsBean.RowsBean> commentInfo = commentAdapter.getData();

        BookDetailBean.RetobjBean.CommentsBean.RowsBean item = commentInfo.get(position);
        int hasOwnLike = item.getHasOwnLike();
        int likeCount = item.getLikeCount();

        // The toggle is applied locally to the row's current state. For example, hasOwnLike 0 with
        // likeCount 4 becomes 1 and 5; hasOwnLike 1 with 5 becomes 0 and 4.
        if (hasOwnLike == 0) {
            item.setHasOwnLike(1);
            item.setLikeCount(likeCount + 1);
            ToastUtils2.show(this, "点赞成功！");
        } else {
            item.setHasOwnLike(0);
            item.setLikeCount(likeCount - 1);
            ToastUtils2.show(this, "已取消！");
        }
        // Writes the changed row back and hands the list to replaceData, so the row is redrawn.
        commentInfo.set(position, item);
        commentAdapter.replaceData(commentInfo);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFailureEvent(BaseBean res) {
        // 错误码 66 是写评论成功(由评论页接收), 不是失败
        if (res.getErrcode() == 66) {
            return;
        }
        // Every other error code shows the server message and closes the whole detail screen.
        ToastUtils2.show(this, res.getErrmsg());
        finish();
    }

    private void showCommentTab() {
        commentAdapter.setNewData(cachedComments);
        if (cachedComments == null || cachedComments.size() == 0) {
            commentEmptyView.setVisibility(View.VISIBLE);
        }
        commentInfoLayout.setVisibility(View.VISIBLE);


        copyrightInfoLayout.setVisibility(View.GONE);

        commentIndicator.setVisibility(View.VISIBLE);
        copyrightIndicator.setVisibility(View.INVISIBLE);
        tabState = 1;
    }

    private void showCopyrightTab() {
        // The rows are cached before the adapter is cleared, so switching back needs no new
        // request.
        cachedComments = commentAdapter.getData();
        commentInfoLayout.setVisibility(View.GONE);
        copyrightInfoLayout.setVisibility(View.VISIBLE);
        commentEmptyView.setVisibility(View.GONE);
        commentIndicator.setVisibility(View.INVISIBLE);
        copyrightIndicator.setVisibility(View.VISIBLE);
        commentAdapter.setNewData(null);
        tabState = 2;
    }

    private void openCommentEditor() {


        // Passes bookId the same way this screen receives it: as an int inside a bundle extra
        // named bundle.
        Bundle bundle = new Bundle();
        bundle.putInt("bookId", bookId);
        Intent intent = new Intent(BookDetailActivity2.this, com.ralrato.book.ui.CommentActivity.class);
        intent.putExtra("bundle", bundle);
        // 开启评论
        startActivityForResult(intent, REQUEST_COMMENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COMMENT) {
            // A comment editor that closes without a result intent changes nothing.
            if (data == null) {
                return;
            }
            Bundle bundleCommentCode = data.getExtras();
            int commentCode = bundleCommentCode.getInt("commentCode");
            // 如果发表成功则走该步骤
            if (commentCode == 11) {
                // Reloads comments from page 1 so the new comment appears in the list.
                refreshComments();
            }
        } else if (requestCode == REQUEST_DETAIL) {
            if (data == null) {
                return;
            }
            Bundle bundleCommentDetail = data.getExtras();
            // The detail screen returns the position of the row to drop from the adapter's data.
            int position = bundleCommentDetail.getInt("position");

            //移除被移除的item
            commentAdapter.remove(position);

        }
    }

    /**
     * 设置下拉刷新
     */
    private void setupRefresh() {
        // Pull-to-refresh reloads only the comments; the book detail and the button states are not
        // requested again.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshComments();
            }
        });
    }

    private void refreshComments() {
        // Before the details arrive there is no header and no comment list to refresh.
        if (commentInfoLayout == null || commentInfoLayout.getVisibility() == View.GONE) {
            refreshLayout.setRefreshing(false);
            return;
        }
        pageIndex = 1;
        // The list is cleared at once; the page 1 reply then sets fresh rows through setNewData.
        commentAdapter.setNewData(null);
        // The spinner stops right away rather than when the reply arrives.
        refreshLayout.setRefreshing(false);
        loadComments();
    }

    /**
     * 加载更多评论
     */
    private void loadMoreComments() {
        // The page to load comes from pageIndex, which onCommentListEvent advanced after the last
        // full page.
        loadComments();
    }


    /**
     * 请求图书url
     */
    public void requestBookUrl() {
        // The reply, handled in onBookUrlEvent, carries the URL, key and md5 and goes on to start
        // the download.
        bookPresenter.loadBookUrl(this, bookId, BookConstans.token, BookConstans.userId);


    }

    /**
     * 图书url获取
     *
     * @param bookUrlRetobj
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookUrlEvent(BookUrlBean.RetobjBean bookUrlRetobj) {
        PopupDialogs.dismissDialog();
        String bookUrl = bookUrlRetobj.getBookUrl();
        // secretKey
        secretKey = bookUrlRetobj.getSecretKey();
        md5 = bookUrlRetobj.getMd5();
        // No md5 means there is no resource: the read button is disabled with that text, and no
        // download record is changed.
        if (TextUtils.isEmpty(md5)) {
            ToastUtils2.show(this, "暂无资源！");
            textRead.setText("暂无资源");
            textRead.setEnabled(false);
            return;
        }
        // Stored into bookDetail so that later calls to refreshBookState and updateDownloadBean
        // use the new checksum.
        bookDetail.setMd5(md5);
        if (bookDownloadInfo == null) {
            bookDownloadInfo = new BookDownloadBean();
        }
        // A purchased book whose URL ends in .epub is marked as shelved and the shelf button greys
        // out. Any other URL ending gets flag 0, which the second check enforces even for
        // purchased books.
        if (purchased && bookUrl.endsWith(".epub")) {
            bookDownloadInfo.setIsAddBookshelf(1);
            textAddBookShelf.setText("已在书架");
            textAddBookShelf.setEnabled(false);
            textAddBookShelf.setBackgroundColor(Color.parseColor("#33000000"));
            textAddBookShelf.setTextColor(Color.WHITE);
        } else {
            bookDownloadInfo.setIsAddBookshelf(0);
        }
        if (!bookUrl.endsWith(".epub")) {
            bookDownloadInfo.setIsAddBookshelf(0);
        }
        // 更新书籍的md5信息
        updateDownloadBean(secretKey, 0, md5);
        // 存储权限检查
        PermissionHelper.getInstance(this);
        boolean check = PermissionHelper.checkStoragePermission(this);
        // Without storage permission nothing downloads now: both permissions are requested and the
        // button text asks for them.
        if (check) {
            startDownload(bookUrl);
        } else {
            readExternalStorage(textRead);
            writeExternalStorage(textRead);
        }
    }

    /**
     * 申请读存储权限; 授权前阅读按钮提示先授权, 授权后再点阅读即可下载
     */
    private void readExternalStorage(TextView view) {
        requestStoragePermission(view, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * 申请写存储权限
     */
    private void writeExternalStorage(TextView view) {
        requestStoragePermission(view, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void requestStoragePermission(TextView view, String permission) {
        // Asks only for a permission that is not yet granted, and changes the button text only in
        // that case. Both calls use request code 101.
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            view.setText("请允许存储权限");
            ActivityCompat.requestPermissions(this, new String[]{permission}, 101);
        }
    }

    @OnClick({R.id.detail_tv_read, R.id.detail_tv_buy, R.id.detail_tv_add_bookshelf})
    public void onViewClicked(View view) {

        if (view.getId() == com.ralrato.book.R.id.detail_tv_read) {
            // The external files path is checked before any state action, so no branch below runs
            // while it is unavailable.
            if (StorageUtils.getExternalFilesPath(BookDetailActivity2.this) == null) {
                ToastUtils2.show(BookDetailActivity2.this, "请先与电脑断开连接后重试");
                return;
            }
            switch (readState) {
                case STATE_START:
                case STATE_UPDATE:

                    // Both starting and updating first remove the files at the record's current
                    // path, then fetch a new URL, which leads to a fresh download.
                    if (bookDownloadInfo != null) {
                        deleteOldFiles(bookDownloadInfo.getFilePath());
                    }

                    requestBookUrl();
                    break;
                case STATE_READ:
                    // While DDConstants.isRead is set, taps do nothing, so the reader cannot be
                    // opened twice.
                    if (DDConstants.isRead) return;
                    LoadingDialogHelper.show(this);
                    BookReaderLauncher.openBook(bookDownloadInfo, this, false, updateMode);
                    break;
                case STATE_DOWNLOADING:
                    // With no task the button goes back to the state the local record gives.
                    if (downloadTask == null) {
                        refreshBookState();
                        updateReadButton();
                        break;
                    }
                    // Status 2, 3 or 8 pauses the download. Status 4 or 6 resumes it when the
                    // network is up. Status 5 opens the book. Any other status leaves the task
                    // untouched.
                    switch (downloadTask.getStatus()) {
                        // 下载中/等待：暂停
                        case 2:
                        case 3:
                        case 8:
                            downloadManager.pause(downloadTask);

                            break;
                        // 已暂停/出错：继续
                        case 4:
                        case 6:
                            if (NetUtils.isNetworkAvailable(this)) {
                                downloadManager.resume(downloadTask);
                            } else {
                                ToastUtils2.show(this, "网络无连接");
                            }

                            break;
                        // 已完成：直接打开
                        case 5:
                            // Unlike the STATE_READ branch, this opens the book without first
                            // showing the loading dialog.
                            BookReaderLauncher.openBook(bookDownloadInfo, this, false, updateMode);

                            break;
                    }
                    break;
                case STATE_BOUGHT:
                    LoadingDialogHelper.show(this);
                    BookReaderLauncher.openBook(bookDownloadInfo, this, false, updateMode);
                    break;
            }
        } else if (view.getId() == com.ralrato.book.R.id.detail_tv_buy) {
            buyBook();
        } else if (view.getId() == com.ralrato.book.R.id.detail_tv_add_bookshelf) {
            addToShelf();
        }
    }


    private void buyBook() {
        // The coin balance is read from DbManager. For example, a price of 30 with a balance of 20
        // picks recharge (payMode 1); a balance of 30 or more picks purchase (payMode 0).
        int coin = bookDetail.getCoin();
        int myCoin = DbManager.getInstance().getCurrentCoin();
        if (myCoin < coin) {
            payMode = 1;
        } else {
            payMode = 0;
        }
        // The callback ignores its response and data arguments; only payMode decides between
        // buying and recharging.
        PopupDialogs.showBuyBookDialog(BookDetailActivity2.this, payMode, bookDetail, new ResponseListener() {
            @Override
            public void onResponse(int response, ResponseBean data) {
                // 购    买
                if (payMode == 0) {
                    BookDetailActivity2.this.bookPresenter.buyBook(BookDetailActivity2.this, bookId, coin, BookConstans.token, BookConstans.userId);
                } else {

                    // 充    值
                    ActivityUtils2.startActivityByClassName(BookDetailActivity2.this, "com.ralrato.teacher.ui.ReChargeActivity", BookDetailActivity2.this.bookId);

                }
            }
        });
    }


    /**
     * 购买书籍结果返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResultEvent(BuyBookResultBean.RetobjBean myBookRetobj) {

        PopupDialogs.dismissDialog();
        // 删除下载任务和试读本
        deleteTrialBook();
        // 设置已购买
        bookDetail.setIsHaveBuy(1);
        bookDetail.setMd5(myBookRetobj.getMd5());
        // 更新图书信息
        List<BookDownloadBean> result = BookDatabaseManager.getInstance().findBook(BookConstans.userId, bookId);
        if (result != null && result.size() > 0) {
            bookDownloadInfo = result.get(0);
        } else {
            bookDownloadInfo = new BookDownloadBean();
            updateDownloadBean(myBookRetobj.getSecretKey(), 0, myBookRetobj.getMd5());
        }

        textBuy.setText("已购买");
        textBuy.setEnabled(false);
        textBuy.setBackgroundColor(Color.parseColor("#798089"));

        // The new balance goes both to SpUtils and to DbManager, which buyBook reads on the next
        // purchase.
        SpUtils.putInt("lemoncoin", myBookRetobj.getCurrentCoin());
        DbManager.getInstance().setCurrentCoin(myBookRetobj.getCurrentCoin());
        // 更    新
        readState = STATE_START;
        bookDownloadInfo.setIsHaveBuy(1);
        bookDownloadInfo.setSecretKey(myBookRetobj.getSecretKey());
        bookDownloadInfo.setMd5(myBookRetobj.getMd5());
        bookDownloadInfo.setPercent(0);
        bookDownloadInfo.setLastUpdateTime(System.currentTimeMillis() + "");
        bookDownloadInfo.setIsAddBookshelf(1);
        // The record is saved before refreshBookState, so that method finds this row and
        // recomputes readState and the buttons from it.
        BookDatabaseManager.getInstance().saveBookDownload(bookDownloadInfo, BookConstans.userId, bookId);
        // 书籍更新之后初始化书籍状态
        refreshBookState();
        updateReadButton();

        // 开线程删除试读本后下载已购买的图书
        new PurchaseTask(myBookRetobj.getBookUrl()).execute();
    }

    private void addToShelf() {
        bookPresenter.addBookToBookshelf(this, bookId, BookConstans.token, BookConstans.userId);
    }

    /**
     * 添加书籍到书架
     *
     * @param res
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addBookShelfEvent(AddBookShelfBean res) {
        // Only code 1 is handled; any other code leaves the shelf button and the record unchanged,
        // with no message.
        if (res.getCode() == 1) {
            List<BookDownloadBean> result = BookDatabaseManager.getInstance().findBook(BookConstans.userId, bookId);
            if (result != null && result.size() > 0) {
                bookDownloadInfo = result.get(0);
            } else {
                bookDownloadInfo = new BookDownloadBean();
                // A new record gets an empty key and the detail's md5 before the shelf flag is
                // written.
                updateDownloadBean("", 0, bookDetail.getMd5());
            }
            textAddBookShelf.setText("已在书架");
            textAddBookShelf.setEnabled(false);
            textAddBookShelf.setBackgroundColor(Color.parseColor("#33000000"));
            textAddBookShelf.setTextColor(Color.WHITE);
            bookDownloadInfo.setIsAddBookshelf(1);
            // Only the shelf flag is written for this user and book, through updateAddBookshelf.
            BookDatabaseManager.getInstance().updateAddBookshelf(bookDownloadInfo, 1, BookConstans.userId, bookId);
            ToastUtils2.show(this, "已添加至书架");
        }
    }


    @Override
    public void onDestroy() {
        // Detaching the listener stops a download that is still running from calling
        // updateDownloadProgress on this finished screen.
        if (downloadTask != null && downloadTask.getDownloadListener() != null) {
            downloadTask.setDownloadListener(null);
        }
        super.onDestroy();
    }

    /**
     * 图书读书按钮文字显示
     */
    private void updateReadButton() {
        // Maps readState to text. STATE_DOWNLOADING writes nothing, and STATE_BOUGHT also hides
        // the buy button.
        switch (readState) {
            case STATE_READ:
                textRead.setText("阅读");
                break;
            case STATE_START:
                textRead.setText("开始阅读");
                break;
            case STATE_UPDATE:
                textRead.setText("更新");
                break;
            case STATE_DOWNLOADING:
                break;
            case STATE_BOUGHT:
                textRead.setText("阅读");
                textBuy.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * 更新书籍下载信息类
     *
     * @param secretKey     密钥
     * @param isBeforehand
     * @param md5
     */
    private void updateDownloadBean(String secretKey, int isBeforehand, String md5) {
        // Does nothing when bookDownloadInfo is null. Otherwise it copies the book fields from
        // bookDetail, which must be set, and resets percent, file path and media, so a caller that
        // needs a path must set one afterwards, as startDownload does.
        if (bookDownloadInfo != null) {
            bookDownloadInfo.setUserId(BookConstans.userId);
            bookDownloadInfo.setBookId(bookId);
            bookDownloadInfo.setAuthor(bookDetail.getAuthor());
            bookDownloadInfo.setBookName(bookDetail.getBookName());
            bookDownloadInfo.setCoverUrl(bookDetail.getCoverUrl());
            bookDownloadInfo.setMd5(md5);
            bookDownloadInfo.setPercent(0);
            bookDownloadInfo.setLastUpdateTime(System.currentTimeMillis() + "");
            bookDownloadInfo.setFilePath("");
            bookDownloadInfo.setMedia(0);
            bookDownloadInfo.setSecretKey(secretKey);
            bookDownloadInfo.setIsHaveBuy(bookDetail.getIsHaveBuy());
            bookDownloadInfo.setIsBeforehand(isBeforehand);
        }
    }

    /**
     * 刷新下载进度
     */
    private void updateDownloadProgress() {
        // Returns early when ActivityUtils2.isAppRunning says the app is not running, so no text
        // is written.
        if (!ActivityUtils2.isAppRunning(this)) {
            return;
        }
        if (downloadTask != null) {
            switch (downloadTask.getStatus()) {
                case 0:
                    DownloadLog.e("---------", "none");
                    break;
                case 1:
                    DownloadLog.e("---------", "连接");
                    textRead.setText("连接...");
                    return;
                case 2:
                    DownloadLog.e("---------", "下载中");
                    // The 100d makes the math run in double. For example, progress 2500000 of size
                    // 10000000 gives 25, shown as 下载 25%. A size of 0 shows 下载... instead of
                    // dividing.
                    textRead.setText(downloadTask.getSize() > 0 ? "下载 " + (int) (downloadTask.getProgress() * 100d / downloadTask.getSize()) + "%" : "下载...");
                    return;
                case 3:
                    textRead.setText("等待");
                    return;
                case 4:
                    textRead.setText("继续");
                    DownloadLog.e("---------", "继续");
                    return;
                case 5:
                    // 下载完成
                    break;
                case 6:
                    DownloadLog.e("---------", "下载出差");
                    // An errored task with progress above 100 is shown as resumable. Otherwise it
                    // is removed from the manager and the button goes back to what the local
                    // record gives.
                    if (downloadTask.getProgress() > 100) {
                        textRead.setText("继续");
                        return;
                    }
                    ToastUtils2.show(this, "下载出错，请重新下载");
                    downloadManager.remove(downloadTask);
                    refreshBookState();
                    updateReadButton();
                    return;
                case 7:
                    DownloadLog.e("---------", "STATUS_REMOVED");
                    return;
                case 8:
                    DownloadLog.e("---------", "下载中");
                    textRead.setText(downloadTask.getSize() > 0 ? "下载 " + (int) (downloadTask.getProgress() * 100d / downloadTask.getSize()) + "%" : "下载...");
                    // Besides showing progress, this state asks the manager to resume the task.
                    downloadManager.resume(downloadTask);
                    return;
                default:
                    return;
            }
            // Only statuses 0 and 5 reach here; all the others return above. The button is then
            // recomputed from the local record.
            refreshBookState();
            updateReadButton();
        }
    }


    /**
     * 待移除的评论位置，-1表示没有
     */
    public static int pendingRemovePosition;

    /**
     * 更新----删除旧文件
     *
     * @param bookPath
     */
    private void deleteOldFiles(String bookPath) {
        // Nothing is deleted when the path is empty, not even the second file below, which is tied
        // to this path being non-empty.
        if (!TextUtils.isEmpty(bookPath)) {
            File file = new File(bookPath);
            boolean exists = file.exists();
            boolean delete = file.delete();
            if (exists & delete) {
                Logger.e("更新 删除旧的书籍文件----" + bookPath);
            }
            if (bookDownloadInfo != null) {
                /**
                 * 删除解密后的旧文件
                 */
                String s = BookFileUtils.buildBookFilePath(this, BookConstans.userId, bookDownloadInfo.getBookId(), bookDownloadInfo.getBookName(), bookDownloadInfo.getLoadUrl(), "lemon_download");
                File readFile = new File(s);
                boolean exists1 = readFile.exists();
                boolean delete1 = readFile.delete();
                if (exists1 & delete1) {
                    Logger.e("更新 删除旧的解密后的书籍文件----" + bookPath);
                }
            }
        }
    }

    /*
     * 保存DownloadBean对象
     * */
    private void saveDownloadBean() {
        // Stores the whole in-memory record for this user and book.
        BookDatabaseManager.getInstance().saveBookDownload(bookDownloadInfo, BookConstans.userId, bookId);
    }

    /**
     * 删除下载任务和未购买的试读本
     */
    private void deleteTrialBook() {
        // The task is deleted from the manager and the field cleared, so later code sees no
        // download for this book.
        if (downloadTask != null) {
            downloadManager.delete(downloadTask);
            downloadTask = null;
            Logger.log("删除下载任务");
        }
        // The local file goes only when the record says the book was not bought and a path is set.
        if (bookDownloadInfo != null && bookDownloadInfo.getIsHaveBuy() == 0 && !TextUtils.isEmpty(bookDownloadInfo.getFilePath())) {
            File file = new File(bookDownloadInfo.getFilePath());
            if (file.exists() && file.delete()) {
                Logger.log("删除试读本");
            }
        }
    }

    /**
     * 开始下载图书
     *  @param bookUrl
     *
     */
    private void startDownload(String bookUrl) {

        // Only .epub URLs are downloaded; any other ending shows a toast and leaves readState as
        // it was.
        if (!bookUrl.endsWith(".epub")) {
            ToastUtils.showShort("现版本暂不支持该书籍下载!");
            return;
        }

        readState = STATE_DOWNLOADING;
        if (StorageUtils.getExternalFilesPath(BookDetailActivity2.this) == null) {
            ToastUtils2.show(BookDetailActivity2.this, "请先与电脑断开连接后重试");
            return;
        }
        // The target path is built from the user id, book id, name and URL under appFolder.
        String bookPath = BookFileUtils.buildBookFilePath(this, BookConstans.userId, bookDetail.getBookId(), bookDetail.getBookName(), bookUrl, appFolder);
        try {

            // Any file already at the target path is removed before the new download writes there.
            deleteOldFiles(bookPath);
            bookDownloadInfo.setFilePath(bookPath);
            bookDownloadInfo.setLoadUrl(bookUrl);
            // The record is saved with the new path and URL before the download starts. A later
            // refreshBookState therefore reads STATE_READ only once the file actually exists.
            saveDownloadBean();
            Logger.d("bookFilePath---", bookPath);
            Logger.e("BookDetial---url----" + UrlUtils.encodeUrlPath(bookUrl));
            // The task id is BookConstans.userId + bookId, the same expression onBookDetailRequest
            // looks tasks up by. The URL is path-encoded first.
            downloadTask = new DownloadInfo.DownloadTaskBuilder().setUrlAndId(UrlUtils.encodeUrlPath(bookUrl), BookConstans.userId + bookId).setPath(bookPath).build();
            downloadTask.setDownloadListener(new DownloadListener(new SoftReference<Object>(null)) {
                @Override
                public void onStateChanged(int s) {
                    updateDownloadProgress();
                }
            });
            downloadManager.download(downloadTask);
        } catch (DownloadException e) {
            // On a DownloadException the record keeps the path saved above, but no task is queued.
            ToastUtils2.show(BookDetailActivity2.this, "文件无法下载");
        }
    }

    /**
     * Recomputes purchased, readState, inShelf and the buy and shelf buttons from bookDetail and
     * the local record for this user and book. It does not write the record.
     */
    private void refreshBookState() {
        // 是否已购买
        purchased = bookDetail.getIsHaveBuy() == 1;
        List<BookDownloadBean> list = BookDatabaseManager.getInstance().findBook(BookConstans.userId, bookId);
        // With no stored row, the book always starts from STATE_START, and a new unsaved bean with
        // an empty key takes the record's place.
        if (list == null || list.size() == 0) {
            // 本地没有记录，走开始阅读
            readState = STATE_START;
            textAddBookShelf.setText("加入书架");
            textAddBookShelf.setEnabled(true);
            textAddBookShelf.setBackgroundColor(Color.parseColor("#FFFFFF"));
            textAddBookShelf.setTextColor(Color.BLACK);
            if (purchased) {
                textBuy.setText("已购买");
                textBuy.setEnabled(false);
                textBuy.setBackgroundColor(Color.parseColor("#798089"));
                readState = STATE_START;
            } else {
                textBuy.setText("立即购买");
                textBuy.setEnabled(true);
                textBuy.setBackgroundColor(Color.parseColor("#3889FF"));
            }
            bookDownloadInfo = new BookDownloadBean();
            updateDownloadBean("", 0, bookDetail.getMd5());

        } else {


            bookDownloadInfo = list.get(0);
            // 本地md5与服务端一致则无需更新
            boolean needUpdate = bookDownloadInfo.getMd5().equalsIgnoreCase(bookDetail.getMd5());
            if (!needUpdate) {
                // md5不一致，走更新按钮
                updateMode = 1;
                readState = STATE_UPDATE;
            } else if (needUpdate && !purchased) {
                // With matching md5s, readState becomes STATE_READ only if the recorded file path
                // is set and the file exists; otherwise it is STATE_START. Both purchase branches
                // apply the same rule.
                if (TextUtils.isEmpty(bookDownloadInfo.getFilePath()) || !new File(bookDownloadInfo.getFilePath()).exists()) {
                    readState = STATE_START;
                } else {
                    readState = STATE_READ;
                }
            } else if (needUpdate && purchased) {
                if (TextUtils.isEmpty(bookDownloadInfo.getFilePath()) || !new File(bookDownloadInfo.getFilePath()).exists()) {
                    readState = STATE_START;
                } else {
                    readState = STATE_READ;
                }
            }

            if (bookDownloadInfo != null) {
                if (bookDownloadInfo.getIsAddBookshelf() == 1) {
                    inShelf = true;
                } else {
                    inShelf = false;
                }
            } else {
                inShelf = false;
            }

            // For a stored row, the buy button follows only purchased and the shelf button only
            // inShelf.
            if (purchased) {
                textBuy.setText("已购买");
                textBuy.setEnabled(false);
                textBuy.setBackgroundColor(Color.parseColor("#798089"));

            } else {
                textBuy.setText("立即购买");
                textBuy.setEnabled(true);
                textBuy.setBackgroundColor(Color.parseColor("#3889FF"));
            }
            if (inShelf) {
                textAddBookShelf.setText("已在书架");
                textAddBookShelf.setEnabled(false);
                textAddBookShelf.setBackgroundColor(Color.parseColor("#33000000"));
                textAddBookShelf.setTextColor(Color.WHITE);
            } else {
                textAddBookShelf.setText("加入书架");
                textAddBookShelf.setEnabled(true);
                textAddBookShelf.setBackgroundColor(Color.parseColor("#FFFFFF"));
                textAddBookShelf.setTextColor(Color.BLACK);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Once DDConstants.isFinishRead is set, the reading percent and time kept in DDConstants
        // are copied into the stored record, and the flag is cleared.
        if (DDConstants.isFinishRead) {
            List<BookDownloadBean> result = BookDatabaseManager.getInstance().findBook(BookConstans.userId, bookId);
            if (result != null && result.size() > 0) {
                BookDownloadBean bookDownloadBean = result.get(0);
                bookDownloadBean.setPercent(DDConstants.readPercent);
                bookDownloadBean.setLastUpdateTime(DDConstants.lastReadTime + "");
                BookDatabaseManager.getInstance().saveBookDownload(bookDownloadBean, BookConstans.userId, bookId);
            }
            DDConstants.isFinishRead = false;
        } else if (pendingRemovePosition != -1) {
            // The row is removed straight from the adapter's list. An emptied list then switches
            // to the empty text before the redraw.
            commentAdapter.getData().remove(pendingRemovePosition);

            if (commentAdapter.getData().size() == 0) {
                commentAdapter.setNewData(null);
                commentEmptyView.setVisibility(View.VISIBLE);
            }
            commentAdapter.notifyDataSetChanged();
            pendingRemovePosition = -1;
        }
    }

    /**
     * 更新阅读进度
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReadBookEvent(ReadBookEvent readBookEvent) {
        // The percent and time are saved only when a record exists; nothing is created for an
        // unknown book.
        long lastUpdateTime = readBookEvent.getLastReadTime();
        float percent = readBookEvent.getReadPercent();
        // This local bookId shadows the field. The lookup and the save both use the event's id.
        int bookId = readBookEvent.getReadBookId();
        List<BookDownloadBean> result = BookDatabaseManager.getInstance().findBook(BookConstans.userId, bookId);
        if (result != null && result.size() > 0) {
            BookDownloadBean bookDownloadBean = result.get(0);
            bookDownloadBean.setPercent(percent);
            bookDownloadBean.setLastUpdateTime(lastUpdateTime + "");
            BookDatabaseManager.getInstance().saveBookDownload(bookDownloadBean, BookConstans.userId, bookId);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // While DDConstants.isRead is set, the back key press is consumed, so the screen
            // cannot be left.
            if (DDConstants.isRead) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.tv_want_read)
    void wantToRead() {
        bookPresenter.markWantToRead(this, BookConstans.userId, bookId, token);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWantToReadEvent(WantToReadEvent wantToReadEvent) {
        textWantRead.setEnabled(false);
        textWantRead.setBackgroundColor(Color.parseColor("#798089"));
        ToastUtils2.show(BookDetailActivity2.this, "感谢您的反馈意见，我们会尽快更新此书!");
    }

    /**
     * 评论详情返回的参数
     *
     * @param commentEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDetailBackEvent(CommentEvent commentEvent) {
        // A deleted comment is ignored here. Its removal goes through onActivityResult or
        // pendingRemovePosition instead.
        if (commentEvent.isIdDelete()) {
            return;
        }
        int position = commentEvent.getPosition();
        int commentCount = commentEvent.getCommentsCount();
        int likeCount = commentEvent.getLikeCount();
        int hasOwnLike = commentEvent.getLikeId();
        List<BookDetailBean.RetobjBean.CommentsBean.RowsBean> commentInfo = commentAdapter.getData();
        // The event's position indexes adapter.getData(); only the comment count, like count and
        // own-like flag of that row are replaced.
        BookDetailBean.RetobjBean.CommentsBean.RowsBean RowsBean = commentInfo.get(position);
        RowsBean.setCommentCount(commentCount);
        RowsBean.setLikeCount(likeCount);
        RowsBean.setHasOwnLike(hasOwnLike);

        commentAdapter.notifyDataSetChanged();

    }

    @OnClick(R.id.detail_iv_back)
    void back() {
        exitPage();
    }

    private void exitPage() {
        // When the caller attached an intent, it is started before this screen finishes. Both the
        // back arrow and the system back go through here.
        if (((Intent) getIntent().getParcelableExtra("attachIntent")) != null) {
            startActivity((Intent) getIntent().getParcelableExtra("attachIntent"));
        }
        finish();
    }

    @Override
    public void onBackPressed() {

        exitPage();
    }

    @Override
    public String getPageName() {
        return "书籍详情";
    }

    /**
     * Deletes the old task and the record's file on a background thread, then starts the purchased
     * download back on the main thread.
     */
    private class PurchaseTask extends AsyncTask<String, Void, Void> {

        private String bookUrl;

        @Override
        protected Void doInBackground(String... strings) {
            // deleteTrialBook has already set the field to null, so this runs only if a task was
            // assigned again in between.
            if (downloadTask != null) {
                downloadManager.remove(downloadTask);
            }
            if (bookDownloadInfo != null) {
                String filePath = bookDownloadInfo.getFilePath();
                // Deletes whatever file the record currently names, whether or not the book was
                // bought.
                if (!TextUtils.isEmpty(filePath)) {
                    File file = new File(filePath);
                    boolean delete = file.delete();
                    if (delete) {
                        Logger.log("删除试读本成功");
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            ToastUtils2.show(BookDetailActivity2.this, "购买成功");
            Logger.log("购买成功");
            // Uses the URL from the purchase reply that was captured in the constructor. The
            // execute arguments are not read.
            startDownload(bookUrl);
        }

        PurchaseTask(String bookUrl) {
            this.bookUrl = bookUrl;
        }
    }


}
