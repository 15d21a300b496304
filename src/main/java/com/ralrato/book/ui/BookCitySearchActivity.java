/*
 * Runs a book-store search screen: it shows hot search words on open, shows the stored search
 * history when the text box is touched, and shows a paged list of matching books. Searches start
 * from the enter key, the search icon, or a tapped word, and all of them reach doSearch, which
 * resets paging and stores the keyword before requestSearch asks BookManager for a page. Hot
 * words, results and failures come back through the main-thread subscriber methods, not as return
 * values. onSearchBookEvent advances pageIndex, so the adapter's load-more request fetches the
 * next page for the same keyword.
 */
package com.ralrato.book.ui;

import android.annotation.SuppressLint;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrato.book.R;
import com.ralrato.book.adapter.RlSearchBookAdapter;
import com.ralrato.book.base.BaseBookRefresh;
import com.ralrato.book.bean.BookConstans;
import com.ralrato.book.bean.HotWordBean;
import com.ralrato.book.bean.ResponseBean;
import com.ralrato.book.bean.SearchBookBean;
import com.ralrato.book.callback2.ResponseListener;
import com.ralrato.book.decoration.VerticalSpaceItemDecoration;
import com.ralrato.book.request.BookManager;
import com.ralrato.book.helper.BookNavigator;
import com.ralrato.book.helper.PopupDialogs;
import com.ralrato.book.helper.HotWordLayout;
import com.ralrato.book.helper.ScreenUtils;
import com.ralrato.book.helper.PreferenceUtils;
import com.ralrato.book.view.BaseEmptyLayout;
import com.ralrato.teacherbase.bean.BaseBean;
import com.ralrato.teacherbase.util.ToastUtils2;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * des:书城搜索书籍
 */
public class BookCitySearchActivity extends BaseBookRefresh<SearchBookBean.RetobjBean.RowsBean> {

