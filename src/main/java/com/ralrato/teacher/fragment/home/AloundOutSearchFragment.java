/*
 * Runs the search screen for extracurricular reading resources. A search starts when the user taps
 * the search icon, presses Enter, or taps a saved history chip. search() resets paging and writes
 * the keyword into a shared params map, and loadData() posts that map with this fragment as the
 * LoadListener. onSuccess or onFailure then fills or rolls back the shared books list, which the
 * adapter also displays. Pull-to-refresh and load-more only change currentPage in the same map.
 * initViews must run first, because it creates params, books and the adapter that every later call
 * uses.
 */
package com.ralrato.teacher.fragment.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.OnClick;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.ralrato.book.callback2.LoadListener;
import com.ralrato.teacher.R;
import com.ralrato.teacher.adapter.OutBookListAdapter;
import com.ralrato.teacher.api.TeacherApi;
import com.ralrato.teacher.base.BaseFragment;
import com.ralrato.teacher.bean.BaseResponseBean;
import com.ralrato.teacher.bean.ClassoutResBean;
import com.ralrato.teacher.listener.EnterKeyListener;
import com.ralrato.teacher.navigation.FragmentTabHelper;
import com.ralrato.teacher.utils.ClickDebouncer;
import com.ralrato.teacher.utils.KeyboardUtils;
import com.ralrato.teacher.utils.ToastHelper;
import com.ralrato.teacherbase.bean.Constants;
import com.ralrato.teacherbase.util.DensityUtils;
import com.ralrato.teacherbase.util.GsonUtils;
import com.ralrato.teacherbase.util.SpUtils;
import com.ralrato.teacherbase.view.EmptyLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AloundOutSearchFragment extends BaseFragment implements LoadListener {

    ImageView backButton;

    ImageView searchButton;

    EditText searchEdit;

    TextView otherText;

    LinearLayout historyLayout;

    LinearLayout historyContent;

    PullToRefreshLayout refreshLayout;

    ListView resultList;

    EmptyLayout emptyLayout;

    private FragmentTransaction transaction;

    private String url;
    private Map<String, String> params;
    List<ClassoutResBean.Classout.ClassoutBook> books;
    private OutBookListAdapter adapter;

    private int page = 1;
    private int pageSize = 12;
    private boolean hasMore = true;
    private LinearLayout rowLayout;
    private String keyword;

    @Override
    protected void initViews(View view) {
        // hasMore is reset each time the view is rebuilt, so a list that ran out on an earlier
        // visit can page again.
        hasMore = true;

        backButton = view.findViewById(R.id.search_back);
        searchButton = view.findViewById(R.id.search_image_sousuo);
        searchEdit = view.findViewById(R.id.search_edit_content);
        otherText = view.findViewById(R.id.search_text_other);
        historyLayout = view.findViewById(R.id.search_linear_history);
        emptyLayout = view.findViewById(R.id.search_emptylayout);
        resultList = view.findViewById(R.id.search_listview);
        refreshLayout = view.findViewById(R.id.search_pullToRefresh);
        historyContent = view.findViewById(R.id.search_linear_history_content);

        // 搜索框得到焦点时显示历史记录
        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // 读取历史
                    List<String> list = SpUtils.getStringList("outreadsearch");
                    if (list != null && list.size() > 0) {
                        showHistory(list);
                    }
                }
            }
        });

        // 监听回车键
        searchEdit.setOnKeyListener(new EnterKeyListener() {
            @Override
            protected void onEnterPressed() {
                // The debouncer gates the Enter key, so one press that fires several key events
                // starts only one search.
                if (ClickDebouncer.isClickAllowed()) {
                    search();
                }
            }
        });

        // Sets the starting state: results, empty view and refresh area hidden, and the history
        // area shown.
        hideResultAndHistory();
        historyLayout.setVisibility(View.VISIBLE);

        books = new ArrayList<>();
        // The adapter gets the same list instance that later code clears and refills before
        // calling setBooks.
        adapter = new OutBookListAdapter(getActivity(), books);
        resultList.setAdapter(adapter);

        // 刷新逻辑
        setupRefresh();

        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes straight into books, so books must stay in step
                // with what the adapter shows.
                ClassoutResBean.Classout.ClassoutBook book = books.get(position);
                long resourcesId = book.getResourcesId();

                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                OutBookDetailFragment fragment = new OutBookDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("resourcesId", resourcesId);
                fragment.setArguments(bundle);
                FragmentTabHelper.swapFragment(transaction, AloundOutSearchFragment.this, fragment, "outbookdetail");
            }
        });

        // params is built once with page 1, page size 12, type "5" and the token; search and
        // paging later overwrite searchName and currentPage in place.
        url = Constants.lemon_url + "/recitePk/getMoreReciteResourcesList";
        params = new HashMap<>();
        params.put("currentPage", page + "");
        params.put("pageSize", pageSize + "");
        params.put("type", "5");
        params.put("token", token);
    }

    // 显示搜索历史
    private void showHistory(List<String> list) {
        // Clears any half-built row and the old chips, so focusing the box again redraws the
        // history instead of adding a second copy.
        rowLayout = null;
        historyContent.removeAllViews();
        historyContent.setOrientation(LinearLayout.VERTICAL);
        historyContent.setGravity(Gravity.CENTER_VERTICAL);

        int screenWidth = DensityUtils.getScreenWidth((Context) getActivity());
        int size = list.size();
        if (size > 0) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // Lays the chips out as wrapping rows: each chip is added to the current row, and the
            // row is then measured.
            for (int i = 0; i < size; i++) {
                final String history = list.get(i);

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.bottomMargin = DensityUtils.dp2px((Context) getActivity(), 6.0F);
                TextView historyText = new TextView(getActivity());
                lp.rightMargin = DensityUtils.dp2px((Context) getActivity(), 6.0F);
                lp.topMargin = DensityUtils.dp2px((Context) getActivity(), 12.0F);
                historyText.setText(history);
                historyText.setTextSize(15);
                historyText.setPadding(DensityUtils.dp2px((Context) getActivity(), 15.0F), DensityUtils.dp2px((Context) getActivity(), 6.0F),
                        DensityUtils.dp2px((Context) getActivity(), 15.0F), DensityUtils.dp2px((Context) getActivity(), 6.0F));
                historyText.setTextColor(Color.parseColor("#555555"));
                historyText.setBackgroundResource(R.drawable.shape_sign_bac);
                historyText.setLayoutParams(lp);
                historyText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The chip's text is written into the edit box because search() reads the
                        // keyword from there, not from this field.
                        keyword = history;
                        searchEdit.setText(keyword);
                        search();
                    }
                });

                if (rowLayout == null) {
                    rowLayout = new LinearLayout(getActivity());
                    rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                    rowLayout.setGravity(Gravity.CENTER_VERTICAL);
                }

                rowLayout.addView(historyText);
                // measure(0, 0) measures the row with no size limit, so the width it reports is
                // the total natural width of its chips.
                rowLayout.measure(0, 0);
                int width = rowLayout.getMeasuredWidth();
                //如果rowLayout超出屏幕的留点边距
                if ((screenWidth - width) <= DensityUtils.dp2px((Context) getActivity(), 32.0F)) {
                    rowLayout.removeView(historyText);
                    rowLayout.setLayoutParams(layoutParams);
                    // 一行满了，添加进去
                    historyContent.addView(rowLayout);
                    rowLayout = null;
                    rowLayout = new LinearLayout(getActivity());
                    rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                    rowLayout.setGravity(Gravity.CENTER_VERTICAL);
                    // The new row holds only this chip and is not measured again, so a single chip
                    // wider than the screen still stays alone on its own row.
                    rowLayout.addView(historyText);
                }
            }

            // Commits the last, partly filled row, which the loop adds only when a wrap happens.
            if (rowLayout.getChildCount() > 0) {
                historyContent.addView(rowLayout);
                rowLayout = null;
            }
        }
    }

    private void setupRefresh() {
        // 刷新逻辑
        refreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // 下拉
                page = 1;
                hasMore = true;
                if (books != null) {
                    books.clear();
                    adapter.setBooks(books);
                }
                params.put("currentPage", page + "");

                loadData();
            }

            @Override
            public void loadMore() {
                // Moves to the next page only while hasMore is true. Otherwise the spinner must be
                // stopped by hand, because no request will end it.
                if (hasMore) {
                    page++;
                    params.put("currentPage", page + "");

                    loadData();
                } else {
                    ToastHelper.showToast(getActivity(), "没有更多数据了");
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * 点击搜索按钮
     */
    @OnClick(R.id.search_image_sousuo)
    void search() {
        // The list is emptied before the keyword check, so an empty keyword still clears the
        // previous results.
        if (books != null) {
            books.clear();
            adapter.setBooks(books);
        }

        // 隐藏输入法
        KeyboardUtils.hideKeyboard(getActivity(), searchEdit);

        keyword = searchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastHelper.showToast(getActivity(), "请输入你要检索的关键字!");
            return;
        }

        // Writes the trimmed text back and puts the cursor at its end: "  poem " becomes "poem",
        // with the cursor at 4.
        searchEdit.setText(keyword);
        searchEdit.setSelection(keyword.length());

        // 显示结果区域
        hideResultAndHistory();
        emptyLayout.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.VISIBLE);

        // 请求数据
        params.put("searchName", keyword);

        // 新的搜索从第一页开始
        page = 1;
        hasMore = true;
        params.put("currentPage", page + "");

        loadData();
    }

    /**
     * 点击删除图标
     */
    @OnClick(R.id.search_image_delete)
    void clearEdit() {
        searchEdit.setText("");
    }

    // 隐藏结果区域和历史记录
    private void hideResultAndHistory() {
        emptyLayout.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
        historyLayout.setVisibility(View.GONE);
    }

    private void loadData() {
        // Passes this fragment as the listener, so onSuccess, onFailure and onFinish receive the
        // reply.
        TeacherApi.postWithParams(this, getActivity(), url, params, this);
    }

    /**
     * 点击后退按钮
     */
    @OnClick(R.id.search_back)
    void back() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onSuccess(String json) {
        // The content view is shown before parsing, which also clears any earlier error or empty
        // state.
        emptyLayout.showContent();

        // The JSON is parsed twice: first into the generic bean to read the success flag, then
        // into the full result bean only if it succeeded.
        BaseResponseBean bean = GsonUtils.getGson().fromJson(json, BaseResponseBean.class);
        if (bean.isSuccess()) {
            ClassoutResBean resBean = GsonUtils.getGson().fromJson(json, ClassoutResBean.class);
            List<ClassoutResBean.Classout.ClassoutBook> rows = resBean.getRetobj().getRows();
            showBooks(rows);
        } else {
            ToastHelper.showToast(getActivity(), bean.getErrmsg());
            // A server error at page 2 or above takes back the page step that loadMore made.
            rollbackPage();
        }
    }

    private void rollbackPage() {
        // Undoes the page++ from loadMore, so the next attempt asks for the same page again; page
        // never goes below 1. For example, a failure at page 3 sets currentPage back to "2".
        if (page > 1) {
            page--;
            params.put("currentPage", page + "");
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    private void showBooks(List<ClassoutResBean.Classout.ClassoutBook> rows) {
        int size = rows.size();
        // The keyword is saved to history only when the search returned at least one row.
        if (size > 0) {
            books.addAll(rows);
            adapter.setBooks(books);

            // 保存搜索历史记录
            SpUtils.addToStringList("outreadsearch", keyword);
        } else {
            // An empty page ends paging. On page 1 it shows the empty view; on a later page it
            // only shows a toast, so rows already loaded stay visible.
            hasMore = false;
            if (page == 1) {
                emptyLayout.showEmpty();
            } else {
                ToastHelper.showToast(getActivity(), "没有数据了");
            }
        }

        // Both finish calls run because either a refresh or a load-more may have started this
        // request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onFailure(String error) {
        // Rolls the page back before showing the error, and retry calls search(), which re-reads
        // the edit box and starts again at page 1.
        rollbackPage();
        emptyLayout.showError();
        emptyLayout.setOnRetryClickListener(new EmptyLayout.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                search();
            }
        });
    }

    @Override
    public void onFinish() {

    }

    @Override
    protected void prepareView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public String getPageName() {
        return "课外朗读资源搜索页面";
    }

}
