/*
 * Shows a paged list of private messages, with pull-to-refresh, load-more, delete and a detail
 * screen. initViews builds the adapter and listeners and asks MessagePresenter for page 1. The
 * presenter answers through the LetterView methods: showLetter appends each batch, and showError
 * or showMessage report failures. The items list is shared with the adapter, and page and hasMore
 * are shared between the refresh listener and showLetter. A row tap asks the presenter to mark the
 * message read, and the markRead callback updates the row and opens NoticeDetailFragment.
 */
package com.ralrato.teacher.fragment.lemon;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.ralrato.book.view.BaseEmptyLayout;
import com.ralrato.teacher.R;
import com.ralrato.teacher.adapter.NoticeAdapter;
import com.ralrato.teacher.base.BaseFragment;
import com.ralrato.teacher.bean.Letterbean;
import com.ralrato.teacher.helper.IndexCallbackHolder;
import com.ralrato.teacher.navigation.FragmentTabHelper;
import com.ralrato.teacher.presenter.MessagePresenter;
import com.ralrato.teacher.utils.ToastHelper;
import com.ralrato.teacher.view.LetterView;
import com.ralrato.teacherbase.bean.BaseConstants;
import com.ralrato.teacherbase.bean.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 私信列表
 */
public class LetterFragment extends BaseFragment implements IndexCallbackHolder.IndexCallback, LetterView {


    @BindView(R.id.letter_text_notice)
    TextView letterTextNotice;

    @BindView(R.id.letter_image_back)
    ImageView letterImageBack;

    @BindView(R.id.notice_empty_layout)
    BaseEmptyLayout noticeEmptyLayout;

    @BindView(R.id.notice_listview)
    ListView noticeListview;

    @BindView(R.id.notice_pullToRefresh)
    PullToRefreshLayout noticePullToRefresh;
    /**
     * page is 1-based and only moves forward through load-more. Pull-down refresh and a view
     * rebuild set it back to 1. Each request asks for pageSize rows, so page 3 asks for the third batch of 16.
     */
    private int page = 1;
    private int pageSize = 16;
    private MessagePresenter presenter;
    private String url;
    /**
     * The same list instance goes to the adapter and is reused across view rebuilds. Its positions
     * are the indexes passed to markRead, onIndex and onMessageDeleted.
     */
    private List<Letterbean.Letter.LetterItem> items;
    private NoticeAdapter adapter;
    private FragmentTransaction transaction;

    @Override
    protected void prepareView() {

    }

    @Override
    protected void initViews(View view) {
        StatusBarUtil.setColor(getActivity(), Color.parseColor("#FFFFFF"));
        // An existing list is emptied rather than replaced, so the adapter and this fragment keep
        // sharing one instance. hasMore and page are reset along with it.
        if (items == null) {
            items = new ArrayList<>();
        } else {
            items.clear();
        }
        hasMore = true;
        page = 1;
        // The adapter receives this fragment as its IndexCallback, so a delete action in a row
        // reaches onIndex with that row's position.
        adapter = new NoticeAdapter(getActivity(), items, this);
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
        // The url is built once here, and the first load, refresh, load-more and retry all reuse
        // it.
        url = Constants.lemon_url + Constants.getMessageList;
        presenter = new MessagePresenter(this);
        //获取私信信息
        presenter.loadLetters(this, getActivity(), url, page, pageSize, token, userId + "");
        noticeListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // The row position is sent to the presenter along with the bulletin id of the item
                // at that position in the shared list.
                long messageId = items.get(i).getBulletinId();
                //标记私信已读
                presenter.markMessageRead(this, getActivity(), messageId, token, userId + "", i);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lemon_letter;
    }

    /**
     * hasMore turns false only when a response has zero rows. A batch shorter than pageSize leaves
     * it true, so one more request is needed to find the end. Only refresh or a view rebuild sets
     * it back to true.
     */
    private boolean hasMore = true;

