/*
 * Shows one book-circle post as the header of a comment list and lets the user like it, comment on
 * it, reply to or delete comments, delete the post and play its recording. initView takes the post
 * from a global parameter and fillHeaderView copies its fields into the header and the bottom like
 * and comment bar. loadData, sendLike, sendComment and deleteComment each pick an endpoint from
 * the post type (1 to 5) and pass it to AloudRecordRepository. BookCircleEvent messages, received
 * on the main thread, update the counters, the adapter and postBean. onDestroy sends the changed
 * postBean back to the list screen in a BookCircleDetailBackEvent, and StatusCode messages drive
 * the audio play state.
 */
package com.ralrato.teacher.ui;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.ralrato.book.adapter.TopicCommentDetailAdapter;
import com.ralrato.book.base.BaseRecyclerView;
import com.ralrato.book.bean.BookCircleBean;
import com.ralrato.book.bean.BookCircleEvent;
import com.ralrato.book.callback2.LoadListener;
import com.ralrato.book.helper.BookNavigator;
import com.ralrato.book.helper.CommentReplyDialog;
import com.ralrato.book.helper.DateUtils;
import com.ralrato.book.helper.PopupDialogs;
import com.ralrato.book.view.BaseEmptyLayout;
import com.ralrato.teacher.MainActivity;
import com.ralrato.teacher.R;
import com.ralrato.teacher.bean.NewBookCircleBean;
import com.ralrato.teacher.bean.StatusCode;
import com.ralrato.teacher.bean.StatusCodes;
import com.ralrato.teacher.bean.event.BookCircleDetailBackEvent;
import com.ralrato.teacher.bean.event.DeleteEvent;
import com.ralrato.teacher.listener.InputListener;
import com.ralrato.teacher.presenter.AloudRecordRepository;
import com.ralrato.teacher.utils.AudioPlayerHelper;
import com.ralrato.teacher.utils.DialogUtils;
import com.ralrato.teacher.utils.GlideUtils;
import com.ralrato.teacher.utils.ToastHelper;
import com.ralrato.teacherbase.app.BaseApplication;
import com.ralrato.teacherbase.bean.Constants;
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
 * Description：图书圈子详情页
 */
public class BookCircleDetailUI extends BaseRecyclerView<BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean> {

