/*
 * Searches reading-practice books by keyword and shows the results page by page, with past
 * keywords offered as tappable tags. initViews looks up the views and prepares the adapter, the
 * pull-to-refresh handlers and a shared request parameter map. Search, refresh and load-more each
 * update the currentPage and searchName entries of that map and then call requestBookList. The
 * reply arrives in onSuccess or onFailure: a non-empty page is appended to bookList and its
 * keyword saved to history, and the refresh indicators are closed. Tapping a row opens
 * ReadPlanFragment with that row as its argument.
 */
package com.ralrato.teacher.fragment.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.ralrato.teacher.adapter.BookListAdapter;
import com.ralrato.teacher.base.BaseFragment;
import com.ralrato.teacher.bean.BaseResponseBean;
import com.ralrato.teacher.bean.BookBean;
import com.ralrato.teacher.bean.ReadBookResBean;
import com.ralrato.teacher.listener.EnterKeyListener;
import com.ralrato.teacher.navigation.FragmentTabHelper;
import com.ralrato.teacher.api.TeacherApi;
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

/**搜索页*/

public class ClassReadSearchFragment extends BaseFragment implements LoadListener {
    EditText searchEdit;
    ListView resultListView;
    EmptyLayout emptyLayout;
    LinearLayout historyContentLayout;
    LinearLayout historyLayout;
    PullToRefreshLayout refreshLayout;
    ImageView deleteButton;
    ImageView backButton;
    ImageView searchButton;
    TextView otherText;


    private BookListAdapter adapter;
    /**
     * Backing list shared with the adapter; it is cleared on a new search or refresh and grown
     * page by page in showBooks, so a list position is also its index here for item clicks.
     */
    List<ReadBookResBean.RetobjBean.RowsBean> bookList;
    private String searchKeyword;
    /**
     * 1-based page sent as currentPage; reset to 1 by search and refresh, advanced by loadMore,
     * and stepped back after a failed later page so the next load asks for that page again.
     */
    private int currentPage=1;
    private int pageSize=12;
    /**
     * Set false once a page comes back empty; loadMore then only shows a toast until search or
     * refresh sets it true again.
     */
    private boolean hasMore=true;
    /**
     * One request body reused for every call; its entries persist, so refresh and loadMore resend
     * the searchName of the last search that passed the empty check, and before the first search
     * there is no searchName at all.
     */
    private Map<String,String> requestParams;
    private String requestUrl;
    /**
     * Row being filled while showHistoryTags lays out tags; null between layouts.
     */
    private LinearLayout currentRowLayout;

    private FragmentTransaction transaction;


    @Override
    protected void prepareView() {

    }

    /**
     * Hides all three content areas; callers then make visible only the one they need.
     */
    private void hideResultAndHistory() {
        emptyLayout.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
        historyLayout.setVisibility(View.GONE);

    }

    @Override
    protected int getLayoutId() {
        return  R.layout.activity_search;
    }

