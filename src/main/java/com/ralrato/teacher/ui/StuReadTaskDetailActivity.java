/*
 * Shows one student's reading task as a list header with the student's avatar, total reading time
 * and book card, a list of the student's reading notes with likes and comments, and day, week and
 * month line charts of reading minutes with date arrows. Loading runs as a chain: initView builds
 * the note adapter and calls initIntent, which reads the extras and requests the details.
 * showReadDetails then seeds every navigation date from the last reading time and requests the
 * notes, and showSocialCircle appends them and requests the day report. The items list is shared
 * state: click handlers pass row positions to the presenters, and showResult and onCommentAdded
 * update those same rows before calling notifyDataSetChanged. tabType, selectedDate, the week
 * fields and monthNavDate together decide which chart and period the arrows and tab clicks load.
 */
package com.ralrato.teacher.ui;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.ralrato.book.callback2.LoadListener;
import com.ralrato.book.helper.CommentReplyDialog;
import com.ralrato.book.helper.DateUtils;
import com.ralrato.book.helper.PopupDialogs;
import com.ralrato.teacher.R;
import com.ralrato.teacher.adapter.SCCommentAdapter;
import com.ralrato.teacher.api2.CircleApiImpl;
import com.ralrato.teacher.base.BaseEventActivity;
import com.ralrato.teacher.bean.BaseResponseBean;
import com.ralrato.teacher.bean.DayReportBean;
import com.ralrato.teacher.bean.ReadCircleBean;
import com.ralrato.teacher.bean.StuReadDetailBean;
import com.ralrato.teacher.bean.StuSocialCircleBean;
import com.ralrato.teacher.bean.StuSupportBean;
import com.ralrato.teacher.helper.SocialViewBuilder;
import com.ralrato.teacher.presenter.ClassStuPresenter;
import com.ralrato.teacher.presenter.ReportRequester;
import com.ralrato.teacher.utils.ClickDebouncer;
import com.ralrato.teacher.utils.DialogUtils;
import com.ralrato.teacher.utils.GlideUtils;
import com.ralrato.teacher.utils.GradeClassUtils;
import com.ralrato.teacher.utils.ToastHelper;
import com.ralrato.teacher.view.DayReportView;
import com.ralrato.teacher.view.classStu.ClassStuCallback;
import com.ralrato.teacher.view.classStu.ScrollListView;
import com.ralrato.teacherbase.app.BaseApplication;
import com.ralrato.teacherbase.bean.TeaContactInfo;
import com.ralrato.teacherbase.util.GsonUtils;
import com.ralrato.teacherbase.util.ToastUtils2;
import com.ralrato.teacherbase.view.EmptyLayout;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 学生读任务详情
 */
public class StuReadTaskDetailActivity extends BaseEventActivity implements DayReportView, ClassStuCallback {
    @BindView(R.id.read_task_detail_image_back)
    ImageView readTaskDetailImageBack;
    @BindView(R.id.detail_emptylayout)
    EmptyLayout detailEmptylayout;
    @BindView(R.id.read_task_detail_text_date)
    TextView readTaskDetailTextDate;
    @BindView(R.id.read_task_detail_text_left)
    ImageView readTaskDetailTextLeft;
    @BindView(R.id.read_task_detail_text_right)
    ImageView readTaskDetailTextRight;
    @BindView(R.id.read_task_detail_text_read_day)
    TextView readTaskDetailTextReadDay;
    @BindView(R.id.read_task_detail_text_read_week)
    TextView readTaskDetailTextReadWeek;
    @BindView(R.id.read_task_detail_text_read_month)
    TextView readTaskDetailTextReadMonth;
    @BindView(R.id.read_task_detail_linechart_day)
    LineChart readTaskDetailLinechartDay;
    @BindView(R.id.read_task_detail_linechart_week)
    LineChart readTaskDetailLinechartWeek;
    @BindView(R.id.read_task_detail_linechart_month)
    LineChart readTaskDetailLinechartMonth;
    @BindView(R.id.read_task_detail_text_exchage_book)
    TextView readTaskDetailTextExchageBook;
    @BindView(R.id.read_task_detail_lv)
    ScrollListView stuLv;
    @BindView(R.id.read_task_detail_text_none)
    TextView textNoteNone;
    @BindView(R.id.read_task_detail_linear_line)
    LinearLayout linearLine;
    /**
     * Upper bound for day navigation. It holds the intent's endTime when DateUtils.isBeforeToday
     * accepts it, otherwise today's date, and rightDate stops once the shown date equals it.
     */
    private String todayDate;
    /**
     * Sent with loadNotes together with pageSize; showSocialCircle shows the "none" label only
     * when page 1 comes back without rows.
     */
    private int pageIndex = 1;
    private int pageSize = 36;
    private int studentId;
    private String planId;
    private ReportRequester reportService;       // 请求图表
    private int tabType;                         // 当前统计类型: 1日 2周 3月
    private String currentUserId;                // 当前用户id
    /**
     * 用户名
     */
    private String realName;
    /**
     * 头像地址
     */
    private String headImgUrl;
    /**
     * 读书时长
     */
    private long totalReadTime;
    private int bookId;
    private ClassStuPresenter circleHelper;
    /**
     * Backing list for the note adapter. Every row index used by the like, comment and delete
     * handlers, and every position returned through showResult and onCommentAdded, indexes this
     * list, so removing an entry shifts the positions of all rows after it.
     */
    private List<ReadCircleBean.ReadCicle.CicleItem> items;
    /**
     * Keyed by adapter position; it is handed to each row's quote ExpandableTextView so that row's
     * expanded or collapsed state is kept per position.
     */
    private SparseBooleanArray expandStates;
    private CommonAdapter<ReadCircleBean.ReadCicle.CicleItem> adapter;
    /**
     * The day being charted, in yyyy-MM-dd form. It is seeded from the book's last reading time,
     * moved by the arrows on the day tab, and overwritten with monthDate when a month report is
     * shown.
     */
    private String selectedDate;
    /**
     * 点赞总数
     */
    private int likesCount;
    /**
     * Mirrors monthNavDate after month navigation; showMonthReport splits it on "-" for the
     * year-month label and copies it into selectedDate.
     */
    private String monthDate;
    /**
     * Monday and Sunday of the charted week, taken from the "mon" and "sun" keys of
     * DateUtils.getWeekRange. loadWeekReport sends both, and showWeekReport shows them as "start -
     * end".
     */
    private String weekStart;
    private String weekEnd;
    /**
     * Any day inside the charted week; week navigation moves it by 7 days and recomputes weekStart
     * and weekEnd from it.
     */
    private String weekDate;
    /**
     * Monday of the week holding the first selectedDate. It is set only in showReadDetails and is
     * never advanced by navigation, so rightDate uses it as the latest week reachable.
     */
    private String currentWeekStart;
    /**
     * Set by styleXAxis to the axis of the chart it just styled, so it refers to that chart only
     * until the next styleXAxis call.
     */
    private XAxis xAxis;
    /**
     * Date sent by loadMonthReport. The month arrows step it by one month, and day navigation
     * resets it to selectedDate.
     */
    private String monthNavDate;

