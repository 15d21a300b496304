/*
 * Shows the books of one category as a paged, pull-to-refresh list that can be narrowed by grade,
 * sort order, word count and update time. initViews reads the category from the launching intent,
 * starts the filter-options request and wires up the list. onFilterEvent then stores the option
 * lists and triggers the first load through reloadBooks. Each book page lands in onBookListEvent,
 * which advances page and hands the rows to the base class. onFailureEvent picks its error display
 * from errcode and isRefreshing. Each selector callback stores the chosen index and reloads from
 * page 1 (the sort callback only when flag is 1). Because loadBooks reads four option lists, they
 * must be set before any load.
 */
package com.ralrato.book.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrato.book.adapter.RlCatDetailAdapter;
import com.ralrato.book.base.BaseBookRefresh;
import com.ralrato.book.bean.BookConstans;
import com.ralrato.book.bean.BookFilterBean;
import com.ralrato.book.bean.CateBookListBean;
import com.ralrato.book.bean.FilterBean;
import com.ralrato.book.bean.ResponseBean;
import com.ralrato.book.callback2.ResponseListener;
import com.ralrato.book.decoration.VerticalSpaceItemDecoration;
import com.ralrato.book.helper.BookNavigator;
import com.ralrato.book.helper.PopupDialogs;
import com.ralrato.book.request.BookManager;
import com.ralrato.book.view.BaseEmptyLayout;
import com.ralrato.teacher.R;
import com.ralrato.teacherbase.bean.BaseBean;
import com.ralrato.teacherbase.util.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The type argument is the row bean that onBookListEvent passes to setListData.
 */
public class CateBookListActivity extends BaseBookRefresh<CateBookListBean.RetobjBean.RowsBean> {


    //================================== 对外接口 =======================================
    //========================================================================================

    @Override
    public int getLayoutId() {
        return com.ralrato.book.R.layout.activity_category_detail;
    }


    //================================= 数据模型 ========================================
    //========================================================================================

    private BookManager presenter;

    /**
     * These option lists come from the filter response in onFilterEvent and stay null until then.
     * loadBooks indexes four of them with the position fields below.
     */
    private List<BookFilterBean.RetobjBean.GradeListBean> gradeList;//年级列表
    private List<BookFilterBean.RetobjBean.SortListBean> sortList;//排序列表
    private List<BookFilterBean.RetobjBean.UpdateTimeListBean> updateTimeList;
    private List<BookFilterBean.RetobjBean.WordNumListBean> wordNumList;
    private List<BookFilterBean.RetobjBean.CategoryListBean> categoryList;

    /**
     * Each position indexes the matching list above. All start at 0, so the first option of each
     * list is used until the user picks another.
     */
    private int gradePos = 0;//年级选中坐标
    private int sortPos = 0;//排序选中坐标
    /**
     * Set in onFilterEvent to the index whose categoryId matches the id from the intent. It keeps
     * its earlier value, 0 at first, when no entry matches.
     */
    private int categoryPos = 0;//书籍分类坐标
    private int updateTimePos = 0;//更新时间坐标
    private int wordNumPos = 0;//字数坐标

    /**
     * Read from the launching bundle and sent as text with every book-list request.
     */
    private int categoryId;//书籍类型id


    //================================= 控件声明 ========================================
    //========================================================================================


    @BindView(R.id.de_iv_back)
    ImageView deIvBack;//后退控件
    @BindView(R.id.de_tv_title)
    TextView deTvTitle;//标题类别
    /**
     * Covers the initial filter-options load and its full-page error.
     */
    @BindView(R.id.emptylayout1)
    BaseEmptyLayout baseEmptyLayout1;//刷新布局1
    /**
     * Covers book-list states: loading during a reload, empty when the first page has no rows, and
     * the refresh error with retry.
     */
    @BindView(R.id.emptylayout2)
    BaseEmptyLayout baseEmptyLayout2;//刷新布局2


    /**
     * Switched to arrow_dowm while the grade popup is open and back to arrow_up once a choice
     * comes back.
     */
    @BindView(R.id.de_iv_grade)
    ImageView deIvGrade;//年级角标
    @BindView(R.id.de_tv_grade)
    TextView deTvGrade;//年级文字
    @BindView(R.id.de_ll_grade)
    LinearLayout deLlGrade;//年级控件