    @Override
    protected void initViews(View view) {
        deleteButton= (ImageView) view.findViewById(R.id.search_image_delete);
        backButton= (ImageView) view.findViewById(R.id.search_back);
        searchButton= (ImageView) view.findViewById(R.id.search_image_sousuo);
        searchEdit= (EditText) view.findViewById(R.id.search_edit_content);
        otherText= (TextView) view.findViewById(R.id.search_text_other);
        historyLayout= (LinearLayout) view.findViewById(R.id.search_linear_history);
        emptyLayout= (EmptyLayout) view.findViewById(R.id.search_emptylayout);
        resultListView= (ListView) view.findViewById(R.id.search_listview);
        refreshLayout= (PullToRefreshLayout) view.findViewById(R.id.search_pullToRefresh);
        historyContentLayout= (LinearLayout) view.findViewById(R.id.search_linear_history_content);
        // Focusing the input shows the saved keywords from the "inreadsearch" list; a null or
        // empty list leaves the tag area as it was.
        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    List<String> stringList = SpUtils.getStringList("inreadsearch");
                        if(stringList!=null&&stringList.size()>0){
                            showHistoryTags(stringList);
                        }

                }
            }
        });
        // Enter in the input runs search only when ClickDebouncer allows it, so repeated key
        // events do not start several requests.
        searchEdit.setOnKeyListener(new EnterKeyListener(){
            @Override protected void onEnterPressed() {
                if(ClickDebouncer.isClickAllowed()){
                    search();
                }
            }
        });
        // Starts on the history area, with the results and the empty state hidden.
        hideResultAndHistory();
        historyLayout.setVisibility(View.VISIBLE);

        bookList=new ArrayList<>();
        adapter=new BookListAdapter(getActivity(),bookList);
        resultListView.setAdapter(adapter);
        setupRefresh();
        // The row index is used directly on bookList, the same list held by the adapter.
        resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ReadBookResBean.RetobjBean.RowsBean rowsBean = bookList.get(position);
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                ReadPlanFragment fragment=new ReadPlanFragment();

                Bundle bundle=new Bundle();
                bundle.putParcelable("readPlan", rowsBean);
                fragment.setArguments(bundle);

                FragmentTabHelper.swapFragment(transaction, ClassReadSearchFragment.this, fragment, "readPlan");
            }
        });

        // Page size and token are put into the map once here; token is taken from the inherited
        // field at this moment.
        requestUrl= Constants.lemon_url+ Constants.getBookList;
        requestParams = new HashMap<>();
        requestParams.put("currentPage",""+currentPage);
        requestParams.put("pageSize",""+pageSize);
        requestParams.put("token",token);

    }

    /**
     * Lays out the keywords as wrapped rows of tag views. Each tag is added to the current row and
     * the row is measured; if the row no longer fits, the row without that tag is committed and
     * the tag starts a new row.
     */
    private void showHistoryTags(List<String> stringList) {
        currentRowLayout = null;
        historyContentLayout.removeAllViews();
        historyContentLayout.setOrientation(LinearLayout.VERTICAL);
        historyContentLayout.setGravity(Gravity.CENTER_VERTICAL);
        final int screenWidth = DensityUtils.getScreenWidth(getActivity());
        int historySearch = stringList.size();
        if (historySearch > 0) {

            final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            for (int i = 0; i < historySearch; i++) {
                final String keyWord = stringList.get(i);
                final LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp2.bottomMargin = DensityUtils.dpToPx(getActivity(), 6);
                TextView tv = new TextView(getActivity());
                lp2.rightMargin = DensityUtils.dpToPx(getActivity(), 6);
                lp2.topMargin = DensityUtils.dpToPx(getActivity(), 8);
                tv.setText(keyWord);
                tv.setTextSize(15);
                tv.setPadding(DensityUtils.dpToPx(getActivity(), 12), DensityUtils.dpToPx(getActivity(), 3), DensityUtils.dpToPx(getActivity(), 12), DensityUtils.dpToPx(getActivity(), 3));
                tv.setTextColor(Color.parseColor("#555555"));
                tv.setBackgroundResource(R.drawable.shape_sign_bac);
                tv.setLayoutParams(lp2);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The keyword is written into the input first, because search reads it
                        // from the input text and not from searchKeyword.
                        searchKeyword=keyWord;
                        searchEdit.setText(searchKeyword);
                        search();

                    }
                });

                if (currentRowLayout == null) {
                    currentRowLayout = new LinearLayout(getActivity());
                    currentRowLayout.setOrientation(LinearLayout.HORIZONTAL);
                    currentRowLayout.setGravity(Gravity.CENTER_VERTICAL);
                }
                currentRowLayout.addView(tv);
                // measure(0, 0) passes UNSPECIFIED specs, so getMeasuredWidth gives the row's full
                // natural width with the new tag included.
                currentRowLayout.measure(0, 0);
                int withOfCurrentRowLayout = currentRowLayout.getMeasuredWidth();
                // 当前行放不下时，把标签移到新的一行
                if (screenWidth - withOfCurrentRowLayout <= DensityUtils.dpToPx(getActivity(), 32)) {
                    // Example: on a 1080px screen where 32dp is 96px, a row measuring 1000px
                    // leaves 80px, which is at most 96, so the tag is taken out, the row is
                    // committed at full width and the tag starts the next row. A tag too wide on
                    // its own still sits alone on its new row.
                    currentRowLayout.removeView(tv);
                    currentRowLayout.setLayoutParams(lp);
                    historyContentLayout.addView(currentRowLayout);

                    currentRowLayout = null;

                    currentRowLayout = new LinearLayout(getActivity());
                    currentRowLayout.setOrientation(LinearLayout.HORIZONTAL);
                    currentRowLayout.setGravity(Gravity.CENTER_VERTICAL);
                    currentRowLayout.addView(tv);

                }

            }

            // Commits the last, partly filled row; the list is non-empty here, so this row exists
            // and holds at least the final tag.
            if (currentRowLayout.getChildCount() > 0) {

                historyContentLayout.addView(currentRowLayout);

                currentRowLayout = null;

            }

        }
    }

    /**
     * refresh restarts at page 1 with an emptied list; loadMore asks for the next page only while
     * hasMore is true, and otherwise just ends the loading indicator.
     */
    private void setupRefresh() {
        refreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                currentPage=1;
                if(bookList!=null){
                    bookList.clear();
                    adapter.setBooks(bookList);
                }
                hasMore=true;
                requestParams.put("currentPage",""+currentPage);
                requestBookList();

            }
            @Override
            public void loadMore() {
                if(hasMore) {
                    currentPage += 1;
                    requestParams.put("currentPage",""+currentPage);
                    requestBookList();
                }else{
                    ToastHelper.showToast(getActivity(),"没有更多数据了");
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @OnClick(R.id.search_image_sousuo)
    void search(){
        // Results are cleared before the empty-keyword check, so an empty submit also clears the
        // current list.
        if(bookList!=null){
            bookList.clear();
            adapter.setBooks(bookList);
        }
        KeyboardUtils.hideKeyboard(getActivity(),searchEdit);
        searchKeyword = searchEdit.getText().toString().trim();
        if(TextUtils.isEmpty(searchKeyword)){
            ToastHelper.showToast(getActivity(),"请输入你要检索的关键字!");
            return;
        }
        // Writes the trimmed keyword back and puts the cursor at its end.
        searchEdit.setText(searchKeyword);
        searchEdit.setSelection(searchKeyword.length());

        // Shows the empty-state layer and the result list and hides history.
        hideResultAndHistory();
        emptyLayout.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.VISIBLE);
        // Starts a new paged query; the keyword stays in requestParams, so later refresh and
        // loadMore calls keep using it.
        currentPage=1;
        hasMore=true;
        requestParams.put("currentPage",""+currentPage);
        requestParams.put("searchName",searchKeyword);
        requestBookList();

    }

    @OnClick(R.id.search_image_delete)
    void clearEdit(){

        searchEdit.setText("");
    }

    private void requestBookList(){

        // Posts the shared parameters to the book-list URL; this fragment is passed as the
        // LoadListener, so the result comes back through onSuccess, onFailure and onFinish.
        TeacherApi.postWithParams(this,getActivity(),requestUrl,requestParams,this);

    }

    @OnClick(R.id.search_back)
    void  back(){
        getActivity().getSupportFragmentManager().popBackStack();
    }




    @Override
    public void onSuccess(String response) {
        emptyLayout.hideLayout();
        // The same response is parsed twice: first as BaseResponseBean for the success flag and
        // the error message, then as BookBean for the rows.
        BaseResponseBean baseResponseBean = GsonUtils.getGson().fromJson(response, BaseResponseBean.class);

        if(baseResponseBean.isSuccess()){
            BookBean bookBean = GsonUtils.getGson().fromJson(response, BookBean.class);
            List<ReadBookResBean.RetobjBean.RowsBean> bookList = bookBean.getRetobj().getRows();
            showBooks(bookList);
        }else{
            ToastHelper.showToast(getActivity(),baseResponseBean.getErrmsg());
            // A failed later page steps currentPage back so that page is asked for again on the
            // next load; page 1 stays 1.
            if(currentPage>1){
                currentPage -= 1;
            }
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Only a non-empty page saves the keyword to history and is appended. An empty page ends
     * paging and shows the empty state on page 1 or a toast on later pages.
     */
    private void showBooks(List<ReadBookResBean.RetobjBean.RowsBean> bookList2) {
        if(bookList2.size()>0){

            SpUtils.addToStringList("inreadsearch",searchKeyword);
            bookList.addAll(bookList2);

            adapter.setBooks(bookList);
        }else{
            hasMore=false;
            if(currentPage==1){
                emptyLayout.showEmpty();
            }else{
                ToastHelper.showToast(getActivity(),"没有数据了");

            }
         }
        // Both indicators are closed on either path, since the request may have come from refresh
        // or from load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

    }

    @Override
    public void onFailure(String msg) {
        // The same page rollback as in onSuccess; the retry button then runs search, which starts
        // again from page 1 with the keyword now in the input.
        if(currentPage>1){
            currentPage -= 1;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        emptyLayout.showError();
        emptyLayout.setOnRetryClickListener(new EmptyLayout.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                search();
            }
        });

    }

    /**
     * Nothing is left to do after either outcome.
     */
    @Override public void onFinish() {

    }

    @Override
    public String getPageName() {
        return "阅读练习资源搜索页面";
    }

}