    /**
     * 获取FragmentLayout
     *
     * @return 布局
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_read_task_detail;
    }

    /**
     * 初始化界面
     */
    @Override
    protected void initView() {
        // Presenter for post deletes, likes, comments and like lists, built with this activity as
        // its ClassStuCallback; the overrides here that receive its results are showResult,
        // onCommentAdded and onSupportLoaded.
        circleHelper = new ClassStuPresenter(this);

        items = new ArrayList<>();
        expandStates = new SparseBooleanArray();
        // Every row is bound through bindNoteItem. The adapter reads items directly, so changes to
        // that list show only after notifyDataSetChanged.
        adapter = new CommonAdapter<ReadCircleBean.ReadCicle.CicleItem>(this, R.layout.lv_item_stu_note, items) {
            @Override
            protected void convert(ViewHolder holder, ReadCircleBean.ReadCicle.CicleItem t, int position) {
                bindNoteItem(holder, t, position);
            }
        };

        stuLv.setAdapter(adapter);
        // initIntent starts the loading chain, so the adapter must already be attached to stuLv
        // before it runs.
        initIntent();
        // 布局获取焦点
        linearLine.setFocusable(true);
        linearLine.setFocusableInTouchMode(true);
        // Gives linearLine the window's first focus instead of leaving it to a child view.
        linearLine.requestFocus();
    }

    /**
     * 初始化传递进来的Intent变量
     */
    private void initIntent() {
        // Starts on the day tab; the tab handlers only reload when the clicked tab differs from
        // tabType.
        tabType = 1;
        Intent intent = getIntent();
        String endTime = intent.getStringExtra("endTime");
        // A past endTime is kept as the last reachable day; otherwise today's date replaces it.
        // The right arrow image is chosen to match each case.
        if (DateUtils.isBeforeToday(endTime)) {
            readTaskDetailTextRight.setImageResource(R.mipmap.icon_white_back_you);
        } else {
            endTime = DateUtils.getTodayDate();
            readTaskDetailTextRight.setImageResource(R.mipmap.shense_you);
        }
        // Kept as a string because loadReadingNotes takes the user id in that form.
        currentUserId = TeaContactInfo.getUserId() + "";
        studentId = intent.getIntExtra("studentId", 0);
        bookId = intent.getIntExtra("bookId", 0);
        planId = intent.getStringExtra("planId");
        realName = intent.getStringExtra("realName");
        headImgUrl = intent.getStringExtra("headImgUrl");
        totalReadTime = intent.getLongExtra("totalReadTime", 0);
        // Day navigation compares against this value, so it marks the right-hand limit of the day
        // tab.
        todayDate = endTime;
        reportService = new ReportRequester(this);
        loadDetail();
    }

    private void loadDetail() {
        // Passes this activity as the DayReportView; showReadDetails is the override that receives
        // the detail list and continues the chain into loadNotes.
        reportService.loadReadDetails(this, this, planId, "" + studentId, token);
    }

