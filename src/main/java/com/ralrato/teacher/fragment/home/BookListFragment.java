/*
 * Shows a paged list of books for a category, grade or search term read from the fragment
 * arguments, and opens a reading-plan screen for a tapped book. initViews builds the request map
 * and asks BookPresenter2 for page 1. Results come back through showBookList or showError.
 * Pull-to-refresh and load-more change page and currentPage in the same shared map and ask again.
 * The books list is shared with the adapter and indexed directly on item click.
 */
package com.ralrato.teacher.fragment.home;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.ralrato.teacher.R;
import com.ralrato.teacher.adapter.BookListAdapter;
import com.ralrato.teacher.base.BaseFragment;
import com.ralrato.teacher.bean.BookBean;
import com.ralrato.teacher.bean.ReadBookResBean;
import com.ralrato.teacher.navigation.FragmentTabHelper;
import com.ralrato.teacher.presenter.BookPresenter2;
import com.ralrato.teacher.utils.GradeClassUtils;
import com.ralrato.teacher.utils.ToastHelper;
import com.ralrato.teacher.view.BookListView;
import com.ralrato.teacherbase.util.ToastUtils2;
import com.ralrato.teacherbase.view.EmptyLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BookListFragment extends BaseFragment implements BookListView {
    View rootView;
    @BindView(R.id.base_head_title)
    TextView baseHeadTitle;

    @BindView(R.id.base_head_image_back)
    ImageView baseHeadImageBack;

    @BindView(R.id.book_list_empty_layout)
    EmptyLayout bookListEmptyLayout;

    @BindView(R.id.book_list_listview)
    ListView bookListListview;

    @BindView(R.id.pullToRefresh)
    PullToRefreshLayout ptr;

    private int page = 1;
    private int pageSize = 12;
    private BookListAdapter adapter;

    private BookPresenter2 presenter;

    private List<ReadBookResBean.RetobjBean.RowsBean> books;

    private String title;

    private boolean hasMore = true;

    private HashMap<String, String> params;

    private FragmentTransaction transaction;


    @Override
    protected void initViews(View view) {
        rootView = view;
        hasMore = true;
        page = 1;
        setupRefresh();
        books = new ArrayList<>();
        adapter = new BookListAdapter(getActivity(), books);
        bookListListview.setAdapter(adapter);
        bookListListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ReadBookResBean.RetobjBean.RowsBean bean = books.get(position);
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                ReadPlanFragment fragment = new ReadPlanFragment();
                Bundle bundle = new Bundle();
                // The whole row bean is handed to ReadPlanFragment as a Parcelable under the
                // "readPlan" key.
                bundle.putParcelable("readPlan", bean);
                fragment.setArguments(bundle);
                FragmentTabHelper.swapFragment(transaction, BookListFragment.this, fragment, "readPlan");
            }
        });

        presenter = new BookPresenter2(null, this);
        // Expects the caller to supply arguments, because getArguments() is dereferenced right
        // away.
        Bundle arguments = getArguments();
        title = arguments.getString("categoryName");
        int grade = arguments.getInt("grade");
        // A grade of -1 means no grade. Otherwise the title becomes the grade name plus the
        // category name plus "资源"; for example, grade 3 gives gradeCodeToName("3") followed by the
        // category and that suffix.
        if (grade != -1) {
            title = GradeClassUtils.gradeCodeToName(grade + "") + title + "资源";
        }
        baseHeadTitle.setText(title);

        int caregoryId = arguments.getInt("caregoryId");
        int sortType = arguments.getInt("sortType");
        String searchName = arguments.getString("searchName");

        params = new HashMap<>();
        params.put("token", token);
        // Grade and category are sent only when they are not -1, and searchName only when it is
        // non-empty; sortType, page and page size are always sent.
        if (grade != -1) {
            params.put("grade", grade + "");
        }
        if (caregoryId != -1) {
            params.put("categoryId", caregoryId + "");
        }
        if (!TextUtils.isEmpty(searchName)) {
            params.put("searchName", searchName);
        }
        params.put("sortType", sortType + "");
        params.put("currentPage", page + "");
        params.put("pageSize", pageSize + "");

        presenter.searchBooks(this, getActivity(), params);
    }

    private void setupRefresh() {
        ptr.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {

                // Refresh restarts at page 1 and clears the shared list, so the first page
                // replaces old rows instead of being appended.
                page = 1;
                if (books != null) {
                    books.clear();
                    adapter.setBooks(books);
                }
                hasMore = true;
                params.put("currentPage", page + "");
                presenter.searchBooks(this, getActivity(), params);
            }

            @Override
            public void loadMore() {
                // Once an empty page has set hasMore to false, load-more only shows a toast and
                // stops its own spinner.
                if (hasMore) {
                    page++;
                    params.put("currentPage", page + "");
                    presenter.searchBooks(this, getActivity(), params);
                } else {
                    ToastHelper.showToast(getActivity(), "没有数据了");
                    ptr.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void showBookList(BookBean.BookList bookList) {
        bookListEmptyLayout.showContent();
        List<ReadBookResBean.RetobjBean.RowsBean> rows = bookList.getRows();
        // An empty page, even the first one, ends paging and shows a toast; the empty view is not
        // shown.
        int size = rows.size();
        if (size > 0) {
            books.addAll(rows);
            adapter.setBooks(books);
        } else {
            hasMore = false;
            ToastHelper.showToast(getActivity(), "没有数据了");
        }
        ptr.finishRefresh();
        ptr.finishLoadMore();
    }

    @Override
    public void showError(String error) {
        // A failure on the first page shows the error and closes this screen. On later pages the
        // rows already loaded stay, and an error view with retry is shown.
        if (page==1){
            ToastUtils2.showToast(getActivity(),error);
            back();
        }else{

            ptr.finishLoadMore();
            bookListEmptyLayout.showError();
            bookListEmptyLayout.setOnRetryClickListener(new EmptyLayout.OnRetryClickListener() {
                @Override
                public void onRetryClick() {
                    bookListEmptyLayout.showLoading();
                    // Retry sends params unchanged; page was not rolled back, so it asks for the
                    // same page that failed.
                    presenter.searchBooks(this, getActivity(), params);
                }
            });

        }


    }

    @OnClick(R.id.base_head_image_back)
    void back() {
        // popBackStackImmediate pops this fragment synchronously instead of queuing the pop.
        getActivity().getSupportFragmentManager().popBackStackImmediate();

    }

    @Override
    protected void prepareView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_list;
    }


    @Override
    public String getPageName() {
        // Returns the title built in initViews, so it is only set after the view has been created.
        return title;
    }
}