    @BindView(R.id.de_iv_sort)
    ImageView deIvSort;//排序角标
    @BindView(R.id.de_tv_sort)
    TextView deTvSort;//排序文字
    @BindView(R.id.de_ll_sort)
    LinearLayout deLlSort;//排序控件

    @BindView(R.id.de_iv_filter)
    ImageView deIvFilter;//筛选角标
    @BindView(R.id.de_ll_filter)
    LinearLayout deLlFilter;//筛选控件

    @BindView(R.id.de_rlv)
    RecyclerView deRlv;//书籍列表
    @BindView(R.id.de_swipeLayout)
    SwipeRefreshLayout refreshLayout;//书籍刷新

    private LinearLayoutManager layoutManager;
    private RlCatDetailAdapter adapter;


    //================================= 变量声明 ========================================
    //========================================================================================


    private boolean isRefreshing = false;//是否刷新

    /**
     * Number of the page the next loadBooks call fetches. reloadBooks resets it to 1 and each
     * book-list response adds 1, so it reads 2 once the first page has arrived.
     */
    private int page = 1;//页码
    /**
     * Sent as the request size and also given to setListData with each page.
     */
    private int pageSize = 8;//一个页面显示8个图书

    /**
     * Rebuilt on every filter tap. The order of its entries decides which of the popup's first and
     * second index belongs to which list.
     */
    private List<FilterBean> filterList;//用于筛选过滤器


    // ================================ 外部接口 ========================================
    // =========================================================================================