    @Override
    public void showReadDetails(List<StuReadDetailBean.StuReadDetail> details) {
        // The header is inflated on every call but is attached to the list only when none is
        // attached yet.
        View header = View.inflate(this, R.layout.item_stu_read_task_detail_head, null);
        ImageView imageIcon = header.findViewById(R.id.read_task_detail_image_icon);
        TextView textName = header.findViewById(R.id.read_task_detail_text_name);
        TextView textTime = header.findViewById(R.id.read_task_detail_text_time);
        LinearLayout bookInfoLayout = header.findViewById(R.id.read_task_detail_image_linear_book);
        ImageView bookCover = header.findViewById(R.id.read_task_detail_image_book_icon);
        TextView bookName = header.findViewById(R.id.read_task_detail_text_book_name);
        TextView bookAuthor = header.findViewById(R.id.read_task_detail_text_book_author);
        TextView bookProgress = header.findViewById(R.id.read_task_detail_text_book_readspeed);
        TextView TotalHour = header.findViewById(R.id.read_task_detail_text_book_totalreadtime);
        TextView bookLastReadTime = header.findViewById(R.id.read_task_detail_text_last_readtime);
        // 显示学生头像
        GlideUtils.loadImage(headImgUrl, imageIcon, R.mipmap.icon_default_potrait);
        textName.setText(realName);
        textTime.setText(DateUtils.formatDurationChinese(totalReadTime));
        // With a null or empty detail list the activity closes instead of showing an empty book
        // card.
        if (details == null || details.size() <= 0) {
            finish();
            return;
        } else {
            bookInfoLayout.setVisibility(View.VISIBLE);
            // Only the first detail entry fills the book card.
            StuReadDetailBean.StuReadDetail stuReadDetail = details.get(0);
            GlideUtils.loadImage(stuReadDetail.getCoverUrl(), bookCover, R.mipmap.book_default_cover);
            bookName.setText(stuReadDetail.getBookName());
            bookAuthor.setText(stuReadDetail.getBookAuthor());
            bookProgress.setText("进度: " + stuReadDetail.getPercent() + "%");
            TotalHour.setText("时长: " + DateUtils.formatDurationChinese(stuReadDetail.getReadingTime()));
            String lastReadingTime = stuReadDetail.getLastReadingTime();
            bookLastReadTime.setText(lastReadingTime);
            // 转换lastReadingTime的格式
            Date date = DateUtils.parseDateWithPattern(lastReadingTime, "yyyy年MM月dd日 HH时");
            selectedDate = DateUtils.formatDate(date, "yyyy-MM-dd");

        }
        // Guarding on the header count keeps a repeated callback from stacking a second header.
        if (stuLv.getHeaderViewsCount() == 0) {
            stuLv.addHeaderView(header);
        }
        int size = details.size();
        if (size > 0) {
            if (size > 1) {
                details.subList(0, 1);
            }
        }

        // 日期初始化
        monthDate = selectedDate;
        weekDate = selectedDate;
        monthNavDate = selectedDate;
        readTaskDetailTextDate.setText(selectedDate);


        try {
            // currentWeekStart is fixed here once. On a ParseException the three week fields keep
            // their previous values, which are null on the first call.
            Map<String, String> map = DateUtils.getWeekRange(weekDate);
            currentWeekStart = map.get("mon");
            weekStart = map.get("mon");
            weekEnd = map.get("sun");
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // The notes load next, and their callback in turn starts the day report.
        loadNotes();
    }

    private void loadNotes() {
        reportService.loadReadingNotes(this, this, bookId, pageIndex, pageSize, studentId, token, currentUserId);
    }

    @Override
    public void showSocialCircle(int type, StuSocialCircleBean.StuSocialCircle.SocialCircle socialCircle) {
        // Skips all UI work when the callback arrives after the activity is finishing or
        // destroyed.
        if (!isDestroyed() && !isFinishing()) {
            PopupDialogs.dismissDialog();
            // A null result with type 2 shows the error layout with a retry; any other type closes
            // the activity.
            if (socialCircle == null) {
                if (type == 2) {
                    showLoadError();
                } else {
                    this.finish();
                }
                return;
            }
            textNoteNone.setVisibility(View.GONE);
            List<ReadCircleBean.ReadCicle.CicleItem> rows = socialCircle.getRows();
            // Rows are appended and never replace earlier ones. The empty label shows only when
            // the first page has no rows.
            if (rows != null && rows.size() > 0) {
                items.addAll(rows);
            } else if (pageIndex == 1) {
                textNoteNone.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
            // The day chart is requested only after the notes arrive, which fixes the order:
            // details, then notes, then the day report.
            loadDayReport();
        }
    }

    /**
     * 绑定笔记条目
     *
     * @param holder    holder
     * @param t     数据
     * @param position position
     */
    private void bindNoteItem(ViewHolder holder, ReadCircleBean.ReadCicle.CicleItem t, int position) {
        // Final so each listener created for this row captures this row's post id.
        final long postId;
        ImageView portrait = holder.getView(R.id.lv_item_stu_note_image_portrait);
        GlideUtils.loadImage(t.getHeadImgUrl(), portrait, R.mipmap.icon_default_potrait);
        holder.setText(R.id.lv_item_stu_note_text_name, t.getRealName());
        holder.setText(R.id.lv_item_stu_note_text_time, DateUtils.formatDateMinutes(t.getCreateTime()));
        ReadCircleBean.ReadCicle.CicleItem.CircleNote note = t.getNote();
        final String postContent = t.getPostContent();
        ((TextView) holder.getView(R.id.lv_item_stu_note_text_postcontent)).setText(postContent);
        // The quote is wrapped in curly quotes and given this row's position, so expandStates
        // supplies its expanded or collapsed state.
        String quoteContent = "“ " + note.getQuoteContent() + " ”";
        ((ExpandableTextView) holder.getView(R.id.lv_item_stu_note_text_quotecontent)).setText(quoteContent, expandStates, position);
        LinearLayout likeLayout = holder.getView(R.id.lv_item_stu_note_linear_like);
        final List<ReadCircleBean.ReadCicle.CicleItem.UserLike> userLikeList = t.getUserLikeList();
        TextView textDetele = holder.getView(R.id.lv_item_stu_note_text_delete);
        final ImageView imageLike = holder.getView(R.id.lv_item_stu_note_image_like);
        final ImageView imageComment = holder.getView(R.id.lv_item_stu_note_image_comment);
        int teaLikesCount = t.getTeaLikesCount();
        likesCount = t.getLikesCount();
        postId = t.getPostId();
        // teaLikesCount marks whether the teacher has liked the post: 0 shows the plain icon and
        // any other value shows the clicked one. addLikeLocally sets it to 1 and removeLikeLocally
        // sets it to 0.
        if (teaLikesCount == 0) {
            imageLike.setImageResource(R.mipmap.like);
        } else {
            imageLike.setImageResource(R.mipmap.like_click);
        }
        // The avatars are cleared first because a reused row view may still hold another post's
        // avatars.
        likeLayout.removeAllViews();
        if (userLikeList != null && userLikeList.size() > 0) {
            SocialViewBuilder.getInstance().showLikeAvatars(StuReadTaskDetailActivity.this, likesCount, userLikeList, likeLayout);
        }
        final List<ReadCircleBean.ReadCicle.CicleItem.CircleComment> commentList = t.getUserCommentsList();
        // recyclerview
        RecyclerView rv = (RecyclerView) holder.getView(R.id.item_comment_rlv);
        LinearLayoutManager manager = new LinearLayoutManager(StuReadTaskDetailActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
        SCCommentAdapter commentAdapter = new SCCommentAdapter(R.layout.rlv_item_sc_comment, commentList);
        rv.setAdapter(commentAdapter);
        // 给comments 设置监听
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int commentPosition) {
                // Passes the row position along so the menu can find the comment in items.
                onCommentItemClick(adapter, view, commentPosition, position, (int) postId);
            }
        });
        // delete 该动态
        textDetele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDeleteNote(postId, position);
            }
        });
        // like 状态
        imageLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleLike(postId, position);
            }
        });
        // 评论
        imageComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null comment marks a comment on the post itself rather than a reply to another
                // comment.
                showReplyDialog(null, position, postId);
            }
        });
        // 打开点赞列表
        likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLikeList(postId);
            }
        });
    }

    private void onCommentItemClick(BaseQuickAdapter adapter, View view, int commentPosition, int position, int postId) {
        showCommentMenu(commentPosition, position, postId);
    }

    /*显示评论菜单:回复/删除*/
    private void showCommentMenu(int commentPosition, int position, long postId) {
        // The comment is looked up in items at tap time, so the row and comment indexes must still
        // match the current list.
        List<ReadCircleBean.ReadCicle.CicleItem.CircleComment> commentList = items.get(position).getUserCommentsList();
        final ReadCircleBean.ReadCicle.CicleItem.CircleComment comment = commentList.get(commentPosition);
        final int commentId = comment.getCommentId();
        // isTeacher is true when the comment's author id equals the signed-in teacher's id, and
        // the reply dialog receives it.
        boolean isTeacher = TeaContactInfo.getUserId() == comment.getFromUserId();
        // The dialog's two outcomes map to the two actions: onSuccess starts a reply to this
        // comment and onFailure starts the delete confirmation.
        CommentReplyDialog.showReplyDialog(this, isTeacher, new LoadListener() {
            @Override
            public void onSuccess(String msg) {
                showReplyDialog(comment, position, postId);
            }

            @Override
            public void onFailure(String error) {
                confirmDeleteComment(commentId, commentPosition, position);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 确认删除评论
     *
     * @param commentId       id
     * @param commentPosition position1
     * @param position        position2
     */
    private void confirmDeleteComment(final long commentId, final int commentPosition, final int position) {
        // Only the confirm path, onSuccess, deletes the comment; the other callbacks do nothing.
        DialogUtils.showTipsDialog(this, "确认删除这条评论吗?", new LoadListener() {
            @Override
            public void onSuccess(String msg) {
                deleteComment(commentId, commentPosition, position);
            }

            @Override
            public void onFailure(String error) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 删除评论
     *
     * @param commentId       id
     * @param commentPosition position1
     * @param position        position2
     */
    public void deleteComment(long commentId, final int commentPosition, final int position) {
        // The network dialog stays up until one of the callbacks below dismisses it.
        PopupDialogs.showNetDialog(this);
        CircleApiImpl circleApi = new CircleApiImpl();
        circleApi.deleteComment(this, this, commentId, token, userId, new LoadListener() {
            @Override
            public void onSuccess(String msg) {
                PopupDialogs.dismissDialog();
                // The response body is parsed as a BaseResponseBean. Only isSuccess removes the
                // comment locally; otherwise its errmsg is shown and the list is left untouched.
                BaseResponseBean baseResponseBean = GsonUtils.getGson().fromJson(msg, BaseResponseBean.class);
                if (baseResponseBean.isSuccess()) {
                    // 直接删除本地评论
                    removeCommentLocally(commentPosition, position);
                } else {
                    ToastHelper.showToast(StuReadTaskDetailActivity.this, baseResponseBean.getErrmsg());
                }
            }

            @Override
            public void onFailure(String error) {
                PopupDialogs.dismissDialog();
                ToastHelper.showToast(StuReadTaskDetailActivity.this, error);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 删除本地的评论
     *
     * @param commentPosition p1
     * @param position        p2
     */
    private void removeCommentLocally(int commentPosition, int position) {
        // Mirrors a successful server delete without reloading. It decrements the row's comment
        // count and removes the comment at commentPosition, so later comments in that row shift
        // down by one.
        ReadCircleBean.ReadCicle.CicleItem cicleItem = items.get(position);
        int commentsCount = cicleItem.getCommentsCount();
        cicleItem.setCommentsCount(commentsCount - 1);
        List<ReadCircleBean.ReadCicle.CicleItem.CircleComment> commentList = cicleItem.getUserCommentsList();
        commentList.remove(commentPosition);
        adapter.notifyDataSetChanged();
        ToastUtils2.show(this, "删除成功评论！");
    }

    /**
     * 确认删除提示
     *
     * @param postId   id
     * @param position p
     */
    private void confirmDeleteNote(final long postId, final int position) {
        // Taps that ClickDebouncer.isClickAllowed refuses are dropped without opening any dialog.
        if (ClickDebouncer.isClickAllowed()) {
            DialogUtils.showTipsDialog(this, "确认删除该条记录吗?", new LoadListener() {
                @Override
                public void onSuccess(String msg) {
                    // The row position travels through the presenter and comes back inside the
                    // info string of showResult.
                    circleHelper.deleteStudentPost(this, StuReadTaskDetailActivity.this, postId, token, TeaContactInfo.getUserId(), position);
                }

                @Override
                public void onFailure(String error) {

                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    /**
     * 点赞
     *
     * @param postId id
     */
    private void toggleLike(long postId, int position) {
        // The like or unlike result arrives later through showResult with the row position.
        circleHelper.likePost(this, this, TeaContactInfo.getUserId(), postId, token, position);
    }

    @Override
    public void showResult(int type, String info) {
        // The type codes handled here are 2 for a deleted post, 3 for an added like and 5 for a
        // removed like. Any other type only refreshes the list.
        if (type == 2) {
            // 网络删除成功后移除本地数据
            int itemPosition = Integer.parseInt(info.split("-")[0]);
            // 删除本地的item
            items.remove(itemPosition);
        } else if (type == 3) {
            addLikeLocally(Integer.parseInt(info.split("-")[0]));
        } else if (type == 5) {
            removeLikeLocally(Integer.parseInt(info.split("-")[0]));
        }
        // One notifyDataSetChanged after all branches redraws the rows from the updated items.
        adapter.notifyDataSetChanged();
    }

    /**
     * 添加本地数据
     *
     * @param position p
     */
    private void addLikeLocally(int position) {
        ReadCircleBean.ReadCicle.CicleItem cicleItem = items.get(position);
        // Setting 1 makes bindNoteItem show the clicked like icon when the row is bound again.
        cicleItem.setTeaLikesCount(1);
        List<ReadCircleBean.ReadCicle.CicleItem.UserLike> userLikeList = cicleItem.getUserLikeList();
        if (userLikeList == null) {
            userLikeList = new ArrayList<>();
        }
        ReadCircleBean.ReadCicle.CicleItem.UserLike userLike = new ReadCircleBean.ReadCicle.CicleItem.UserLike();
        userLike.setLikeHeadImgUrl(userInfo.getHeadImgUrl());
        userLike.setLikeUserId(TeaContactInfo.getUserId());
        // Adds the teacher's avatar and id at index 0 of the like list read from the row, so it is
        // drawn first among the like avatars.
        userLikeList.add(0, userLike);
        // Puts back the same object, since the edits above were made on the item taken from items.
        items.set(position, cicleItem);
    }

    /**
     * 删除本地数据
     *
     * @param position p
     */
    private void removeLikeLocally(int position) {
        ReadCircleBean.ReadCicle.CicleItem cicleItem = items.get(position);
        cicleItem.setTeaLikesCount(0);
        List<ReadCircleBean.ReadCicle.CicleItem.UserLike> userLikeList = cicleItem.getUserLikeList();
        // Only the first like by the teacher is removed. An index of -1 means none was found, and
        // the list is left as it is.
        int index = -1;
        for (int i = 0; i < userLikeList.size(); i++) {
            ReadCircleBean.ReadCicle.CicleItem.UserLike userLike = userLikeList.get(i);
            if (userLike.getLikeUserId() == TeaContactInfo.getUserId()) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            userLikeList.remove(index);
        }
        items.set(position, cicleItem);
    }

    /**
     * 回复对话框
     *
     * @param comment  c
     * @param position p1
     * @param postId     p2
     */
    private void showReplyDialog(final ReadCircleBean.ReadCicle.CicleItem.CircleComment comment, final int position, final long postId) {
        DialogUtils.showCommentDialog(this, new LoadListener() {
            @Override
            public void onSuccess(String msg) {
                // The comment being answered, or null for a comment on the post itself, is stored
                // under "clickcomment" in BaseApplication.globalParams, where onCommentAdded reads
                // it back to choose the reply target.
                BaseApplication.globalParams.put("clickcomment", comment);
                // The recipient id is 0 for a comment on the post itself and also when the tapped
                // comment's author equals userId; otherwise it is that author's id.
                int toUserId = 0;
                if (comment != null) {
                    toUserId = comment.getFromUserId();
                    if (userId == toUserId) {
                        toUserId = 0;
                    }
                }
                circleHelper.addComment(this, StuReadTaskDetailActivity.this, msg, TeaContactInfo.getUserId(), toUserId, postId, token, position);
                DialogUtils.dismissDialog();
            }

            @Override
            public void onFailure(String error) {
                // onFailure shows a prompt asking for comment text, and nothing is sent.
                ToastHelper.showToast(StuReadTaskDetailActivity.this, "请输入您的评论!");
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 添加评论回调
     *
     * @param position p
     * @param json     j
     */
    @Override
    public void onCommentAdded(int position, String json) {
        PopupDialogs.dismissDialog();
        // The server JSON is parsed as a CircleComment. Its fields are copied into a new comment
        // in the shape the row list uses, with fromRoleId fixed at 2.
        ReadCircleBean.ReadCicle.CicleItem.CircleComment circleComment = GsonUtils.getGson().fromJson(json, ReadCircleBean.ReadCicle.CicleItem.CircleComment.class);
        ReadCircleBean.ReadCicle.CicleItem cicleItem = items.get(position);
        int commentsCount = cicleItem.getCommentsCount();
        List<ReadCircleBean.ReadCicle.CicleItem.CircleComment> list = cicleItem.getUserCommentsList();
        if (list == null) {
            list = new ArrayList<>();
        }
        ReadCircleBean.ReadCicle.CicleItem.CircleComment clickedComment = ((ReadCircleBean.ReadCicle.CicleItem.CircleComment) (BaseApplication.globalParams.get("clickcomment")));
        ReadCircleBean.ReadCicle.CicleItem.CircleComment comment = new ReadCircleBean.ReadCicle.CicleItem.CircleComment();
        comment.setFromRoleId(2);
        comment.setFromUserId(circleComment.getFromUserId());
        comment.setCommentContent(circleComment.getCommentsContent());
        comment.setCommentId(circleComment.getCommentId());
        comment.setCreateTime(circleComment.getCreateTime());
        comment.setFromHeadImgUrl(circleComment.getFromUserHeadImgUrl());
        comment.setFromRealName(circleComment.getFromUserRealName());
        // When the tapped comment has no toRealName, the new comment addresses its author, unless
        // that author also wrote the new comment. When it has a recipient, the branches are
        // checked in order: a recipient equal to the new comment's recipient, or neither match,
        // addresses the tapped comment's author; a recipient equal to the new comment's author
        // copies the tapped comment's recipient.
        if (clickedComment != null) {
            int fromUserId = clickedComment.getFromUserId();
            String toRealName = clickedComment.getToRealName();
            int toUserId = clickedComment.getToUserId();
            if (TextUtils.isEmpty(toRealName)) {
                if (fromUserId == circleComment.getFromUserId()) {
                } else {
                    comment.setToRealName(clickedComment.getFromUserRealName());
                    comment.setToRoleId(clickedComment.getFromRoleId());
                    comment.setToUserId(clickedComment.getFromUserId());
                }
            } else {
                if (toUserId == circleComment.getToUserId()) {
                    comment.setToRealName(clickedComment.getFromUserRealName());
                    comment.setToRoleId(clickedComment.getFromRoleId());
                    comment.setToUserId(clickedComment.getFromUserId());
                } else if (toUserId == circleComment.getFromUserId()) {
                    comment.setToRealName(clickedComment.getToUserRealName());
                    comment.setToRoleId(clickedComment.getToRoleId());
                    comment.setToUserId(clickedComment.getToUserId());
                } else {
                    comment.setToRealName(clickedComment.getFromUserRealName());
                    comment.setToRoleId(clickedComment.getFromRoleId());
                    comment.setToUserId(clickedComment.getFromUserId());
                }
            }
        }
        // New comments go to the head of the list and the count rises by one, the reverse of what
        // removeCommentLocally does.
        list.add(0, comment);
        cicleItem.setUserCommentsList(list);
        commentsCount++;
        cicleItem.setCommentsCount(commentsCount);
        items.set(position, cicleItem);
        adapter.notifyDataSetChanged();
    }

    /**
     * @param postId p
     */
    private void openLikeList(long postId) {
        // onSupportLoaded is the override that receives the like list and hands it to
        // SocialViewBuilder.
        circleHelper.loadLikeList(this, this, postId, studentId, token);
    }

    @Override
    public void onSupportLoaded(StuSupportBean.StuSupport stuSupport) {
        SocialViewBuilder.getInstance().showSupporters(this, stuSupport);
    }

    /**
     * 加载日报的基本数据
     */
    private void loadDayReport() {
        // Every report load shows the network dialog, and each show*Report override dismisses it
        // first.
        PopupDialogs.showNetDialog(this);
        reportService.loadDayReport(this, this, planId, selectedDate, studentId + "", token);
    }

    /**
     * tab(周)
     */
    private void loadWeekReport() {
        PopupDialogs.showNetDialog(this);
        // Week requests send the weekStart and weekEnd computed before the call, so week() and the
        // arrows must update them first.
        reportService.loadWeekReport(this, this, weekEnd, planId, weekStart, studentId + "", token);
    }

    /**
     * tab(月)
     */
    private void loadMonthReport() {
        PopupDialogs.showNetDialog(this);
        // Month requests carry monthNavDate, which may be any day inside the wanted month.
        reportService.loadMonthReport(this, this, monthNavDate, planId, studentId + "", token);
    }

    private void applyChartStyle(LineChart chart) {
        // Charts are display-only: touch, drag, zoom and scaling are off, the right axis is
        // hidden, and the legend shows no form, only white label text.
        chart.setDragEnabled(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setTouchEnabled(false);
        chart.setScaleEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setDrawBorders(false);
        chart.getDescription().setEnabled(false);
        YAxis yAxis = chart.getAxisRight();
        yAxis.setEnabled(false);
        Legend l = chart.getLegend();
        l.setForm(Legend.LegendForm.NONE);
        l.setTextColor(Color.WHITE);

    }

    /**
     * Keeps the axis in the xAxis field; showWeekReport sets its weekday formatter afterwards,
     * so this call must come first.
     */
    private void styleXAxis(LineChart chart, float min, float max, int labelCount) {
        xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(Color.WHITE);
        xAxis.setGridLineWidth(1f);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(getResources().getColor(R.color.login_line_color));
        xAxis.setTextSize(8f);
        xAxis.setAxisMaximum(max);
        xAxis.setAxisMinimum(min);
        // With force set, exactly labelCount labels are spread evenly from min to max; for
        // example, 24 labels over 1 to 24 give one label per hour.
        xAxis.setLabelCount(labelCount, true);
        // This color replaces the white set earlier, since the later call wins.
        xAxis.setAxisLineColor(Color.parseColor("#F4F4F4"));
        xAxis.setGridLineWidth(1f);
        xAxis.setDrawAxisLine(true);
    }

    private void styleYAxis(LineChart chart, float min, float max) {
        YAxis left;
        left = chart.getAxisLeft();
        // The lower bound is 0 whatever min is passed. max comes from maxValueOf, so the top is at
        // least 10.
        left.setAxisMinimum(0f);
        left.setAxisMaximum(max);
        left.setDrawGridLines(false);
        left.setTextColor(getResources().getColor(R.color.login_line_color));
        left.setTextSize(8f);
        // Four forced labels split 0 to max evenly; for example, a max of 30 gives 0, 10, 20 and
        // 30, each truncated to an int and shown with a "min" suffix.
        left.setLabelCount(4, true);
        left.setYOffset(10f);
        left.setAxisLineWidth(1f);
        left.setGridColor(Color.parseColor("#F4F4F4"));
        left.setAxisLineColor(Color.parseColor("#F4F4F4"));
        left.setGridLineWidth(1f);
        left.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return (int) value + "min";
            }
        });
    }

    /**
     * Greys all three tab labels and hides every chart. Each show*Report calls this and then
     * highlights its own tab and chart.
     */
    private void resetTabs() {
        readTaskDetailTextReadDay.setBackgroundResource(R.drawable.shape_exchange_book);
        readTaskDetailTextReadDay.setTextColor(Color.parseColor("#999999"));
        readTaskDetailTextReadWeek.setBackgroundResource(R.drawable.shape_exchange_book);
        readTaskDetailTextReadWeek.setTextColor(Color.parseColor("#999999"));
        readTaskDetailTextReadMonth.setBackgroundResource(R.drawable.shape_exchange_book);
        readTaskDetailTextReadMonth.setTextColor(Color.parseColor("#999999"));

        readTaskDetailLinechartDay.setVisibility(View.GONE);
        readTaskDetailLinechartWeek.setVisibility(View.GONE);
        readTaskDetailLinechartMonth.setVisibility(View.GONE);
    }

    private void showReport(LineChart chart, DayReportBean.DayReport report, List<Float> xValues, String label) {
        // The full-day series from getArrAllDay is preferred, and getArrDays is used only when it
        // is null. maxValueOf makes the same choice, so the axis range and the plotted points come
        // from one series.
        List<Double> arrDays = report.getArrAllDay();
        if (arrDays == null) {
            arrDays = report.getArrDays();
        }
        setChartData(chart, arrDays, xValues, label);
    }

    private void setChartData(LineChart chart, List<Double> dataArr, List<Float> xValue, String label) {
        List<Float> list = new ArrayList<>();
        // Each value is truncated with longValue, passed through DateUtils.formatMinutes and
        // parsed back as a float; for example, 95.7 is first cut to 95. The formatted text must
        // parse as a number, or Float.parseFloat throws.
        for (Double data : dataArr) {
            list.add(Float.parseFloat(DateUtils.formatMinutes(data.longValue())));
        }
        LineData data = buildLineData(xValue, list, label);

        chart.setData(data);

    }

    /**
     * 构建一层图层的数据
     *
     * @param xValues x轴数据
     * @param yValues y轴数据
     * @return 图层数据
     */
    private LineData buildLineData(List<Float> xValues, List<Float> yValues, String title) {
        List<Entry> entries = new ArrayList<>();
        int xSize = xValues.size();
        int ySize = yValues.size();
        // Points pair x and y by index up to the shorter list; for example, 24 keys and 20 values
        // give 20 points. When that minimum is 0, the count falls back to the x list's size.
        int iSize = Math.min(xSize, ySize);
        if (iSize == 0) {
            iSize = xSize;
        }
        for (int i = 0; i < iSize; ++i) {
            float xV = xValues.get(i);
            float yV = yValues.get(i);
            entries.add(new Entry(xV, yV, "人"));
        }
        LineDataSet lineDataSet = new LineDataSet(entries, title);
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        lineDataSet.setColor(getResources().getColor(R.color.read_text_essence));
        lineDataSet.setCircleColor(getResources().getColor(R.color.read_text_essence));
        lineDataSet.setLineWidth(2f);
        lineDataSet.setCircleRadius(2f);
        lineDataSet.setDrawCircles(true);
        // Circles are drawn without holes and without value labels; the line and the circles share
        // the read_text_essence color.
        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawCircleHole(false);
        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(lineDataSet);
        return new LineData(dataSets);
    }

    @OnClick(R.id.read_task_detail_text_read_day)
    void day() {
        // Clicking the active tab does nothing. The day tab reloads for selectedDate, which
        // showMonthReport may have changed.
        if (tabType != 1) {
            loadDayReport();
        }
    }

    @OnClick(R.id.read_task_detail_text_read_week)
    void week() {
        if (tabType != 2) {
            Map<String, String> map = null;
            try {
                // The week range comes from the day tab's selectedDate, and weekDate follows it.
                weekDate = selectedDate;
                map = DateUtils.getWeekRange(weekDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The range is recomputed from selectedDate each time the week tab opens, so leaving
            // the week tab and coming back drops any week navigation done before.
            weekStart = map.get("mon");
            weekEnd = map.get("sun");
            loadWeekReport();
        }
    }

    @OnClick(R.id.read_task_detail_text_read_month)
    void month() {
        if (tabType != 3) {
            // Loads the month holding monthNavDate as last set by day or month navigation.
            loadMonthReport();
        }
    }

    @Override
    public void showDayReport(final DayReportBean.DayReport report) {
        if (!isDestroyed() && !isFinishing()) {
            PopupDialogs.dismissDialog();
            readTaskDetailTextDate.setText(selectedDate);
            detailEmptylayout.hide();
            resetTabs();
            readTaskDetailTextReadDay.setBackgroundResource(R.drawable.shape_exchange_button);
            readTaskDetailTextReadDay.setTextColor(Color.parseColor("#FFFFFF"));

            readTaskDetailLinechartDay.setVisibility(View.VISIBLE);
            // tabType changes only when a report arrives, so until then the arrows act on the
            // previous tab.
            tabType = 1;
            float max = maxValueOf(report);
            applyChartStyle(readTaskDetailLinechartDay);
            // Hours are plotted from 1 to 24 with one label each, and the report's keys are parsed
            // as numbers for the x positions.
            styleXAxis(readTaskDetailLinechartDay, 1f, 24, 24);
            styleYAxis(readTaskDetailLinechartDay, 0f, max);
            List<String> arrKeys = (report.getArrKeys());
            List<Float> xValues = new ArrayList<>();
            for (String key : arrKeys) {
                xValues.add(Float.parseFloat(key));
            }
            showReport(readTaskDetailLinechartDay, report, xValues, "日统计");
        }
    }

    private void showLoadError() {
        // Retrying reloads the notes, which on success continue into the day report.
        detailEmptylayout.showError();
        detailEmptylayout.setOnRetryClickListener(new EmptyLayout.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                loadNotes();
            }
        });
    }

    /**
     * 周统计
     *
     * @param report r
     */
    @Override
    public void showWeekReport(DayReportBean.DayReport report) {
        PopupDialogs.dismissDialog();

        readTaskDetailTextDate.setText(weekStart + " - " + weekEnd);
        detailEmptylayout.hide();
        resetTabs();

        applyChartStyle(readTaskDetailLinechartWeek);

        readTaskDetailTextReadWeek.setBackgroundResource(R.drawable.shape_exchange_button);
        readTaskDetailTextReadWeek.setTextColor(Color.parseColor("#FFFFFF"));
        readTaskDetailLinechartWeek.setVisibility(View.VISIBLE);
        tabType = 2;

        float max = maxValueOf(report);
        // Weekdays sit at positions 1 to 7. styleXAxis must run before the formatter below because
        // it reassigns xAxis, and the formatter turns each position back into a name with
        // GradeClassUtils.getWeekdayName.
        styleXAxis(readTaskDetailLinechartWeek, 1f, 7, 6);
        styleYAxis(readTaskDetailLinechartWeek, 0f, max);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return GradeClassUtils.getWeekdayName((int) value);
            }
        });
        List<String> arrKeys = (report.getArrKeys());
        List<Float> xValues = new ArrayList<>();
        for (String key : arrKeys) {
            // The report's keys are weekday names, turned into positions with
            // GradeClassUtils.weekdayNameToNumber so they line up with the formatter above.
            xValues.add((float) GradeClassUtils.weekdayNameToNumber(key));
        }
        showReport(readTaskDetailLinechartWeek, report, xValues, "周统计");
    }

    /**
     * 月统计
     *
     * @param report r
     */
    @Override
    public void showMonthReport(final DayReportBean.DayReport report) {
        PopupDialogs.dismissDialog();
        // monthDate has the yyyy-MM-dd form, so joining its first two parts leaves the year and
        // month for the label.
        String[] split = monthDate.split("-");
        readTaskDetailTextDate.setText(split[0] + "-" + split[1]);
        // Copying monthDate into selectedDate makes a later day-tab click load that date.
        selectedDate = monthDate;
        detailEmptylayout.hide();
        resetTabs();
        readTaskDetailTextReadMonth.setBackgroundResource(R.drawable.shape_exchange_button);
        readTaskDetailTextReadMonth.setTextColor(Color.parseColor("#FFFFFF"));
        readTaskDetailLinechartMonth.setVisibility(View.VISIBLE);
        tabType = 3;
        List<String> arrKeys = report.getArrKeys();
        List<Float> xValues = new ArrayList<>();
        for (String key : arrKeys) {
            xValues.add(Float.parseFloat(key));
        }
        applyChartStyle(readTaskDetailLinechartMonth);

        int size = xValues.size();
        // The last key sets the axis end, and arrKeys must not be empty. The label count (maxLimit
        // + 1) / 2 uses integer division, so a last key of 31 gives 16 labels and 30 gives 15.
        int maxLimit = (int) xValues.get(size - 1).floatValue();
        float max = maxValueOf(report);

        styleXAxis(readTaskDetailLinechartMonth, 1f, maxLimit, (maxLimit + 1) / 2);
        styleYAxis(readTaskDetailLinechartMonth, 0f, max);
        showReport(readTaskDetailLinechartMonth, report, xValues, "月统计");
    }

    /**
     * 向前切换日期
     */
    @OnClick(R.id.read_task_detail_text_left)
    void leftDate() {
        // Stepping back always restores the shense_you image on the right arrow; rightDate
        // switches it back to icon_white_back_you on reaching its limit.
        readTaskDetailTextRight.setImageResource(R.mipmap.shense_you);
        if (tabType == 1) {
            // The day tab steps selectedDate back one day and moves weekDate, monthDate and
            // monthNavDate with it, so switching tabs shows the period containing the new day.
            Date currentDate = DateUtils.parseDate(selectedDate);
            selectedDate = DateUtils.addDays(currentDate, -1);
            readTaskDetailTextDate.setText(selectedDate);


            monthDate = selectedDate;
            weekDate = selectedDate;
            monthNavDate = selectedDate;
            loadDayReport();

        } else if (tabType == 2) {
            // The week tab steps weekDate back 7 days and rebuilds the Monday-to-Sunday range; a
            // ParseException skips the request.
            Date currentDate = DateUtils.parseDate(weekDate);
            weekDate = DateUtils.addDays(currentDate, -7);

            Map<String, String> map = null;
            try {
                map = DateUtils.getWeekRange(weekDate);
                weekStart = map.get("mon");
                weekEnd = map.get("sun");
                loadWeekReport();
            } catch (ParseException e) {
                e.printStackTrace();
            }

        } else if (tabType == 3) {
            // The month tab steps monthNavDate back one month and mirrors it into monthDate for
            // the label.
            Date parse = DateUtils.parseDateWithPattern(monthNavDate, "yyyy-MM-dd");
            monthNavDate = DateUtils.addMonths(parse, -1);
            monthDate = monthNavDate;

            loadMonthReport();
        }
    }

    /**
     * 向后切换日期
     */
    @OnClick(R.id.read_task_detail_text_right)
    void rightDate() {
        // The day limit is checked against the displayed text rather than selectedDate, so the
        // label must hold selectedDate while the day tab is active.
        String text = readTaskDetailTextDate.getText().toString().trim();
        if (tabType == 1) {
            if (text.equals(todayDate)) {
                return;
            }

            Date currentDate = DateUtils.parseDate(selectedDate);
            selectedDate = DateUtils.addDays(currentDate, +1);
            // Reaching todayDate switches the arrow to icon_white_back_you, the same image
            // initIntent uses for a past endTime.
            if (selectedDate.equals(todayDate)) {
                readTaskDetailTextRight.setImageResource(R.mipmap.icon_white_back_you);
            }
            readTaskDetailTextDate.setText(selectedDate);


            monthDate = selectedDate;
            weekDate = selectedDate;
            monthNavDate = selectedDate;
            loadDayReport();

        } else if (tabType == 2) {
            // Forward week navigation stops at currentWeekStart, and the arrow image switches once
            // the new range reaches that week.
            if (currentWeekStart.equals(weekStart)) {
                return;
            }
            Date currentDate = DateUtils.parseDate(weekDate);
            weekDate = DateUtils.addDays(currentDate, 7);

            Map<String, String> map = null;
            try {
                map = DateUtils.getWeekRange(weekDate);

                weekStart = map.get("mon");
                weekEnd = map.get("sun");
                loadWeekReport();
                if (currentWeekStart.equals(weekStart)) {
                    readTaskDetailTextRight.setImageResource(R.mipmap.icon_white_back_you);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        } else if (tabType == 3) {

            try {
                // Forward month navigation stops when DateUtils.isSameMonth holds for
                // monthNavDate; this is checked before stepping and again after, to switch the
                // arrow image.
                if (DateUtils.isSameMonth(monthNavDate)) {
                    return;
                }
                Date parse = DateUtils.parseDateWithPattern(monthNavDate, "yyyy-MM-dd");
                monthNavDate = DateUtils.addMonths(parse, 1);
                monthDate = monthNavDate;

                loadMonthReport();

                if (DateUtils.isSameMonth(monthNavDate)) {
                    readTaskDetailTextRight.setImageResource(R.mipmap.icon_white_back_you);
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }


        }
    }

    @Override
    public void showMessage(String message) {
        // Any message arriving here is shown as a toast, and then the activity closes.
        PopupDialogs.dismissDialog();
        ToastUtils2.show(this, message);
        finish();
    }

    @Override
    public String getPageName() {
        return "学生阅读作业详情";
    }

    /**
     * 返回
     */
    @OnClick(R.id.read_task_detail_image_back)
    void back() {
        finish();
    }

    /**
     * Uses the same series choice as showReport. The largest converted value sets the y-axis top,
     * raised to 10 when smaller, so a peak of 3 still gives a 0-to-10 axis; Collections.max needs
     * at least one value.
     */
    private float maxValueOf(DayReportBean.DayReport report) {
        List<Double> arrDays = report.getArrAllDay();
        if (arrDays == null) {
            arrDays = report.getArrDays();
        }
        List<Float> list = new ArrayList<>();
        for (Double data : arrDays) {
            list.add(Float.parseFloat(DateUtils.formatMinutes(data.longValue())));
        }
        float max = Collections.max(list);

        if (max < 10) {
            max = 10;
        }
        return max;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Unbinder.EMPTY.unbind();
    }
}
