/*
 * Shows the paged books of one book list whose id comes from the intent's "bundle" extra. initData
 * shows a loading state and asks BookManager for the list's details. The reply arrives as a
 * main-thread event in onBookDanInfoBean, which builds the adapter, the description header and the
 * title bar, then starts page 1 through refreshData. Page replies arrive in onBookListEvent, which
 * advances pageNum, and failures arrive in onFailureEvent, which uses isRefresh to choose between
 * a full error screen and a load-more failure. Picking a grade clears the rows and reloads from
 * page 1 filtered by gradeId.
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

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrato.book.R;
import com.ralrato.book.R2;
import com.ralrato.book.adapter.RlBookAdapter;
import com.ralrato.book.base.BaseBookRefresh;
import com.ralrato.book.bean.BookConstans;
import com.ralrato.book.bean.BookDanDetailBean;
import com.ralrato.book.bean.BookListBean;
import com.ralrato.book.bean.ResponseBean;
import com.ralrato.book.callback2.ResponseListener;
import com.ralrato.book.decoration.VerticalSpaceItemDecoration;
import com.ralrato.book.helper.BookNavigator;
import com.ralrato.book.helper.GradeConverter2;
import com.ralrato.book.helper.PopupDialogs;
import com.ralrato.book.request.BookManager;
import com.ralrato.teacherbase.bean.BaseBean;
import com.ralrato.teacher.bean.RequestErrorBean;
import com.ralrato.teacherbase.util.ToastUtils2;
import com.ralrato.teacherbase.view.EmptyLayout;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * title  : 推荐 书单界面
 */
public class NewBookListActivity extends BaseBookRefresh<BookListBean.RetobjBean.RowsBean> {

    @BindView(R2.id.list_emptylayout)
    EmptyLayout emptyLayout;
    @BindView(R2.id.book_list_rl)
    RecyclerView bookListRl;
    @BindView(R2.id.book_list_tv_grade)
    TextView textGrade;
    @BindView(R2.id.book_list_tv_title)
    TextView textTitle;
    @BindView(R2.id.book_list_iv_grade)
    ImageView bookListIvGrade;
    @BindView(R2.id.book_list_ll_head)
    LinearLayout llHead;
    @BindView(R2.id.swipeLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R2.id.ll_dan_title)
    LinearLayout llDanTtile;
    @BindView(R2.id.tv_dan_title)
    TextView textDanTitle;
    @BindView(R2.id.tv_text_book_num)
    TextView textDanBookNum;

    private Intent intent;
    private RlBookAdapter adapter;
    /**
     * pageNum is the next page to request: refreshData resets it to 1 and each successful
     * onBookListEvent adds one; pageSize sets how many rows are asked for per request.
     */
    private int pageNum = 1, pageSize = 8;
    List<Integer> gradeIds;

