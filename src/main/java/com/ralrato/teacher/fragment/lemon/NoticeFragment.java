/*
 * Shows the paged announcement list with the same load, refresh, load-more and empty-view flow as
 * the private message list, through MessagePresenter and the LetterView callbacks. It differs in
 * three places. A row tap still goes to the presenter, but markRead only opens
 * NoticeDetailFragment and changes no flag or count. Deletion uses deleteBulletin without the user
 * id. Errors use the base EmptyLayout with a retry listener.
 */
package com.ralrato.teacher.fragment.lemon;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.ralrato.teacher.R;
import com.ralrato.teacher.adapter.NoticeClassAdapter;
import com.ralrato.teacher.base.BaseFragment;
import com.ralrato.teacher.bean.Letterbean;
import com.ralrato.teacher.helper.IndexCallbackHolder;
import com.ralrato.teacher.navigation.FragmentTabHelper;
import com.ralrato.teacher.presenter.MessagePresenter;
import com.ralrato.teacher.utils.ToastHelper;
import com.ralrato.teacher.view.LetterView;
import com.ralrato.teacherbase.bean.Constants;
import com.ralrato.teacherbase.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告列表
 */
public class NoticeFragment extends BaseFragment implements IndexCallbackHolder.IndexCallback, LetterView {
    @BindView(R.id.base_tv_title)
    TextView baseTvTitle;
    /**
     * This EmptyLayout shows its error state with showError, and the retry action is attached
     * separately through setOnRetryClickListener.
     */
    @BindView(R.id.notice_empty_layout)
    EmptyLayout noticeEmptyLayout;
    @BindView(R.id.notice_listview)
    ListView noticeListview;
    @BindView(R.id.notice_pullToRefresh)
    PullToRefreshLayout noticePullToRefresh;
    /**
     * Same paging rule as the letter list. page is 1-based, refresh and a view rebuild reset it,
     * and each request asks for pageSize rows.
     */
    private int page = 1;
    private int pageSize = 16;
    private MessagePresenter presenter;
    private String url;
    /**
     * Shared with the adapter for the life of the fragment. initViews and refresh empty it in
     * place rather than replacing it.
     */
    private List<Letterbean.Letter.LetterItem> items;
    private NoticeClassAdapter adapter;

    @Override
    protected void prepareView() {

    }
    /**
     * hasMore turns false only on an empty response. A batch shorter than pageSize leaves it true.
     */
    private boolean hasMore = true;
    @Override
    protected void initViews(View view) {
        StatusBarUtil.setColor(getActivity(), Color.parseColor("#FFFFFF"));
        baseTvTitle.setText("我的公告");
        if (items == null) {
            items = new ArrayList<>();
        } else {
            items.clear();
        }
        hasMore = true;
        page = 1;
        // The adapter gets this fragment as its IndexCallback, so its delete action calls onIndex
        // with the row position.
        adapter = new NoticeClassAdapter(getActivity(), items, this);
        noticeListview.setAdapter(adapter);
        noticeListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (adapter != null) {
                    adapter.closeAllItems();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        initRefreshListener();
        // Uses the bulletin list endpoint. The load call itself takes the same arguments as the
        // message list.
        url = Constants.lemon_url + Constants.getBulletinList;
        presenter = new MessagePresenter(this);
        //获取公告信息
        presenter.loadLetters(this, getActivity(), url, page, pageSize, token, userId + "");
        noticeListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // The row position goes to the presenter together with the bulletin id.
                long messageId = items.get(i).getBulletinId();
                //标记已读
                presenter.markMessageRead(this,getActivity(),messageId,token,userId+"",i);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lemon_notice;
    }

    /**
     * 展示公告
     */
    @Override
    public void showLetter(Letterbean.Letter letter) {
        //隐藏加载中
        this.noticeEmptyLayout.hideLayout();
        List<Letterbean.Letter.LetterItem> rows = letter.getRows();
        // Example with exactly 16 announcements: page 1 returns 16 rows, and load-more asks for
        // page 2, which returns none. hasMore then turns false and a toast is shown. If page 1 had
        // been empty, the empty view would show instead.
        if (rows.size() > 0) {
            items.addAll(rows);
            adapter.setLetters(items);
        } else {
            hasMore = false;
            if(page == 1){
                noticeEmptyLayout.showEmptyWithDetail("暂无公告", R.mipmap.icon_no_data);
            }else{
                ToastHelper.showToast(getActivity(),"没有数据了");
            }
        }
            // Both spinners are stopped, since this callback serves both refresh and load-more.
            noticePullToRefresh.finishRefresh();
            noticePullToRefresh.finishLoadMore();
    }
    private FragmentTransaction transaction;

    /**
     * 公告
     */
    @Override
    public void markRead(int index) {
        // The read flag and the unread count stay as they are. The item is only passed to the
        // detail screen under letterdetail, the key NoticeDetailFragment reads.
        Letterbean.Letter.LetterItem item = items.get(index);
        transaction = getActivity().getSupportFragmentManager().beginTransaction();
        NoticeDetailFragment noticeDetailFragment = new NoticeDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("letterdetail", item);
        noticeDetailFragment.setArguments(bundle);
        FragmentTabHelper.swapFragment(transaction, this, noticeDetailFragment, "letterdetail");

    }

    private void initRefreshListener() {
        noticePullToRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Resetting page and hasMore and emptying the list before the request makes page 1
                // replace the old rows.
                page = 1;
                hasMore = true;
                if(items != null){
                    items.clear();
                    adapter.notifyDataSetChanged();
                }
                presenter.loadLetters(this,getActivity(), url,page, pageSize, token,userId+"");
            }

            @Override
            public void loadMore() {
                // With hasMore false, no request is made and page is not incremented. The spinner
                // is stopped here because no callback will follow.
                if (hasMore) {
                    page++;
                    presenter.loadLetters(this,getActivity(), url, page, pageSize, token, userId + "");
                } else {
                    ToastHelper.showToast(getActivity(), "没有数据了");
                    noticePullToRefresh.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void onMessageDeleted(int index) {
        // Later rows shift down by one position after the removal.
        items.remove(index);
        adapter.setLetters(items);
        adapter.notifyDataSetChanged();
        ToastHelper.showToast(getActivity(),"删除成功!");
    }


    @OnClick(R.id.base_iv_back)
   void back() {
       getActivity().finish();
    }

    @Override
    public void onIndex(int index) {

        Letterbean.Letter.LetterItem item = items.get(index);
        // Deletion passes the token and row position but no user id.
        presenter.deleteBulletin(this,getActivity(),item.getBulletinId(),token,index);

    }

    @Override
    public void showError(String msg) {
        noticePullToRefresh.finishRefresh();
        noticePullToRefresh.finishLoadMore();
        noticeEmptyLayout.showError();
        // The retry listener is set again on each error. It reloads the current page, which after
        // a failed load-more is the already incremented one.
        noticeEmptyLayout.setOnRetryClickListener(new EmptyLayout.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                presenter.loadLetters(this,getActivity(), url,page, pageSize, token,userId+"");
            }
        });
    }

    @Override
    public void showMessage(String message) {
        // Unlike the private message list, the presenter's text is shown as it is.
        ToastHelper.showToast(getActivity(),message);
    }

    @Override
    public String getPageName() {
        return "我的公告";
    }
}
