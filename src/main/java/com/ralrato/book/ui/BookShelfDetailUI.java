/*
 * Shows the books of one bookshelf group in a three-column grid and lets the user select books to
 * delete or move, rename the group or delete it. The group name comes from the launching intent,
 * and every onResume reloads that group's books from the local database and starts in edit mode
 * with nothing selected. Selection is kept in two places that must stay in step: each book's
 * isSelect flag, which bindItem turns into an icon, and the selectedBooks list, which the actions
 * work on. Toolbar clicks open dialogs tagged with codes 3 to 6, and onBookShelfChangeEvent acts
 * on a BookShelfTipsEvent carrying the same codes, while the result of a server-side deletion is
 * handled separately when a DeleteBookBean arrives.
 */
package com.ralrato.book.ui;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.book.R2;
import com.ralrato.book.base.BaseBookEventActivity;
import com.ralrato.book.bean.BookConstans;
import com.ralrato.book.bean.BookShelfTipsEvent;
import com.ralrato.book.bean.DeleteBookBean;
import com.ralrato.book.decoration.SpaceItemDecoration;
import com.ralrato.book.dialog.BookShelfDialog;
import com.ralrato.book.fragment.BookShelfFragment;
import com.ralrato.book.helper.ImageLoader2;
import com.ralrato.book.helper.PopupDialogs;
import com.ralrato.book.request.BookManager;
import com.ralrato.teacher.R;
import com.ralrato.teacherbase.bean.BookDownloadBean;
import com.ralrato.teacherbase.bean.TeaContactInfo;
import com.ralrato.teacherbase.database.BookDatabaseManager;
import com.ralrato.teacherbase.util.BookFileUtils;
import com.ralrato.teacherbase.util.ToastUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 书架分组详情
 */

public class BookShelfDetailUI extends BaseBookEventActivity {

    @BindView(R2.id.base_iv_back)
    ImageView baseIvBack;

    @BindView(R2.id.tv_group_name)
    TextView tvGroupName;

    /*编辑状态按钮*/
    @BindView(R2.id.tv_cancle)
    TextView tvCancle;//取消/编辑按钮

    @BindView(R2.id.iv_exchange_group_name)
    ImageView ivExchangeGroupName;//修改分组名称图标按钮

    @BindView(R2.id.tv_exchange_group_name)
    TextView tvExchangeGroupName;//修改分组名称文字按钮

    @BindView(R2.id.iv_delete_group)
    ImageView ivDeleteGroup;//删除分组图标按钮

    @BindView(R2.id.tv_delete_group)
    TextView tvDeleteGroup;//删除分组文字按钮

    @BindView(R2.id.iv_delete_book)
    ImageView ivDeleteBook;//删除书籍按钮

    @BindView(R2.id.tv_delete_book)
    TextView tvDeleteBook;//删除书籍按钮

    @BindView(R2.id.iv_move_book)
    ImageView ivMoveBook;//移动书籍按钮

    @BindView(R2.id.tv_move_book)
    TextView tvMoveBook;//移动书籍按钮

    @BindView(R2.id.book_recycler)
    RecyclerView recyclerView;

    @BindView(R2.id.constraint_bottom)
    ConstraintLayout constraintLayout;

    /**
     * Created in initData before any books are loaded; onResume supplies each freshly loaded list
     * through setNewData, and later changes to bookList are shown by calling notifyDataSetChanged.
     */
    private BookshelfDetailAdapter adapter;

    /**
     * Replaced on every onResume. The isSelect flag of these beans has three values used here and
     * in bindItem: 0 outside edit mode, 1 in edit mode but not selected, 2 selected.
     */
    private List<BookDownloadBean> bookList;//当前分组的图书集合
    /**
     * Holds exactly the beans whose isSelect is 2, so it must be cleared whenever the flags are
     * reset to 1. Leaving edit mode does not clear it, which lets onDeleteSuccessEvent still see
     * the books chosen for deletion.
     */
    private List<BookDownloadBean> selectedBooks;//编辑状态下选中的书籍集合

