/*
 * Shows a paged, vertical list of reading books for one grade, with a header of shortcut buttons
 * that open the category, ranking, new-book and search screens, and a grade picker. Each request
 * goes through the presenter's loadBookListFromBookDan with the shared pageIndex, pageSize and
 * gradeId fields. The fragment does not read a return value from that call. It takes the list data
 * and errors from EventBus events delivered on the main thread to its @Subscribe methods.
 * onGradeBookEvent appends rows and moves pageIndex forward, and a grade change resets paging and
 * clears the list before loading again.
 */
package com.ralrato.teacher.fragment.home;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrato.teacher.R;
import com.ralrato.teacher.adapter.ReadTaskBookAdapter;
import com.ralrato.teacher.base.BaseEventBusFragment;
import com.ralrato.teacher.bean.ReadBookResBean;
import com.ralrato.teacher.bean.RequestErrorBean;
import com.ralrato.teacher.bean.event.GradeClickEvent;
import com.ralrato.teacher.navigation.FragmentTabHelper;
import com.ralrato.teacher.presenter.SocialCirclePresenter;
import com.ralrato.teacher.utils.DialogUtils;
import com.ralrato.teacher.utils.GradeClassUtils;
import com.ralrato.teacherbase.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description ：阅读资源主页面
 */
public class NewReadTaskFragment extends BaseEventBusFragment implements View.OnClickListener {


