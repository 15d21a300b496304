/*
 * Shows a paged list of books for one reading ability, chosen from a list passed in as JSON.
 * refreshData resets paging and requests page one, and the load-more listener requests the next
 * page. Both kinds of answer arrive as EventBus events on the main thread: onBookListEvent for
 * data and onFailureEvent for errors. pageNum and isRefresh are shared between the request side
 * and the handlers, so a handler knows which page it got and whether it came from a refresh or a
 * load-more. Changing the ability clears the list and refreshes.
 */
package com.ralrato.book.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.ralrato.book.R;
import com.ralrato.book.adapter.RlAbilityBookAdapter;
import com.ralrato.book.base.BaseBookRefresh;
import com.ralrato.book.bean.BookConstans;
import com.ralrato.book.bean.BookListBean;
import com.ralrato.book.bean.ResponseBean;
import com.ralrato.book.bean.ResultBean;
import com.ralrato.book.callback2.ResponseListener;
import com.ralrato.book.decoration.VerticalSpaceItemDecoration;
import com.ralrato.book.helper.BookNavigator;
import com.ralrato.book.helper.PopupDialogs;
import com.ralrato.book.request.BookManager;
import com.ralrato.teacherbase.bean.BaseBean;
import com.ralrato.teacherbase.util.GsonUtils;
import com.ralrato.teacherbase.util.ToastUtils2;
import com.ralrato.teacherbase.view.EmptyLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 柠檬推荐: 按阅读能力推荐的书籍列表。阅读能力列表由书城首页传入(bundle 的 "readingAbility", JSON),
 * 右上角可切换阅读能力
 */
public class LemonRecommendBookListUI extends BaseBookRefresh<BookListBean.RetobjBean.RowsBean> {

    private EmptyLayout emptyLayout;
    private RecyclerView bookListRl;
    private SwipeRefreshLayout refreshLayout;
    private TextView textAbility;

    private RlAbilityBookAdapter adapter;
    private BookManager presenter;
    private List<ResultBean.RetobjBean.ReadingAbilityListBean> abilityList;
    /**
     * This is an index into abilityList, and it is also the value loadBooks sends as the ability
     * parameter.
     */
    private int abilityPosition = 0;
    /**
     * pageNum is the next page to request. It starts at 1 and is advanced in onBookListEvent when
     * a page arrives.
     */
    private int pageNum = 1, pageSize = 8;
    private boolean isRefresh = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_list;
    }

    @Override
    protected void initData() {
        emptyLayout = (EmptyLayout) findViewById(R.id.list_emptylayout);
        bookListRl = (RecyclerView) findViewById(R.id.book_list_rl);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        textAbility = (TextView) findViewById(R.id.book_list_tv_grade);
        ((TextView) findViewById(R.id.book_list_tv_title)).setText("柠檬推荐");

        presenter = new BookManager();
        String json = getIntent().getBundleExtra("bundle").getString("readingAbility");
        // The JSON must decode to a non-empty list, because the first entry's description is shown
        // straight away.
        abilityList = GsonUtils.fromJsonType(json, new TypeToken<List<ResultBean.RetobjBean.ReadingAbilityListBean>>() {
        }.getType());
        textAbility.setText(abilityList.get(abilityPosition).getDescribe());

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        bookListRl.setLayoutManager(manager);
        VerticalSpaceItemDecoration decoration = new VerticalSpaceItemDecoration();
        decoration.setSpacing(28);
        bookListRl.addItemDecoration(decoration);
        adapter = new RlAbilityBookAdapter(R.layout.rl_item_book_list, null);
        bookListRl.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BookListBean.RetobjBean.RowsBean rowsBean = (BookListBean.RetobjBean.RowsBean) adapter.getData().get(position);
                // Stops the pull-to-refresh spinner before opening the book detail.
                refreshLayout.setRefreshing(false);
                BookNavigator.openBookDetail(LemonRecommendBookListUI.this, rowsBean.getBookId());
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Marks the request as a load-more, so a failure calls loadMoreFail instead of
                // showing the error layout.
                isRefresh = false;
                loadBooks();
            }
        }, bookListRl);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        findViewById(R.id.book_list_ll_dropgrade).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAbility();
            }
        });
        findViewById(R.id.home_list_ll_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Shows the spinner for the first load, which takes the same path as a pull-to-refresh.
        refreshLayout.setRefreshing(true);
        refreshData();
    }

    /**
     * 选择阅读能力
     */
    private void selectAbility() {
        PopupDialogs.showAbilityDialog(this, abilityPosition, abilityList, new ResponseListener() {
            @Override
            public void onResponse(int requestCode, ResponseBean responseBean) {
                abilityPosition = responseBean.getPosition();
                textAbility.setText(abilityList.get(abilityPosition).getDescribe());
                // The previous ability's books are cleared so they are not shown under the new
                // label while page one loads.
                adapter.setNewData(null);
                refreshData();
            }
        });
    }

    private void refreshData() {
        emptyLayout.showLoading();
        isRefresh = true;
        pageNum = 1;
        // Load-more is turned off so the adapter does not ask for more pages while page one is in
        // flight. onFailureEvent turns it back on.
        adapter.setEnableLoadMore(false);
        loadBooks();
    }

    private void loadBooks() {
        presenter.getAbilityBookList(this, pageNum, abilityPosition, pageSize, BookConstans.token, BookConstans.userId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookListEvent(BookListBean.RetobjBean bookListBean) {
        // pageNum is incremented before the check, so pageNum == 2 means this reply is page one.
        // For example, after a refresh pageNum is 1 and becomes 2 here. An empty result then shows
        // the empty layout and sets it back to 1.
        pageNum++;
        emptyLayout.hide();
        List<BookListBean.RetobjBean.RowsBean> data = bookListBean.getRows();
        if (pageNum == 2 && (data == null || data.size() == 0)) {
            refreshLayout.setRefreshing(false);
            emptyLayout.showEmpty();
            pageNum = 1;
        } else {
            // Every other case, including an empty later page, is handed to the base class along
            // with the refresh flag and the page size.
            setListData(this, isRefresh, refreshLayout, adapter, data, pageSize);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFailureEvent(BaseBean baseBean) {
        refreshLayout.setRefreshing(false);
        // pageNum is not advanced on failure, so a retry or the next load-more asks for the same
        // page again.
        adapter.setEnableLoadMore(true);
        ToastUtils2.showToast(this, baseBean.getErrmsg());
        if (!isRefresh) {
            adapter.loadMoreFail();
        } else {
            emptyLayout.showError();
            emptyLayout.setOnRetryClickListener(new EmptyLayout.OnRetryClickListener() {
                @Override
                public void onRetryClick() {
                    refreshData();
                }
            });
        }
    }

    @Override
    public String getPageName() {
        return "柠檬推荐书籍列表页面";
    }
}