    private String groupName;//当前分组名称
    /**
     * True shows the bottom action bar and makes a tap toggle selection; false hides the bar and
     * makes a tap open the book.
     */
    private boolean editMode;//是否为编辑模式

    /**
     * Comma-joined book ids sent in the delete request, rebuilt each time case 5 runs.
     */
    private String selectedBookIds;//所选择的书籍id集合
    private BookManager bookDeleter;//图书删除封装类

    @Override
    public int getLayoutId() {
        return com.ralrato.book.R.layout.ui_book_shelf_detail;
    }


    @Override
    public String getPageName() {
        return "书架分组详情";
    }

    /**
     * Creates selectedBooks and the adapter, which onResume and the click handlers use without
     * null checks.
     */
    @Override
    protected void initData() {
        groupName = getIntent().getStringExtra("groupName");
        tvGroupName.setText(groupName);
        selectedBooks = new ArrayList<>();
        bookDeleter = new BookManager();
        initRecyclerView();
    }

    @Override
    public void onResume() {
        // Every return to this screen forces edit mode and drops any earlier selection, so the
        // flags, the list and the button look all start from the same state.
        super.onResume();
        //默认为编辑状态，取消按钮变为取消
        editMode = true;
        tvCancle.setText("取消");
        constraintLayout.setVisibility(View.VISIBLE);
        ivDeleteBook.setSelected(false);
        ivMoveBook.setSelected(false);
        selectedBooks.clear();
        tvDeleteBook.setTextColor(Color.parseColor("#cccccc"));
        tvMoveBook.setTextColor(Color.parseColor("#cccccc"));
        //初始化当前分组下的图书集合
        bookList = BookDatabaseManager.getInstance().findBooksByGroup((int) TeaContactInfo.getUserId(), groupName);
        for (BookDownloadBean bookDownloadBean : bookList) {
            bookDownloadBean.setIsSelect(1);
        }
        adapter.setNewData(bookList);
    }