    /**
     * Only onBookDanInfoBean assigns this, always to 1; refreshData, loadMoreData and the retry
     * handler request nothing when it is neither 1 nor 2.
     */
    private int listType;//1书单进来的 2:推荐
    private Bundle bundle;
    /**
     * True for requests started by refreshData and false for load-more requests; onFailureEvent
     * and setListData read it to decide whether to replace or append rows.
     */
    private boolean isRefresh = false;
    /**
     * 0 until a grade is picked in the dialog, then the level from
     * GradeConverter2.gradeNameToLevel; both loaders send it with every page request.
     */
    private int gradeId;
    private BookManager presenter;
    private int bookDanId;
    /**
     * Index of the last grade picked, passed back to the dialog so it opens on that entry.
     */
    private int gradePosition;
    private String danName;
    private int bookNum;
    private String introduction;
    List<String> gradeNames;

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_list;
    }

    @Override
    protected void initData() {

        emptyLayout.showLoading();
        presenter = new BookManager();
        gradeNames = Arrays.asList(getResources().getStringArray(R.array.book_grade_list));

        intent = getIntent();
        // The intent must carry a "bundle" extra, since it is read here without a check and again
        // in updateTitleByType case 3; a missing "bookDanId" key gives 0.
        bundle = intent.getBundleExtra("bundle");
        bookDanId = bundle.getInt("bookDanId");
        //通过bookdanId获取书单信息
        presenter.loadBookDanDetail(NewBookListActivity.this,bookDanId, BookConstans.token);
    }
    /**
     * 获取书单相关信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void  onBookDanInfoBean(BookDanDetailBean.RetobjBean bookDanDetailBean){
         // The adapter, header and first page request are all created here, so every method that
         // touches adapter depends on this event having arrived first.
         bookNum = bookDanDetailBean.getBookNum();
         listType = 1;
         danName = bookDanDetailBean.getName();
         introduction = bookDanDetailBean.getIntroduction();
        gradeIds = GradeConverter2.parseGradeList(bookDanDetailBean.getGradeList());
        // The grade arrow appears only for more than one grade, the same test that gradeList uses
        // before it opens the dialog.
        if (gradeIds!=null&&gradeIds.size()>1){
            bookListIvGrade.setVisibility(View.VISIBLE);

        }else {
            bookListIvGrade.setVisibility(View.INVISIBLE);
        }
        // Starts with no grade filter and the first dialog entry selected.
        gradePosition =0;
        gradeId = 0;
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        bookListRl.setLayoutManager(manager);
        // Starts with no rows; rows are added later through setListData.
        adapter = new RlBookAdapter(R.layout.rl_item_book_list, null);
        //设置RecyclerView列表之间的间距
        VerticalSpaceItemDecoration decoration = new VerticalSpaceItemDecoration();
        decoration.setSpacing(28);
        bookListRl.addItemDecoration(decoration);

        View view = View.inflate(this, R.layout.rlv_item_book_dan_head, null);
        ExpandableTextView descTextView = (ExpandableTextView) view.findViewById(R.id.et_dexc);

        // A null or empty introduction becomes "" so the header always gets a non-null text.
        if (TextUtils.isEmpty(introduction)){
            introduction = "";
        }
        descTextView.setText(introduction);

        //第一列布局为书单描述
        if (listType==1){
            // listType was set to 1 a few lines above, so on this path the description header is
            // always added.
            adapter.addHeaderView(view);
        }

        bookListRl.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMoreData();
            }
        }, bookListRl);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BookListBean.RetobjBean.RowsBean rowsBean = (BookListBean.RetobjBean.RowsBean) adapter.getData().get(position);
                // Stops the spinner and turns load-more off before leaving for the detail screen;
                // onResume turns it back on and reattaches the listener.
                refreshLayout.setRefreshing(false);
                NewBookListActivity.this.adapter.setEnableLoadMore(false);
                openBook(rowsBean.getBookId());
            }
        });
        //设置加载动画
        adapter.openLoadAnimation(4);
        updateTitleByType(listType);
        initRefresh();
        // Shows the spinner before the first page request is sent.
        refreshLayout.setRefreshing(true);
        refreshData();
    }
    /**
     * 书单信息加载失败
     * @param requestErrorBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookDanFailureEvent(RequestErrorBean requestErrorBean){
        // Only error code 11 is handled here. The retry re-sends the detail request, and on
        // success onBookDanInfoBean runs again.
        if (requestErrorBean.getErrCode() != 11){
            return;
        }
        String errMsg = requestErrorBean.getErrMsg();
        ToastUtils.showShort(errMsg);
        emptyLayout.showError();
        emptyLayout.setOnRetryClickListener(new EmptyLayout.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                presenter.loadBookDanDetail(NewBookListActivity.this,bookDanId,BookConstans.token);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // adapter stays null until the list details arrive, so a resume before then changes
        // nothing.
        if (adapter != null) {
            adapter.setEnableLoadMore(true);
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadMoreData();
                }
            }, bookListRl);
        }
    }
    //加载推荐书籍列表
    private void loadRecommendBooks(){
        // Requests page pageNum of recommended books, pageSize rows, filtered by gradeId.
        presenter.loadRecommendedBookList(NewBookListActivity.this,pageNum,gradeId,pageSize,BookConstans.token,BookConstans.userId);
    }
    //加载书单列表
    private  void  loadDanBooks(){
        // Requests page pageNum of this book list's books, filtered by gradeId.
        presenter.loadBookDanBookList(NewBookListActivity.this,bookDanId,pageNum,gradeId,pageSize,BookConstans.token,BookConstans.userId);
    }

    // 根据列表类型设置标题栏
    private void updateTitleByType(int type) {
        // Type 1 shows the list name and count, for example bookNum 5 gives "(5本书)", and any count
        // of 0 or less gives "(0本书)". Type 3 reads "title" from the bundle.
        switch (type) {
            case 1:
                textTitle.setText("");
                llDanTtile.setVisibility(View.VISIBLE);
                textDanTitle.setText(danName);
                if (bookNum>0){
                    textDanBookNum.setText("("+bookNum+"本书)");
                }else {
                    textDanBookNum.setText("(0本书)");
                }

                bookListIvGrade.setImageResource(R.mipmap.arrow_dowm);
                break;
            case 2:
                textTitle.setText("柠檬推荐");
                llDanTtile.setVisibility(View.GONE);

                bookListIvGrade.setImageResource(R.mipmap.drop_list_right_icon);
                break;
            case 3:
                String grade = bundle.getString("title");
                textTitle.setText(grade);

                bookListIvGrade.setImageResource(R.mipmap.drop_list_right_icon);
                break;
        }
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
    }

    /**
     * 获取书单书籍列表
     * @param bookListBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void onBookListEvent(BookListBean.RetobjBean  bookListBean){
        // pageNum is advanced before the test below, so pageNum == 2 means page 1 has just
        // arrived; an empty page 1 shows the empty view and sets pageNum back to 1. The count
        // label is replaced with the server's total, and rows must be non-null for the size check.
        pageNum ++;
        emptyLayout.hide();
        List<BookListBean.RetobjBean.RowsBean> data = bookListBean.getRows();
        int total = bookListBean.getTotal();
        if (listType == 1){
            textDanBookNum.setText("("+total+"本书)");
        }
        if (pageNum==2&&data.size()==0){
            emptyLayout.showEmpty();
            refreshLayout.setRefreshing(false);
            adapter.setEnableLoadMore(true);
            pageNum =1;
        }else {
            setListData(this, isRefresh, refreshLayout, adapter, data, pageSize);
        }

    }

    /**
     * 监听加载数据失败
     *
     * @param baseBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFailureEvent(BaseBean baseBean) {
        // The spinner is stopped and load-more turned back on for either kind of failure.
        refreshLayout.setRefreshing(false);
        adapter.setEnableLoadMore(true);
        ToastUtils2.showToast(this, baseBean.getErrmsg());
        // A failed load-more keeps the existing rows and lets the adapter show its failure footer.
        // A failed refresh shows the error screen, whose retry reuses pageNum, still 1 because no
        // reply advanced it.
        if (!isRefresh) {
            adapter.loadMoreFail();
        } else {
            emptyLayout.showError();
            emptyLayout.setOnRetryClickListener(new EmptyLayout.OnRetryClickListener() {
                @Override
                public void onRetryClick() {
                    if (listType==1){
                        loadDanBooks();
                    }else if (listType==2){
                        loadRecommendBooks();
                    }
                }
            });
        }
    }

    // 刷新数据
    private void refreshData() {
        // Load-more is turned off during a refresh so scrolling cannot send a second request at
        // the same time; onFailureEvent, the empty branch of onBookListEvent and onResume turn it
        // back on.
        emptyLayout.showLoading();
        isRefresh = true;
        pageNum = 1;
        adapter.setEnableLoadMore(false);
        if (listType ==1){
            loadDanBooks();
        }else if (listType==2){
            loadRecommendBooks();
        }

    }

    // 加载更多
    private void loadMoreData() {
        // Uses the current pageNum, which the last successful reply already moved to the next
        // page.
        isRefresh = false;
        if (listType ==1){
            loadDanBooks();
        }else  if (listType ==2){
            loadRecommendBooks();
        }
    }

    //打开书籍
    private void openBook(int bookId) {
        BookNavigator.openBookDetail(this,bookId);
    }

    /**
     * 选择年级
     *
     */
    @OnClick({R2.id.book_list_ll_dropgrade})
    void gradeList() {
        // With one grade or none the tap does nothing, matching the hidden arrow.
        if (gradeIds!=null&&gradeIds.size()>1) {
            // 选择年级
            PopupDialogs.showGradeDialog(this, gradePosition, gradeIds, new ResponseListener() {
                @Override
                public void onResponse(int methodType, ResponseBean responseBean) {
                    String gradeName = responseBean.getResponse();
                    // The grade name is turned into the level sent with requests, and the rows are
                    // cleared before refreshData reloads page 1.
                    gradeId = GradeConverter2.gradeNameToLevel(gradeName);
                    gradePosition = responseBean.getPosition();
                    textGrade.setText(gradeName);
                    //加载书籍
                    adapter.setNewData(null);
                    refreshData();
                }
            });
        }

    }


    @OnClick({R2.id.home_list_ll_title})
    void back() {
        goBack();
    }

    private void goBack() {
        // Starts the "attachIntent" extra first when there is one, then closes; both the title tap
        // and the system back key come here.
        if (getIntent().getParcelableExtra("attachIntent") != null) {
            startActivity((Intent) getIntent().getParcelableExtra("attachIntent"));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    public String getPageName() {
        return "书单书籍列表页面";
    }
}
