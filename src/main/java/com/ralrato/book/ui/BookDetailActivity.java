/*
 * Shows one book's detail page, where the user can read, download, buy or shelve the book and
 * browse its comments. Requests go out through BookPresenter, and results come back as EventBus
 * events that the @Subscribe methods handle on the main thread. Server flags (isExist, isHaveBuy,
 * md5) are combined with the local BookDownloadDao record to set readState. readState drives both
 * the read button's label and what a click on it does. Downloads run as a DownloadTask whose
 * listener relabels the button through updateDownloadState. The comment list sits under a header
 * view that is rebuilt on every detail load and paginates pageSize rows at a time.
 */
package com.ralrato.book.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dangdang.reader.utils.DDConstants;
import com.dangdang.reader.utils.NetUtils;
import com.example.downlibrary.down.DownloadService;
import com.example.downlibrary.down.exception.DownloadException;
import com.example.downlibrary.down.log.DownloadLog;
import com.example.downlibrary.down.manager.DownloadManager;
import com.example.downlibrary.down.task.DownloadTask;
import com.ralrato.book.R;
import com.ralrato.book.R2;
import com.ralrato.book.adapter.RlCommentAdapter;
import com.ralrato.book.base.BaseBookRefresh;
import com.ralrato.book.bean.AddBookShelfBean;
import com.ralrato.book.bean.BookDetailBean;
import com.ralrato.book.bean.BookDownloadBean;
import com.ralrato.book.bean.BookUrlBean;
import com.ralrato.book.bean.BuyBookResultBean;
import com.ralrato.book.bean.CommentLikeBean;
import com.ralrato.book.bean.CommentsBean;
import com.ralrato.book.bean.ResponseBean;
import com.ralrato.book.bean.WantToReadEvent;
import com.ralrato.book.callback.BuyCallback;
import com.ralrato.book.callback.ProgressListener;
import com.ralrato.book.dao.BookDownloadDao;
import com.ralrato.book.decoration.VerticalSpaceItemDecoration;
import com.ralrato.book.presenter.BookPresenter;
import com.ralrato.book.utils.ImageLoader;
import com.ralrato.book.utils.LoadingDialog;
import com.ralrato.book.utils.Logger;
import com.ralrato.book.utils.NumberFormatUtils;
import com.ralrato.book.utils.ReadUtils;
import com.ralrato.book.utils.UrlUtils;
import com.ralrato.book.view.BaseEmptyLayout;
import com.ralrato.teacherbase.app.AppCache;
import com.ralrato.teacherbase.bean.BaseBean;
import com.ralrato.teacherbase.bean.ReadBookEvent;
import com.ralrato.teacherbase.utils.ActivityNavigator;
import com.ralrato.teacherbase.utils.ErrorToast;
import com.ralrato.teacherbase.utils.FilePathUtils;
import com.ralrato.teacherbase.utils.ReadGuard;
import com.ralrato.teacherbase.utils.SpUtils;
import com.ralrato.teacherbase.utils.StorageUtils;
import com.ralrato.teacherbase.utils.UsbUtils;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static com.ralrato.book.bean.BookConstans.token;
import static com.ralrato.book.bean.BookConstans.userId;

/**
 * Paged comment rows are the base refresh class's item type, so handleRefreshResult can feed rows
 * straight into commentAdapter.
 */