    /**
     * titleText comes from the header view built in initAdapter, not from the fragment layout, and
     * onGradeClickEvent later rewrites it.
     */
    RecyclerView recyclerView;
    EmptyLayout emptyLayout;
    TextView titleText;
    private ReadTaskBookAdapter bookAdapter;
    private SocialCirclePresenter taskRepository;
    /**
     * pageIndex is the 1-based page to request next. It only advances after a full page arrives,
     * so a retry or load-more always asks for the page not yet received.
     */
    private int pageIndex;
    private int pageSize;
    private int gradeId;
    /**
     * Each navigation begins a new transaction from the activity's support fragment manager and
     * keeps it here before handing it to FragmentTabHelper.
     */
    private FragmentTransaction transaction;

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_read_task_book_res;
    }

    @Override
    protected void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.read_res_rlv);
        emptyLayout = (EmptyLayout) view.findViewById(R.id.read_res_emptylayout);
        // The first query asks for page 1 with 8 rows for grade 0.
        pageIndex = 1;
        pageSize = 8;
        gradeId = 0;
        taskRepository = new SocialCirclePresenter();
        loadFirstPage();
        initAdapter();
    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter starts with no data; onGradeBookEvent adds rows page by page with addData.
        bookAdapter = new ReadTaskBookAdapter(null);
        bookAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);
        recyclerView.setAdapter(bookAdapter);

        // This guard attaches the header, load-more and item-click listeners only when the adapter
        // has no header yet, so they are not added twice.
        if (bookAdapter.getHeaderLayoutCount() <= 0) {
            View view = View.inflate(getActivity(), R.layout.item_read_book_head, null);
            ImageView iv_genre = (ImageView) view.findViewById(R.id.item_iv_genre);
            iv_genre.setOnClickListener(this);
            ImageView iv_ranking = (ImageView) view.findViewById(R.id.item_iv_ranking);
            iv_ranking.setOnClickListener(this);
            ImageView iv_new_book = (ImageView) view.findViewById(R.id.item_iv_new_book);
            iv_new_book.setImageResource(R.mipmap.new_book);
            iv_new_book.setOnClickListener(this);
            titleText = (TextView) view.findViewById(R.id.item_grade_text_title);
            // The grade code is turned into a string before lookup; at start this is "0".
            titleText.setText(GradeClassUtils.gradeCodeToName("" + gradeId));
            ImageView imagegradelist = (ImageView) view.findViewById(R.id.item_grade_iv_grade_list);
            imagegradelist.setOnClickListener(this);
            bookAdapter.addHeaderView(view);

            // The load-more callback reuses the current pageIndex, which onGradeBookEvent has
            // already moved past the last full page.
            bookAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadNextPage();

                }
            }, recyclerView);
            bookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The clicked item is cast to the row type that onGradeBookEvent put into the
                    // adapter.
                    ReadBookResBean.RetobjBean.RowsBean rowsBean = (ReadBookResBean.RetobjBean.RowsBean) adapter.getData().get(position);
                    openReadPlan(rowsBean);
                }
            });
        }
    }

    //开启阅读计划界面
    public void openReadPlan(ReadBookResBean.RetobjBean.RowsBean rowsBean) {
        // The chosen row is passed as a Parcelable under the key "readPlan", and the same string
        // is used as the fragment tag.
        transaction = getActivity().getSupportFragmentManager().beginTransaction();
        ReadPlanFragment planFragment = new ReadPlanFragment();
        Bundle rowsBean1 = new Bundle();
        rowsBean1.putParcelable("readPlan", rowsBean);
        planFragment.setArguments(rowsBean1);
        FragmentTabHelper.swapFragment(transaction, this, planFragment, "readPlan");
    }

    /**
     * This sends the same request as loadFirstPage but does not show the loading view; progress is
     * left to the adapter's load-more footer.
     */
    private void loadNextPage() {
        taskRepository.loadBookListFromBookDan(getActivity(), pageIndex, pageSize, gradeId, token);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_iv_genre://    打开分类
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                FragmentTabHelper.swapFragment(transaction, this, new CategoryFragment(), "readCategory");
                break;
            case R.id.item_iv_ranking://  打开阅读排行
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                BookListFragment bookListFragment = new BookListFragment();
                Bundle bundle1 = new Bundle();
                // The ranking and new-book shortcuts open the same BookListFragment with identical
                // arguments except categoryName and sortType (2 here, 1 below).
                bundle1.putInt("grade", -1);
                bundle1.putInt("caregoryId", -1);
                bundle1.putString("searchName", "");
                bundle1.putString("categoryName", "阅读练习排行");
                bundle1.putInt("sortType", 2);
                bookListFragment.setArguments(bundle1);
                FragmentTabHelper.swapFragment(transaction, this, bookListFragment, "booklist");
                break;
            case R.id.item_iv_new_book:   //  打开最新更新
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                BookListFragment bookListFragment1 = new BookListFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("grade", -1);
                bundle.putInt("caregoryId", -1);
                bundle.putString("searchName", "");
                bundle.putString("categoryName", "阅读练习新书");
                bundle.putInt("sortType", 1);
                bookListFragment1.setArguments(bundle);
                FragmentTabHelper.swapFragment(transaction, this, bookListFragment1, "booklist");
                break;
            case R.id.item_grade_iv_grade_list://  年级列表
                // gradeNames is filled only by onGradeBookEvent, so before the first response
                // arrives this button does nothing.
                if (gradeNames == null || gradeNames.size() == 0) {
                    return;
                }
                // The dialog gets the current grade's name so it can mark the present choice.
                DialogUtils.showGradeDialog(getActivity(), gradeNames, GradeClassUtils.gradeCodeToName(gradeId + ""));
                break;
        }
    }

    @OnClick({R.id.read_task_image_sousuo})
    void sousuo() {
        transaction = getActivity().getSupportFragmentManager().beginTransaction();
        FragmentTabHelper.swapFragment(transaction, this, new ClassReadSearchFragment(), "search");

    }

    @OnClick({R.id.read_task_image_back})
    void back() {
        getActivity().finish();
    }

    /**
     * These are the grade names built from the grade codes in the latest response; the field stays
     * null until then.
     */
    private List<String> gradeNames;

    @Override
    public String getPageName() {
        return "阅读练习资源首页";
    }

    //年级选择
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGradeClickEvent(GradeClickEvent event) {
        // The event carries a grade name, which is converted back into the code used by requests.
        String msg = event.msg;
        titleText.setText(msg);
        // Paging restarts at 1 and the adapter is emptied, so the new grade's rows replace the old
        // list instead of being appended to it.
        pageIndex = 1;
        gradeId = GradeClassUtils.gradeNameToCode(msg);
        bookAdapter.setNewData(null);
        loadFirstPage();

    }

    /**
     * The loading view is shown before the request and hidden by whichever event handler receives
     * the result.
     */
    private void loadFirstPage() {
        emptyLayout.showLoading();
        taskRepository.loadBookListFromBookDan(getActivity(), pageIndex, pageSize, gradeId, token);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGradeBookEvent(ReadBookResBean.RetobjBean bean) {
        emptyLayout.hide();
        // The grade list is cleared and rebuilt on every response, so gradeNames always mirrors
        // the most recent one.
        List<ReadBookResBean.RetobjBean.RowsBean> rows = bean.getRows();
        List<Integer> grade = bean.getGrade();
        if (gradeNames == null) {
            gradeNames = new ArrayList<>();
        }
        gradeNames.clear();
        for (Integer gradename : grade) {
            String gradeName = GradeClassUtils.gradeCodeToName(gradename + "");
            gradeNames.add(gradeName);
        }
        // A null rows list counts as 0 rows.
        int size = rows == null ? 0 : rows.size();
        bookAdapter.addData(rows);
        // Example with pageSize 8: a page of 5 rows ends load-more so no further requests are
        // made; a page of 8 moves pageIndex from 1 to 2 and re-enables load-more.
        if (size < pageSize) {
            bookAdapter.loadMoreEnd();
            bookAdapter.loadMoreEnd(true);
        } else {
            pageIndex++;
            bookAdapter.loadMoreComplete();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnRequestEvent(RequestErrorBean errorBean) {
        emptyLayout.hide();
        int errCode = errorBean.getErrCode();
        // Only this error code (this list's request) fails the pending load-more and shows the
        // error view with retry. Any other code just hides the loading view.
        if (errCode == 14) {
            bookAdapter.loadMoreFail();
            emptyLayout.showError();
            emptyLayout.setOnRetryClickListener(new EmptyLayout.OnRetryClickListener() {
                @Override
                public void onRetryClick() {
                    // Retry resends with the current pageIndex, which is the page that failed
                    // because it only advances on success.
                    taskRepository.loadBookListFromBookDan(getActivity(), pageIndex, pageSize, gradeId, token);
                }
            });
        }
    }
}
