/*
 * Shows the user's downloaded books as a three-column grid. Ungrouped books and non-empty groups
 * are sorted newest first, and an add tile at the end posts a back-to-city event. Every resume
 * rebuilds the grid from the book database through refreshShelf and loadBookShelf. An edit event
 * with code 2 marks every book selectable and opens a dialog from BookCityHelper. Taps then check
 * or uncheck books in selectedBooks, which the delete and move-group flows act on when a
 * BookShelfTipsEvent arrives. Outside edit mode, a tap opens the book from a background thread
 * through openBook.
 */
package com.ralrato.book.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dangdang.reader.utils.DDConstants;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ralrato.book.BookCityHelper;
import com.ralrato.book.R;
import com.ralrato.book.R2;
import com.ralrato.book.dialog.BookShelfDialog;
import com.ralrato.book.base.BaseBookEventFragment;
import com.ralrato.book.bean.BackToCityEvent;
import com.ralrato.book.bean.BookConstans;
import com.ralrato.book.bean.BookShelfTipsEvent;
import com.ralrato.book.bean.DeleteBookBean;
import com.ralrato.book.bean.MultipleItem;
import com.ralrato.book.bean.ResponseBean;
import com.ralrato.book.callback2.ResponseListener;
import com.ralrato.book.decoration.HorSpaceItemDecoration;
import com.ralrato.book.helper.BookNavigator;
import com.ralrato.book.helper.BookReaderLauncher;
import com.ralrato.book.helper.ImageLoader2;
import com.ralrato.book.helper.Logger;
import com.ralrato.book.helper.PopupDialogs;
import com.ralrato.book.helper.ScreenUtils;
import com.ralrato.book.request.BookCityDownloader;
import com.ralrato.book.ui.BookShelfDetailUI;
import com.ralrato.book.view.BaseEmptyLayout;
import com.ralrato.book.view.DeleteBookView;
import com.ralrato.teacherbase.app.BaseApplication;
import com.ralrato.teacherbase.bean.BookDownloadBean;
import com.ralrato.teacherbase.bean.BookEditEvent;
import com.ralrato.teacherbase.bean.BookShelfGroupBean;
import com.ralrato.teacherbase.bean.TeaContactInfo;
import com.ralrato.teacherbase.database.BookDatabaseManager;
import com.ralrato.teacherbase.util.ActivityUtils2;
import com.ralrato.teacherbase.util.BookFileUtils;
import com.ralrato.teacherbase.util.LoadingDialogHelper;
import com.ralrato.teacherbase.util.Md5Utils;
import com.ralrato.teacherbase.util.ToastUtils2;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookShelfFragment extends BaseBookEventFragment implements DeleteBookView {


    @BindView(R2.id.emptylayout)
    BaseEmptyLayout baseEmptyLayout;
    @BindView(R2.id.main_view)
    NestedScrollView nestedScrollView;
    @BindView(R2.id.shelf_rl)
    RecyclerView shelfRl;


    /**
     * Books from the last database load for BookConstans.userId. Selection flags are written onto
     * these objects, and type 1 shelf items hold the same objects.
     */
    private List<BookDownloadBean> bookList;
    private BookShelfAdapter shelfAdapter;
    /**
     * Set to true by edit event code 2. Cleared by code 1, refreshShelf, clearSelections and
     * exitEditMode.
     */
    private boolean editMode;    //  是否是编辑状态，false=否;true=编辑中
    /**
     * Books whose isSelect is 2. The delete and move-group flows act on this list, and every reset
     * empties it.
     */
    private List<BookDownloadBean> selectedBooks;
    /**
     * Buttons inside the edit dialog, looked up when edit mode starts. They stay null until then,
     * and onBookClick skips restyling while any of them is null.
     */
    private TextView deleteText, groupText;
    private ImageView deleteIcon, groupIcon;

    private BookCityDownloader presenter;
    /**
     * Comma-joined ids of the books sent in the delete request, rebuilt on each delete.
     */
    private String selectedBookIds;
    /**
     * Rows for the adapter. Type 1 is a single book, 2 a group and 3 the trailing add tile. The
     * list is reused and cleared before each reload.
     */
    private List<MultipleItem> shelfItems;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_shelf;
    }

    @Override
    protected void initViews(View view) {
        // These must exist before onResume calls refreshShelf, which appends to shelfItems and
        // passes it to shelfAdapter.
        selectedBooks = new ArrayList<>();
        presenter = new BookCityDownloader(this);
        shelfItems = new ArrayList<>();
        setupRecyclerView();

        // The root view must be focusable and focused for the key listener below to receive key
        // events.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();

        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    event.getAction();
                }
                // Returning false leaves every key, Back included, to the default handling.
                return false;
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on each resume picks up changes made while away, such as the new
        // lastUpdateTime that openBook stores.
        refreshShelf();
    }

    /**
     * 加载图书架图书
     */
    private void loadBookShelf() {
        baseEmptyLayout.hideLayout();
        // The city and shelf tabs of BookShelfHomeFragment are disabled around the database query
        // and enabled again right after it.
        BookShelfHomeFragment.cityTab.setEnabled(false);
        BookShelfHomeFragment.shelfTab.setEnabled(false);
        bookList = BookDatabaseManager.getInstance().findBookshelfBooks(BookConstans.userId);
        BookShelfHomeFragment.cityTab.setEnabled(true);
        BookShelfHomeFragment.shelfTab.setEnabled(true);
        baseEmptyLayout.hideLayout();

        // With no books, only the add tile is shown and groups are not read. Because refreshShelf
        // cleared shelfItems, this is a one-item list.
        if (bookList == null || bookList.size() == 0) {
            shelfItems.add(new MultipleItem(3, null, null, "", "0"));
            shelfAdapter.setNewData(shelfItems);
            return;
        }

        clearSelectionState();
        // Only books without a group name become standalone tiles. Grouped books appear through
        // the group rows built next.
        for (BookDownloadBean bean : bookList) {
            String groupName = bean.getGroupName();
            if (TextUtils.isEmpty(groupName)) {
                shelfItems.add(new MultipleItem(1, bean, null, "", bean.getLastUpdateTime()));
            }
        }

        // Each saved group's books are fetched again by name. A group with no books is deleted
        // from the database instead of shown.
        List<BookShelfGroupBean> groupBeans = BookDatabaseManager.getInstance().findShelfGroups((int) TeaContactInfo.getUserId());
        for (BookShelfGroupBean bean : groupBeans) {
            String groupName = bean.getGroupName();
            List<BookDownloadBean> groups = BookDatabaseManager.getInstance().findBooksByGroup((int) TeaContactInfo.getUserId(), groupName);
            if (groups != null && groups.size() != 0) {
                // A group's sort key is its latelyTime number turned into text. A single book's
                // key is its lastUpdateTime string.
                shelfItems.add(new MultipleItem(2, null, groups, groupName, bean.getLatelyTime() + ""));
            } else {   //  当分组为空时删除掉该分组名称
                BookDatabaseManager.getInstance().deleteShelfGroup(bean.getUserId(), groupName);
            }
        }


        // Sorts in descending order of the key strings, so the newest item comes first. For
        // example, "1700000000500" sorts before "1700000000100".
        Collections.sort(shelfItems, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareByLatelyTime((MultipleItem) o1, (MultipleItem) o2);
            }

            private int compareByLatelyTime(MultipleItem o1, MultipleItem o2) {
                String time2 = o2.getLatelyTime();
                String time1 = o1.getLatelyTime();
                return time2.compareTo(time1);
            }
        });

        // The add tile is appended after sorting so it stays last.
        shelfItems.add(new MultipleItem(3, null, null, "", "0"));
        shelfAdapter.setNewData(shelfItems);
    }

    private void refreshShelf() {
        // A reload ends any edit in progress. It resets the home fragment's edit button to its
        // edit label and state 1, clears edit mode, and empties shelfItems, because loadBookShelf
        // only appends.
        BookShelfHomeFragment.editButton.setText("编辑");
        BookShelfHomeFragment.editMode = 1;
        BookCityHelper.resetCityState();
        shelfItems.clear();
        editMode = false;
        loadBookShelf();
    }

    private void setupRecyclerView() {
        // Three columns. Every item type, group rows included, takes one cell because no span size
        // lookup is set.
        GridLayoutManager glm = new GridLayoutManager(getActivity(), 3);
        shelfRl.setLayoutManager(glm);
        shelfAdapter = new BookShelfAdapter(null);
        HorSpaceItemDecoration itemDecoration = new HorSpaceItemDecoration();
        // Gaps of 8 dp, converted to pixels for the screen density.
        itemDecoration.setVerticalSpace(ScreenUtils.dp2px(getActivity(), 8.0F));
        itemDecoration.setHorizontalSpace(ScreenUtils.dp2px(getActivity(), 8.0F));
        //  添加分割线
        shelfRl.addItemDecoration(itemDecoration);
        shelfRl.setHasFixedSize(true);
        shelfRl.setAdapter(shelfAdapter);
        // Taps come from a touch listener, not from adapter click handlers. A position of
        // NO_POSITION, given while the adapter data is changing, drops the tap.
        shelfRl.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), shelfRl, new RecyclerItemClickListener.OnItemClickCallback() {
            @Override
            public void onItemClick(View child, int pos) {
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                MultipleItem item = shelfAdapter.getData().get(pos);
                switch (item.getItemType()) {
                    case 1:    //  普通书籍
                        BookShelfFragment.this.onBookClick(item, pos);
                        break;
                    case 2:         //  书籍分组
                        BookShelfFragment.this.openGroup(item, pos);
                        break;
                    case 3:       //  添加书籍按钮
                        BookShelfFragment.this.goBackToCity();
                        break;
                }
            }

            // Long presses are reported but ignored.
            @Override
            public void onItemLongClick(View child, int pos) {

            }
        }));

        // Scrolling is left to the surrounding NestedScrollView.
        shelfRl.setNestedScrollingEnabled(false);

    }

    private void goBackToCity() {
        // Asks listeners on the event bus to switch back to the book city.
        EventBus.getDefault().post(new BackToCityEvent());
    }

    /**
     * 打开分组
     */
    private void openGroup(MultipleItem item, int pos) {
        String groupName = item.getGroupName();
        List<BookDownloadBean> groupBooks = item.getGroupBookList();

        //  清除分组中的选择状态
        for (BookDownloadBean bean : groupBooks) {
            // Flags are reset to 0 so the detail screen shows no checkmarks.
            bean.setIsSelect(0);
        }
        /* 将分组书籍数据保存到全局缓存 */
        BaseApplication.putGlobalParam("groupBookList", groupBooks);
        // The detail screen receives the books through the global parameter "groupBookList" and
        // only the group name through this bundle.
        Bundle bundle = new Bundle();
        bundle.putString("groupName", groupName);
        ActivityUtils2.startActivityWithBundle(getActivity(), BookShelfDetailUI.class, bundle);
        // Opening a group drops any selection made on the shelf.
        selectedBooks.clear();
    }

    private void onBookClick(MultipleItem item, int pos) {
        final BookDownloadBean bean = item.getBean();
        if (editMode) {        //  进行编辑状态
            // In edit mode, 1 means shown but unchecked and 2 means checked. A tap flips between
            // them and keeps selectedBooks in step. For example, 1 becomes 2 and the book is
            // added, and a second tap returns it to 1 and removes it. A book at 0 is left as it
            // is.
            int select = bean.getIsSelect();
            if (select == 1) {
                bean.setIsSelect(2);
                selectedBooks.add(bean);
            } else if (select == 2) {
                bean.setIsSelect(1);
                selectedBooks.remove(bean);
            }
            // The whole list is redrawn so the checkmark icon updates.
            shelfAdapter.notifyDataSetChanged();
            //  编辑按钮状态
            if (deleteIcon == null || groupIcon == null || deleteText == null || groupText == null) {
                return;
            }

            // The dialog's delete and group buttons show as active, with selected icons and dark
            // text, only while at least one book is checked.
            if (selectedBooks.size() == 0) {
                deleteIcon.setSelected(false);
                groupIcon.setSelected(false);
                deleteText.setTextColor(Color.parseColor("#CCCCCC"));
                groupText.setTextColor(Color.parseColor("#CCCCCC"));
            } else {
                deleteIcon.setSelected(true);
                groupIcon.setSelected(true);
                deleteText.setTextColor(Color.parseColor("#111111"));
                groupText.setTextColor(Color.parseColor("#111111"));
            }
        } else {            //  非编辑模式下打开书籍
            // The loading dialog is shown here on the main thread. openBook dismisses it on every
            // branch except a successful reader launch.
            LoadingDialogHelper.show(getActivity());
            // The database writes and the MD5 check in openBook run on AsyncTask's background
            // executor, not on the UI thread.
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    openBook(BookShelfFragment.this.getActivity(), bean, getView());
                }
            });
        }
    }

    public static void openBook(final Activity activity, final BookDownloadBean bean, final View decoreView) {
        // Stamps the book with the current time so the next shelf load puts it first. A grouped
        // book also bumps its group's latelyTime so the group row moves up.
        bean.setLastUpdateTime(System.currentTimeMillis() + "");
        BookDatabaseManager.getInstance().saveBookDownload(bean, bean.getUserId(), bean.getBookId());
        String groupName = bean.getGroupName();
        if (!TextUtils.isEmpty(groupName)) {
            BookShelfGroupBean groupBean = BookDatabaseManager.getInstance().findShelfGroup(bean.getUserId(), groupName);
            BookDatabaseManager.getInstance().updateLatelyTime(groupBean, System.currentTimeMillis());
        }
        Logger.log("BookShelfFragment", "开始判断图书是否下载完成");
        // A book that still needs downloading opens its detail page instead of the reader.
        boolean needDownlaod = BookNavigator.needsDownload(bean);
        Logger.log("BookShelfFragment", "开始判断图书结束");
        if (needDownlaod) {
            LoadingDialogHelper.dismiss();
            BookNavigator.openBookDetail(activity, bean.getBookId());
        } else {
            Logger.log("BookShelfFragment", "开始阅读流程");
            File file = new File(bean.getFilePath());
            // The stored MD5 is compared case-insensitively with a hash of the file on disk. Any
            // mismatch also leads to the detail page.
            if (!bean.getMd5().equalsIgnoreCase(Md5Utils.md5OfFile(file))) {
                //  文件被篡改，进入图书详情页，重新下载文件
                LoadingDialogHelper.dismiss();
                BookNavigator.openBookDetail(activity, bean.getBookId());
            } else {
                Logger.log("BookShelfFragment", "开始阅读");
                // While DDConstants.isRead is set, the reader is not opened again and only the
                // loading dialog is closed.
                if (DDConstants.isRead) {
                    LoadingDialogHelper.dismiss();
                    return;
                }
                // openBook runs on a background thread, so the reader launch is posted to the
                // view's thread. Without a view, the book is not opened and only the dialog is
                // closed.
                if (decoreView != null) {
                    decoreView.post(new Runnable() {
                        @Override
                        public void run() {
                            BookReaderLauncher.openBook(bean, activity, true, 0);
                        }
                    });
                } else {
                    LoadingDialogHelper.dismiss();
                }
            }
        }
    }

    /**
     * 清除书籍的选择状态
     */
    private void clearSelectionState() {
        // Returns at once when there are no books.
        if (bookList == null || bookList.size() == 0) {
            return;
        }
        for (BookDownloadBean bean : bookList) {
            bean.setIsSelect(0);
        }
    }

    /**
     * 退出编辑
     */

    public void exitEditMode() {
        // Clears every flag, redraws and leaves edit mode, then posts a back-to-city event. Unlike
        // clearSelections, it leaves selectedBooks as it is.
        BookCityHelper.resetCityState();
        for (BookDownloadBean bean : bookList) {
            bean.setIsSelect(0);
        }
        shelfAdapter.notifyDataSetChanged();
        editMode = false;

        EventBus.getDefault().post(new BackToCityEvent());
    }


    @Override
    public void onDestroyView() {
        // Clears any leftover selection and dialog while the views are still bound; super
        // unbinds them.
        resetEditState();
        super.onDestroyView();
    }


    /**
     * Runs on the main thread. Code 1 leaves edit mode and code 2 enters it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditBookEvent(BookEditEvent event) {
        int code = event.getCode();
        BookCityHelper.resetCityState();
        switch (code) {
            case 1:
                //  退出书架编辑模式
                for (BookDownloadBean bean : bookList) {
                    bean.setIsSelect(0);
                }
                shelfAdapter.notifyDataSetChanged();
                editMode = false;
                selectedBooks.clear();
                break;

            case 2:        //  进入书架编辑模式
                // The dialog's callback turns request code 1 into the delete confirmation and
                // request code 2 into the group picker.
                Dialog dialog = BookCityHelper.createDeleteDialog(getActivity(), new ResponseListener() {
                    @Override
                    public void onResponse(int requestCode, ResponseBean responseBean) {
                        if (requestCode == 1) {        //  删除
                            showDeleteDialog();
                        } else if (requestCode == 2) {    //  分组
                            showGroupDialog();
                        }
                    }
                });
                // These four views are kept so onBookClick can restyle the buttons as the
                // selection changes.
                deleteIcon = (ImageView) dialog.findViewById(R.id.iv_book_delete);
                deleteText = (TextView) dialog.findViewById(R.id.tv_book_delete);
                groupIcon = (ImageView) dialog.findViewById(R.id.iv_book_group);
                groupText = (TextView) dialog.findViewById(R.id.tv_book_group);

                //  显示编辑按钮
                for (BookDownloadBean bean : bookList) {
                    // Flag 1 makes every book tile show the unchecked icon.
                    bean.setIsSelect(1);
                }
                shelfAdapter.notifyDataSetChanged();
                editMode = true;
                break;
        }
    }

    private void showGroupDialog() {
        if (selectedBooks == null) {
            return;
        }

        // Does nothing unless at least one book is checked.
        if (selectedBooks.size() == 0) {
            return;
        }


        // The code 7 passed here matches the move-to-group case in onBookShelfChangeEvent.
        BookShelfDialog.showMoveGroupDialog(getActivity(), "", 7, true);
    }

    /**
     * 展示删除对话框
     */
    private void showDeleteDialog() {
        if (selectedBooks == null) {
            return;
        }

        if (selectedBooks.size() == 0) {
            return;
        }

        // The code 2 passed here matches the delete case in onBookShelfChangeEvent.
        BookShelfDialog.showGroupNameDialog(getActivity(), "确定删除所选书籍?", false, 2);
    }


    /**
     * Code 2 deletes the checked books. Codes 1 and 7 move them into the group named by the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookShelfChangeEvent(BookShelfTipsEvent event) {
        BookCityHelper.resetCityState();
        int code = event.getCode();
        switch (code) {
            case 2:    //  删除书籍
                deleteSelectedBooks();
                break;
            case 1:
            case 7:        //  移动到指定分组
                String groupName = event.getGroupName();
                // The group is added first, then each checked book gets the name and is saved.
                // refreshShelf then shows those books inside the group row. For example, checking
                // two books and choosing "Math" gives one "Math" group tile holding both.
                BookDatabaseManager.getInstance().addShelfGroup((int) TeaContactInfo.getUserId(), groupName);
                for (BookDownloadBean book : selectedBooks) {
                    book.setGroupName(groupName);
                    BookDatabaseManager.getInstance().saveBookDownload(book, book.getUserId(), book.getBookId());
                }
                selectedBooks.clear();
                refreshShelf();
                break;
        }
    }

    /**
     * 删除选择书籍
     */
    private void deleteSelectedBooks() {
        // Write permission is requested first because a successful delete removes files from
        // storage.
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).
                subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object o) {
                        // RxPermissions emits one Boolean for the single permission requested:
                        // true if granted.
                        handlePermission((Boolean) o);
                    }

                    public void handlePermission(Boolean granted) {
                        if (granted) {
                            // An empty selection only shows a prompt and sends no request.
                            if (selectedBooks.size() == 0) {
                                ToastUtils2.show(getActivity(), "请选择需要删除的书籍！");
                                return;
                            }
                            // Appends "id," for each book, then cuts the last character. For
                            // example, books 12 and 7 give "12,7," and then "12,7".
                            selectedBookIds = "";
                            for (BookDownloadBean book : selectedBooks) {
                                int bookId = book.getBookId();
                                selectedBookIds += bookId + ",";
                            }
                            selectedBookIds = selectedBookIds.substring(0, selectedBookIds.length() - 1);
                            // Any open popup is replaced by the network progress dialog.
                            // resetEditState or onRequestFailure closes it later.
                            PopupDialogs.dismissDialog();
                            PopupDialogs.showNetDialog(getActivity());
                            // The result comes back through DeleteBookView as onBookDeleted or
                            // onRequestFailure.
                            presenter.deleteBooks(getActivity(), selectedBookIds, TeaContactInfo.getToken(), (int) TeaContactInfo.getUserId(), selectedBooks);
                        } else {        //  无权限
                            ToastUtils2.show(getActivity(), "请先获取存储权限");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onBookDeleted(DeleteBookBean deleteBook) {
        // For each checked book, this deletes the book file if it exists, then the file at the
        // path built for "lemon_download", then the database row, and finally drops the book from
        // bookList.
        for (BookDownloadBean bean : selectedBooks) {
            int bookId = bean.getBookId();
            String bookPath = bean.getFilePath();
            File file = bookPath == null ? null : new File(bookPath);
            if (file != null && file.exists()) {
                file.delete();
            }

            String coverPath = BookFileUtils.buildBookFilePath(getActivity(), BookConstans.userId, bean.getBookId(), bean.getBookName(), bean.getLoadUrl(), "lemon_download");
            File coverFile = new File(coverPath);
            if (coverFile.exists()) {
                coverFile.delete();
            }

            BookDatabaseManager.getInstance().deleteBook(getActivity(), BookConstans.userId, bookId);
            bookList.remove(bean);
        }
        ToastUtils2.show(getActivity(), "移除书籍成功！");
        // Clears the selection, closes the progress dialog and reloads the shelf.
        resetEditState();
    }

    @Override
    public void onRequestFailure(int code, String error) {
        // Closes the progress dialog and shows the error text. The selection and edit mode are
        // kept.
        PopupDialogs.dismissDialog();
        ToastUtils2.show(getActivity(), error);
    }


    /**
     * 重置编辑状态
     */
    private void resetEditState() {
        // The selection is emptied before refreshShelf rebuilds the rows from the database.
        selectedBooks.clear();
        BookCityHelper.resetCityState();
        PopupDialogs.dismissDialog();
        refreshShelf();
    }


    @Override
    public void onPause() {
        super.onPause();
        Logger.log("onPause...");
        //  取消所有的选择状态
        clearSelections();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.log("hidden = " + hidden);
        // Hiding the fragment drops the selection, just as pausing does.
        if (hidden) {
            clearSelections();
        }
    }

    private void clearSelections() {
        // Unlike refreshShelf, this does not reload or reset the home fragment's edit button. It
        // only clears the flags, redraws and leaves edit mode.
        BookCityHelper.resetCityState();
        for (BookDownloadBean bean : bookList) {
            bean.setIsSelect(0);
        }
        shelfAdapter.notifyDataSetChanged();
        selectedBooks.clear();
        editMode = false;
    }


    @Override
    public String getPageName() {
        return "书架";
    }


    /**
     * The integer types registered below must match the types given to the MultipleItem
     * constructors in loadBookShelf.
     */
    public class BookShelfAdapter extends BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {

        public BookShelfAdapter(List<MultipleItem> data) {
            super(data);
            addItemType(1, R.layout.rl_item_book_shelf_book);
            addItemType(2, R.layout.rl_item_book_group);
            addItemType(3, R.layout.rl_item_book_add);

        }

        @Override
        protected void convert(BaseViewHolder helper, MultipleItem item) {
            switch (helper.getItemViewType()) {
                case 1:        //  普通书籍
                    BookDownloadBean bean = item.getBean();
                    ImageView ivCover = helper.getView(R.id.tv_book_cover);
                    ImageLoader2.loadImage(bean.getCoverUrl(), ivCover, R.mipmap.book_default_cover);
                    helper.setText(R.id.tv_book_name, bean.getBookName());

                    //  阅读状态
                    float percent = bean.getPercent();
                    TextView tvPercent = (TextView) helper.getView(R.id.tv_book_read_percent);
                    // Zero shows the unread label. Any other value prints the float, so 12.5 gives
                    // "已读12.5%".
                    if (percent == 0) {
                        tvPercent.setText("未读");
                    } else {
                        tvPercent.setText("已读" + percent + "%");
                    }

                    //  书籍状态
                    ImageView selectView = (ImageView) helper.getView(R.id.iv_select_icon);
                    int select = bean.getIsSelect();
                    if (select == 1) {//  编辑模式
                        selectView.setVisibility(View.VISIBLE);
                        selectView.setImageResource(R.mipmap.icon_book_shelf_unchecked);
                    } else if (select == 2) {
                        selectView.setVisibility(View.VISIBLE);
                        selectView.setImageResource(R.mipmap.icon_book_shelf_checked);
                    } else {
                        //  非编辑状态
                        selectView.setVisibility(View.INVISIBLE);
                    }

                    RelativeLayout rlDownload = (RelativeLayout) helper.getView(R.id.rl_download_icon);
                    // A book with no file path or no MD5 counts as not downloaded and shows the
                    // download badge.
                    boolean b = TextUtils.isEmpty(bean.getFilePath()) || TextUtils.isEmpty(bean.getMd5());
                    if (b) {      //  未下载，显示下载图标
                        rlDownload.setVisibility(View.VISIBLE);
                    } else {
                        rlDownload.setVisibility(View.GONE);
                    }
                    break;
                case 2:          //  分组

                    // Each bind builds a new three-column grid and adapter for the group's books,
                    // showing their covers under the group name.
                    List<BookDownloadBean> books = item.getGroupBookList();
                    RecyclerView group_recyclerview = (RecyclerView) helper.getView(R.id.group_recyclerview);
                    group_recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                    BookGroupAdapter groupAdapter = new BookGroupAdapter(books);
                    group_recyclerview.setAdapter(groupAdapter);
                    helper.setText(R.id.tv_booktitle, item.getGroupName());

                    break;
                case 3:        //  添加书籍按钮

                    break;
            }
        }
    }

    /**
     * Shows only each book's cover inside a group tile, with book_default_cover passed to
     * ImageLoader2.
     */
    public class BookGroupAdapter extends BaseQuickAdapter<BookDownloadBean, BaseViewHolder> {
        public BookGroupAdapter(@Nullable List<BookDownloadBean> data) {
            super(R.layout.rlv_item_group_book, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BookDownloadBean item) {
            convertGroupBook(helper, item);
        }

        protected void convertGroupBook(BaseViewHolder baseViewHolder, BookDownloadBean bean) {
            ImageView coverView = baseViewHolder.getView(R.id.iv_book_cover);
            ImageLoader2.loadImage(bean.getCoverUrl(), coverView, R.mipmap.book_default_cover);
        }
    }


    /**
     * Turns touches on the RecyclerView into item taps and long presses using a GestureDetector.
     */
    public static class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

        GestureDetector gestureDetector;
        private OnItemClickCallback itemClickCallback;

        public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, OnItemClickCallback itemClickCallback) {
            this.itemClickCallback = itemClickCallback;
            this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // A long press is resolved to the child under the finger and reported to the
                    // callback.
                    View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (childView != null && RecyclerItemClickListener.this.itemClickCallback != null) {
                        RecyclerItemClickListener.this.itemClickCallback.onItemLongClick(childView, recyclerView.getChildAdapterPosition(childView));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View childView = rv.findChildViewUnder(e.getX(), e.getY());
            // Because of the short-circuit, the detector only sees events that land on a child
            // while a callback is set. Only a completed tap returns true, so scrolls and other
            // gestures stay with the RecyclerView.
            if (childView != null && this.itemClickCallback != null && gestureDetector.onTouchEvent(e)) {
                this.itemClickCallback.onItemClick(childView, rv.getChildAdapterPosition(childView));
                return true;
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }

        public interface OnItemClickCallback {
            void onItemClick(View child, int position);

            void onItemLongClick(View child, int position);

        }

    }


}