public class BookDetailActivity extends BaseBookRefresh<BookDetailBean.RetobjBean.CommentsBean.RowsBean> {
    /**
     * Folder name handed to FilePathUtils.getPath when startDownload builds the book file path;
     * deleteOldBookFile passes "lemon_download" instead for its second file.
     */
    public static String downloadFolder = "lemon_teacher";
    private String className = getClass().getSimpleName();
    @BindView(R2.id.book_detail_layout_toast)
    BaseEmptyLayout baseEmptyLayout;
    private BookPresenter bookPresenter;
    /**
     * Set only in loadLocalBookState's existing-record branch, from the record's isAddBookshelf
     * flag, and then used to style the add-to-bookshelf button.
     */
    private boolean inBookshelf;
    /**
     * Mirrors bookDetail.getIsHaveBuy() == 1 as of the last loadLocalBookState call;
     * onBookUrlEvent reads it to decide whether the new record counts as shelved.
     */
    private boolean bought;
    private String secretKey;
    private String md5;
    BookDetailBean.RetobjBean bookDetail;
    /**
     * Local row for this user and book, either loaded from BookDownloadDao or a fresh bean filled
     * by fillDownloadRecord; it is written back through saveDownloadRecord or the DAO update
     * calls.
     */
    private BookDownloadBean downloadRecord;
    private int bookId;
    @BindView(R2.id.detail_tv_read)
    TextView textRead;
    @BindView(R2.id.detail_tv_buy)
    TextView textBuy;
    @BindView(R2.id.detail_tv_add_bookshelf)
    TextView textAddBookShelf;
    private DownloadManager downloadManager;
    private DownloadTask downloadTask;
    /**
     * Server isExist flag: 0 swaps the read/buy bar for the want-to-read button and hides the
     * price and coin texts in the header.
     */
    private int bookExists;
    /**
     * Values 0 to 4 follow the loadLocalBookState Javadoc, and 5 marks an active DownloadTask;
     * onViewClicked branches on it and updateReadButton renders it.
     */
    private int readState;
    private int payState;
    private String bookName;
    @BindView(R2.id.text_want_to_read)
    TextView textWantRead;
    @BindView(R2.id.btn_book_detail_read_buy)
    LinearLayout llReadBuy;
    /**
     * initData sets 0 and loadLocalBookState sets 1 when the md5 values differ; nothing in this
     * class sets it back, and it is passed to ReadUtils.openBook.
     */
    private int updateFlag;
    private String loginToken;
    /**
     * Request code for CommentActivity, matched in onActivityResult.
     */
    private final int requestCommentCode = 111;
    @BindView(R2.id.srl_book_detail)
    SwipeRefreshLayout refreshLayout;
    @BindView(R2.id.rl_comment)
    RecyclerView rlComment;
    /**
     * One-based comment page number, shared by the detail request (first page) and
     * loadCommentPage.
     */
    private int pageIndex = 1;
    /**
     * Rows per comment page; a first page shorter than this, such as 2 rows against 3, ends
     * load-more at once.
     */
    private int pageSize = 3;
    private List<BookDetailBean.RetobjBean.CommentsBean.RowsBean> comments;
    private RlCommentAdapter commentAdapter;
    private int currentTab = 1;
    LinearLayout commentTabLayout, copyrightTabLayout, commentInfoLayout, copyrightInfoLayout;
    TextView commentCountText, commentEmptyText;
    View commentTabIndicator, copyrightTabIndicator;
    /**
     * Inflated again on every detail load, and initCommentList attaches whichever instance is
     * current to the new adapter.
     */
    private View headerView;
    /**
     * Kept so that the spacing decoration is added only once; initCommentList runs on every
     * reload, and without this check the 26-unit gaps would stack.
     */
    private VerticalSpaceItemDecoration commentDecoration;

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_detail;
    }

    @Override
    protected void initData() {
        baseEmptyLayout.showLoading();
        bookPresenter = new BookPresenter();
        currentTab = 1;
        updateFlag = 0;
        // The launching intent must carry a Bundle extra named "bundle" holding int "bookId";
        // getBundleExtra returns null when it is absent, and the next line would then throw.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        bookId = bundle.getInt("bookId");
        // Only wantToRead uses this stored login token; the other requests pass the statically
        // imported token.
        loginToken = SpUtils.getString("loginToken", "");
        // The result comes back through onBookDetailRequest, which hides the loading layout set
        // just above.
        loadBookDetail();
        initRefresh();
    }

    /**
     * Builds a new adapter over the current first-page comments each time it is called. It must
     * run after initHeaderView has looked up commentEmptyText and commentCountText, because it
     * toggles them here.
     */
    private void initCommentList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        commentAdapter = new RlCommentAdapter(R.layout.rl_item_book_detail_comment, comments);
        rlComment.setLayoutManager(linearLayoutManager);
        // A new adapter is created each call, so header views are cleared before the current
        // headerView is added.
        commentAdapter.removeAllHeaderView();
        if (headerView != null)
            commentAdapter.addHeaderView(headerView);
        if (commentDecoration == null) {
            VerticalSpaceItemDecoration verticalSpaceItemDecoration = new VerticalSpaceItemDecoration();
            verticalSpaceItemDecoration.setSpace(26);
            rlComment.addItemDecoration(verticalSpaceItemDecoration);
            commentDecoration = verticalSpaceItemDecoration;
        }
        rlComment.setAdapter(commentAdapter);
        if (comments != null && comments.size() > 0) {
            commentEmptyText.setVisibility(View.GONE);
            commentCountText.setVisibility(View.VISIBLE);
        } else {
            commentEmptyText.setVisibility(View.VISIBLE);
            commentCountText.setVisibility(View.GONE);
        }
        // Scrolling to the end of rlComment calls loadMoreComments, which asks for the next page.
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMoreComments();
            }
        }, rlComment);
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                int commentId = ((BookDetailBean.RetobjBean.CommentsBean.RowsBean) adapter.getData().get(position)).getId();
                // Only the like area of a row reacts; other child clicks are ignored.
                if (id == R.id.book_detail_ll_like)
                    likeComment(commentId, position);
            }
        });
    }

    /**
     * The position travels with the request so that onCommentLikeEvent can find the same row when
     * the response arrives.
     */
    private void likeComment(int commentId, int position) {
        bookPresenter.likeComment(this, commentId, token, userId, position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentLikeEvent(CommentLikeBean bean) {
        int position = bean.getPosition();
        List<BookDetailBean.RetobjBean.CommentsBean.RowsBean> data = commentAdapter.getData();
        BookDetailBean.RetobjBean.CommentsBean.RowsBean rowsBean = data.get(position);
        int hasOwnLike = rowsBean.getHasOwnLike();
        int likeCount = rowsBean.getLikeCount();
        if (hasOwnLike == 0) {
            rowsBean.setHasOwnLike(1);
            rowsBean.setLikeCount(likeCount + 1);
            ErrorToast.show(this, "点赞成功！");
        } else {
            rowsBean.setHasOwnLike(0);
            rowsBean.setLikeCount(likeCount - 1);
            ErrorToast.show(this, "已取消！");
        }
        data.set(position, rowsBean);
        // replaceData redraws the list with the edited row.
        commentAdapter.replaceData(data);
    }

    private void loadBookDetail() {
        // pageIndex here is normally 1; onActivityResult resets it before reloading, so the header
        // gets the first comment page.
        bookPresenter.loadBookDetail(this, bookId, pageIndex, pageSize, token, userId);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookDetailRequest(BookDetailBean.RetobjBean detail) {
        baseEmptyLayout.hideLoading();
        refreshLayout.setRefreshing(false);
        bookDetail = detail;
        if (bookDetail == null) {
            ErrorToast.show(this, "进入图书详情失败!");
            finish();
        } else {
            // Closes the dialog that onActivityResult shows before it reloads the detail.
            LoadingDialog.hide();
            bookExists = bookDetail.getIsExist();
            if (bookExists == 0) {
                textWantRead.setVisibility(View.VISIBLE);
                llReadBuy.setVisibility(View.GONE);
            } else {
                textWantRead.setVisibility(View.GONE);
                llReadBuy.setVisibility(View.VISIBLE);
            }
            //加载本地表数据
            loadLocalBookState();
            //修改按键状态
            updateReadButton();
            //获取下载的task
            downloadManager = DownloadService.getDownloadManager(AppCache.getContext());
            // DownloadService keeps the manager, so a task started on an earlier visit to this
            // book is found again by bookId.
            downloadTask = downloadManager.getTask(bookId);

            if (downloadTask != null) {
                readState = 5;
                // Replaces any listener the task had, so progress now relabels this activity's
                // button; onDestroy removes it again.
                downloadTask.setDownloadListener(new ProgressListener(new SoftReference<>(null)) {
                    @Override
                    public void onProgress(int curr) {

                        updateDownloadState();
                    }
                });
            }
            // Returns at once when no task exists, leaving the label from updateReadButton in
            // place.
            updateDownloadState();
            initHeaderView(detail);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFailureEvent(BaseBean bean) {
        int errcode = bean.getErrcode();
        ErrorToast.show(this, bean.getErrmsg());
        finish();
    }

    /**
     * Fills the header from detail and wires the tab and publish-comment clicks. It reads
     * bookExists, so onBookDetailRequest must set that first. It ends by rebuilding the comment
     * list from the detail's first comment page.
     */
    private void initHeaderView(BookDetailBean.RetobjBean detail) {
        headerView = View.inflate(this, R.layout.item_book_detail_head, null);
        commentTabLayout = headerView.findViewById(R.id.head_ll_comment);
        copyrightTabLayout = headerView.findViewById(R.id.head_ll_copyright);
        commentTabIndicator = headerView.findViewById(R.id.head_view_comment);
        copyrightTabIndicator = headerView.findViewById(R.id.head_view_copyright);
        commentInfoLayout = headerView.findViewById(R.id.head_ll_comment_info);
        copyrightInfoLayout = headerView.findViewById(R.id.head_ll_copyright_info);
        TextView publishCommentButton = headerView.findViewById(R.id.head_tv_publish_comment);
        commentCountText = headerView.findViewById(R.id.head_tv_comment_inst);
        commentEmptyText = headerView.findViewById(R.id.head_tv_comment_empty);
        commentTabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentTab != 1) {
                    showCommentTab();
                }
            }
        });
        copyrightTabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentTab != 2) {
                    showCopyrightTab();
                }
            }
        });
        publishCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCommentPage();
            }
        });
        ImageView tvBookDetailCover = headerView.findViewById(R.id.head_iv_cover);
        ImageLoader.load(detail.getCoverUrl(), tvBookDetailCover, R.mipmap.book_default_cover);
        TextView tvBookDetailBookName = headerView.findViewById(R.id.head_tv_bookname);
        bookName = detail.getBookName();
        tvBookDetailBookName.setText(bookName);
        TextView tvBookDetailReadNum = headerView.findViewById(R.id.head_tv_readnum);
        tvBookDetailReadNum.setText(detail.getReadingAbility());
        ((TextView) headerView.findViewById(R.id.tv_read_classmates)).setText(detail.getBeReadingPeopleNum() + "人在读");
        TextView tvBookDetailAuthorType = headerView.findViewById(R.id.head_tv_authortype);
        tvBookDetailAuthorType.setText(detail.getAuthor());
        TextView headTvBookDan = headerView.findViewById(R.id.head_tv_book_dan);
        String bookDanName = detail.getBookDanName();
        // The book-list label is hidden when the detail carries no name for it.
        if (TextUtils.isEmpty(bookDanName)) {
            headTvBookDan.setVisibility(View.GONE);
        } else {
            headTvBookDan.setVisibility(View.VISIBLE);
            headTvBookDan.setText(bookDanName);
        }
        TextView tvBookDetailPrice = headerView.findViewById(R.id.head_tv_price);
        TextView headTvBookCoin = headerView.findViewById(R.id.head_tv_coin);
        String price = detail.getPrice();//价钱
        int coin = detail.getCoin();//柠檬币
        // The price texts are still filled below when hidden, so only visibility depends on
        // bookExists.
        if (bookExists == 0) {
            tvBookDetailPrice.setVisibility(View.GONE);
            headTvBookCoin.setVisibility(View.GONE);
        } else {
            tvBookDetailPrice.setVisibility(View.VISIBLE);
            headTvBookCoin.setVisibility(View.VISIBLE);
        }
        tvBookDetailPrice.setText("￥" + price);
        headTvBookCoin.setText("(" + coin + "柠檬币)");
        ExpandableTextView tvBookDetailDesc = headerView.findViewById(R.id.head_tv_desc);
        tvBookDetailDesc.setText(detail.getIntroduction());

        TextView tvBookDetailComment = headerView.findViewById(R.id.head_tv_comment);
        tvBookDetailComment.setText("评论(" + detail.getComments().getTotal() + ")");
        // These rows become the cached first page that showCommentTab restores.
        comments = detail.getComments().getRows();
        initCommentList();
        // With fewer rows than pageSize there is no next page, so load-more is ended and
        // onLoadMoreRequested is not triggered.
        if (comments.size() < pageSize) {
            commentAdapter.loadMoreEnd();
            commentAdapter.loadMoreEnd(true);
        }
        int commentUserNum = detail.getCommentUserNum();
        commentCountText.setText((commentUserNum + "个书友正在评论这本书"));
        TextView tvBookDetailPress = headerView.findViewById(R.id.head_tv_press);
        tvBookDetailPress.setText("出版社：" + detail.getPress());
        TextView tvBookDetailTime = headerView.findViewById(R.id.head_tv_time);
        tvBookDetailTime.setText("出版时间：" + detail.getPublicationDate());
        TextView headTvCategory = headerView.findViewById(R.id.head_tv_category);
        headTvCategory.setText("分类：" + detail.getCategoryName());
        TextView headTvWordNum = headerView.findViewById(R.id.head_tv_word_num);
        long wordNum = detail.getWordNum();
        // Counts of 10000 or more go through NumberFormatUtils, while smaller counts such as 9999
        // are shown as plain digits.
        if (wordNum >= 10000)
            headTvWordNum.setText("字数：" + NumberFormatUtils.format(wordNum));
        else
            headTvWordNum.setText("字数：" + wordNum);
    }

    /**
     * Restores the cached first page of comments instead of refetching it; when that cache is
     * empty, only the empty-comment text is shown.
     */
    private void showCommentTab() {
        commentInfoLayout.setVisibility(View.VISIBLE);
        copyrightInfoLayout.setVisibility(View.GONE);
        commentTabIndicator.setVisibility(View.VISIBLE);
        copyrightTabIndicator.setVisibility(View.INVISIBLE);
        if (comments != null && comments.size() != 0) {
            commentAdapter.setNewData(comments);
        } else {
            commentEmptyText.setVisibility(View.VISIBLE);
        }
        currentTab = 1;
    }

    private void showCopyrightTab() {
        commentInfoLayout.setVisibility(View.GONE);
        copyrightInfoLayout.setVisibility(View.VISIBLE);
        commentEmptyText.setVisibility(View.GONE);
        commentTabIndicator.setVisibility(View.INVISIBLE);
        copyrightTabIndicator.setVisibility(View.VISIBLE);
        commentAdapter.setNewData(null);
        currentTab = 2;
    }

    private void openCommentPage() {
        Bundle bundle = new Bundle();
        bundle.putInt("bookId", bookId);
        Intent intent = new Intent(this, CommentActivity.class);
        intent.putExtra("bundle", bundle);
        // The outcome is read in onActivityResult under requestCommentCode.
        startActivityForResult(intent, requestCommentCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent, as when CommentActivity closes without setting one, is ignored.
        // Only commentCode 11 triggers a full reload from page 1, which rebuilds the header and
        // the adapter.
        if (requestCode == requestCommentCode && data != null) {
            Bundle extras = data.getExtras();
            int commentCode = extras.getInt("commentCode");
            if (commentCode == 11) {
                pageIndex = 1;
                LoadingDialog.show(this);
                loadBookDetail();
            }
        }
    }

    public void loadCommentPage() {
        // The result arrives in onCommentListEvent; the fourth argument is always 0 here.
        bookPresenter.loadComments(this, bookId, pageIndex, 0, pageSize, token, userId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentListEvent(CommentsBean.RetobjBean bean) {
        List<BookDetailBean.RetobjBean.CommentsBean.RowsBean> rows = bean.getRows();
        // Hands the rows to the base class along with refreshing, which is true after a
        // pull-to-refresh and false after a load-more, and pageSize.
        handleRefreshResult(this, refreshing, refreshLayout, commentAdapter, rows, pageSize);
    }

    /**
     * Set by refreshComments and cleared by loadMoreComments, so onCommentListEvent can tell which
     * kind of request its rows answer.
     */
    private boolean refreshing = false;

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshComments();
            }
        });
    }

    /**
     * Restarts paging at 1 and clears the list, then stops the spinner right away instead of
     * waiting for the response. showCommentTab runs after the clear, so non-empty cached comments
     * are put back until the new page arrives.
     */
    private void refreshComments() {
        refreshing = true;
        pageIndex = 1;
        commentAdapter.setNewData(null);
        refreshLayout.setRefreshing(false);
        loadCommentPage();
        showCommentTab();
    }

    /**
     * Advances the page before requesting it, so the first load-more asks for page 2.
     */
    private void loadMoreComments() {
        refreshing = false;
        pageIndex += 1;
        loadCommentPage();
    }

    @OnClick(R2.id.book_detail_iv_back)
    void back() {
        this.finish();
    }

    //获取图书的url
    public void requestBookUrl() {
        // The URL, secret key and md5 come back through onBookUrlEvent.
        bookPresenter.requestBookUrl(this, bookId, token, userId);
    }

    //获取图书的下载链接
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookUrlEvent(BookUrlBean.RetobjBean bean) {
        LoadingDialog.hide();
        String bookUrl = bean.getBookUrl();
        secretKey = bean.getSecretKey();
        md5 = bean.getMd5();
        if (TextUtils.isEmpty(md5)) {
            ErrorToast.show(this, "暂无资源！");
            textRead.setText("暂无资源");
            textRead.setEnabled(false);
        } else {
            bookDetail.setMd5(md5);
            if (downloadRecord == null)
                downloadRecord = new BookDownloadBean();
            // A bought book's record is marked shelved here, and the shelf button is locked to
            // match.
            if (bought) {
                downloadRecord.setIsAddBookshelf(1);
                textAddBookShelf.setText("已在书架");
                textAddBookShelf.setEnabled(false);
                textAddBookShelf.setBackgroundColor(Color.parseColor("#33000000"));
                textAddBookShelf.setTextColor(Color.parseColor("#ffffffff"));
            } else {
                downloadRecord.setIsAddBookshelf(0);
            }
            fillDownloadRecord(secretKey, 0, md5);

            // When permission is not yet granted, the base-class helpers below are called and no
            // download starts during this event.
            StorageUtils.requestPermission(this);
            if (StorageUtils.hasPermission(this)) {
                startDownload(bookUrl);
            } else {
                readExternalStorage(textRead);
                writeExternalStorage(textRead);
            }

        }


    }

    @OnClick({R2.id.detail_tv_read, R2.id.detail_tv_buy, R2.id.detail_tv_add_bookshelf})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.detail_tv_read) {
            if (UsbUtils.getDevice(this) != null) {
                switch (readState) {
                    case 0://免费试读
                    case 2://下载
                    // States 0, 2 and 4 delete the old book file first and then request a fresh
                    // URL; the download itself starts from onBookUrlEvent.
                    case 4: //更新
                        //清除旧文件
                        if (downloadRecord != null)
                            deleteOldBookFile(downloadRecord.getFilePath());
                        requestBookUrl();
                        break;
                    case 1: //试读
                        // Opening is skipped while DDConstants.isRead is set; ReadGuard.check runs
                        // before the book opens.
                        if (!DDConstants.isRead) {
                            ReadGuard.check(BookDetailActivity.this);
                            ReadUtils.openBook(downloadRecord, BookDetailActivity.this, false, updateFlag);
                        }
                        break;
                    case 3://阅读
                        if (!DDConstants.isRead) {
                            ReadGuard.check(BookDetailActivity.this);
                            ReadUtils.openBook(downloadRecord, BookDetailActivity.this, false, updateFlag);
                        }
                        break;
                    // In state 5 the click toggles the task. Running, waiting or status 8 pauses
                    // it; paused or failed resumes it when the network is up; finished opens the
                    // book. If the task is gone, the state is recomputed from the local record.
                    case 5://下载中
                        if (downloadTask == null) {
                            loadLocalBookState();
                            updateReadButton();
                            break;
                        }
                        int status = downloadTask.getStatus();
                        switch (status) {
                            case 2://下载中
                            case 3://等待
                            case 8:
                                downloadManager.pauseTask(downloadTask);
                                break;
                            case 4://暂停
                            case 6://下载出错
                                if (NetUtils.isNetworkAvailable(this)) {
                                    downloadManager.resumeTask(downloadTask);
                                } else {
                                    ErrorToast.show(this, "网络无连接");
                                }
                                break;
                            case 5://下载完毕
                                ReadUtils.openBook(downloadRecord, BookDetailActivity.this, false, updateFlag);
                                break;
                        }
                        break;
                    case 6://只阅读

                        ReadGuard.check(BookDetailActivity.this);
                        ReadUtils.openBook(downloadRecord, BookDetailActivity.this, false, updateFlag);
                        break;
                }
            } else {
                ErrorToast.show(this, "请先与电脑断开连接后重试");
            }
        } else if (view.getId() == R.id.detail_tv_buy) {
            checkCoinAndBuy();
        } else if (view.getId() == R.id.detail_tv_add_bookshelf) {
            requestAddToBookShelf();
        }
    }

    /**
     * 检测柠檬币是否足够
     */
    private void checkCoinAndBuy() {
        // Compares the cached coin balance with the book's price; for example a balance of 30
        // against a price of 50 gives payState 1, and 50 against 50 gives 0.
        final int coin = bookDetail.getCoin();
        if (AppCache.getCoin() < coin) {
            payState = 1;
        } else {
            payState = 0;
        }
        // The callback ignores its arguments and branches on payState: 0 sends the buy request,
        // and 1 opens the recharge screen with this bookId.
        LoadingDialog.showBuyDialog(this, payState, bookDetail, new BuyCallback() {
            @Override
            public void onBuyResult(int result, ResponseBean responseBean) {
                if (payState == 0) {
                    bookPresenter.buyBook(BookDetailActivity.this, bookId, coin, token, userId);
                } else {
                    //跳转至充值界面
                    ActivityNavigator.navigate(BookDetailActivity.this, "com.ralrato.teacher.ui.ReChargeActivity", bookId);
                }
            }
        });
    }

    /**
     * Runs after a purchase. Off the main thread it cancels any current task and deletes the file
     * at the record's path; back on the main thread it reports success and downloads the purchased
     * copy.
     */
    private class PostPurchaseTask extends AsyncTask<String, Void, Void> {
        private String bookUrl;

        PostPurchaseTask(String bookUrl) {
            this.bookUrl = bookUrl;
        }

        @Override
        protected Void doInBackground(String... voids) {
            if (downloadTask != null)
                downloadManager.cancelTask(downloadTask);
            if (downloadRecord != null && !TextUtils.isEmpty(downloadRecord.getFilePath())) {
                File file = new File(downloadRecord.getFilePath());
                if (file.delete()) {
                    Logger.i("删除试读本成功");
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            onPurchaseSuccess(aVoid);
        }

        /**
         * Called from onPostExecute on the main thread, so startDownload begins only after the
         * background deletion has finished and cannot remove the new file.
         */
        protected void onPurchaseSuccess(Void aVoid) {
            super.onPostExecute(aVoid);
            ErrorToast.show(BookDetailActivity.this, "购买成功");
            Logger.i("购买成功");

            startDownload(bookUrl);

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResultEvent(BuyBookResultBean.RetobjBean result) {
        LoadingDialog.hide();
        clearDownloadAndTrial();
        bookDetail.setIsHaveBuy(1);
        bookDetail.setMd5(result.getMd5());
        List<BookDownloadBean> bookDownloadBeen = BookDownloadDao.getInstance().query(userId, bookId);
        if (bookDownloadBeen != null && bookDownloadBeen.size() > 0) {
            downloadRecord = bookDownloadBeen.get(0);
        } else {
            downloadRecord = new BookDownloadBean();
            fillDownloadRecord(result.getSecretKey(), 0, result.getMd5());
        }
        textBuy.setText("已购买");
        textBuy.setEnabled(false);
        textBuy.setBackgroundColor(Color.parseColor("#798089"));
        int currentCoin = result.getCurrentCoin();
        AppCache.setCoin(currentCoin);
        // The same balance goes into preferences under "lemoncoin" as well as into AppCache.
        SpUtils.putInt("lemoncoin", currentCoin);
        readState = 2;

        downloadRecord.setIsHaveBuy(1);
        downloadRecord.setSecretKey(result.getSecretKey());
        downloadRecord.setMd5(result.getMd5());
        downloadRecord.setPercent(0);
        // Timestamps are stored as millisecond strings.
        downloadRecord.setLastUpdateTime(System.currentTimeMillis() + "");
        downloadRecord.setIsAddBookshelf(1);
        //download 存入数据库
        BookDownloadDao.getInstance().update(downloadRecord, userId, bookId);
        //加载本地表数据
        loadLocalBookState();
        //修改按键状态
        updateReadButton();
        PostPurchaseTask task = new PostPurchaseTask(result.getBookUrl());
        task.execute();
    }

    //加入书架
    private void requestAddToBookShelf() {
        bookPresenter.addToBookShelf(this, bookId, token, userId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addBookShelfEvent(AddBookShelfBean bean) {
        int code = bean.getCode();
        if (code == 1) {
            List<BookDownloadBean> bookDownloadBeen = BookDownloadDao.getInstance().query(userId, bookId);
            if (bookDownloadBeen != null && bookDownloadBeen.size() > 0) {
                downloadRecord = bookDownloadBeen.get(0);
            } else {
                downloadRecord = new BookDownloadBean();
                //插入
                fillDownloadRecord("", 0, bookDetail.getMd5());
            }
            textAddBookShelf.setText("已在书架");
            textAddBookShelf.setEnabled(false);
            textAddBookShelf.setBackgroundColor(Color.parseColor("#33000000"));
            textAddBookShelf.setTextColor(Color.parseColor("#ffffffff"));

            //更新本地记录
            downloadRecord.setIsAddBookshelf(1);
            // Only the shelf flag is persisted here, through updateBookshelfFlag, not a full
            // record update.
            BookDownloadDao.getInstance().updateBookshelfFlag(downloadRecord, 1, userId, bookId);
            ErrorToast.show(this, "已添加至书架");
        }
    }

    @Override
    public void onDestroy() {
        if (downloadTask != null && downloadTask.getDownloadListener() != null) {
            downloadTask.setDownloadListener(null);
        }
        super.onDestroy();
    }

    //更新阅读按钮
    private void updateReadButton() {
        switch (readState) {
            case 0://免费试读
                textRead.setText("免费试读");
                break;
            case 1://试读
                textRead.setText("试读");
                break;
            case 2://下载
                textRead.setText("下载");
                break;
            case 3://阅读
                textRead.setText("阅读");
                break;
            case 4://更新
                textRead.setText("更新");
                break;
            case 6://只阅读
                textRead.setText("阅读");
                textBuy.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Overwrites every field from bookDetail and the arguments. It resets percent, media and file
     * path, and stamps the current time. It does nothing when downloadRecord is null and does not
     * save; callers persist the record themselves. The blank file path makes loadLocalBookState
     * treat the file as absent.
     */
    private void fillDownloadRecord(String secretKey, int isBeforehand, String md5) {
        if (downloadRecord != null) {
            downloadRecord.setUserId(userId);
            downloadRecord.setBookId(bookId);
            downloadRecord.setAuthor(bookDetail.getAuthor());
            downloadRecord.setBookName(bookDetail.getBookName());
            downloadRecord.setCoverUrl(bookDetail.getCoverUrl());
            downloadRecord.setMd5(md5);
            downloadRecord.setPercent(0);
            downloadRecord.setLastUpdateTime(System.currentTimeMillis() + "");
            downloadRecord.setFilePath("");
            downloadRecord.setMedia(0);
            downloadRecord.setSecretKey(secretKey);
            downloadRecord.setIsHaveBuy(bookDetail.getIsHaveBuy());
            downloadRecord.setIsBeforehand(isBeforehand);
        }
    }

    private void updateDownloadState() {

        // Acts only while ActivityNavigator.isConnected is true and a task exists, and maps the
        // task status onto the read button's label.
        if (ActivityNavigator.isConnected(BookDetailActivity.this)) {
            if (downloadTask == null) {
                return;
            }
            //得到任务状态
            switch (downloadTask.getStatus()) {
                case 0:
                    DownloadLog.log("---------", "none");
                    // Status 0 and a finished download (5) both fall back to the state derived
                    // from the local record.
                    loadLocalBookState();
                    updateReadButton();
                    break;
                case 1: //连接
                    DownloadLog.log("---------", "连接");
                    textRead.setText("连接...");
                    break;
                case 2://下载中
                    DownloadLog.log("---------", "下载中");
                    // The percentage is computed as a double and then truncated; for example a
                    // progress of 2,500,000 out of a size of 10,000,000 shows 25%.
                    textRead.setText("下载 " + (int) (downloadTask.getProgress() * 100.0 / downloadTask.getSize()) + "%");
                    break;
                case 3://等待
                    textRead.setText("等待");
                    break;
                case 4://暂停
                    textRead.setText("继续");
                    DownloadLog.log("---------", "继续");
                    break;
                case 5://下载完毕
                    loadLocalBookState();
                    updateReadButton();
                    break;
                case 6://下载出错
                    DownloadLog.log("---------", "下载出差");
                    // On error, a progress above 100 keeps the continue label so the user can
                    // resume. Otherwise the task is cancelled and the button returns to the local
                    // state.
                    if (downloadTask.getProgress() > 100) {
                        textRead.setText("继续");
                    } else { //下载异常
                        ErrorToast.show(this, "下载出错，请重新下载");
                        //清除下载任务
                        downloadManager.cancelTask(downloadTask);
                        loadLocalBookState();
                        updateReadButton();
                    }
                    break;
                case 7:
                    DownloadLog.log("---------", "STATUS_REMOVED");
                    break;
                case 8://下载中，继续任务
                    DownloadLog.log("---------", "下载中");
                    textRead.setText("下载 " + (int) (downloadTask.getProgress() * 100.0 / downloadTask.getSize()) + "%");
                    // Status 8 shows progress and also asks the manager to resume the task.
                    downloadManager.resumeTask(downloadTask);
                    break;
            }

        }
    }

    //试读本和购买本都删除旧的文件-----更新
    private void deleteOldBookFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            boolean exists = file.exists();
            boolean delete = file.delete();
            if (exists & delete) {
                Logger.d("更新 删除旧的书籍文件----" + path);
            }
            //更新时，这个文件也要删除
            if (downloadRecord != null) {
                String oldPath = FilePathUtils.getPath(this, userId, downloadRecord.getBookId(),
                        downloadRecord.getBookName(), downloadRecord.getLoadUrl(), "lemon_download");
                File oldFile = new File(oldPath);
                boolean oldExist = oldFile.exists();
                boolean oldDelete = oldFile.delete();
                if (oldExist & oldDelete) {
                    Logger.d("更新 删除旧的解密后的书籍文件----" + path);
                }
            }
        }

    }

    /**
     * 更新数据库记录
     **/
    private void saveDownloadRecord() {
        // Writes the whole current record for this user and book.
        BookDownloadDao.getInstance().update(downloadRecord, userId, bookId);
    }

    //清除下载任务和试读本
    private void clearDownloadAndTrial() {
        if (downloadTask != null) {
            downloadManager.removeTask(downloadTask);
            downloadTask = null;
            Logger.i("删除下载任务");
        }
        if (downloadRecord != null && downloadRecord.getIsHaveBuy() == 0) {
            if (!TextUtils.isEmpty(downloadRecord.getFilePath())) {
                File file = new File(downloadRecord.getFilePath());
                if (file.exists() && file.delete()) {
                    Logger.i("删除试读本");
                }
            }
        }
    }

    /**
     * 开始下载图书
     *
     * @param bookUrl 图书下载地址
     */
    private void startDownload(String bookUrl) {
        // readState becomes 5 before the device check, so it is 5 whichever branch runs.
        readState = 5;
        if (UsbUtils.getDevice(this) != null) {
            // The target path comes from bookDetail plus downloadFolder, and whatever already sits
            // there is deleted first.
            String path = FilePathUtils.getPath(this, userId, bookDetail.getBookId(), bookDetail.getBookName(),
                    bookUrl, downloadFolder);
            try {
                //清除旧书籍文件
                deleteOldBookFile(path);
                downloadRecord.setFilePath(path);
                downloadRecord.setLoadUrl(bookUrl);
                // The record is saved with its new path and URL before the task is added. A later
                // loadLocalBookState then finds the path, and counts the file as present once it
                // exists.
                saveDownloadRecord();
                Logger.logWithTag("bookFilePath---", path);
                Logger.d("BookDetial---url----" + UrlUtils.normalize(bookUrl));
                // Building the task can throw DownloadException, which is reported as a toast. By
                // then the record has already been saved with the new path.
                downloadTask = new DownloadTask.Builder()
                        .setUrl(UrlUtils.normalize(bookUrl), bookId)
                        .setFilePath(path)
                        .build();

                downloadTask.setDownloadListener(new ProgressListener(new SoftReference<>(null)) {
                    @Override
                    public void onProgress(int curr) {
                        updateDownloadState();
                    }
                });
                // This relies on downloadManager having been set by onBookDetailRequest.
                downloadManager.addTask(downloadTask);
            } catch (DownloadException e) {
                ErrorToast.show(this, "文件无法下载");
            }
        } else {
            ErrorToast.show(this, "请先与电脑断开连接后重试");
        }
    }

    /**
     * 根据本地数据库记录确定阅读按钮状态：
     * 1.无记录 -- 免费试读（0）；已购买则下载（2）
     * 2.有记录但md5不一样 -- 更新（4）
     * 3.有记录且md5一样：
     * ①已购买 -- 文件存在则阅读（3），否则下载（2）；
     * ②未购买 -- 文件存在则试读（1），否则免费试读（0）
     */

    private void loadLocalBookState() {
        // Besides readState this also sets the buy and shelf buttons and replaces downloadRecord.
        // With no stored row, downloadRecord becomes a fresh, unsaved bean.
        bought = bookDetail.getIsHaveBuy() == 1;
        //数据库是否存在记录
        List<BookDownloadBean> beanList = BookDownloadDao.getInstance().query(userId, bookId);
        if (beanList == null || beanList.size() == 0) {
            // 无记录
            readState = 0;
            textAddBookShelf.setText("加入书架");
            textAddBookShelf.setEnabled(true);
            textAddBookShelf.setBackgroundColor(Color.parseColor("#FFFFFF"));
            textAddBookShelf.setTextColor(Color.parseColor("#ff000000"));
            if (bought) {//无记录但已购买
                textBuy.setText("已购买");
                textBuy.setEnabled(false);
                textBuy.setBackgroundColor(Color.parseColor("#798089"));
                readState = 2;
            } else {//未购买
                textBuy.setText("立即购买");
                textBuy.setEnabled(true);
                textBuy.setBackgroundColor(Color.parseColor("#3889FF"));
            }
            downloadRecord = new BookDownloadBean();
            fillDownloadRecord("", 0, bookDetail.getMd5());
        } else {
            downloadRecord = beanList.get(0);
            //有记录，数据库有数据,判断MD5是否变化
            boolean changed = downloadRecord.getMd5().equalsIgnoreCase(bookDetail.getMd5());
            if (!changed) {
                //压缩包和数据库md5不一样
                updateFlag = 1;
                readState = 4;
            } else {//md5一样
                if (changed && !bought) {//md5一样，未购买
                    // An empty stored path is treated like a missing file.
                    if (TextUtils.isEmpty(downloadRecord.getFilePath())) {
                        readState = 0;
                    } else {
                        File file = new File(downloadRecord.getFilePath());
                        if (file.exists()) {//试读
                            readState = 1;
                        } else {//免费试读
                            readState = 0;
                        }
                    }

                } else if (changed && bought) {//已经购买
                    //判断文件是否存在，
                    if (TextUtils.isEmpty(downloadRecord.getFilePath())) {
                        readState = 2;
                    } else {
                        File file = new File(downloadRecord.getFilePath());
                        if (file.exists()) {//阅读
                            readState = 3;
                        } else {//下载
                            readState = 2;
                        }
                    }

                }
            }
            if (downloadRecord != null) {
                if (downloadRecord.getIsAddBookshelf() == 1) {
                    inBookshelf = true;
                } else {
                    inBookshelf = false;
                }
            } else {
                inBookshelf = false;
            }
            if (bought) {
                textBuy.setText("已购买");
                textBuy.setEnabled(false);
                textBuy.setBackgroundColor(Color.parseColor("#798089"));
            } else {
                textBuy.setText("立即购买");
                textBuy.setEnabled(true);
                textBuy.setBackgroundColor(Color.parseColor("#3889FF"));
            }
            if (inBookshelf) {
                textAddBookShelf.setText("已在书架");
                textAddBookShelf.setEnabled(false);
                textAddBookShelf.setBackgroundColor(Color.parseColor("#33000000"));
                textAddBookShelf.setTextColor(Color.parseColor("#ffffffff"));
            } else {
                textAddBookShelf.setText("加入书架");
                textAddBookShelf.setEnabled(true);
                textAddBookShelf.setBackgroundColor(Color.parseColor("#FFFFFF"));
                textAddBookShelf.setTextColor(Color.parseColor("#ff000000"));
            }
        }
    }

    /**
     * 返回，更新读书进度
     */
    @Override
    public void onResume() {
        // When DDConstants.isFinishRead is set, the reader's last percent and time are copied into
        // this book's stored record; the flag is not cleared here.
        super.onResume();
        if (DDConstants.isFinishRead) {
            List<BookDownloadBean> beanList = BookDownloadDao.getInstance().query(userId, bookId);
            if (beanList != null && beanList.size() > 0) {
                BookDownloadBean downloadBean = beanList.get(0);
                downloadBean.setPercent(DDConstants.readPercent);
                downloadBean.setLastUpdateTime(DDConstants.lastReadTime + "");
                BookDownloadDao.getInstance().update(downloadBean, userId, bookId);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReadBookEvent(ReadBookEvent event) {
        long lastReadTime = event.getLastReadTime();
        float readPercent = event.getReadPercent();
        int readBookId = event.getReadBookId();
        List<BookDownloadBean> beanList = BookDownloadDao.getInstance().query(userId, readBookId);
        if (beanList != null && beanList.size() > 0) {
            BookDownloadBean downloadBean = beanList.get(0);
            downloadBean.setPercent(readPercent);
            downloadBean.setLastUpdateTime(lastReadTime + "");
            BookDownloadDao.getInstance().update(downloadBean, userId, readBookId);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While DDConstants.isRead is set, the back key press is consumed, so the page does not
        // close.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (DDConstants.isRead) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);

    }

    @OnClick(R2.id.text_want_to_read)
    void wantToRead() {
        // Uses the preference-stored loginToken rather than the static token; the button is shown
        // only when bookExists is 0.
        bookPresenter.wantToRead(this, userId, bookId, loginToken);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWantToReadEvent(WantToReadEvent event) {
        textWantRead.setEnabled(false);
        textWantRead.setBackgroundColor(Color.parseColor("#798089"));
        ErrorToast.show(this, "感谢您的反馈意见，我们会尽快更新此书!");
    }
}
