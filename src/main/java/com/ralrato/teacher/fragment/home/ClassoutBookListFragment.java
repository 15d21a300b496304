/*
 * Shows a paged list of reading resources chosen by the genre, grade and type arguments, and opens
 * a resource's detail page when a row is tapped. initViews reads the arguments, sets the title,
 * attaches the refresh handlers and the adapter, then asks ClassoutPresenter for page 1. The
 * presenter reports back through showClassoutBooks or showError. Pull-to-refresh and load-more
 * repeat the same presenter call with an updated currentPage, while bookList collects the pages
 * for the adapter.
 */
package com.ralrato.teacher.fragment.home;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.ralrato.book.view.BaseEmptyLayout;
import com.ralrato.teacher.R;
import com.ralrato.teacher.adapter.OutBookListAdapter;
import com.ralrato.teacher.base.BaseFragment;
import com.ralrato.teacher.bean.ClassoutResBean;
import com.ralrato.teacher.bean.OutBookDetailBean;
import com.ralrato.teacher.navigation.FragmentTabHelper;
import com.ralrato.teacher.presenter.ClassoutPresenter;
import com.ralrato.teacher.utils.ToastHelper;
import com.ralrato.teacher.utils.GradeClassUtils;
import com.ralrato.teacher.view.ClassoutView;

import java.util.ArrayList;
import java.util.List;

/**朗读资源列表页*/

public class ClassoutBookListFragment extends BaseFragment implements ClassoutView {


    @BindView(R.id.base_head_image_back) ImageView baseHeadImageBack;
    @BindView(R.id.base_head_title) TextView baseHeadTitle;
    @BindView(R.id.classout_pullToRefresh) PullToRefreshLayout classoutPullToRefresh;
    @BindView(R.id.classout_book_list_listview)
    ListView classoutBookListListview;
    @BindView(R.id.classout_book_list_empty_layout) BaseEmptyLayout classoutBookListEmptyLayout;

    private int currentPage = 1;
    private int pageSize = 8;

    private boolean hasMore = true;
    /**
     * The same list instance is given to the adapter, so item click positions index it directly;
     * it grows by one page per successful load.
     */
    private List<ClassoutResBean.Classout.ClassoutBook> bookList;
    private OutBookListAdapter adapter;
    private ClassoutPresenter presenter ;
    /**
     * Request filters read from the arguments; all three are passed unchanged on every presenter
     * call.
     */
    private int genre;
    private int grade;
    private int type;
    private String titleText;

    private FragmentTransaction transaction;

    @Override
    protected void prepareView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classout_book_list;
    }

    @Override
    protected void initViews(View view) {
        hasMore=true;

        // Arguments must be present; genre, grade and type read as 0 when a key is absent.
        Bundle arguments = getArguments();
        genre = arguments.getInt("genre");
        grade = arguments.getInt("grade");
        type = arguments.getInt("type");
        // The title depends on type: 1 names the grade through GradeClassUtils, 2 uses the "name"
        // argument, and 3 and 4 use fixed titles. Any other value leaves titleText unset, and
        // getPageName returns it as it is.
        if(type==1){
            titleText = GradeClassUtils.gradeCodeToName(""+grade) + "朗读资源";
        }else if(type==2){
            titleText=arguments.getString("name")+"朗读资源";
        } else if(type==3){
            titleText = "朗读资源排行";
        }else if(type==4){
            titleText = "最新朗读资源";
        }
        baseHeadTitle.setText(titleText);

        currentPage=1;
        initRefresh();

        bookList = new ArrayList<>();
        adapter = new OutBookListAdapter(getActivity(),bookList);
        classoutBookListListview.setAdapter(adapter);

        classoutBookListListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, final View view2, int position, long id) {
                long resourcesId = bookList.get(position).getResourcesId();
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                OutBookDetailFragment fragment=new OutBookDetailFragment();
                Bundle bundle=new Bundle();
                bundle.putLong("resourcesId",resourcesId);
                fragment.setArguments(bundle);
                FragmentTabHelper.swapFragment(transaction,ClassoutBookListFragment.this,fragment,"outbookdetail");
            }
        });
        // The presenter is created last, after the list and adapter exist, because its results are
        // written into bookList.
        presenter = new ClassoutPresenter(this);
        presenter.loadClassoutBooksPaged(this,getActivity(),currentPage,genre,grade,pageSize,token,type);

    }

    /**
     * An empty page sets hasMore false and shows the empty state only on page 1, with a toast on
     * later pages; the indicators are closed either way.
     */
    @Override public void showClassoutBooks(List<ClassoutResBean.Classout.ClassoutBook> classoutBooks) {
        classoutBookListEmptyLayout.hideLayout();

        if(classoutBooks.size()>0){

            bookList.addAll(classoutBooks);
            adapter.setBooks(bookList);
        }else{
            hasMore=false;
            if(currentPage==1){
                classoutBookListEmptyLayout.showEmpty();
            }else{
                ToastHelper.showToast(getActivity(),"没有数据了");

            }
        }
        classoutPullToRefresh.finishRefresh();
        classoutPullToRefresh.finishLoadMore();

    }

    @Override public void showOutBook(OutBookDetailBean.OutBook outBook) {

    }

    @Override public void showError(String msg) {
        classoutPullToRefresh.finishRefresh();
        classoutPullToRefresh.finishLoadMore();
        classoutBookListEmptyLayout.hideLayout();
        // Retry shows loading and asks again for whatever currentPage holds, which includes a page
        // already advanced by loadMore.
        classoutBookListEmptyLayout.showErrorWithMessage(msg, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                classoutBookListEmptyLayout.showLoading();
                presenter.loadClassoutBooksPaged(ClassoutBookListFragment.this,getActivity(),currentPage,genre,grade,pageSize,token,type);
            }
        });
    }



    /**
     * refresh restarts at page 1 with an emptied list; loadMore makes no request once hasMore is
     * false until a refresh resets it.
     */
    private void initRefresh() {
        classoutPullToRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                currentPage=1;
                if(bookList!=null){
                    bookList.clear();
                    adapter.setBooks(bookList);
                }
                hasMore = true;
                presenter.loadClassoutBooksPaged(ClassoutBookListFragment.this,getActivity(),currentPage,genre,grade,pageSize,token,type);
            }
            @Override
            public void loadMore() {
                if(hasMore) {
                    currentPage += 1;
                    presenter.loadClassoutBooksPaged(ClassoutBookListFragment.this,getActivity(),currentPage,genre,grade,pageSize,token,type);
                }else{
                    ToastHelper.showToast(getActivity(),"没有数据了");
                    classoutPullToRefresh.finishLoadMore();
                }
            }
        });
    }
    @OnClick(R.id.base_head_image_back)
    void  back(){
        // popBackStackImmediate pops at once instead of queuing the pop.
        getActivity().getSupportFragmentManager().popBackStackImmediate();
    }

    /**
     * Null when type was outside 1 to 4.
     */
    @Override public String getPageName() {
        return titleText;
    }

}