    /**
     * 展示私信
     */
    @Override
    public void showLetter(Letterbean.Letter letter) {
        //隐藏加载中
        this.noticeEmptyLayout.hideLayout();
        // Example with 20 messages: page 1 gives 16 rows, and page 2 gives 4 rows with hasMore
        // still true. Page 3 gives none, so hasMore becomes false, and because page is 3 a toast
        // is shown instead of the empty view.
        List<Letterbean.Letter.LetterItem> rows = letter.getRows();
        if (rows.size() > 0) {
            items.addAll(rows);
            adapter.setLetters(items);
        } else {
            hasMore = false;
            if (page == 1) {
                noticeEmptyLayout.showEmptyWithDetail("暂无通知", R.mipmap.icon_no_data);
            } else {
                ToastHelper.showToast(getActivity(), "没有数据了");
            }
        }
        // Both the refresh and load-more spinners are stopped, because this method does not know
        // which action started the request.
        noticePullToRefresh.finishRefresh();
        noticePullToRefresh.finishLoadMore();
    }

    private void initRefreshListener() {
        noticePullToRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Paging is reset and the shared list emptied before the request, so the new page
                // 1 replaces the old rows instead of being appended to them.
                page = 1;
                hasMore = true;
                if (items != null) {
                    items.clear();
                    adapter.notifyDataSetChanged();
                }
                presenter.loadLetters(this, getActivity(), url, page, pageSize, token, userId + "");
            }

            @Override
            public void loadMore() {

                // When hasMore is false, no request is sent and page stays where it is. The
                // spinner still has to be stopped by hand, because showLetter will not be called.
                if (hasMore) {
                    page++;
                    presenter.loadLetters(this, getActivity(), url, page, pageSize, token, userId + "");
                } else {
                    ToastHelper.showToast(getActivity(), "没有数据了");
                    noticePullToRefresh.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void onIndex(int index) {
        // The position comes from the adapter's delete action. It is passed to the presenter
        // together with the item's bulletin id.
        long id = items.get(index).getBulletinId();
        //删除私信
        presenter.deleteMessage(this, getActivity(), id, token, userId + "", index);
    }


    @Override
    public void showError(String msg) {
        noticePullToRefresh.finishRefresh();
        noticePullToRefresh.finishLoadMore();
        noticeEmptyLayout.hideLayout();
        // Retry reloads whatever page holds now. After a failed load-more, page has already been
        // incremented, so retry asks again for that next page, not the last one that loaded.
        noticeEmptyLayout.showErrorWithMessage(msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadLetters(this, getActivity(), url, page, pageSize, token, userId + "");
            }
        });
    }

    @Override
    public void onMessageDeleted(int index) {
        // Removing by position shifts every later row down by one, so any position held for a
        // later row is off by one after this.
        items.remove(index);
        adapter.setLetters(items);
        adapter.notifyDataSetChanged();
        ToastHelper.showToast(getActivity(), "删除成功!");
    }

    /***
     * 通用错误提醒
     */
    @Override
    public void showMessage(String message) {
        // A fixed failure text is shown, and the passed message itself is not displayed.
        ToastHelper.showToast(getActivity(), "请求失败!");
    }


    @OnClick(R.id.letter_image_back)
    void back() {
        // Back closes the whole activity rather than popping a fragment.
        getActivity().finish();
    }

    @Override
    public String getPageName() {
        return "私信";
    }

    /**
     * 私信已读
     */
    @Override
    public void markRead(int index) {
        Letterbean.Letter.LetterItem item = items.get(index);
        // The unread count is lowered only when the row was still unread (isReading 0). For
        // example, a count of 5 becomes 4 on the first open of a message and stays 4 if the same
        // message is opened again.
        if (item.getIsReading() == 0) {
            item.setIsReading(1);
            adapter.setLetters(items);
            adapter.notifyDataSetChanged();
            //标记已读成功，未读消息数-1
            BaseConstants.setMessageNum(BaseConstants.getMessageNum()-1);
        }
         transaction = getActivity().getSupportFragmentManager().beginTransaction();
        NoticeDetailFragment noticeDetailFragment = new NoticeDetailFragment();
        Bundle bundle = new Bundle();
        // The item is passed as a Parcelable under the key letterdetail, the same key
        // NoticeDetailFragment reads in initViews. The detail screen opens whether or not the row
        // was unread.
        bundle.putParcelable("letterdetail", item);
        noticeDetailFragment.setArguments(bundle);
        FragmentTabHelper.swapFragment(transaction, this, noticeDetailFragment, "letterdetail");
    }
}