    @BindView(R.id.search_bookcity_iv_search)
    ImageView searchIvSearch;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.search_iv_delete)
    ImageView searchIvDelete;
    @BindView(R.id.search_tv_cancle)
    TextView searchTvCancle;
    @BindView(R.id.search_ll_popular_search)//标签区域
            LinearLayout searchLlPopularSearch;
    @BindView(R.id.search_ll_popular)//热门搜索
            LinearLayout searchLlPopular;
    @BindView(R.id.search_ll_history_content)//历史搜索标签
            LinearLayout searchLlHistoryContent;
    @BindView(R.id.search_ll_history)//历史搜索
            LinearLayout searchLlHistory;
    @BindView(R.id.search_emptylayout)
    BaseEmptyLayout searchEmptylayout;
    @BindView(R.id.search_rlv)
    RecyclerView searchRlv;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.search_ll_book)
    LinearLayout linearBook;

    /**
     * Issues the hot-word and book-search requests; their answers arrive later through the
     * subscriber methods below.
     */
    private BookManager searchPresenter;
    private RlSearchBookAdapter searchAdapter;
    /**
     * Next page to request: doSearch resets it to 1 and each search response adds one, so after
     * the first page it is 2.
     */
    private int pageIndex = 1;
    /**
     * Page size shared by the hot-word request, every search page, and setListData.
     */
    private int pageSize = 12;
    /**
     * Last submitted keyword, kept so that load-more continues the same query even if the text box
     * has since been edited.
     */
    private String keyword;
    /**
     * Width passed to HotWordLayout when laying out the hot-word and history rows.
     */
    private int screenWidth;
    private InputMethodManager inputMethodManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bookcity_search;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        // History and results stay hidden until the box is touched or a search is made.
        searchLlHistory.setVisibility(View.GONE);
        linearBook.setVisibility(View.GONE);
        screenWidth = ScreenUtils.getScreenWidth(this);
        inputMethodManager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
        //下拉动作
        initRefreshLayout();
        //初始化Rlv
        initRecyclerView();

        searchPresenter = new BookManager();
        // The shared pageIndex is still 1 here, since no search has run yet.
        searchPresenter.loadHotSearchWordList(this, pageIndex, pageSize, BookConstans.token);

        // Closed again by onHotWordEvent or onFailureEvent.
        PopupDialogs.showNetDialog(this);

        //edittext回车监听
        searchEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Filtering on ACTION_DOWN runs the search once per enter press rather than again
                // on key-up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(searchEt.getApplicationWindowToken(), 0);
                    }
                    search();
                }
                // Returning false lets the EditText go on handling the key itself.
                return false;
            }
        });

        //edittext触摸监听
        searchEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On each touch release the popular area is swapped for the history area, and the
                // history is reloaded from preferences, so it reflects searches made since the
                // last touch.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    searchEt.setFocusable(true);
                    searchEt.setFocusableInTouchMode(true);
                    searchLlPopular.setVisibility(View.GONE);
                    searchLlHistory.setVisibility(View.VISIBLE);
                    loadSearchHistory();
                }
                // Returning false keeps the EditText's own cursor and keyboard handling.
                return false;
            }
        });
    }

    /**
     * 加载历史搜索
     */
    private void loadSearchHistory() {
        // Reads the same "searchWord" list that doSearch adds to and clearHistory clears; tapping
        // a word puts it in the box and searches it.
        List<HotWordBean.RetobjBean.RowsBean> hotWords = PreferenceUtils.getHotWords("searchWord");
        HotWordLayout.layoutWords(this, screenWidth, searchLlHistoryContent, hotWords,
                R.layout.item_catdet_word_tv, "", new ResponseListener() {
                    @Override
                    public void onResponse(int position, ResponseBean bean) {
                        String keyword = bean.getResponse();
                        searchEt.setText(keyword);
                        doSearch(keyword);
                    }
                });
    }

    /**
     * 下拉刷新设置
     */
    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override                                              //刷新
            public void onRefresh() {
                // Only stops the spinner; pulling down does not issue a request.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 初始化rlv
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        searchAdapter = new RlSearchBookAdapter(R.layout.rl_item_category_book, null);
        searchRlv.setLayoutManager(linearLayoutManager);
        VerticalSpaceItemDecoration decoration = new VerticalSpaceItemDecoration();
        decoration.setSpacing(26);
        searchRlv.addItemDecoration(decoration);
        searchRlv.setAdapter(searchAdapter);
        // Load-more asks for the page held in pageIndex, using the stored keyword.
        searchAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, searchRlv);
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which holds the accumulated
                // pages of the present search.
                int bookId = ((SearchBookBean.RetobjBean.RowsBean) adapter.getData().get(position)).getBookId();
                jumpToBookDetail(bookId);
            }
        });
    }

    /**
     * 跳转到书籍详情
     */
    private void jumpToBookDetail(int bookId) {
        //页面之间传递参数
        BookNavigator.openBookDetail(this, bookId);
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Unlike doSearch, this keeps pageIndex and keyword unchanged, so it fetches the next page
        // of the same query.
        requestSearch();
    }

    /**
     * 热门搜索数据返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHotWordEvent(HotWordBean.RetobjBean bean) {
        // Closes the dialog opened in initView before the hot words are laid out in the popular
        // area.
        PopupDialogs.dismissDialog();
        List<HotWordBean.RetobjBean.RowsBean> rows = bean.getRows();
        HotWordLayout.layoutWords(this, screenWidth, searchLlPopularSearch,
                rows, R.layout.item_catdet_word_tv, "", new ResponseListener() {
                    @Override
                    public void onResponse(int position, ResponseBean bean) {
                        String keyword = bean.getResponse();
                        searchEt.setText(keyword);
                        doSearch(keyword);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFailureEvent(BaseBean bean) {
        // Both paths dismiss the dialog. Only errcode 12 shows the retry layout; the retry calls
        // search(), which re-reads the current text in the box. Any other code shows the message
        // as a toast.
        if (bean.getErrcode() == 12) {
            PopupDialogs.dismissDialog();
            searchEmptylayout.showErrorWithMessage(bean.getErrmsg(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Loading is shown only for non-empty text, because search() with empty text
                    // only toasts and returns, leaving nothing that would later hide a loading
                    // view.
                    if (!TextUtils.isEmpty(searchEt.getText().toString().trim())) {
                        searchEmptylayout.showLoading();
                    }
                    search();
                }
            });
        } else {
            PopupDialogs.dismissDialog();
            ToastUtils2.showToast(this, bean.getErrmsg());
        }
    }


    /**
     * 搜索
     */
    @OnClick(R.id.search_bookcity_iv_search)
    void search() {
        //进行搜索
        String keyword = searchEt.getText().toString().trim();
        doSearch(keyword);
    }

    private void doSearch(String keyword) {
        // Text that trims to empty only shows a toast; no request is sent and paging state is left
        // alone.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils2.showToast(this, "请输入搜索关键词!");
            return;
        }

        // Clears the previous results, so the first page of the new keyword replaces them rather
        // than being appended.
        searchAdapter.setNewData(null);
        linearBook.setVisibility(View.VISIBLE);

        //隐藏键盘
        ScreenUtils.hideKeyboard(this, searchEt);

        searchEmptylayout.showLoading();
        // The parameter shadows the field, so this.keyword is needed to store it for load-more.
        this.keyword = keyword;
        // Reset before requestSearch, which reads pageIndex to choose the page.
        pageIndex = 1;
        // The request is sent before the keyword is recorded in the history list.
        requestSearch();

        //记录搜索关键词
        PreferenceUtils.toggleHotWord("searchWord", keyword);
    }

    /**
     * 请求搜索
     */
    private void requestSearch() {
        searchPresenter.searchBooks(this, pageIndex, pageSize, keyword, BookConstans.token, BookConstans.userId);
    }

    /**
     * 搜索数据返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchBookEvent(SearchBookBean.RetobjBean bean) {
        // Clears the loading or error view shown by doSearch or the retry handler.
        searchEmptylayout.hideLayout();

        // Incremented before the checks below. For a first page, 1 becomes 2, so an empty result
        // fails "pageIndex > 2" and shows the empty view; for a second page, 2 becomes 3, so an
        // empty result ends load-more.
        pageIndex++;
        List<SearchBookBean.RetobjBean.RowsBean> rows = bean.getRows();
        // A null or empty first page shows the empty layout instead of the list. A null or empty
        // later page ends load-more and keeps the list.
        if (rows != null && rows.size() > 0) {
            setListData(this, false, refreshLayout, searchAdapter, rows, pageSize);
        } else if (pageIndex > 2) {
            searchAdapter.loadMoreEnd();
        } else {
            searchEmptylayout.showEmpty();
        }
        refreshLayout.setRefreshing(false);
    }

    /**
     * 清除edittext
     */
    @OnClick(R.id.search_iv_delete)
    void clearEdit() {
        searchEt.setText("");
    }

    /**
     * 取消
     */
    @OnClick(R.id.search_tv_cancle)
    void cancle() {
        finish();
    }

    /**
     * 清除搜索历史
     */
    @OnClick(R.id.tv_clear_history)
    void clearHistory() {
        PreferenceUtils.clear("searchWord");
        // Re-runs the history layout with a null list after the stored words are cleared, using
        // the same tap-to-search handler as loadSearchHistory.
        HotWordLayout.layoutWords(this, screenWidth, searchLlHistoryContent, null,
                R.layout.item_catdet_word_tv, "", new ResponseListener() {
                    @Override
                    public void onResponse(int position, ResponseBean bean) {
                        String keyword = bean.getResponse();
                        searchEt.setText(keyword);
                        doSearch(keyword);
                    }
                });
    }


    @Override
    public String getPageName() {
        return "书城书籍搜索页面";
    }
}
