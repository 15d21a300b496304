/*
 * Shows one student's read books as a paged, pull-to-refresh list, with a sort dialog and links to
 * each book's detail and note list. initView builds the row adapter over bookList and asks
 * ClassStuPresenter for page 1, and the presenter answers through showRDBook, which appends each
 * returned page. pageNum, sortType and hasMore are shared by refresh, load-more, the sort dialog
 * and the retry handler, so every request carries the current page and sort. Refreshing or picking
 * a sort clears bookList and restarts at page 1. A StuNoteDEvent received on the main thread
 * replaces the note count of the row at the event's position.
 */
package com.ralrato.teacher.fragment.classGrade;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.ralrato.book.helper.BookNavigator;
import com.ralrato.book.helper.DateUtils;
import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseEventBusFragment;
import com.ralrato.teacher.bean.ClassStuRDBookbean;
import com.ralrato.teacher.bean.StuSupportBean;
import com.ralrato.teacher.bean.event.StuNoteDEvent;
import com.ralrato.teacher.listener.ViewClickListener;
import com.ralrato.teacher.presenter.ClassStuPresenter;
import com.ralrato.teacher.utils.DialogUtils;
import com.ralrato.teacher.utils.GlideUtils;
import com.ralrato.teacher.ui.StuReadNoteListActivity;
import com.ralrato.teacherbase.view.EmptyLayout;
import com.ralrato.teacher.view.classStu.ClassStuReadView;
import com.ralrato.teacherbase.app.BaseApplication;
import com.ralrato.teacherbase.bean.TeaContactInfo;
import com.ralrato.teacherbase.util.ActivityUtils2;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StuReadDetailFragment extends BaseEventBusFragment implements ClassStuReadView {

    @BindView(R.id.class_rd_rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.class_read_detail_pullToRefresh)
    PullToRefreshLayout rdPr;
    @BindView(R.id.class_read_detail_listview)
    ListView rdLv;
    @BindView(R.id.class_rd_text_sort)
    TextView textSort;
    @BindView(R.id.class_rd_image_sort)
    ImageView imageSort;
    @BindView(R.id.class_rd_emptylayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.class_rd_view_bac)
    View viewBac;

    private CommonAdapter<ClassStuRDBookbean.StuRDBook.RDBookBean> bookAdapter;
    /**
     * bookList is the list handed to bookAdapter, and every addAll, clear or set on it is followed
     * by notifyDataSetChanged so the ListView redraws.
     */
    List<ClassStuRDBookbean.StuRDBook.RDBookBean> bookList;

    private ClassStuPresenter presenter;

    /**
     * pageNum starts at 1. loadMoreData increments it before requesting, and refreshData resets it
     * to 1.
     */
    private int pageNum = 1;
    private int pageSize = 12;
    /**
     * sortType is sent with every request. It only changes when the sort dialog is dismissed,
     * where it is copied from selectedSort.
     */
    private int sortType = 0;         //0时间排序 1进度排序 2时长排序 3笔记排序
    /**
     * hasMore turns false on the first empty page and stops loadMoreData from requesting further
     * pages until refreshData sets it back to true.
     */
    private boolean hasMore = true;

    private long userId;          //用户Id

    /**
     * The index into sortNames is also the sortType code, so one index drives both the header
     * label and the request parameter.
     */
    private final String[] sortNames = {"时间", "进度", "时长", "笔记"};
    private CommonAdapter<String> sortAdapter;
    /**
     * selectedSort keeps the dialog's chosen row between openings, so the current sort is
     * highlighted when the dialog is shown again.
     */
    private int selectedSort = 0;

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_class_read_detail;
    }

    @Override
    protected void initView(View view) {
        // Resets the list and the paging state before the first request is made.
        bookList = new ArrayList<>();
        pageNum=1;
        sortType=0;

        // The student id is read once here and sent unchanged with every page request.
        userId = TeaContactInfo.getStudentId();

        bookAdapter = new CommonAdapter<ClassStuRDBookbean.StuRDBook.RDBookBean>(getActivity(), R.layout.lv_item_read_detail, bookList) {
            @Override
            protected void convert(ViewHolder holder, ClassStuRDBookbean.StuRDBook.RDBookBean rdBookBean, int position) {
                ImageView imageCover = ( ImageView) holder.getView(R.id.lv_item_stu_rd_image_cover);
                String cover = rdBookBean.getCoverUrl();
                GlideUtils.loadImage(cover,imageCover,R.mipmap.book_default_cover);
                String bookName = rdBookBean.getBookName();
                 // Cuts the name at its first dot: "Book.epub" becomes "Book" and "A.B.txt"
                 // becomes "A". Empty names and names without a dot pass unchanged.
                 bookName = !TextUtils.isEmpty(bookName) && bookName.contains(".") ?
                        bookName.substring(0, bookName.indexOf(".")) : bookName;
                holder.setText(R.id.lv_item_stu_rd_text_book_name, bookName);

                double percent = rdBookBean.getPercent();
                ProgressBar pb = (((ProgressBar) holder.getView(R.id.lv_item_stu_rd_text_book_pb)));
                pb.setMax(100);
                // The bar's range is 0–100 and the percent is truncated, so 57.9 shows as 57.
                pb.setProgress((int) percent);

                holder.setText(R.id.lv_item_stu_rd_text_read_time, DateUtils.formatDuration(rdBookBean.getReadingTime()));
                // The speed is truncated to a whole number before the unit is appended, so 312.8
                // shows as "312字/分钟".
                holder.setText(R.id.lv_item_stu_rd_text_read_speed, (int) rdBookBean.getReadSpeed() + "字/分钟");

                final int notesNum = rdBookBean.getNotesNum();
                TextView noteNums = ((TextView) holder.getView(R.id.lv_item_stu_rd_text_note_num));
                noteNums.setText(notesNum + "笔记");
                noteNums.setTextColor(Color.parseColor("#F9AC2B"));
                // ListView reuses row views, so both branches set the paint flags; otherwise a
                // reused row could keep the underline of an earlier row that had notes.
                if (notesNum > 0) {
                    noteNums.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                }else{
                    noteNums.getPaint().setFlags(0);
                }

                // bookId and notesNum are captured per bind, and both listeners are set again on
                // each bind, so a reused view always acts on the row it currently shows.
                final int bookId = rdBookBean.getBookId();
                noteNums.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on a count of zero does nothing.
                        if (notesNum > 0) {
                            openNoteList(bookId, position);
                        }
                    }
                });

                imageCover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BookNavigator.openBookDetail(getActivity(), bookId);
                    }
                });

                int isAbnormal = rdBookBean.getIsAbnormal();
                TextView isAb = (TextView) holder.getView(R.id.lv_item_stu_rd_text_isAbnormal);
                // INVISIBLE rather than GONE hides the marker but keeps its space, so rows with
                // and without it keep the same layout.
                if (isAbnormal == 0) {
                    isAb.setVisibility(View.INVISIBLE);
                } else {
                    isAb.setVisibility(View.VISIBLE);
                }
            }
        };
        rdLv.setAdapter(bookAdapter);


        //网络访问
        presenter = new ClassStuPresenter(this);
        // Requests page 1 with time sort. The result arrives in showRDBook, which also handles
        // later pages.
        presenter.loadReadBooks(this, getActivity(), pageNum, sortType, pageSize, userId, token);

        initRefresh();
    }

    /**
     * 打开笔记列表
     */
    private void openNoteList(int bookId,int notePosition) {
        // bookId and the row position are passed through the shared BaseApplication.globalParams
        // map rather than intent extras, so both are put before the activity is started.
        BaseApplication.globalParams.put("bookId", bookId);
        BaseApplication.globalParams.put("notePosition",notePosition);
        ActivityUtils2.startActivity(getActivity(), StuReadNoteListActivity.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoteListEvent(StuNoteDEvent event) {
        // The event's code becomes the new note count of the row at the event's position. That
        // position must still index bookList; after a refresh has emptied the list, get throws
        // IndexOutOfBoundsException.
        int code = event.getCode();
        int position = event.getPosition();
        ClassStuRDBookbean.StuRDBook.RDBookBean rdBookBean = bookList.get(position);
        rdBookBean.setNotesNum(code);
        bookList.set(position,rdBookBean);
        bookAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRDBook(ClassStuRDBookbean.StuRDBook book) {
        // A null page is handled as a network failure and shows the retry view.
        if (book != null) {
            emptyLayout.hide();

            List<ClassStuRDBookbean.StuRDBook.RDBookBean> rows = book.getRows();
            // An empty page means there is no more data. The empty view appears only when page 1
            // is empty, so an empty later page leaves the earlier rows on screen.
            if (rows.size() > 0) {
                bookList.addAll(rows);
                bookAdapter.notifyDataSetChanged();
            } else {
                hasMore = false;
                if (pageNum == 1) {
                    emptyLayout.showEmpty();
                }
            }

            // Both indicators are closed because the same callback answers both refresh and
            // load-more requests.
            rdPr.finishRefresh();
            rdPr.finishLoadMore();
        } else {
            rdPr.finishRefresh();
            rdPr.finishLoadMore();
            emptyLayout.showErrorWithMessage("网络连接失败!", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    emptyLayout.showLoading();

                    // The retry repeats the failed request with the current pageNum and sortType.
                    // After a failed load-more, pageNum was already incremented, so the retry asks
                    // for that same next page.
                    presenter.loadReadBooks(StuReadDetailFragment.this, getActivity(), pageNum, sortType, pageSize, userId, token);
                }
            });
        }
    }

    private void initRefresh() {
        rdPr.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                refreshData();
            }

            @Override
            public void loadMore() {
                loadMoreData();
            }
        });
    }

    /**
     * Clears the rows and redraws at once, so old rows vanish before page 1 arrives. This is used
     * both for a pull-down and after a sort change.
     */
    private void refreshData() {
        pageNum = 1;
        hasMore = true;

        if (bookList != null) {
            bookList.clear();
            bookAdapter.notifyDataSetChanged();
        }

        presenter.loadReadBooks(this, getActivity(), pageNum, sortType, pageSize, userId, token);
    }

    private void loadMoreData() {
        if (hasMore) {
            pageNum++;
            presenter.loadReadBooks(this, getActivity(), pageNum, sortType, pageSize, userId, token);
        } else {
            rdPr.finishRefresh();
            rdPr.finishLoadMore();
        }
    }

    @OnClick(R.id.class_rd_image_back)
    void back() {
        // Finishes the host activity rather than popping a fragment.
        getActivity().finish();
    }

    @OnClick(R.id.class_rd_linear_sort)
    void sortList() {
        //处理显示数据
        sortAdapter = new CommonAdapter<String>(getActivity(), R.layout.lv_item_stu_read_book_sort, Arrays.asList(sortNames)) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.lv_item_stu_sort_text_name, sortNames[position]);

                LinearLayout lin = (LinearLayout) holder.getView(R.id.lv_item_stu_sort_linear);
                ImageView imageSelect = (ImageView) holder.getView(R.id.lv_item_stu_sort_image_select);
                // The chosen row gets a grey background and a check image. The other rows get
                // white and no image.
                if (selectedSort == position) {
                    lin.setBackgroundColor(Color.parseColor("#ECE8E8"));
                    imageSelect.setVisibility(View.VISIBLE);
                } else {
                    lin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    imageSelect.setVisibility(View.GONE);
                }
            }
        };

        //显示dialog
        DialogUtils.showSortDialog(getActivity(), sortAdapter, new ViewClickListener() {
            @Override
            public void onViewClicked(View view, int position) {
                // Only the choice is stored here. The label, sortType and reload are updated in
                // the dismiss listener below.
                selectedSort = position;
                DialogUtils.dismissDialog();
            }
        });

        // DialogUtils.currentDialog has to be the dialog just shown. Any dismissal, including back or an
        // outside touch, reloads page 1 with selectedSort, even when it is unchanged.
        DialogUtils.currentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // For example, selectedSort 2 sets the label to "时长" and sends sortType 2 in the
                // page-1 request.
                textSort.setText(sortNames[selectedSort]);
                imageSort.setImageResource(R.mipmap.arrow_down_blue);
                sortType = selectedSort;

                // The empty layout shows a loading state until showRDBook hides it or replaces it
                // with the empty or error view.
                emptyLayout.showLoading();

                refreshData();
            }
        });

    }

    /**
     * showResult, onCommentAdded and onSupportLoaded belong to ClassStuReadView and have no effect
     * in this screen.
     */
    @Override
    public void showResult(int code, String content) {

    }

    @Override
    public void onCommentAdded(int position, String json) {

    }

    @Override
    public void onSupportLoaded(StuSupportBean.StuSupport support) {

    }
}