    //初始化控件
    @Override
    protected void initViews() {
        //获取上一级的元素
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // The bundle must carry categoryName and categoryId: the name becomes the title and the id
        // goes into every book request.
        String categoryName = bundle.getString("categoryName");
        categoryId = bundle.getInt("categoryId");


        //设置标题名
        deTvTitle.setText(categoryName);

        // Layer 1 shows loading until the filter options arrive or fail.
        baseEmptyLayout1.showLoading();//刷新布局1

        filterList = new ArrayList<>();//筛选数据集

        presenter = new BookManager();//请求数据
        // No books load here; the first page is requested only after onFilterEvent has stored the
        // option lists.
        requestFilters();//请求过滤器数据

        // Every selection starts at the first option of its list.
        gradePos = 0;
        sortPos = 0;
        categoryPos = 0;
        updateTimePos = 0;
        wordNumPos = 0;

        //设置布局管理器
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        deRlv.setLayoutManager(layoutManager);


        //设置间隔
        VerticalSpaceItemDecoration decoration = new VerticalSpaceItemDecoration();
        decoration.setSpacing(21);
        deRlv.addItemDecoration(decoration);

        //设置适配器
        adapter = new RlCatDetailAdapter(com.ralrato.book.R.layout.rl_item_category_book, null);


        //设置点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // Stops the spinner and switches off load-more before opening the detail page.
            // onResume switches load-more back on when the user returns.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //获得书籍id
                CateBookListBean.RetobjBean.RowsBean bookBean = (CateBookListBean.RetobjBean.RowsBean) adapter.getData().get(position);
                //关闭刷新
                refreshLayout.setRefreshing(false);
                //关闭滑动监听器
                CateBookListActivity.this.adapter.setEnableLoadMore(false);
                //打开详情页
                openBookDetail(bookBean.getBookId());
            }
        });

        //设置滑动监听器
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            // Called when the list reaches its end; loadNextPage fetches the page number currently
            // held in page.
            @Override
            public void onLoadMoreRequested() {
                loadNextPage();
            }
        }, deRlv);


        deRlv.setAdapter(adapter);

        setupRefresh();

        // The spinner shows at once. onBookListEvent stops it on an empty first page, and
        // otherwise refreshLayout is handed to setListData.
        refreshLayout.setRefreshing(true);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-enables load-more, which an item click switches off, and registers the listener again
        // so paging resumes after coming back from a book.
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadNextPage();
            }
        }, deRlv);
    }

    //请求筛选参数
    private void requestFilters() {
        // Options come back through onFilterEvent; failures come back through onFailureEvent.
        presenter.loadBookFilterMessage(this, BookConstans.token);
    }


    //请求书籍列表
    private void loadBooks(String categoryId, int softSwitch) {
        // Builds the request from the current positions. The grade value and the word-count index
        // are sent as strings, and the sort index and update day are sent unchanged. All four
        // lists must already be set. For example, with gradePos 0 the first grade's getGrade()
        // value is sent as text.
        presenter.loadBookList(this,
                categoryId,
                page,
                gradeList.get(gradePos).getGrade() + "",
                softSwitch,
                pageSize,
                sortList.get(sortPos).getIndex(),
                BookConstans.token,
                updateTimeList.get(updateTimePos).getDay(),
                wordNumList.get(wordNumPos).getIndex() + "");
    }


    //获取筛选参数
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterEvent(BookFilterBean.RetobjBean bean) {
        //隐藏刷新布局1
        baseEmptyLayout1.hideLayout();

        // All five option lists are replaced with the ones in this response.
        categoryList = bean.getCategoryList();
        gradeList = bean.getGradeList();
        sortList = bean.getSortList();
        updateTimeList = bean.getUpdateTimeList();
        wordNumList = bean.getWordNumList();

        // Finds the entry matching the category from the intent and stops at the first match.
        for (int i = 0; i < categoryList.size(); i++) {
            int categoryId = categoryList.get(i).getCategoryId();
            if (this.categoryId == categoryId) {
                categoryPos = i;
                break;
            }
        }

        //设置文字
        deTvGrade.setText(gradeList.get(gradePos).getDescribe());
        deTvSort.setText(sortList.get(sortPos).getDescribe());

        // This is the only place the first book page is requested after the filters arrive.
        reloadBooks();
    }


    /**
     * Errcode 12 is handled as a book-list failure. During a refresh it shows a toast and a retry
     * screen over the list; on a next-page load it marks load-more as failed. Any other code shows
     * the full-page error, whose retry asks for the filter options again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFailureEvent(BaseBean bean) {

        //隐藏两层布局
        baseEmptyLayout1.hideLayout();
        // Both layers are hidden first so that only the chosen error view stays visible.
        baseEmptyLayout2.hideLayout();

        if (bean.getErrcode() == 12) {
            //是刷新状态
            if (isRefreshing) {
                ToastUtils2.showToast(this, bean.getErrmsg());
                baseEmptyLayout2.showErrorWithMessage(bean.getErrmsg(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        baseEmptyLayout2.showLoading();
                        // Retry starts again from page 1 with the current filters.
                        reloadBooks();
                    }
                });
            } else {
                adapter.loadMoreFail();
            }
        } else {
            //列表初始状态
            baseEmptyLayout1.showErrorWithMessage(bean.getErrmsg(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    baseEmptyLayout1.showLoading();
                    // Retrying the filter request also reloads books, because onFilterEvent ends
                    // with reloadBooks.
                    requestFilters();
                }
            });
        }

    }


    //设置刷新控件
    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always restarts from page 1 with the current selections.
                reloadBooks();
            }
        });
    }

    //刷新书籍列表
    private void reloadBooks() {
        //展示刷新框
        baseEmptyLayout2.showLoading();
        //重置页数
        page = 1;
        //关闭滑动监听器
        adapter.setEnableLoadMore(false);
        //设置为刷新状态
        isRefreshing = true;
        //清空数据
        adapter.setNewData(null);
        // page and isRefreshing are set before the request, so the response and failure handlers
        // see a fresh load. Load-more is off so that a scroll cannot ask for another page while
        // page 1 is loading.
        loadBooks(categoryId + "", 0);
    }


    //获取书籍列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookListEvent(CateBookListBean.RetobjBean retobjBean) {
        //页数增加
        page++;

        //隐藏刷新框
        baseEmptyLayout2.hideLayout();

        //获取书籍数据集合
        List<CateBookListBean.RetobjBean.RowsBean> bookList = retobjBean.getRows();

        //第一页没有数据时显示空布局
        if (page == 2 && bookList.size() == 0) {
            // page was bumped just above, so 2 means the first page came back. With zero rows the
            // empty view shows, the spinner stops and page returns to 1. For example, reload sets
            // 1, the response makes it 2, no rows arrive, and it goes back to 1.
            baseEmptyLayout2.showEmpty();
            refreshLayout.setRefreshing(false);
            page = 1;
            return;
        }

        //交给基类填充列表
        setListData(this, isRefreshing, refreshLayout, adapter, bookList, pageSize);

    }


    //加载下一页

    private void loadNextPage() {
        // Clearing the flag makes an errcode-12 failure count as a load-more failure, and tells
        // setListData this page is not a refresh.
        isRefreshing = false;
        loadBooks(categoryId + "", 0);
    }


    //打开详情页
    private void openBookDetail(int bookId) {
        BookNavigator.openBookDetail(this, bookId);
    }


    //================================ 选择年级 ========================================
    //================================================================================

    @OnClick(R.id.de_ll_grade)
    void selectGrade() {
        //判断数据有效性
        if (gradeList == null || gradeList.size() <= 0) return;
        //展开下拉框
        deIvGrade.setImageResource(com.ralrato.book.R.mipmap.arrow_dowm);
        //打开下拉框
        PopupDialogs.showCatGradeDialog(this, gradePos, gradeList, new ResponseListener() {
            // The popup receives the current gradePos and reports the pick through
            // onGradeSelected.
            @Override
            public void onResponse(int flag, ResponseBean responseBean) {
                onGradeSelected(flag,responseBean);
            }
        });

    }

    //选择年级后回调方法
    private void onGradeSelected(int flag, ResponseBean responseBean) {
        //收缩下拉框
        deIvGrade.setImageResource(com.ralrato.book.R.mipmap.arrow_up);
        //获取年级坐标
        gradePos = responseBean.getPosition();
        //获取年级回调值
        String response = responseBean.getResponse();
        //设置当前年级值
        deTvGrade.setText(response);
        // Any flag applies the new grade, then the list reloads from page 1.
        reloadBooks();
    }

    //================================ 选择排序 ========================================
    //================================================================================

    @OnClick(R.id.de_ll_sort)
    void selectSort() {
        //判断数据有效性
        if (sortList == null || sortList.size() <= 0) return;
        //展开下拉框
        deIvSort.setImageResource(com.ralrato.book.R.mipmap.arrow_dowm);
        //打开下拉框
        PopupDialogs.showCatSortDialog(this, sortPos, sortList, new ResponseListener() {
            @Override
            public void onResponse(int flag, ResponseBean responseBean) {
                onSortSelected(flag,responseBean);
            }
        });


    }

    //选择排序后回调方法
    private void onSortSelected(int flag, ResponseBean responseBean) {
        // The arrow resets for any flag, but only flag 1 changes the sort and reloads.
        deIvSort.setImageResource(com.ralrato.book.R.mipmap.arrow_up);//图标恢复下去状态
        if (flag == 1) {
            //获取排序坐标
            sortPos = responseBean.getPosition();
            //获取排序回调值
            String response = responseBean.getResponse();
            //设置排序值
            deTvSort.setText(response);
            reloadBooks();
        }
    }

    //================================ 过滤参数 ========================================
    //================================================================================

    @OnClick(R.id.de_ll_filter)
    void selectFilter() {
        // Cleared so that repeated taps do not stack entries.
        filterList.clear();

        // Word count goes in first and update time second, matching onFilterSelected, which reads
        // firstIndex into wordNumPos and secondIndex into updateTimePos.
        if (wordNumList != null && wordNumList.size() > 0) {
            FilterBean filterBean = new FilterBean();
            filterBean.setBeanList(wordNumList);
            filterBean.setSelectPos(wordNumPos);
            filterBean.setName("字数");
            filterList.add(filterBean);
        }
        if (updateTimeList != null && updateTimeList.size() > 0) {
            FilterBean filterBean = new FilterBean();
            filterBean.setBeanList(updateTimeList);
            filterBean.setSelectPos(updateTimePos);
            filterBean.setName("更新时间");
            filterList.add(filterBean);
        }

        // With neither list available, no popup opens and the arrow stays as it was.
        if (filterList.size() == 0) return;

        deIvFilter.setImageResource(com.ralrato.book.R.mipmap.arrow_dowm);

        PopupDialogs.showFilterDialog(this, filterList, new ResponseListener() {
            @Override
            public void onResponse(int flag, ResponseBean responseBean) {
                onFilterSelected(flag,responseBean);
            }
        });


    }


    //选择过滤参数后调用
    private void onFilterSelected(int flag, ResponseBean responseBean) {
        // Both positions are taken from the popup's two indexes whatever the flag, then the list
        // reloads from page 1.
        wordNumPos = responseBean.getFirstIndex();
        updateTimePos = responseBean.getSecondIndex();
        deIvFilter.setImageResource(com.ralrato.book.R.mipmap.arrow_up);

        reloadBooks();
    }


    //退出事件
    @OnClick(R.id.de_iv_back)
    void back() {
        finish();
    }

    @Override
    public String getPageName() {
        // Page name returned to the base class for this screen.
        return "分类书籍列表页面";
    }
}