    private void initRecyclerView() {
        //图书展示GridView
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new BookshelfDetailAdapter(bookList);
        SpaceItemDecoration itemDeco = new SpaceItemDecoration();
        itemDeco.setSpace(10);
        recyclerView.addItemDecoration(itemDeco);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bean is read from the adapter's own data at the tapped position.
                final BookDownloadBean bookDownloadBean = (BookDownloadBean) adapter.getData().get(position);
                if (editMode) {//编辑模式
                    // Toggles the flag between 1 and 2 and keeps selectedBooks in step. The
                    // buttons take the active look on any selection but go back to the faded look
                    // only when the last book is removed: select A and B, deselect A, and one book
                    // remains, so the buttons stay active.
                    if (bookDownloadBean.getIsSelect() == 1) {//当前未被选中
                        bookDownloadBean.setIsSelect(2);
                        selectedBooks.add(bookDownloadBean);
                        ivDeleteBook.setSelected(true);
                        ivMoveBook.setSelected(true);
                        tvDeleteBook.setTextColor(Color.parseColor("#111111"));
                        tvMoveBook.setTextColor(Color.parseColor("#111111"));
                    } else {//已经被选中
                        bookDownloadBean.setIsSelect(1);
                        selectedBooks.remove(bookDownloadBean);
                        if (selectedBooks.size() == 0) {
                            ivDeleteBook.setSelected(false);
                            ivMoveBook.setSelected(false);
                            tvDeleteBook.setTextColor(Color.parseColor("#cccccc"));
                            tvMoveBook.setTextColor(Color.parseColor("#cccccc"));
                        }
                    }
                    // The whole grid is redrawn so the tapped item's icon changes.
                    adapter.notifyDataSetChanged();
                } else {
                    // Outside edit mode a tap opens the book instead.
                    BookShelfFragment.openBook(BookShelfDetailUI.this, bookDownloadBean, getWindow().getDecorView());
                }
            }
        });
    }


    @OnClick(R2.id.base_iv_back)
    void back() {
        finish();
    }

    /*编辑模式点击事件*/
    @OnClick({R2.id.iv_exchange_group_name, R2.id.tv_exchange_group_name})
    void exchangeGroupName() {
        // Code 3 is the value onBookShelfChangeEvent treats as a rename.
        BookShelfDialog.showGroupNameDialog(this, "修改分组名称", true, 3);
    }


    @OnClick({R2.id.iv_delete_group, R2.id.tv_delete_group})
    void deleteGroup() {
        // Code 4 is the value onBookShelfChangeEvent treats as deleting the whole group.
        BookShelfDialog.showGroupNameDialog(this, "删除分组后，分组内的书籍将会自动移出分组", false, 4);
    }

    @OnClick({R2.id.iv_delete_book, R2.id.tv_delete_book})
    void deleteBook() {
        // No confirmation is shown when nothing is selected.
        if (selectedBooks == null || selectedBooks.size() == 0) {
            return;
        }
        BookShelfDialog.showGroupNameDialog(this, "确定删除所选书籍?", false, 5);
    }

    @OnClick({R2.id.iv_move_book, R2.id.tv_move_book})
    void moveBook() {
        if (selectedBooks == null || selectedBooks.size() == 0) {
            return;
        }
        // Passes the current group name and code 6, the value onBookShelfChangeEvent treats as a
        // move.
        BookShelfDialog.showMoveGroupDialog(this, groupName, 6, false);
    }

    @OnClick(R2.id.tv_cancle)
    void editBook() {
        //切换编辑模式
        if (editMode) {
            for (BookDownloadBean bookDownloadBean : bookList) {
                bookDownloadBean.setIsSelect(0);
            }
            editMode = false;
            tvCancle.setText("编辑");
            constraintLayout.setVisibility(View.GONE);
        } else {
            for (BookDownloadBean bookDownloadBean : bookList) {
                bookDownloadBean.setIsSelect(1);
            }
            selectedBooks.clear();
            ivDeleteBook.setSelected(false);
            ivMoveBook.setSelected(false);
            tvDeleteBook.setTextColor(Color.parseColor("#cccccc"));
            tvMoveBook.setTextColor(Color.parseColor("#cccccc"));
            editMode = true;
            tvCancle.setText("取消");
            constraintLayout.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Runs on the main thread. Any case that reaches the end calls editBook, which flips editMode;
     * since these actions start in edit mode, the screen normally leaves it afterwards. Cases 5
     * and 6 return early when nothing is selected, skipping that toggle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookShelfChangeEvent(BookShelfTipsEvent bookShelfTipsEvent) {
        switch (bookShelfTipsEvent.getCode()) {
            case 3: {//修改分组名称
                // This local shadows the field, so this.groupName still holds the old name until
                // it is overwritten below.
                String groupName = bookShelfTipsEvent.getGroupName();
                //修改分组名称即为将图书改变归属组
                BookDatabaseManager.getInstance().addShelfGroup((int) TeaContactInfo.getUserId(), groupName);
                String finalGroupName = groupName;
                for (BookDownloadBean bookDownloadBean : bookList) {
                    bookDownloadBean.setGroupName(finalGroupName);
                    BookDatabaseManager.getInstance().saveBookDownload(bookDownloadBean, bookDownloadBean.getUserId(), bookDownloadBean.getBookId());
                }
                //更改标题
                tvGroupName.setText(finalGroupName);
                //删除原来的分组
                BookDatabaseManager.getInstance().deleteShelfGroup((int) TeaContactInfo.getUserId(), this.groupName);
                this.groupName = finalGroupName;
                selectedBooks.clear();
            }
            break;

            case 4: {//删除分组
                // With no books, the group is deleted right away and the screen closes.
                if (bookList == null || bookList.size() == 0) {
                    BookDatabaseManager.getInstance().deleteShelfGroup((int) TeaContactInfo.getUserId(), this.groupName);
                    finish();
                    break;
                }
                // Each book's group name is cleared to an empty string and saved before the group
                // row is deleted and the screen closes.
                for (BookDownloadBean bookDownloadBean : bookList) {
                    bookDownloadBean.setGroupName("");
                    BookDatabaseManager.getInstance().saveBookDownload(bookDownloadBean, bookDownloadBean.getUserId(), bookDownloadBean.getBookId());
                }
                BookDatabaseManager.getInstance().deleteShelfGroup((int) TeaContactInfo.getUserId(), this.groupName);
                finish();
            }
            break;

            case 5: {//删除书籍
                if (selectedBooks.size() == 0) {
                    ToastUtils2.showToast(this, "请选择需要删除的书籍！");
                    return;
                }
                // Example: selected ids 12 and 7 give "12,7," and the substring drops the trailing
                // comma to leave "12,7". The earlier check guarantees at least one id, so the
                // length is never zero here.
                selectedBookIds = "";
                for (BookDownloadBean book : selectedBooks) {
                    int id = book.getBookId();
                    selectedBookIds = selectedBookIds + id + ",";
                }
                selectedBookIds = selectedBookIds.substring(0, selectedBookIds.length() - 1);
                // Any open dialog is closed and a progress dialog shown before the request starts;
                // onDeleteSuccessEvent handles the DeleteBookBean result and does the local
                // clean-up.
                PopupDialogs.dismissDialog();
                PopupDialogs.showNetDialog(this);
                bookDeleter.deleteBooks(this, selectedBookIds, BookConstans.token, BookConstans.userId, null);
            }
            break;

            case 6: {//移动书籍

                if (selectedBooks == null || selectedBooks.size() == 0) {
                    ToastUtils2.showToast(this, "请先选择书籍");
                    return;
                }
                // A value of 1 clears the group name of each selected book; any other value first
                // adds the target group and then assigns the selected books to it.
                if (bookShelfTipsEvent.getIsRemoveGroup() == 1) {//移出分组
                    for (BookDownloadBean bookDownloadBean : selectedBooks) {
                        bookDownloadBean.setGroupName("");
                        BookDatabaseManager.getInstance().saveBookDownload(bookDownloadBean, bookDownloadBean.getUserId(), bookDownloadBean.getBookId());
                    }
                } else {
                    String groupName = bookShelfTipsEvent.getGroupName();
                    //新建分组
                    BookDatabaseManager.getInstance().addShelfGroup((int) TeaContactInfo.getUserId(), groupName);
                    for (BookDownloadBean bookDownloadBean : selectedBooks) {
                        bookDownloadBean.setGroupName(groupName);
                        BookDatabaseManager.getInstance().saveBookDownload(bookDownloadBean, bookDownloadBean.getUserId(), bookDownloadBean.getBookId());
                    }
                }
                // Moved books leave this group's list; with none left the screen closes, otherwise
                // the grid is redrawn.
                bookList.removeAll(selectedBooks);
                if (bookList.size() == 0) {
                    finish();
                } else {
                    adapter.notifyDataSetChanged();
                }
                selectedBooks.clear();
            }
            break;


            default:
                break;
        }
        // Flips edit mode as described for this method.
        editBook();
    }


    /**
     * 删除书籍结果的处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteSuccessEvent(DeleteBookBean deleteBookBean) {
        // Code 1 means success: for each selected book the package file at its stored path and the
        // offline cache file built from user id, book id, name and load URL are removed if
        // present, and then the database row is deleted. Any other code only shows the returned
        // message.
        if (deleteBookBean.getCode() == 1) {
            for (BookDownloadBean book : selectedBooks) {
                int id = book.getBookId();
                String locationPath = book.getFilePath();
                File zipFile = locationPath == null ? null : new File(locationPath);
                if (zipFile != null && zipFile.exists()) {
                    zipFile.delete();
                }
                //删除离线缓存
                String filePath = BookFileUtils.buildBookFilePath(this, BookConstans.userId, book.getBookId(),
                        book.getBookName(), book.getLoadUrl(), "lemon_download");
                File file = new File(filePath);
                if (file.exists()) {
                    file.delete();
                }

                //数据库删除
                BookDatabaseManager.getInstance().deleteBook(this, BookConstans.userId, id);
            }
            // Deleted books leave the list; if the group is now empty its row is deleted too and
            // the screen closes.
            bookList.removeAll(selectedBooks);
            if (bookList.size() == 0) {
                BookDatabaseManager.getInstance().deleteShelfGroup((int) TeaContactInfo.getUserId(), this.groupName);
                finish();
            } else {
                adapter.notifyDataSetChanged();
            }
            selectedBooks.clear();
        } else {
            ToastUtils2.showToast(this, deleteBookBean.getMsg());
        }
    }


    /**
     * Extends the raw BaseQuickAdapter, so convert receives Object and must cast each item to
     * BookDownloadBean.
     */
    public class BookshelfDetailAdapter extends com.chad.library.adapter.base.BaseQuickAdapter {
        public BookshelfDetailAdapter(@Nullable List<BookDownloadBean> data) {
            super(com.ralrato.book.R.layout.rl_item_book_shelf_book, data);
        }


        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object o) {
            BookDownloadBean bean = (BookDownloadBean) o;
            bindItem(baseViewHolder, bean);
        }

        protected void bindItem(BaseViewHolder helper, BookDownloadBean item) {
            ImageView tvBookCover = helper.getView(com.ralrato.book.R.id.tv_book_cover);
            ImageLoader2.loadImage(item.getCoverUrl(), tvBookCover, com.ralrato.book.R.mipmap.book_default_cover);
            helper.setText(com.ralrato.book.R.id.tv_book_name, item.getBookName());
            // A percent of 0 shows the unread label; any other value is appended as a float, so
            // 37.5 shows as 已读37.5% and 40 as 已读40.0%.
            float percent = item.getPercent();
            TextView tvReadPercent = (TextView) helper.getView(com.ralrato.book.R.id.tv_book_read_percent);
            if (percent == 0) {
                tvReadPercent.setText("未读");
            } else {
                tvReadPercent.setText("已读" + percent + "%");
            }
            ImageView ivSelectIcon = helper.getView(com.ralrato.book.R.id.iv_select_icon);
            // The select icon follows the three isSelect values; INVISIBLE rather than GONE keeps
            // the item layout the same size in every mode.
            int isSelect = item.getIsSelect();
            if (isSelect == 1) {//编辑模式，未选中状态
                ivSelectIcon.setVisibility(View.VISIBLE);
                ivSelectIcon.setImageResource(com.ralrato.book.R.mipmap.icon_book_shelf_unchecked);
            } else if (isSelect == 2) {//编辑模式，为选中状态
                ivSelectIcon.setImageResource(com.ralrato.book.R.mipmap.icon_book_shelf_checked);
                ivSelectIcon.setVisibility(View.VISIBLE);
            } else {//非编辑模式，不显示选择图标
                ivSelectIcon.setVisibility(View.INVISIBLE);
            }
            RelativeLayout downLoadIcon = helper.getView(com.ralrato.book.R.id.rl_download_icon);
            // The download badge is shown when either the file path or the MD5 is empty and is
            // hidden only when both are present.
            boolean flag = TextUtils.isEmpty(item.getFilePath()) || TextUtils.isEmpty(item.getMd5());
            if (flag) {
                downLoadIcon.setVisibility(View.VISIBLE);
            } else {
                downLoadIcon.setVisibility(View.GONE);
            }
        }
    }
}
