/*
 * Shows a paged book list in one of three modes, chosen by "bookType" in the Intent's "bundle"
 * extra: 1 for the books in a book list, with an introduction header; 2 for recommended books; 3
 * for a titled list opened from elsewhere. initViews reads the extras, builds the adapter and
 * title, then calls reloadBooks to fetch page 1. loadMoreBooks fetches later pages. Both choose
 * loadDanBooks or loadRecommendBooks by bookType and share the page, gradeId and refreshing
 * fields. Results arrive through the EventBus methods onBookListEvent, which moves page forward,
 * and onFailureEvent. The grade popup changes gradeId and reloads the list. Leaving the screen
 * first starts an optional attached Intent.
 */
package com.ralrato.book.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrato.book.R;
import com.ralrato.book.adapter.RlBookAdapter;
import com.ralrato.book.base.BaseBookRefresh;
import com.ralrato.book.bean.BookConstans;
import com.ralrato.book.bean.BookListBean;
import com.ralrato.book.bean.ResponseBean;
import com.ralrato.book.callback2.ResponseListener;
import com.ralrato.book.decoration.VerticalSpaceItemDecoration;
import com.ralrato.book.helper.BookNavigator;
import com.ralrato.book.helper.GradeConverter2;
import com.ralrato.book.helper.PopupDialogs;
import com.ralrato.book.request.BookManager;
import com.ralrato.book.view.BaseEmptyLayout;
import com.ralrato.teacherbase.bean.BaseBean;
import com.ralrato.teacherbase.util.ToastUtils2;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 书籍列表(书单中的书籍、
 * 推荐的书籍列表、其他界面的书籍
 * 列表
 */

public class BookListActivity extends BaseBookRefresh<BookListBean.RetobjBean.RowsBean> {

    @BindView(com.ralrato.teacher.R.mipmap.ic_launcher_app)
    RecyclerView bookListRl;
    @BindView(com.ralrato.teacher.R.mipmap.ic_launcher_round)
    TextView textGrade;
    @BindView(R.mipmap.ic_star_normal)
    TextView textTitle;
    @BindView(R.mipmap.humor)
    ImageView bookListIvGrade;
    @BindView(R.mipmap.ic_launcher)
    LinearLayout llHead;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.ll_dan_title)
    LinearLayout llDanTtile;
    @BindView(R.id.tv_dan_title)
    TextView textDanTitle;
    @BindView(R.id.tv_text_book_num)
    TextView textDanBookNum;

    /**
     * Grade ids from the "gradelist" extra; may be null, and popup selection is offered only when
     * there are two or more.
     */
    List<Integer> gradeIds;

    List<String> gradeNames;
    @BindView(R.id.list_emptylayout)
    BaseEmptyLayout emptyLayout;
    private Intent intent;
    private Bundle bundle;
    /**
     * 当前的分页
     */
    private int page = 1;
    /**
     * 每页的大小
     */
    private int pageSize = 8;
    /**
     * 用于数据请求的管理者
     */
    private BookManager requester;
    /**
     * 刷新和加载标志
     */
    private boolean refreshing = false;
    /**
     * 表示当前的年级Id
     */
    private int gradeId;
    /**
     * 标记当前年级的位置
     */
    private int gradeIndex;

    /**
     * 1：书单进入的界面，2：推荐进入的界面
     * 3：其他界面进入到的书籍列表界面
     */
    private int bookType;
    /**
     * 书籍列表适配器
     */
    private RlBookAdapter adapter;
    /**
     * Name of the book list, shown in the title block when bookType is 1.
     */
    private String danName;
    private int danId;
    private String introduction;
    /**
     * Book count from the extras; it is shown until a response replaces it with the server total.
     */
    private int bookNum;

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_list;
    }

    @Override
    protected void initViews() {
        emptyLayout.showLoading();
        requester = new BookManager();
        gradeNames = Arrays.asList(getResources().getStringArray(R.array.book_grade_list));
        intent = getIntent();
        // Callers must put a Bundle under "bundle"; getBundleExtra returns null without it and the
        // reads that follow would throw.
        bundle = intent.getBundleExtra("bundle");
        bookNum = bundle.getInt("bookNum");
        bookType = bundle.getInt("bookType");
        danId = bundle.getInt("bookDanId");
        danName = bundle.getString("bookDanName");
        introduction = bundle.getString("introduction");
        gradeIds = bundle.getIntegerArrayList("gradelist");
        // The grade arrow is shown only for two or more grades, matching the early return in
        // gradeList.
        if (gradeIds != null && gradeIds.size() > 1) {
            bookListIvGrade.setVisibility(View.VISIBLE);
        } else {
            bookListIvGrade.setVisibility(View.INVISIBLE);
        }
        // The list starts at the first grade entry with gradeId 0, and that value is sent with
        // each request until a grade is picked.
        gradeIndex = 0;
        gradeId = 0;
        //  线性管理者
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        bookListRl.setLayoutManager(manager);
        //  创建书籍列表适配器
        adapter = new RlBookAdapter(R.layout.rl_item_book_list, null);
        //  添加间距
        VerticalSpaceItemDecoration decoration = new VerticalSpaceItemDecoration();
        // Gap of 28 between book items.
        decoration.setSpacing(28);
        //  添加间距
        bookListRl.addItemDecoration(decoration);
        View view = View.inflate(this, R.layout.rlv_item_book_dan_head, null);
        ExpandableTextView tvDesc = view.findViewById(R.id.et_dexc);
        // TextUtils.isEmpty covers both null and "", so the header text is never null.
        if (TextUtils.isEmpty(introduction)) {
            introduction = "";
        }
        tvDesc.setText(introduction);
        // 只有书单进入的界面显示简介头部
        if (bookType == 1) {
            // The header view is always inflated but is added only in mode 1.
            adapter.addHeaderView(view);
        }
        bookListRl.setAdapter(adapter);
        //  设置书籍的点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //  获取正在点击的数据项
                BookListBean.RetobjBean.RowsBean bookRecommendBean = (BookListBean.RetobjBean.RowsBean) adapter.getData().get(position);
                // Stops the spinner and load-more before opening the detail screen; onResume turns
                // load-more back on when the user returns.
                refreshLayout.setRefreshing(false);
                BookListActivity.this.adapter.setEnableLoadMore(false);
                openBookDetail(bookRecommendBean.getBookId());
            }
        });
        adapter.openLoadAnimation(4);
        //  设置标题
        setupTitle(bookType);
        initRefreshListener();
        // setRefreshing(true) does not fire onRefresh, so reloadBooks is called directly to load
        // the first page.
        refreshLayout.setRefreshing(true);
        reloadBooks();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The check skips setup while adapter is still null, before initViews has created it. Once
        // it exists, each resume re-enables load-more and attaches the listener again, undoing the
        // disable done by the item click.
        if (adapter != null) {
            adapter.setEnableLoadMore(true);
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadMoreBooks();
                }
            }, bookListRl);
        }
    }

    /**
     * 请求推荐的书籍
     */
    private void loadRecommendBooks() {
        // Sends the current page, gradeId and pageSize as they stand, so callers set page before
        // calling.
        requester.loadRecommendedBookList(this, page, gradeId, pageSize, BookConstans.token, BookConstans.userId);
    }

    /**
     * 请求书单中的书籍
     */
    private void loadDanBooks() {
        requester.loadBookDanBookList(this, danId, page, gradeId, pageSize, BookConstans.token, BookConstans.userId);
    }

    /**
     * 设置标题
     */
    private void setupTitle(int type) {
        // Mode 1 shows the book-list title block, mode 2 hides it, and mode 3 sets the "title"
        // extra without changing that block. Any other value leaves the title as it is.
        switch (type) {
            case 1:
                textTitle.setText("");
                llDanTtile.setVisibility(View.VISIBLE);
                textDanTitle.setText(danName);
                // Example: bookNum 5 shows "(5本书)", while 0 or a negative value shows "(0本书)".
                if (bookNum > 0) {
                    textDanBookNum.setText("(" + bookNum + "本书)");
                } else {
                    textDanBookNum.setText("(0本书)");
                }
                bookListIvGrade.setImageResource(R.mipmap.arrow_dowm);
                break;
            case 2:
                textTitle.setText("青橙推荐");
                llDanTtile.setVisibility(View.GONE);
                bookListIvGrade.setImageResource(R.mipmap.drop_list_right_icon);
                break;
            case 3:
                String title = bundle.getString("title");
                textTitle.setText(title);
                bookListIvGrade.setImageResource(R.mipmap.drop_list_right_icon);
                break;
        }
    }


    /**
     * 初始化刷新监听
     */
    private void initRefreshListener() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadBooks();
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookListEvent(BookListBean.RetobjBean retObject) {
        // Page is raised on every success, so it always holds the next page to fetch. Example: a
        // reload sends page 1 and the response sets page to 2; load-more then sends page 2 and its
        // response sets page to 3.
        page++;
        emptyLayout.hideLayout();
        List<BookListBean.RetobjBean.RowsBean> rows = retObject.getRows();
        int count = retObject.getTotal();
        if (bookType == 1) {
            // In mode 1 the count from the extras is replaced by the total the response reports.
            textDanBookNum.setText("(" + count + "本书)");
        }
        // Page equals 2 only just after the first page has arrived, so an empty first page shows
        // the empty view and sets page back to 1.
        if (page == 2 && rows.size() == 0) {
            emptyLayout.showEmpty();
            refreshLayout.setRefreshing(false);
            page = 1;
        } else {
            setListData(this, refreshing, refreshLayout, adapter, rows, pageSize);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFailureEvent(BaseBean baseBean) {
        refreshLayout.setRefreshing(false);
        adapter.setEnableLoadMore(true);
        ToastUtils2.show(BookListActivity.this, baseBean.getErrmsg());
        // When refreshing is false the failure came from load-more, so only the adapter's footer
        // is marked as failed. A failed first page gets the full error view with a retry action.
        if (!refreshing) {
            adapter.loadMoreFail();
        } else {
            emptyLayout.showErrorWithMessage("", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The retry sends the current page again; page was not raised because the
                    // request failed.
                    if (bookType == 1) {
                        loadDanBooks();
                    } else if (bookType == 2) {
                        loadRecommendBooks();
                    }
                }
            });
        }
    }

    /**
     * 开启刷新标志，从第一页重新请求
     */
    private void reloadBooks() {
        // Only modes 1 and 2 send a request from here; in mode 3 neither branch runs.
        emptyLayout.showLoading();
        refreshing = true;
        page = 1;
        adapter.setEnableLoadMore(false);
        if (bookType == 1) {
            loadDanBooks();
        } else if (bookType == 2) {
            loadRecommendBooks();
        }
    }

    /**
     * Page is not changed here, because onBookListEvent already moved it to the next page.
     */
    private void loadMoreBooks() {
        refreshing = false;
        if (bookType == 1) {
            loadDanBooks();
        } else if (bookType == 2) {
            loadRecommendBooks();
        }
    }


    /**
     * 打开书籍的详情界面
     *
     * @param id 书籍id
     */
    private void openBookDetail(int id) {
        BookNavigator.openBookDetail(this, id);
    }

    /**
     * 点击显示当前的年级列表，
     * 选择后发送请求，显示相应年级的书籍
     */
    @OnClick(R.id.book_list_ll_dropgrade)
    void gradeList() {
        // Without at least two grades there is nothing to choose, so the click does nothing.
        if (gradeIds == null || gradeIds.size() <= 1) {
            return;
        }
        PopupDialogs.showGradeList(this, gradeIndex, gradeIds, new ResponseListener() {
            @Override
            public void onResponse(int index, ResponseBean response) {
                // The chosen grade name is turned into a grade level for requests. Its position is
                // kept in gradeIndex, which is passed back to showGradeList the next time the
                // popup opens.
                String s = response.getResponse();
                gradeId = GradeConverter2.gradeNameToLevel(s);
                gradeIndex = response.getPosition();
                textGrade.setText(s);
                // Clears the old grade's books before reloadBooks fetches page 1 for the new
                // gradeId.
                adapter.setNewData(null);
                reloadBooks();
            }
        });
    }


    /**
     * 点击返回
     */
    @OnClick(R.id.home_list_ll_title)
    void back() {
        finishActivity();
    }

    private void finishActivity() {
        //  传入了附带的Intent时先启动它
        if (getIntent().getParcelableExtra("attachIntent") != null) {
            startActivity((Intent) getIntent().getParcelableExtra("attachIntent"));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        finishActivity();
    }

    @Override
    public String getPageName() {
        return "书单书籍列表页面";
    }
}