    @BindView(R.id.emptylayout)
    BaseEmptyLayout emptylayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.topic_title)
    TextView topicTitle;
    @BindView(R.id.whole_image_like)
    ImageView wholeImageLike;
    @BindView(R.id.whole_text_like_num)
    TextView wholeTextLikeNum;
    @BindView(R.id.whole_image_comment)
    ImageView wholeImageComment;
    @BindView(R.id.whole_text_comment_num)
    TextView wholeTextCommentNum;
    @BindView(R.id.topic_recycler)
    RecyclerView topicRecycler;
    /**
     * Repository that sends the list, like, comment and delete requests for this screen.
     */
    private AloudRecordRepository presenter;
    /**
     * The post on display. Like and comment handlers write their changes into it, so onDestroy can
     * hand the updated copy back to the list screen.
     */
    private NewBookCircleBean.RetobjBean.RowsBean postBean;

    /**
     * Like count copied from the post when the header is filled; updateLikeState works from
     * postBean's own count, not this field.
     */
    private int likeCount;
    /**
     * Running comment count. New comments raise it and deleted comments lower it, and each change
     * is written back to postBean.
     */
    private int commentCount;

    private LinearLayout likeListLayout;
    private ExpandableTextView likeNamesView;
    private LinearLayout altogetherLayout;
    private String token;
    /**
     * Tells which caller opened the screen. When the post is deleted, 1 addresses the result to
     * MainActivity and 2 to ClassStuActivity.
     */
    private int circleType;
    /**
     * Position of the post in the caller's list, read from the "boolcirclePosition" extra. It is
     * sent back both with the delete result and with the back event.
     */
    private int circlePosition;
    private boolean deleted;
    private LinearLayout readBookLayout;
    private LinearLayout newsLayout;
    private LinearLayout aloudBookLayout;
    private LinearLayout playLayout;
    private ProperRatingBar aloudRatingBar;
    private ProperRatingBar readRatingBar;
    private int postUserId;
    private int userId;
    private ImageView playButton;
    private TextView playTimeView;
    private TextView quoteView;
    private ExpandableSCTextView postContentView;

    @Override
    public int getLayoutId() {
        return R.layout.ui_topic_comment_list;
    }

    @Override
    public String getPageName() {
        return "书圈详情";
    }

    /**
     * Reads the post from the global params under "bcDetailComment". It must be stored there before this
     * screen opens, since fillHeaderView reads it at once. The header is filled before it is
     * attached, and the count check adds it only once.
     */
    @Override
    protected void initView() {

        topicTitle.setText("书圈评论详情");
        Intent intent = getIntent();
        // A missing "userId" extra gives 0, and that value is then sent with every request and
        // compared with comment authors.
        userId = intent.getIntExtra("userId", 0);
        circleType = intent.getIntExtra("circleType", 1);
        circlePosition = intent.getIntExtra("boolcirclePosition", 0);
        token = intent.getStringExtra("token");
        postBean = (NewBookCircleBean.RetobjBean.RowsBean) BaseApplication.getGlobalParam("bcDetailComment");
        presenter = new AloudRecordRepository();
        // The player gets a SeekBar that is never added to the layout, so progress reaches the
        // screen only through MEDIA_TIME events.
        audioPlayer = new AudioPlayerHelper(this, new SeekBar(this));
        // Must run before the header is built, because the header step below uses adapter.
        initRecyclerView(this);
        setShowEmptyView(false);
        View headerView = View.inflate(this, R.layout.rlv_item_new_book_circle, null);
        fillHeaderView(headerView);
        if (adapter.getHeaderLayoutCount() == 0) {
            adapter.addHeaderView(headerView);
        }

    }

    /**
     * Fills the header and the activity's bottom bar from postBean. The layout fields must be
     * found before hideContentLayouts and the bind methods run, since both use them. Each post
     * type then turns on only its own blocks.
     */
    private void fillHeaderView(View headerView) {
        //用户头像
        ImageView civ = headerView.findViewById(R.id.item_civ_circle_portrait);
        GlideUtils.loadImage(postBean.getHeadImgUrl(), civ, R.mipmap.icon_default_potrait);
        //用户名称
        String realName = postBean.getRealName();
        TextView tvName = headerView.findViewById(R.id.item_tv_circle_name);
        tvName.setText(realName);

        //帖子内容
        postContentView = headerView.findViewById(R.id.item_tv_circle_post_content);
        String postContent = postBean.getPostContent();
        postContentView.setText(postContent);
        // haveOwnLike 0 means the current user has not liked the post, so the icon is grey; any
        // other value gives the red liked icon.
        if (postBean.getHaveOwnLike() == 0) {
            wholeImageLike.setImageResource(R.mipmap.like);
            wholeTextLikeNum.setTextColor(Color.parseColor("#999999"));
        } else {
            wholeImageLike.setImageResource(R.mipmap.like_click);
            wholeTextLikeNum.setTextColor(Color.rgb(255, 53, 88));
        }
        //底部点赞人数以及评论的人数
        likeCount = postBean.getLikesCount();
        wholeTextLikeNum.setText(likeCount + "");
        commentCount = postBean.getCommentsCount();
        wholeTextCommentNum.setText(commentCount + "");
        //删除按钮
        TextView deleteView = headerView.findViewById(R.id.item_tv_circle_delete);
        boolean deleteAllowed = postBean.isDeleteAllowed();
        if (deleteAllowed) {
            deleteView.setVisibility(View.VISIBLE);
        } else {
            deleteView.setVisibility(View.GONE);
        }
        //发表时间
        String time = DateUtils.formatDateTime(postBean.getCreateTime());
        TextView tvTime = headerView.findViewById(R.id.item_tv_circle_time);
        tvTime.setText(time);
        postUserId = postBean.getUserId();
        //具体内容相关的控件
        bookLayout = headerView.findViewById(R.id.item_ll_book_circle);
        readBookLayout = headerView.findViewById(R.id.ll_read_book);
        newsLayout = headerView.findViewById(R.id.ll_news);
        aloudBookLayout = headerView.findViewById(R.id.ll_aloud_book);
        readRatingBar = headerView.findViewById(R.id.item_read_prbar);
        aloudRatingBar = headerView.findViewById(R.id.item_aloud_prbar);
        playLayout = headerView.findViewById(R.id.ll_play);
        altogetherLayout = headerView.findViewById(R.id.item_ll_like_and_comment);
        quoteView = headerView.findViewById(R.id.item_tv_circle_quote);
        // The item layout has its own like and comment buttons. They are hidden here because the
        // bottom bar handles those actions on this screen.
        LinearLayout likeLayout = headerView.findViewById(R.id.item_ll_circle_like);
        LinearLayout commentLayout = headerView.findViewById(R.id.item_ll_circle_comment);
        likeLayout.setVisibility(View.GONE);
        commentLayout.setVisibility(View.GONE);
        // 图书模块默认隐藏
        hideContentLayouts();
        // 评分控件隐藏
        readRatingBar.setVisibility(View.GONE);
        aloudRatingBar.setVisibility(View.GONE);
        // 播放布局隐藏
        playLayout.setVisibility(View.GONE);
        //帖子类型
        postType = postBean.getPostType();
        switch (postType) {
            case 1:
                //读书笔记界面
                bindReadBookView(headerView);
                break;
            case 2:
                //默认界面
                bindDefaultView(headerView);
                break;
            case 3:
                //朗读界面
                bindAloudView(headerView);
                break;
            case 4:
                //书评界面
                bindBookCommentView(headerView);
                break;
            case 5:
                //新闻界面
                bindNewsView(headerView);
                break;
            default:
                break;
        }

        // The likes-and-comments block appears only when at least one like or comment exists.
        if (likeCount > 0 || commentCount > 0) {
            altogetherLayout.setVisibility(View.VISIBLE);
        } else {
            altogetherLayout.setVisibility(View.GONE);
        }
        likeListLayout = headerView.findViewById(R.id.ll_like_list);
        View likeAndCommentDivideView = headerView.findViewById(R.id.view_like_comment);
        likeNamesView = headerView.findViewById(R.id.item_tv_circle_like_name);
        List<NewBookCircleBean.RetobjBean.RowsBean.UserLikeListBean> userLikeList = postBean.getUserLikeList();
        showLikeNames(userLikeList);

        likeAndCommentDivideView.setVisibility(View.GONE);

        LinearLayout commentListLayout = headerView.findViewById(R.id.item_ll_comment);
        likeAndCommentDivideView.setVisibility(View.GONE);
        commentListLayout.setVisibility(View.GONE);
        // Only shown when the post allows deletion; a click asks for confirmation first.
        deleteView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                confirmDeletePost();
            }
        });
    }

    /**
     * Confirming sends the delete request for this post's id and type. The screen closes later,
     * when a BookCircleEvent with type 3 arrives.
     */
    private void confirmDeletePost() {
        DialogUtils.showTipsDialog(this, "确认删除这条动态吗?", new LoadListener() {
            @Override
            public void onSuccess(String content) {
                presenter.deletePostByType(BookCircleDetailUI.this, userId,
                    postBean.getPostId(), postBean.getPostType(), token);
            }

            @Override
            public void onFailure(String hint) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Hides all four content blocks so that each bind method turns on only the blocks it needs;
     * the fields must already be assigned.
     */
    private void hideContentLayouts() {
        bookLayout.setVisibility(View.GONE);
        readBookLayout.setVisibility(View.GONE);
        newsLayout.setVisibility(View.GONE);
        aloudBookLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the like row only when the list has entries, then joins the names with ", " and drops
     * the trailing separator. For example, names A and B build "A, B, " and then "A, B". An empty
     * or null list leaves an empty string, which skips the trim.
     */
    private void showLikeNames(List<NewBookCircleBean.RetobjBean.RowsBean.UserLikeListBean> userLikeList) {
        if (userLikeList == null || userLikeList.size() == 0) {
            likeListLayout.setVisibility(View.GONE);
        } else {
            likeListLayout.setVisibility(View.VISIBLE);
        }
        String likeNames = "";
        if (userLikeList != null) {
            for (NewBookCircleBean.RetobjBean.RowsBean.UserLikeListBean like : userLikeList) {
                String likeRealName = like.getLikeRealName();
                likeNames += likeRealName + ", ";
            }
        }
        if (likeNames.length() > 2) {
            likeNames = likeNames.substring(0, likeNames.length() - 2);
        }
        likeNamesView.setContent(likeNames);
    }

    /**
     * Reading-note layout. It expects getNote() to be non-null and takes the quote, cover, title,
     * author and book id from the note.
     */
    private void bindReadBookView(View headerView) {
        bookLayout.setVisibility(View.VISIBLE);
        readBookLayout.setVisibility(View.VISIBLE);
        NewBookCircleBean.RetobjBean.RowsBean.NoteBean note = postBean.getNote();
        //引用内容
        String quoteText = note.getQuoteContent();
        // Html.fromHtml strips the markup from the stored quote before it is wrapped in quote
        // marks.
        quoteText = "“" + Html.fromHtml(quoteText).toString() + " ”";
        quoteView.setVisibility(View.VISIBLE);
        quoteView.setText(quoteText);
        // Raises the line limit so that long quotes show in full in the detail view.
        quoteView.setMaxLines(120);
        //图书封面
        String bookCover = note.getCoverUrl();
        ImageView civ = headerView.findViewById(R.id.item_iv_circle_book_cover);
        GlideUtils.loadImage(bookCover, civ, R.mipmap.book_default_cover);
        // Captured as final so the click listener below can open this book later.
        final int bookId = note.getBookId();
        //图书名称
        String bookName = note.getBookName();
        TextView nameView = headerView.findViewById(R.id.item_tv_circle_book_name);
        nameView.setText(bookName);
        //图书作者
        String bookAuthor = note.getBookAuthor();
        TextView authorView = headerView.findViewById(R.id.item_tv_circle_book_author);
        authorView.setText(bookAuthor);

        bookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBook(bookId);
            }
        });
    }

    /**
     * A book id of 0 or less shows a toast saying the book does not exist or was taken down, and
     * nothing opens.
     */
    private void openBook(int bookId) {
        if (bookId <= 0) {
            ToastHelper.showToast(this, "书籍不存在或已下架");
            return;
        }
        BookNavigator.openBookDetail(this, bookId);
    }

    /**
     * Recitation layout: play bar, star rating, duration, and the cover, title and read count of
     * the recited resource.
     */
    private void bindAloudView(View headerView) {
        bookLayout.setVisibility(View.VISIBLE);
        aloudBookLayout.setVisibility(View.VISIBLE);
        playLayout.setVisibility(View.VISIBLE);
        // 评分显示
        aloudRatingBar.setVisibility(View.VISIBLE);
        int score = postBean.getScore();
        int starCount = 0;
        // Turns the score into stars: 70 and up gives 3, 60 to 69 gives 2, 50 to 59 gives 1, and
        // anything lower gives 0. For example, a score of 65 shows 2 stars.
        if (score >= 70) {
            starCount = 3;
        } else if (score >= 60) {
            starCount = 2;
        } else if (score >= 50) {
            starCount = 1;
        }
        aloudRatingBar.setRating(starCount);
        //隐藏引用
        quoteView.setVisibility(View.GONE);
        //朗读时长
        int time = postBean.getTime();
        String timeString = DateUtils.formatClock(time);
        // The only place playTimeView is assigned; MEDIA_TIME events write the playback clock into
        // it.
        playTimeView = headerView.findViewById(R.id.tv_play_time);
        playTimeView.setText(timeString);
        //图书封面
        NewBookCircleBean.RetobjBean.RowsBean.ResourceInfoBean resourceInfo = postBean
            .getResourceInfo();
        String bookCover = resourceInfo.getResourcesCover();
        ImageView civ = headerView.findViewById(R.id.aloud_iv_cover);
        GlideUtils.loadImage(bookCover, civ, R.mipmap.book_default_cover);
        //图书名称
        String bookName = resourceInfo.getTitle();
        TextView nameView = headerView.findViewById(R.id.aloud_tv_book_title);
        nameView.setText(bookName);
        //阅读人数
        int actualReadTimes = resourceInfo.getTimes();
        // Adds the suffix meaning "people have read it" to the read count, so 12 becomes "12人读过".
        String actualTime = actualReadTimes + "人读过";
        TextView authorView = headerView.findViewById(R.id.aloud_tv_read_num);
        authorView.setText(actualTime);
        // 播放按钮
        playButton = headerView.findViewById(R.id.iv_play);
        // Reads the record URL when the button is clicked and toggles play, pause or resume
        // through playRecord.
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String recordUrl = postBean.getRecordUrl();
                playRecord(recordUrl);
            }
        });
    }

    /**
     * Type 2 posts show only the shared header fields, so all content blocks stay hidden.
     */
    private void bindDefaultView(View headerView) {
    }

    /**
     * Book-review layout. It replaces the post text set in fillHeaderView with the comment content
     * and shows the review's star rating.
     */
    private void bindBookCommentView(View headerView) {
        // 书籍模块显示
        readBookLayout.setVisibility(View.VISIBLE);
        bookLayout.setVisibility(View.VISIBLE);
        //评分星星显示
        readRatingBar.setVisibility(View.VISIBLE);
        //帖子内容
        String postContent = postBean.getCommentContent();
        postContentView.setText(postContent);
        // 评分显示
        readRatingBar.setRating(postBean.getStar());
        NewBookCircleBean.RetobjBean.RowsBean.BookInfoBean bookInfo = postBean.getBookInfo();
        //隐藏引用
        quoteView.setVisibility(View.GONE);
        //图书封面
        String bookCover = bookInfo.getCoverUrl();
        ImageView civ = headerView.findViewById(R.id.item_iv_circle_book_cover);
        GlideUtils.loadImage(bookCover, civ, R.mipmap.book_default_cover);
        //图书名称
        String bookName = bookInfo.getBookName();
        TextView nameView = headerView.findViewById(R.id.item_tv_circle_book_name);
        nameView.setText(bookName);
        //图书作者
        String bookAuthor = bookInfo.getBookAuthor();
        TextView authorView = headerView.findViewById(R.id.item_tv_circle_book_author);
        authorView.setText(bookAuthor);
        final int bookId = bookInfo.getBookId();
        readBookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBook(bookId);
            }
        });
    }

    /**
     * News layout. The post text comes from the comment content, and the news block shows the
     * article title, its text with the markup removed, and its image.
     */
    private void bindNewsView(View headerView) {
        bookLayout.setVisibility(View.VISIBLE);
        newsLayout.setVisibility(View.VISIBLE);
        //隐藏引用
        quoteView.setVisibility(View.GONE);
        String postContent = postBean.getCommentContent();
        postContentView.setText(postContent);
        NewBookCircleBean.RetobjBean.RowsBean.NewInfoBean newInfo = postBean.getNewInfo();
        String content = newInfo.getNewsContent();
        String imgUrl = newInfo.getNewsImgUrls();
        String title = newInfo.getNewsTitle();
        String time = DateUtils.formatDateTime(newInfo.getNewsCreateTime());
        // With no news text the whole block is hidden, but content is set to "" so the HTML step
        // below still gets a string.
        if (TextUtils.isEmpty(content)) {
            bookLayout.setVisibility(View.GONE);
            newsLayout.setVisibility(View.GONE);
            content = "";
        }
        //新闻内容
        content = Html.fromHtml(content).toString();
        // Html.fromHtml turns line-break tags into newlines; removing them keeps the preview text
        // on a single line.
        content = content.replaceAll("\n", "");
        TextView newsContentView = headerView.findViewById(R.id.news_tv_content);
        newsContentView.setText(content);
        //新闻标题
        TextView newsTitleView = headerView.findViewById(R.id.news_tv_title);
        newsTitleView.setText(title);
        //新闻图片
        ImageView newsIcon = headerView.findViewById(R.id.news_iv_cover);
        GlideUtils.loadImage(imgUrl, newsIcon, R.mipmap.icon_news_default);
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
        // Starts with no data; pages arrive later through event type 6.
        return new TopicCommentDetailAdapter(null);
    }

    /**
     * Types 1 and 2 share one comment-list endpoint, and the other types each have their own.
     * pageIndex and pageSize come from the base class.
     */
    @Override
    protected void loadData() {
        int postType = postBean.getPostType();
        int id = postBean.getPostId();
        String url = "";
        switch (postType) {
            case 1:
                url = Constants.lemon_url + Constants.fetchClassDynamicAndBookNoteCommentList;
                break;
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
            default:
                break;
        }
        presenter.loadComments(this, url, id, userId, pageIndex, pageSize, postType, token);
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @OnClick({R.id.whole_image_like, R.id.whole_text_like_num})
    void like() {
        sendLike();

    }

    /**
     * Picks the like endpoint from the post type. The same call both likes and unlikes; the
     * outcome arrives as event type 1 with isLiked.
     */
    private void sendLike() {
        int postType = postBean.getPostType();
        int id = postBean.getPostId();
        String url = "";
        switch (postType) {
            case 1:
                url = Constants.lemon_url + Constants.setCircleLike;
                break;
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
            default:
                break;
        }
        //设置点赞状态的接口
        presenter.sendLike(this, url, userId, id, postType, token);
    }

    @OnClick({R.id.whole_image_comment, R.id.whole_text_comment_num})
    void comment() {
        showCommentDialog();
    }

    /**
     * Empty input reaches onFailure and shows a toast asking for a comment. Otherwise the text is
     * sent as a top-level comment with toUserId 0.
     */
    private void showCommentDialog() {
        DialogUtils.showCommentDialog(this, new LoadListener() {
            @Override
            public void onSuccess(String content) {
                sendComment(content, 0);
            }

            @Override
            public void onFailure(String hint) {
                ToastHelper.showToast(BookCircleDetailUI.this, "请输入您的评论!");
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * toUserId names the user being replied to, and 0 means no specific target. The endpoint is
     * picked from the post type in the same way as in loadData.
     */
    private void sendComment(String content, int toUserId) {
        int postType = postBean.getPostType();
        int id = postBean.getPostId();
        String url = "";
        switch (postType) {
            case 1:
                url = Constants.lemon_url + Constants.addComment;
                break;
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
            default:
                break;
        }

        presenter.sendComment(this, url, userId, id, toUserId, postType, content, token);
    }

    /**
     * Outer content block. It is assigned in fillHeaderView and shown or hidden by each bind
     * method.
     */
    private LinearLayout bookLayout;

    /**
     * The event's circleType says what happened: 1 a like toggled, 2 a comment added, 3 the post
     * deleted, 5 a comment deleted, 6 a page of comments loaded. The local variable hides the
     * field, so this.circleType below refers to the intent value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRlvItemClickEvent(BookCircleEvent bookCircleEvent) {
        int circleType = bookCircleEvent.getCircleType();
        switch (circleType) {
            case 1:
                updateLikeState(bookCircleEvent);
                //缓存当前帖子数据
                BaseApplication.putGlobalParam("itemBean", postBean);
                break;
            case 2:
                addCommentLocally(bookCircleEvent);
                //缓存当前帖子数据
                BaseApplication.putGlobalParam("itemBean", postBean);
                break;
            case 3:
                // Returns the deletion and the list position to the caller that opened this
                // screen. For any other caller type the screen closes without setting a result.
                if (this.circleType == 1) {
                    Intent intent = new Intent(this, MainActivity.class);
                    deleted = true;
                    intent.putExtra("isDelete", deleted);
                    intent.putExtra("position", circlePosition);
                    setResult(RESULT_OK, intent);
                } else if (this.circleType == 2) {
                    Intent intent = new Intent(this, ClassStuActivity.class);
                    deleted = true;
                    intent.putExtra("isDelete", deleted);
                    intent.putExtra("position", circlePosition);
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
            case 5:
                // A deleted comment lowers the count and removes the row at selectedPosition,
                // which was set when that comment was tapped.
                PopupDialogs.dismissDialog();
                commentCount--;
                wholeTextCommentNum.setText(commentCount + "");
                postBean.setCommentsCount(commentCount);
                adapter.remove(selectedPosition);
                break;
            case 6:
                int commentsCount = bookCircleEvent.getCommentsCount();
                List<BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean> beanList = bookCircleEvent
                    .getBeanList();
                // An empty page turns off load-more so the list stops asking for more; any
                // non-empty page turns it back on.
                if (beanList.size() <= 0) {
                    adapter.setEnableLoadMore(false);
                } else {
                    adapter.setEnableLoadMore(true);
                }
                onDataLoaded(beanList);
                break;
            default:
                break;
        }
    }

    /**
     * Starts from postBean's like count, not the likeCount field. For example, with 4 likes a like
     * shows 5 and an unlike shows 3. Both branches write the new count, flag and like list back
     * into postBean.
     */
    private void updateLikeState(BookCircleEvent bookCircleEvent) {
        boolean likeId = bookCircleEvent.isLiked();
        int likesCount = postBean.getLikesCount();
        if (likeId) {
            //点赞信息
            likesCount++;
            wholeImageLike.setImageResource(R.mipmap.like_click);
            wholeTextLikeNum.setTextColor(Color.rgb(255, 53, 88));
            wholeTextLikeNum.setText(likesCount + "");
            ToastUtils2.show(this, "已成功点赞");
            // Builds a like entry for the current user, with role id 2 and the name stored in
            // DbManager, so the name list updates without reloading.
            NewBookCircleBean.RetobjBean.RowsBean.UserLikeListBean usersLikeBean = new NewBookCircleBean.RetobjBean.RowsBean.UserLikeListBean();
            usersLikeBean.setLikeUserId(userId);
            usersLikeBean.setRoleId(2);
            usersLikeBean.setLikeRealName(DbManager.getInstance().getCurrentRealName());

            List<NewBookCircleBean.RetobjBean.RowsBean.UserLikeListBean> userLikeList = postBean.getUserLikeList();
            // A post without likes may have no list yet. A new one is created here and stored into
            // postBean below.
            if (userLikeList == null) {
                userLikeList = new ArrayList<>();
            }
            userLikeList.add(usersLikeBean);
            showLikeNames(userLikeList);
            altogetherLayout.setVisibility(View.VISIBLE);

            postBean.setHaveOwnLike(1);
            postBean.setLikesCount(likesCount);
            postBean.setUserLikeList(userLikeList);
        } else {
            likesCount--;
            wholeImageLike.setImageResource(R.mipmap.like);
            wholeTextLikeNum.setTextColor(Color.parseColor("#999999"));
            wholeTextLikeNum.setText(likesCount + "");
            ToastUtils2.show(this, "已取消点赞");

            List<NewBookCircleBean.RetobjBean.RowsBean.UserLikeListBean> userLikeList = postBean.getUserLikeList();
            // Removes the current user's entry, then rebuilds the name list from what remains.
            removeLikeByUser(userLikeList, userId);
            showLikeNames(userLikeList);

            postBean.setHaveOwnLike(0);
            postBean.setLikesCount(likesCount);
            postBean.setUserLikeList(userLikeList);
        }
    }

    /**
     * Removes only the first entry whose user id matches. Breaking right after remove stops the
     * for-each loop, which would otherwise throw ConcurrentModificationException. The list must
     * not be null.
     */
    private void removeLikeByUser(
        List<NewBookCircleBean.RetobjBean.RowsBean.UserLikeListBean> userLikeList, int userId) {
        for (NewBookCircleBean.RetobjBean.RowsBean.UserLikeListBean like : userLikeList) {
            long likeUserId = like.getLikeUserId();
            if (likeUserId == userId) {
                userLikeList.remove(like);
                break;
            }
        }
    }

    private void addCommentLocally(BookCircleEvent bookCircleEvent) {
        BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean commentBean = bookCircleEvent
            .getCommentBean();
        // Puts the new comment at the top and scrolls there so it is in view.
        adapter.addData(0, commentBean);
        commentCount++;
        postBean.setCommentsCount(commentCount);
        topicRecycler.smoothScrollToPosition(0);
        wholeTextCommentNum.setText(commentCount + "");
    }


    /**
     * Index of the tapped comment, or -1 while none has been tapped. showCommentActions,
     * deleteComment and event type 5 all read it.
     */
    private int selectedPosition = -1;
    private int postType;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        selectedPosition = position;
        showCommentActions();
    }

    /**
     * Passes whether the tapped comment is the current user's own. onSuccess opens a reply box and
     * onFailure opens the delete confirmation.
     */
    private void showCommentActions() {
        if (selectedPosition == -1) {
            return;
        }
        BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean comment = adapter.getData()
            .get(selectedPosition);
        final int commentUserId = comment.getFromUserId();
        CommentReplyDialog.showReplyDialog(this, userId == commentUserId, new LoadListener() {
            @Override
            public void onSuccess(String content) {
                //回复评论
                DialogUtils.showCommentDialog(BookCircleDetailUI.this, new LoadListener() {
                    @Override
                    public void onSuccess(String content) {
                        // The reply goes to the comment's author, except that replying to one's
                        // own comment sends 0, the same as a top-level comment.
                        int toUserId = 0;
                        if (comment != null) {
                            toUserId = comment.getFromUserId();
                            if (userId == toUserId) {
                                toUserId = 0;
                            }
                        }
                        sendComment(content, toUserId);
                    }

                    @Override
                    public void onFailure(String hint) {
                        ToastHelper.showToast(BookCircleDetailUI.this, "请输入您的评论!");
                    }

                    @Override
                    public void onFinish() {
                    }
                });

            }

            @Override
            public void onFailure(String hint) {
                confirmDeleteComment();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void confirmDeleteComment() {
        DialogUtils.showTipsDialog(this, "确认删除这条评论吗?", new LoadListener() {
            @Override
            public void onSuccess(String content) {
                deleteComment();
            }

            @Override
            public void onFailure(String hint) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Reads the comment id at selectedPosition and sends a delete request using the endpoint for
     * the post type. The row is removed only when event type 5 arrives.
     */
    private void deleteComment() {
        List<BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean> data = adapter.getData();
        if (data == null || data.size() == 0) {
            return;
        }
        int commentId = data.get(selectedPosition).getCommentId();
        int postType = postBean.getPostType();
        String url = "";
        switch (postType) {
            case 1:
                url = Constants.lemon_url + Constants.delComment;
                break;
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
            default:
                break;
        }
        presenter.deleteComment(this, url, commentId, userId, postType, token);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the list screen which post was open and passes its updated likes and comments, so
        // the list can refresh that row.
        BookCircleDetailBackEvent bookCircleDetailBackEvent = new BookCircleDetailBackEvent();
        bookCircleDetailBackEvent.setBean(postBean);
        bookCircleDetailBackEvent.setClickPosition(circlePosition);
        EventBus.getDefault().post(bookCircleDetailBackEvent);
        if (postType == 4) {
            audioPlayer.stop();
            resetPlayState();
        }
    }

    /**
     * A DeleteEvent marks the post as deleted and closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteEvent(DeleteEvent deleteEvent) {
        deleted = true;
        finish();

    }

    private AudioPlayerHelper audioPlayer;
    /**
     * 0 means stopped or never played, 1 means playing, and 2 means paused. StatusCode events set
     * the value; playRecord only reads it, apart from resetting it.
     */
    private int playState = 0; //播放状态
    private String currentRecordUrl = "";

    /**
     * Switching to a different URL first resets the state to 0, so the new recording starts from
     * scratch rather than resuming. In state 0 it starts playback and shows a loading dialog,
     * which MEDIA_PREPARED or MEDIA_PLAY_ERROR later hides.
     */
    public void playRecord(String url) {
        if (!currentRecordUrl.equals(url)) {
            resetPlayState();
            currentRecordUrl = url;
        }
        // Closes any open loading dialog so repeated taps do not stack dialogs.
        DialogUtils.hideLoadingDialog();
        if (playState == 0) {
            audioPlayer.play(url);
            DialogUtils.showLoadingDialog(this, "请稍后...", new InputListener() {
                @Override
                public void onSubmit(String content) {
                }

                @Override
                public void onInput(String content) {
                }

                // Resetting the loading dialog stops playback and returns the button to the play
                // icon.
                @Override
                public void onReset() {
                    audioPlayer.stop();
                    resetPlayState();
                }
            });

        } else if (playState == 1) {
            audioPlayer.pause();
        } else if (playState == 2) {
            audioPlayer.resume();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StatusCode statusCode) {
        int code = statusCode.getCode();
        switch (code) {
            case StatusCodes.MEDIA_TIME:
                // 播放进度
                int time = statusCode.getTime();
                String timeString = DateUtils.formatClock(time);
                playTimeView.setText(timeString);
                break;
            case StatusCodes.MEDIA_PLAY_ERROR:
                // 播放出错
                ToastHelper.showToast(this, "播放错误");
                DialogUtils.hideLoadingDialog();
                playState = 0;
                break;
            case StatusCodes.MEDIA_COMPLETION:
                // 播放结束
                playState = 0;
                updatePlayIcon(0);
                break;
            case StatusCodes.MEDIA_PREPARED:
                // 开始播放
                playState = 1;
                DialogUtils.hideLoadingDialog();
                updatePlayIcon(1);
                break;
            case StatusCodes.MEDIA_PAUSE:
                // 暂停
                playState = 2;
                updatePlayIcon(0);
                break;
            default:
                break;
        }
    }

    /**
     * 更新播放按钮是图标
     */
    public void updatePlayIcon(int playState) {
        // The argument hides the field. 1 shows the stop icon, and any other value shows the play
        // icon.
        if (playState == 1) {
            playButton.setImageResource(R.mipmap.stop);
        } else {
            playButton.setImageResource(R.mipmap.play);
        }
    }

    /**
     * 重置播放状态
     */
    public void resetPlayState() {
        playState = 0;
        // playButton is assigned only for recitation posts, so other types have no button to
        // reset.
        if (playButton != null) {
            playButton.setImageResource(R.mipmap.play);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops a recitation (type 3) when the screen leaves the foreground, so audio does not
        // keep playing in the background.
        if (postType == 3) {
            audioPlayer.stop();
            resetPlayState();
        }
    }

}
