/*
 * Stores bookshelf entries and shelf groups in SQLite through one shared instance, mapping rows of
 * shelfbook_5 to BookInfo objects and back. Each read passes a row through parseBook, which
 * combines the inherited parseBase columns, this class's own columns and optional fields kept in a
 * JSON string, then looks up the group type in undownbook_type. New rows go through insertBook,
 * which first packs those fields into the JSON string with updateBookJson. Groups live in
 * shelfbook_group. Books are listed by last_time and groups by create_time, newest first, so many
 * writes stamp those columns to move an item to the top. Most public methods hold the instance
 * lock for their whole database session.
 */
package com.dangdang.reader.c.purchase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.SparseArray;

import com.dangdang.reader.R;
import com.dangdang.reader.ReaderApplication;
import com.dangdang.reader.data.BookSyncManager;
import com.dangdang.reader.data.shelf.BookInfo;
import com.dangdang.reader.data.shelf.BookInfo.BookType;
import com.dangdang.reader.data.shelf.BookInfo.MonthlyPaymentType;
import com.dangdang.reader.data.shelf.BookInfo.TryOrFull;
import com.dangdang.reader.data.shelf.CategoryBooks;
import com.dangdang.reader.data.shelf.GroupType;
import com.dangdang.reader.db.BookDbHelper;
import com.dangdang.reader.file.BookFileLocator;
import com.dangdang.reader.utils.DangdangFileManager;
import com.dangdang.zframework.network.download.DownloadConstants.Status;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on the base class for the columns it parses and builds (parseBase, parseBaseValues), for
 * group lookups (queryGroupType, parseGroup) and for closing cursors and databases.
 */
public class ShelfBookDao extends BaseShelfDao {

    /**
     * Created under the class lock in getInstance; close sets it back to null, so the next
     * getInstance call builds a fresh object with a new helper.
     */
    private static volatile ShelfBookDao instance;
    /**
     * Obtained once in the constructor. close releases it and sets it to null, after which this
     * object cannot open databases, so callers must go back through getInstance.
     */
    private BookDbHelper dbHelper;
    protected Context context;
    private String className = getClass().getName();

    /**
     * Protected, so code outside the package gets the shared object through getInstance, which
     * passes in the application context.
     */
    protected ShelfBookDao(Context context) {
        super(context);
        this.context = context;
        dbHelper = BookDbHelper.getInstance(context);
    }

    /**
     * Lazily creates the instance under the class monitor. It keeps the application context rather
     * than the caller's, so the long-lived singleton does not hold a shorter-lived context. Later
     * calls ignore their argument and return the existing object.
     */
    public static synchronized ShelfBookDao getInstance(Context context) {
        if (instance == null) {
            instance = new ShelfBookDao(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Releases the helper and drops the singleton. It does not take the instance lock that the
     * data methods hold. A later getInstance call creates a new instance with a new helper.
     */
    public void close() {
        if (dbHelper != null) {
            try {
                dbHelper.release();
                dbHelper = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * 解析图书信息
     *
     * @param cursor  游标对象
     * @param tmpDate 已使用的时间集合
     * @param preload 为false时清空图书的json字符串
     * @return 图书
     */
    private BookInfo parseBook(Cursor cursor, HashSet<Long> tmpDate, boolean onlyReadJsonExpColumn1, boolean preload) {
        // The base class fills the shared columns and returns a JSONObject or null, which decides
        // below whether applyJsonFields runs. The first flag is passed straight through to it.
        BookInfo book = new BookInfo();
        JSONObject jo = super.parseBase(cursor, book, onlyReadJsonExpColumn1);

        book.setBookKey(cursor.getBlob(cursor.getColumnIndex("book_key")));
        book.setBookFinish(cursor.getInt(cursor.getColumnIndex("book_finish")));
        book.setImport(cursor.getInt(cursor.getColumnIndex("local_import")) == 1);
        // book_type is mapped back with BookType.valueOf(int), matching the getValue() form
        // insertBook writes. monthly_payment_type and try_or_full are mapped back from the
        // ordinals insertBook stores.
        book.setBookType(BookType.valueOf(cursor.getInt(cursor.getColumnIndex("book_type"))));
        book.setFollow(cursor.getInt(cursor.getColumnIndex("is_follow")) == 1);
        book.setReadProgress(cursor.getString(cursor.getColumnIndex("read_progress")));
        // A stored last_time of 0 is replaced with half the current milliseconds, which is far
        // below any real millisecond stamp, so such books sort after dated ones when ordered by
        // last_time desc. When a set is given, the value is bumped until it is unused, so books
        // parsed in one pass get distinct times: if the substitute is 1000 and 1000 is taken, the
        // book gets 1001.
        long lastTime = cursor.getLong(cursor.getColumnIndex("last_time"));
        if (lastTime == 0) {
            lastTime = System.currentTimeMillis() >> 1; // 使用平分时间
            if (tmpDate != null) {
                while (tmpDate.contains(lastTime)) {
                    ++lastTime;
                }
                tmpDate.add(lastTime);
            }
        }
        book.setLastTime(lastTime);
        book.setTotalTime(cursor.getString(cursor.getColumnIndex("total_time")));
        // Download status is never read from the row; every parsed book starts as not started.
        book.setDownloadStatus(Status.UNSTART);
        book.setMonthlyPaymentType(MonthlyPaymentType.valueOf(cursor.getInt(cursor.getColumnIndex("monthly_payment_type"))));
        book.setDeadline(cursor.getLong(cursor.getColumnIndex("monthly_end_Time")));
        // Group membership is read from local_group_id; the group_id column that insertBook writes
        // is not read here.
        int localGroupId = cursor.getInt(cursor.getColumnIndex("local_group_id"));
        book.setGroupId(localGroupId);
        book.setTryOrFull(TryOrFull.valueOf(cursor.getInt(cursor.getColumnIndex("try_or_full"))));
        book.setOverDue(cursor.getInt(cursor.getColumnIndex("overdue")));

        // book_struct is copied as raw bytes without being interpreted.
        byte[] value = cursor.getBlob(cursor.getColumnIndex("book_struct"));
        book.setBookStructDatas(value);

        book.setTotalTime(cursor.getString(cursor.getColumnIndex("total_time")));
        // An empty book_dir is rebuilt from the parent of the path the file locator gives for this
        // media id and type. The first locate argument is true only when the TryOrFull ordinal is
        // above 1.
        String bookDir = cursor.getString(cursor.getColumnIndex("book_dir"));
        if (TextUtils.isEmpty(bookDir)) {
            if (book.getTryOrFull().ordinal() > 1) {
                bookDir = BookFileLocator.getInstance(context).locate(true, book.getMediaId(), book.getBookType()).getParent();
            } else {
                bookDir = BookFileLocator.getInstance(context).locate(false, book.getMediaId(), book.getBookType()).getParent();
            }
        }
        book.setBookDir(bookDir.trim());
        // JSON fields are applied only when the base parse produced an object. Otherwise the JSON
        // string stays as parseBase left it, even when preload is false.
        if (jo != null) {
            applyJsonFields(book, jo, preload);
        }
        return book;
    }

    /**
     * Copies optional fields from the JSON onto the book, except for imported books, then clears
     * the JSON string unless preload is true. Missing keys fall back to defaults: publishDate and
     * cover to empty, local to 0, server to the local value, steal_percent to 100, others and
     * preload to false. Any exception inside the try skips every field after the one that failed.
     */
    private void applyJsonFields(BookInfo book, JSONObject jo, boolean preload) {
        if (!DangdangFileManager.isImportBook(book.getMediaId())) {
            try {
                book.setPublishDate(jo.optString("publishDate", ""));
                book.setCoverPic(jo.optString("cover", ""));
                book.setLocalLastIndexOrder(jo.optInt("local", 0));
                // server defaults to the local index just read, so a JSON of {"local":7} with no
                // server key gives both indexes 7.
                book.setServerLastIndexOrder(jo.optInt("server", book.getLocalLastIndexOrder()));
                book.setDown(jo.optInt("downStatus", 0) == 1);

                book.getMonthlyPaymentType();
                MonthlyPaymentType mpt = MonthlyPaymentType.DEFAULT_VALUE;
                // Only for TryOrFull ordinal 4 are the borrow start and duration read. They use
                // getLong, which throws when the key is absent; the catch below then drops others,
                // steal_percent and preload.
                if (book.getTryOrFull().ordinal() == 4) {
                    book.setBorrowStartTime(jo.getLong("createDate"));
                    book.setBorrowTotalTime(jo.getLong("borrowDuration"));
                    book.setCanBorrow(jo.optBoolean("canBorrow", true));
                }
                book.setIsOthers(jo.optBoolean("others", false));
                book.setStealPercent(jo.optInt("steal_percent", 100));
                book.setPreload(jo.optBoolean("preload", false));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // With preload false the JSON string is blanked even for imported books. Any later write
        // that starts from getBookJson on such a book starts from an empty string.
        if (!preload) {
            book.setBookJson("");
        }
        return;
    }

    /**
     * 获取所有图书
     */
    public ArrayList<BookInfo> getShelfBooks() {
        // Reads every shelf row newest first, keeping each book's JSON, and attaches each book's
        // group type. One set of used substitute times is shared by the whole pass. The read runs
        // inside a transaction; on an exception the books parsed so far are still returned.
        synchronized (this) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            Cursor cursor = null;
            ArrayList<BookInfo> tmpList = new ArrayList<BookInfo>();
            db.beginTransaction();
            try {
                cursor = db.rawQuery("select * from shelfbook_5 order by last_time desc", null);
                HashSet<Long> temp = new HashSet<Long>();
                while (cursor != null && cursor.moveToNext()) {
                    BookInfo book = parseBook(cursor, temp, true, true);
                    // One extra query per book: the undownbook_type row is looked up by the int id
                    // that parseBase left on the book's group type.
                    queryGroupType(db, "select _id, name, create_time from undownbook_type where _id=" + book.getGroupType().getId(), book);
                    tmpList.add(book);
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                closeCursor(cursor);
                closeDatabase(db);
            }
            return tmpList;
        }
    }

    /**
     * 获取所有月全本
     */
    public ArrayList<BookInfo> getMonthFullBooks() {
        // Works like getShelfBooks but keeps only rows whose try_or_full equals the MONTH_FULL
        // ordinal, the form insertBook stores.
        synchronized (this) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            Cursor cursor = null;
            ArrayList<BookInfo> tmpList = new ArrayList<BookInfo>();
            db.beginTransaction();
            try {
                cursor = db.rawQuery("select * from shelfbook_5 where try_or_full = "
                        + TryOrFull.MONTH_FULL.ordinal() + " order by last_time desc", null);
                HashSet<Long> temp = new HashSet<Long>();
                while (cursor != null && cursor.moveToNext()) {
                    BookInfo book = parseBook(cursor, temp, true, true);
                    queryGroupType(db, "select _id, name, create_time from undownbook_type where _id=" + book.getGroupType().getId(), book);
                    tmpList.add(book);
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                closeCursor(cursor);
                closeDatabase(db);
            }
            return tmpList;
        }
    }

    /**
     * 查询所有分组
     */
    public List<GroupType> getGroups() {
        // Lists groups by newest create_time first. A group whose create_time was just stamped
        // comes first; renameGroup, recordRead, ensureGroupRecord and updateOrder all stamp it.
        // Uses a readable database and no transaction; on an SQLException the groups read so far
        // are returned.
        synchronized (this) {
            List<GroupType> groupsList = new ArrayList<GroupType>();
            Cursor cursor = null;
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            try {
                cursor = db.rawQuery("select _id, name, create_time from shelfbook_group order by create_time desc", null);
                while (cursor != null && cursor.moveToNext()) {
                    GroupType group = parseGroup(cursor);
                    groupsList.add(group);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                closeCursor(cursor);
                closeDatabase(db);
            }
            return groupsList;
        }
    }

    /**
     * Builds the shelf view: one category for each group that has books, in getGroups order, plus
     * an ungrouped category with id 0 at the front. The ungrouped category holds every book left
     * over, including books whose group id matches no stored group. Groups found empty are deleted
     * as a side effect. The nested getGroups, getShelfBooks and deleteGroups calls lock the same
     * monitor again, which Java allows because the lock is reentrant.
     */
    public ArrayList<CategoryBooks> getGroupedShelf() {
        synchronized (this) {
            ArrayList<Integer> empties = new ArrayList<Integer>();
            ArrayList<CategoryBooks> groupedBooks = new ArrayList<CategoryBooks>();
            List<GroupType> groupList = getGroups();
            ArrayList<BookInfo> bookList = getShelfBooks();

            for (GroupType group : groupList) {
                ArrayList<BookInfo> list = new ArrayList<BookInfo>();
                int groupId = group.getId();
                // Walking backwards lets remove(i) run without skipping entries, and inserting
                // each match at index 0 keeps the last_time order. For books [A(g2), B(g0),
                // C(g2)], the pass for group 2 yields [A, C] and leaves [B].
                for (int i = bookList.size() - 1; i >= 0; --i) {
                    BookInfo book = bookList.get(i);
                    if (groupId == book.getGroupId()) {
                        list.add(0, book);
                        bookList.remove(i);
                    }
                }
                if (!list.isEmpty()) {
                    groupedBooks.add(new CategoryBooks(group, list));
                } else {
                    empties.add(groupId); // 清除空分组
                }
            }

            // Empty groups are deleted only after the loop, once every group has been checked
            // against the full book list.
            if (!empties.isEmpty()) {
                deleteGroups(empties);
                empties.clear();
            }

            // The ungrouped category is added even when it is empty; its name comes from string
            // resources.
            GroupType group = new GroupType();
            group.setId(0); // 未分组固定为0
            group.setName(context.getString(R.string.bookshelf_no_group));
            groupedBooks.add(0, new CategoryBooks(group, bookList));
            return groupedBooks;
        }
    }

    /**
     * 保存图书
     *
     * @param list 图书列表
     */
    public void saveBooks(List<BookInfo> list) {
        // Inserts each book in one transaction and removes from the caller's list every book whose
        // insert returned -1, so afterwards the list holds only books that got row ids. An
        // SQLException rolls back the whole batch and leaves the list unchanged, though books
        // inserted before the failure keep the ids already set on them.
        synchronized (this) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            try {
                List<BookInfo> toRemove = new ArrayList<BookInfo>();
                for (BookInfo book : list) {
                    long bid = insertBook(db, book);
                    if (bid == -1) {
                        // 记录插入失败的
                        toRemove.add(book);
                    }
                }
                list.removeAll(toRemove);
                db.setTransactionSuccessful();
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                closeDatabase(db);
            }
        }
    }

    /**
     * 删除图书
     *
     * @param bookId 图书id
     * @throws SQLException
     */
    private void deleteBook(SQLiteDatabase db, String bookId) throws SQLException {
        // Deletes by exact book_id only, unlike queryBook, which also matches the has_key_
        // prefixed id. An SQLException propagates to the caller.
        String sql = " delete from shelfbook_5 where book_id=?";
        db.execSQL(sql, new Object[]{bookId});
    }

    /**
     * 删除图书
     *
     * @param bookId 图书id
     */
    public void deleteBookById(String bookId) {
        // Errors are printed and swallowed, and there is no result telling whether a row was
        // removed.
        synchronized (this) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            try {
                deleteBook(db, bookId);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDatabase(db);
            }
        }
    }

    /**
     * 删除选中的图书
     */
    public void deleteSelectedBooks(List<BookInfo> list) {
        // Deletes only books flagged as selected, by media id, one statement each and without a
        // transaction. An SQLException stops the loop and keeps the deletions already done.
        synchronized (this) {
            SQLiteDatabase db = null;
            try {
                db = dbHelper.getWritableDatabase();
                for (BookInfo book : list) {
                    if (!book.isSelect())
                        continue;
                    deleteBook(db, book.getMediaId());
                }
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                closeDatabase(db);
            }
        }
    }

    /**
     * 将图书全部删除
     */
    public void deleteBooks(List<BookInfo> list) {
        // Same as deleteSelectedBooks without the selection filter: every book in the list is
        // deleted by media id.
        synchronized (this) {
            SQLiteDatabase db = null;
            try {
                db = dbHelper.getWritableDatabase();
                for (BookInfo book : list) {
                    deleteBook(db, book.getMediaId());
                }
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                closeDatabase(db);
            }
        }
    }

    /**
     * 插入图书
     *
     * @param book 图书
     * @return 插入的行id，失败为-1
     * @throws SQLException
     */
    private long insertBook(SQLiteDatabase db, BookInfo book) throws SQLException {
        // Refreshes the book's JSON string first, so it already reflects the book's current fields
        // when parseBaseValues reads the book.
        updateBookJson(book);

        ContentValues values = parseBaseValues(book);

        // Trial rows are stored with a blank user id and name, replacing whatever parseBaseValues
        // put under those keys.
        if (book.getTryOrFull() == TryOrFull.TRY || book.getTryOrFull() == TryOrFull.INNER_TRY) {
            values.put("user_id", "");
            values.put("user_name", "");
        }

        values.put("book_dir", book.getBookDir());
        values.put("book_key", book.getBookKey());
        values.put("book_finish", book.getBookFinish());
        values.put("total_time", book.getTotalTime());

        // A null book type is stored as BOOK_TYPE_NOT_NOVEL's value and a null monthly payment
        // type as 0, so rows inserted here hold no nulls in those columns.
        if (book.getBookType() == null) {
            values.put("book_type", BookType.BOOK_TYPE_NOT_NOVEL.getValue());
        } else {
            values.put("book_type", book.getBookType().getValue());
        }

        values.put("read_progress", book.getReadProgress());

        values.put("last_time", book.getLastTime());

        if (book.isImport()) {
            values.put("local_import", 1);
        } else {
            values.put("local_import", 0);
        }
        if (book.getMonthlyPaymentType() == null) {
            values.put("monthly_payment_type", 0);
        } else {
            values.put("monthly_payment_type", book.getMonthlyPaymentType().ordinal());
        }
        values.put("monthly_end_Time", book.getDeadline());

        if (book.isFollow()) {
            values.put("is_follow", 1);
        } else {
            values.put("is_follow", 0);
        }
        // Requires a non-null TryOrFull; with null, the ordinal() call throws before anything is
        // inserted.
        values.put("try_or_full", book.getTryOrFull().ordinal());

        values.put("overdue", book.getOverDue());
        values.put("total_time", book.getTotalTime());
        // An empty group name stores group id 0, meaning ungrouped. Otherwise the undownbook_type
        // row with that name is reused, or created with the current time as create_time. Its id is
        // written to the row and back onto the book's group type. A failed type insert yields -1.
        String groupName = book.getGroupType().getName();
        if (TextUtils.isEmpty(groupName)) {
            values.put("group_id", 0);
        } else {
            Cursor cursor = db.query("undownbook_type", new String[] {
                "_id"
            }, "name=?", new String[] {
                groupName
            }, null, null, null);
            int mUnDownTypeID = 0;
            if (cursor != null && cursor.moveToFirst()) {//更新数据
                mUnDownTypeID = cursor.getInt(0);
            } else {//插入数据
                ContentValues downtypeValues = new ContentValues();
                downtypeValues.put("create_time", System.currentTimeMillis());
                downtypeValues.put("name", book.getGroupType().getName());
                mUnDownTypeID = (int) db.insert("undownbook_type", null, downtypeValues);
            }
            closeCursor(cursor);
            book.getGroupType().setId(mUnDownTypeID);
            values.put("group_id", mUnDownTypeID);
        }
        // Only a successful insert sets the row id on the book. On failure -1 is returned, which
        // saveBooks uses to drop the book from its list.
        long rowId = db.insert("shelfbook_5", null, values);
        if (rowId != -1) {
            book.setId(rowId);
        }
        return rowId;
    }

    /**
     * Merges the book's current fields into its existing JSON string, starting from a new object
     * when the string is missing or unparseable. Keys not written here, such as downStatus or
     * bookSize, survive. If a put throws, the book's JSON stays as it was.
     */
    protected void updateBookJson(BookInfo book) {
        JSONObject jo;
        try {
            jo = new JSONObject(book.getBookJson());
        } catch (Exception e) {
            try {
                jo = new JSONObject();
            } catch (Exception ex) {
                ex.printStackTrace();
                return;
            }
        }

        try {
            jo.put("publishDate", book.getPublishDate());
            jo.put("saleid", book.getSaleId());
            jo.put("cover", book.getCoverPic());
            jo.put("desc", book.getDescs());
            jo.put("local", book.getLocalLastIndexOrder());
            jo.put("server", book.getServerLastIndexOrder());
            jo.put("preload", book.isPreload());
            jo.put("createDate", book.getBorrowStartTime());
            jo.put("borrowDuration", book.getBorrowTotalTime());
            jo.put("canBorrow", book.canBorrow());
            jo.put("others", book.getIsOthers());
            jo.put("steal_percent", book.getStealPercent());
            book.setBookJson(jo.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据书籍下载地址删除数据
     */
    public boolean deleteByDir(String bookDir) {
        // Deletes every row whose book_dir equals the argument and reports whether at least one
        // row was removed. String.valueOf turns a null argument into the text "null". Any
        // exception is swallowed and gives false.
        synchronized (this) {
            SQLiteDatabase db = null;
            try {
                db = dbHelper.getWritableDatabase();
                int result = db.delete("shelfbook_5", "book_dir=?", new String[] {
                    String.valueOf(bookDir)
                });
                if (result > 0) {
                    return true;
                }
            } catch (Exception e) {
            } finally {
                closeDatabase(db);
            }
            return false;
        }
    }

    /**
     * Writes the time and group to the row first and copies them onto the book only after the
     * update returns, so an error leaves the object unchanged.
     */
    private void updateGroupAndTime(BookInfo book, int groupId, SQLiteDatabase db, long time) {
        try {
            ContentValues values = new ContentValues();
            values.put("last_time", time);
            values.put("local_group_id", groupId);
            db.update("shelfbook_5", values, "book_id=?", new String[] {
                book.getMediaId()
            });
            book.setGroupId(groupId);
            book.setLastTime(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 为某个分组设置图书
     */
    public void moveToGroup(List<BookInfo> bookList, int groupId) {
        // Moves the books into the group and stamps the group's create_time. Any exception,
        // including one partway through the list, is swallowed, so some books may already have
        // moved.
        synchronized (this) {
            SQLiteDatabase db = null;
            try {
                db = dbHelper.getWritableDatabase();
                updateOrder(db, bookList, groupId, true);
            } catch (Exception e) {
            } finally {
                closeDatabase(db);
            }
        }
    }

    /**
     * 更新排序
     */
    private void updateOrder(SQLiteDatabase db, List<BookInfo> bookList, int groupId, boolean updateCreateTime) {
        // Gives each book a distinct last_time, falling by one per book and starting above the
        // current time. Ordered by last_time desc, the books then keep the list's order and rank
        // ahead of anything stamped with the current time. With 3 books at millis T they get T+13,
        // T+12 and T+11.
        long now = System.currentTimeMillis() + bookList.size() + 10;

        for (BookInfo book : bookList) {
            updateGroupAndTime(book, groupId, db, now);
            --now;
        }
        // saveGroupSet passes false because ensureGroupRecord has already stamped create_time.
        // moveToGroup passes true so the target group moves to the top of getGroups.
        if (!updateCreateTime)
            return;
        ContentValues values = new ContentValues();
        values.put("create_time", System.currentTimeMillis());
        db.update("shelfbook_group", values, "_id=?", new String[] {
            String.valueOf(groupId)
        });
    }

    /**
     * 创建分组
     *
     * @return 分组id，失败为-1
     */
    public int ensureGroup(String name, long now) {
        // Returns the id of the group with this name, creating the group if needed and stamping
        // its create_time with now either way. Returns -1 on SQLException or when the insert
        // fails.
        synchronized (this) {
            SQLiteDatabase db = null;
            try {
                db = dbHelper.getWritableDatabase();
                HashMap<String, Integer> map1 = ensureGroupRecord(db, name, now);
                int groupId = map1.get("id");
                return groupId;
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                closeDatabase(db);
            }
        }
        return -1;
    }

    /**
     * 确保其对应的分组id，新分组重复则使用已存在的分组id
     *
     * @param db   数据库
     * @param name 分组名称
     * @return 分组id及是否已存在
     */
    private HashMap<String, Integer> ensureGroupRecord(SQLiteDatabase db, String name, long now) {
        // Looks a group up by exact name. A new name is inserted with create_time now and exist 0.
        // An existing name keeps its id, gets create_time now and exist 1, so saving the same name
        // twice reuses the first row.
        Cursor cursor = null;
        HashMap<String, Integer> map = new HashMap<String, Integer>();
        cursor = db.query("shelfbook_group", new String[] {
            "_id"
        }, "name=?", new String[] {
            name
        }, null, null, null);
        if (cursor == null || !cursor.moveToFirst()) {
            closeCursor(cursor);
            ContentValues values = new ContentValues();
            values.put("name", name);
            values.put("create_time", now);
            map.put("id", (int) db.insert("shelfbook_group", null, values));
            map.put("exist", 0);
        } else {
            int groupId = cursor.getInt(0);
            closeCursor(cursor);
            ContentValues values = new ContentValues();
            values.put("create_time", now);
            db.update("shelfbook_group", values, "_id=?", new String[] {
                String.valueOf(groupId)
            });
            map.put("id", groupId);
            map.put("exist", 1);
        }
        return map;
    }

    /**
     * 检查分组是否存在
     */
    public boolean groupExists(String name) {
        // True when any group row has exactly this name; false when none does or the query fails.
        synchronized (this) {
            Cursor cursor = null;
            SQLiteDatabase db = null;
            try {
                db = dbHelper.getWritableDatabase();
                cursor = db.query("shelfbook_group", new String[] {
                    "_id"
                }, "name=?", new String[] {
                    name
                }, null, null, null);
                if (cursor == null || !cursor.moveToFirst())
                    return false;
                return true;
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                closeCursor(cursor);
                closeDatabase(db);
            }
            return false;
        }
    }

    /**
     * 删除一个分组
     */
    public void deleteGroup(int groupId) {
        // Removes only the group row. The books keep their local_group_id, so getGroupedShelf then
        // puts them in the ungrouped category because no group matches.
        synchronized (this) {
            SQLiteDatabase db = null;
            try {
                db = dbHelper.getWritableDatabase();
                deleteGroupRow(db, groupId);
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                closeDatabase(db);
            }
        }
    }

    /**
     * 删除一组分组
     */
    public void deleteGroups(ArrayList<Integer> groupIds) {
        // Deletes each id without a transaction; an exception stops the loop and keeps the earlier
        // deletions.
        synchronized (this) {
            SQLiteDatabase db = null;
            try {
                db = dbHelper.getWritableDatabase();
                for (Integer id : groupIds) {
                    deleteGroupRow(db, id);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDatabase(db);
            }
        }
    }

    /**
     * Deletes the group row behind each category. The books themselves are not touched.
     */
    public void deleteGroupsOf(List<CategoryBooks> categories) {
        synchronized (this) {
            SQLiteDatabase db = null;
            try {
                db = dbHelper.getWritableDatabase();
                for (CategoryBooks cb : categories) {
                    deleteGroupRow(db, cb.group.getId());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDatabase(db);
            }
        }
    }

    /**
     * The number of deleted rows that delete returns is ignored, so a missing id passes silently.
     */
    private void deleteGroupRow(SQLiteDatabase db, int groupId) {
        db.delete("shelfbook_group", "_id=?", new String[] {
            String.valueOf(groupId)
        });
    }

    /**
     * 保存图书信息
     *
     * @param book 图书
     */
    public BookInfo saveBook(BookInfo book) {
        // BOOK_TYPE_NOT_NOVEL books go through mergeBook; every other type, including null, goes
        // through saveNewBook. Both return null when the book was newly inserted or an error
        // occurred, the stored book when nothing changed, and an object flagged as updated when a
        // stored row was replaced or upgraded.
        if (book.getBookType() == BookType.BOOK_TYPE_NOT_NOVEL) {
            return mergeBook(book);
        }
        return saveNewBook(book);
    }

    /**
     * 插入图书信息
     */
    private BookInfo saveNewBook(BookInfo book) {
        // Looks up the stored book without its JSON. If it is absent, the book is inserted and
        // null is returned. If it is present, the row is replaced only for the upgrade pairs
        // below; in every other case the stored copy is returned and the incoming book is not
        // written.
        synchronized (this) {
            SQLiteDatabase db = null;
            try {
                db = dbHelper.getWritableDatabase();

                BookInfo tmpBook = queryBook(db, book.getMediaId(), false);
                if (tmpBook == null) {
                    insertBook(db, book);
                } else if ((tmpBook.getBookType() == BookType.BOOK_TYPE_IS_FULL_NO && book.getBookType() == BookType.BOOK_TYPE_IS_FULL_YES)
                        || (tmpBook.getTryOrFull() == TryOrFull.TRY && book.getTryOrFull() == TryOrFull.FULL)
                        || (tmpBook.getTryOrFull() == TryOrFull.MONTH_FULL && book.getTryOrFull() == TryOrFull.FULL)
                        || (tmpBook.getTryOrFull() == TryOrFull.TRY && book.getTryOrFull() == TryOrFull.GIFT_FULL)
                        || (tmpBook.getTryOrFull() == TryOrFull.MONTH_FULL && book.getTryOrFull() == TryOrFull.GIFT_FULL)
                        || (tmpBook.getTryOrFull() == TryOrFull.GIFT_FULL && book.getTryOrFull() == TryOrFull.FULL)) {
                    // Replacement keeps the reader's place and group: progress and group come from
                    // the old row, then the old row is deleted, the sync manager is told, and the
                    // new book is inserted carrying those values. These steps run without a
                    // transaction.
                    book.setReadProgress(tmpBook.getReadProgress());
                    book.setGroupId(tmpBook.getGroupId());
                    book.setGroupType(tmpBook.getGroupType());

                    deleteBook(db, tmpBook.getMediaId());
                    BookSyncManager.getInstance(context).syncBook(book, true);
                    insertBook(db, book);
                    book.setUpdate(true);
                    return book;
                }
                return tmpBook;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDatabase(db);
            }
            return null;
        }
    }

    /**
     * 合并试读和全本
     *
     * @param book 合并的图书
     * @return 图书
     */
    private BookInfo mergeBook(BookInfo book) {
        // Reconciles an incoming book with the stored one according to the stored TryOrFull. A
        // stored MONTH_FULL or BORROW_FULL becomes FULL or GIFT_FULL by changing try_or_full only;
        // an incoming MONTH_FULL sets the monthly fields and JSON; an incoming BORROW_FULL can
        // only extend the loan. A stored GIFT_FULL accepts only FULL. A stored TRY or INNER_TRY is
        // replaced by any non-TRY book. All other combinations return the stored book unchanged.
        synchronized (this) {
            SQLiteDatabase db = null;
            try {
                db = dbHelper.getWritableDatabase();
                // Queried with its JSON kept, so the borrow branch below can merge into the stored
                // JSON string.
                BookInfo tmpBook = queryBook(db, book.getMediaId(), true);
                if (tmpBook != null) {
                    switch (tmpBook.getTryOrFull()) {
                        case MONTH_FULL:
                        case BORROW_FULL: {
                            // Only the try_or_full column changes; the row's other columns,
                            // including its JSON, stay as they were.
                            if (book.getTryOrFull() == TryOrFull.FULL || book.getTryOrFull() == TryOrFull.GIFT_FULL) {
                                // 从包月或者借阅升级到full
                                ContentValues values = new ContentValues();
                                values.put("try_or_full", book.getTryOrFull().ordinal());
                                db.update("shelfbook_5", values,
                                        "book_id=?", new String[] {
                                                book.getMediaId()
                                        });
                                tmpBook = queryBook(db, book.getMediaId(), true);
                                tmpBook.setUpdate(true);
                                return tmpBook;
                            } else if (book.getTryOrFull() == TryOrFull.MONTH_FULL &&
                                    (tmpBook.getTryOrFull() == TryOrFull.BORROW_FULL ||
                                            tmpBook.getTryOrFull() == TryOrFull.MONTH_FULL)) {
                                // 从借阅升级到包月
                                ContentValues values = new ContentValues();
                                // Switches the row to MONTH_FULL with the incoming deadline, and
                                // replaces the stored JSON with the incoming book's whole string
                                // rather than merging the two.
                                values.put("try_or_full", TryOrFull.MONTH_FULL.ordinal());
                                values.put("monthly_end_Time", book.getDeadline());
                                values.put("book_json", book.getBookJson());
                                db.update("shelfbook_5", values,
                                        "book_id=?", new String[] {
                                                book.getMediaId()
                                        });
                                tmpBook = queryBook(db, book.getMediaId(), true);
                                tmpBook.setUpdate(true);
                                return tmpBook;
                            } else if (book.getTryOrFull() == TryOrFull.BORROW_FULL) {
                                // 从借阅升级到借阅
                                if (book.getBorrowStartTime() + book.getBorrowTotalTime()
                                        > tmpBook.getBorrowStartTime() + tmpBook.getBorrowTotalTime()) {
                                    // The loan is updated only when the new one ends later. A
                                    // stored start of 1000 with duration 500 ends at 1500, so an
                                    // incoming start of 1200 with duration 500, ending at 1700, is
                                    // written and the overdue flag cleared. A loan ending at 1500
                                    // or earlier leaves the row untouched. Only the two borrow
                                    // keys in the stored JSON change.
                                    JSONObject jo;
                                    try {
                                        jo = new JSONObject(tmpBook.getBookJson());
                                    } catch (Exception e) {
                                        jo = new JSONObject();
                                    }
                                    jo.put("createDate", book.getBorrowStartTime());
                                    jo.put("borrowDuration", book.getBorrowTotalTime());
                                    ContentValues values = new ContentValues();
                                    values.put("book_json", jo.toString());
                                    values.put("overdue", 0);
                                    db.update("shelfbook_5", values,
                                            "book_id=?", new String[] {
                                                    book.getMediaId()
                                            });
                                    // Requeried without its JSON. This branch alone also notifies
                                    // the application of the change by media id.
                                    tmpBook = queryBook(db, book.getMediaId(), false);
                                    tmpBook.setUpdate(true);
                                    ((ReaderApplication) context.getApplicationContext()).notifyBookChanged(tmpBook.getMediaId());
                                    return tmpBook;
                                }
                            }
                        }
                        // Reached when no rule above applied; the stored book is then returned as
                        // it is.
                        break;

                        case GIFT_FULL:
                            // 从赠送升级到full
                            if (book.getTryOrFull() == TryOrFull.FULL) {
                                ContentValues values = new ContentValues();
                                values.put("try_or_full", book.getTryOrFull().ordinal());
                                db.update("shelfbook_5", values,
                                        "book_id=?", new String[] {
                                                book.getMediaId()
                                        });
                                tmpBook = queryBook(db, book.getMediaId(), false);
                                tmpBook.setUpdate(true);
                                return tmpBook;
                            }
                            break;

                        case TRY:
                        case INNER_TRY:
                            // 试读升级为非试读版本
                            if (book.getTryOrFull() != TryOrFull.TRY) {
                                // Same replacement as in saveNewBook: carry over progress and
                                // group, delete, sync, reinsert, and return the new book flagged
                                // as updated. An incoming INNER_TRY also qualifies, because only
                                // TRY is excluded.
                                book.setReadProgress(tmpBook.getReadProgress());
                                book.setGroupId(tmpBook.getGroupId());
                                book.setGroupType(tmpBook.getGroupType());

                                deleteBook(db, tmpBook.getMediaId());
                                BookSyncManager.getInstance(context).syncBook(book, true);
                                insertBook(db, book);
                                book.setUpdate(true);
                                return book;
                            }
                            break;
                    }
                } else {
                    // A book not yet stored is inserted and null is returned, as in saveNewBook.
                    insertBook(db, book);
                    return null;
                }
                return tmpBook;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDatabase(db);
            }
            return null;
        }
    }

    /**
     * Returns the first row whose book_id is the id itself or the id with the has_key_ prefix,
     * with its group type attached. Returns null when nothing matches or on error. The boolean
     * goes to parseBook's preload slot and decides whether the returned book keeps its JSON
     * string; parseBase always gets true.
     */
    protected BookInfo queryBook(SQLiteDatabase db, String bookId, boolean onlyReadJsonExpColumn1) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from shelfbook_5 where book_id=? or book_id=?",
                new String[] {bookId, "has_key_" + bookId});
            if (cursor != null && cursor.moveToNext()) {
                BookInfo book = parseBook(cursor, null, true, onlyReadJsonExpColumn1);
                queryGroupType(db, "select _id, name, create_time from undownbook_type where _id=" + book.getGroupType().getId(), book);
                return book;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return null;
    }

    /**
     * 获取图书
     */
    public BookInfo getBook(String bookId) {
        // Reads under the instance lock and returns the book without its JSON string; null means
        // not found or a failure.
        BookInfo book = null;
        synchronized (this) {
            try {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                book = queryBook(db, bookId, false);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return book;
    }

    /**
     * 查询expcolumn1未标记为1、有阅读时长的非导入图书
     */
    public List<BookInfo> getBooksWithTotalTime(String bookId) {
        // Collects books whose expcolumn1 is not yet 1, that have a non-empty total_time and are
        // not imported. Each is returned as a bare BookInfo carrying only media id and total_time.
        // updateReadTimes later sets expcolumn1 to 1, which drops those rows from this query.
        // Returns null only on an exception.
        synchronized (this) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            Cursor cursor = null;
            try {
                List<BookInfo> books = new ArrayList<BookInfo>();
                cursor = db.rawQuery("select * from shelfbook_5 where expcolumn1 is null or expcolumn1<>1 ", null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String mediaId = cursor.getString(cursor.getColumnIndex("book_id"));
                        String totalTimeStr = cursor.getString(cursor.getColumnIndex("total_time"));
                        if (!TextUtils.isEmpty(totalTimeStr) && !DangdangFileManager.isImportBook(mediaId)) {
                            BookInfo book = new BookInfo();
                            book.setMediaId(mediaId);
                            book.setTotalTime(totalTimeStr);
                            books.add(book);
                        }
                    }
                }
                closeCursor(cursor);
                return books;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeCursor(cursor);
                closeDatabase(db);
            }
        }
        return null;
    }

    /**
     * 更新阅读时间
     */
    public void updateReadTimes(List<BookInfo> bookList) {
        // For each listed book, rereads the stored total_time, keeps its startTime and endTime,
        // and writes it back with pauseTime 0 and expcolumn1 set to 1. For example
        // {"startTime":100,"pauseTime":30,"endTime":200} becomes
        // {"startTime":100,"pauseTime":0,"endTime":200}. A missing or non-JSON value makes both
        // times 0. getBook and updateTotalTimeAndExp take this same lock again, which the
        // reentrant monitor allows.
        synchronized (this) {
            if (bookList == null || bookList.size() == 0) {
                return;
            }
            for (BookInfo needToUpload : bookList) {
                BookInfo book = getBook(needToUpload.getMediaId());
                if (book == null) {
                    // A book no longer on the shelf is skipped, and later entries are still
                    // marked.
                    continue;
                }
                long startTime = 0;
                long endTime = 0;
                String totalTimeStr = book.getTotalTime();
                if (totalTimeStr != null) {
                    try {
                        JSONObject j = new JSONObject(totalTimeStr);
                        startTime = j.optLong("startTime", 0);
                        endTime = j.optLong("endTime", 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        startTime = 0;
                        endTime = 0;
                    }
                }
                try {
                    JSONObject json = new JSONObject();
                    json.put("startTime", startTime);
                    json.put("pauseTime", 0L);
                    json.put("endTime", endTime);
                    updateTotalTimeAndExp(needToUpload.getMediaId(), json.toString(), 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 查询是否是试读版本
     */
    protected TryOrFull queryTryOrFull(SQLiteDatabase db, String bookId) {
        // Matches only the exact book_id, not the has_key_ variant that queryBook also accepts.
        // Returns null when no row matches or the query fails.
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select try_or_full from shelfbook_5 where book_id=?", new String[] {
                bookId
            });
            if (cursor != null && cursor.moveToNext()) {
                return TryOrFull.valueOf(cursor.getInt(cursor.getColumnIndex("try_or_full")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return null;
    }

    /**
     * 更新图书的key
     *
     * @param book 图书
     */
    public void updateBookKey(BookInfo book) {
        updateBookKeyBytes(book.getMediaId(), book.getBookKey());
    }

    /**
     * Overwrites book_key for the exact book_id. A null array stores null, whereas recordRead
     * skips a null key.
     */
    public void updateBookKeyBytes(String mediaId, byte[] bookKey) {
        synchronized (this) {
            SQLiteDatabase db = null;
            try {
                db = dbHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("book_key", bookKey);
                db.update("shelfbook_5", values, "book_id=?", new String[] {
                    mediaId
                });
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDatabase(db);
            }
        }
    }

    /**
     * Adds or replaces bookSize in the stored JSON and keeps the other keys; unparseable JSON is
     * replaced by an object holding only bookSize. A missing row changes nothing, and errors are
     * discarded silently.
     */
    public void updateBookSize(String mediaId, long size) {
        synchronized (this) {
            SQLiteDatabase db = null;
            Cursor cursor = null;
            try {
                db = dbHelper.getWritableDatabase();
                // 查询
                cursor = db.query("shelfbook_5", new String[] {
                    "book_json"
                }, "book_id=?", new String[] {
                    mediaId
                }, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    String json = cursor.getString(cursor.getColumnIndex("book_json"));
                    JSONObject jo;
                    try {
                        jo = new JSONObject(json);
                    } catch (Exception e) {
                        jo = new JSONObject();
                    }
                    // 添加bookSize字段
                    jo.put("bookSize", size);
                    // 更新
                    ContentValues values = new ContentValues();
                    values.put("book_json", jo.toString());
                    db.update("shelfbook_5", values, "book_id=?", new String[] {mediaId});
                }
            } catch (Exception ex) {

            } finally {
                closeCursor(cursor);
                closeDatabase(db);
            }
        }
    }

    /**
     * 标记图书结束状态
     */
    public void markFinished(String mediaId) {
        // Sets book_finish to 1 without touching last_time, whereas markUnfinished also moves the
        // book to the front.
        synchronized (this) {
            SQLiteDatabase db = null;
            try {
                db = dbHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("book_finish", 1);
                db.update("shelfbook_5", values, "book_id=?", new String[] {
                    mediaId
                });
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDatabase(db);
            }
        }
    }

    /**
     * 获取追更书籍
     */
    public List<BookInfo> getFollowBooks(boolean fllower) {
        // Lists books with the given follow flag whose type is BOOK_TYPE_IS_FULL_NO, newest first,
        // with their JSON strings cleared. Errors are swallowed and the books read so far are
        // returned.
        synchronized (this) {
            List<BookInfo> list = new ArrayList<BookInfo>();
            Cursor cursor = null;
            SQLiteDatabase db = null;
            try {
                db = dbHelper.getWritableDatabase();
                cursor = db.rawQuery("select * from shelfbook_5 where is_follow=" + (fllower ? 1 : 0)
                    + " and book_type=" + BookType.BOOK_TYPE_IS_FULL_NO.getValue()
                    + " order by last_time desc", null);
                HashSet<Long> temp = new HashSet<Long>();
                while (cursor != null && cursor.moveToNext()) {
                    BookInfo book = parseBook(cursor, temp, true, false);
                    queryGroupType(db, "select _id, name, create_time from undownbook_type where _id=" + book.getGroupType().getId(), book);
                    list.add(book);
                }
            } catch (Exception e) {
            } finally {
                closeCursor(cursor);
                closeDatabase(db);
            }
            return list;
        }
    }

    /**
     * 设置追更状态
     */
    public void setFollow(List<BookInfo> list, boolean follow) {
        // Each book object is flagged before its row is updated. If an update throws, that object
        // and the earlier ones carry the new flag, while later books stay unchanged both in memory
        // and on disk.
        synchronized (this) {
            SQLiteDatabase db = null;
            try {
                db = dbHelper.getWritableDatabase();
                for (BookInfo book : list) {
                    book.setFollow(follow);
                    ContentValues values = new ContentValues();
                    values.put("is_follow", follow ? 1 : 0);
                    db.update("shelfbook_5", values, "book_id=?", new String[] {
                        book.getMediaId()
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDatabase(db);
            }
        }
    }

    /**
     * 记录分组阅读过的相关参数
     *
     * @return 阅读时间及所属分组id
     */
    public HashMap<String, Long> recordRead(String mediaId, String readPosition,
                                            byte[] bookKey, boolean fromPersonalShelf,
                                            boolean preload, int serverTocIndex) {
        // Records a read. It stamps last_time with now and stores the reading position, the key
        // when one is given, and is_follow from fromPersonalShelf. It also updates the JSON index
        // and preload values. If the book is in a group, the group's create_time is stamped too,
        // so the group rises to the top of getGroups. The map always holds time and groupId;
        // groupId is 0 for ungrouped or missing books.
        synchronized (this) {
            SQLiteDatabase db = null;
            Cursor cursor = null;
            HashMap<String, Long> map = new HashMap<String, Long>();
            long now = System.currentTimeMillis();
            map.put("time", now);
            long groupId = 0;
            try {
                db = dbHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                cursor = db.query("shelfbook_5", new String[] {
                    "book_json", "local_group_id"
                }, "book_id=?", new String[] {
                    mediaId
                }, null, null, null);
                // When no row exists the JSON step is skipped, and the update below matches
                // nothing.
                if (cursor != null && cursor.moveToFirst()) {
                    String json = cursor.getString(0);
                    JSONObject jo;
                    try {
                        jo = new JSONObject(json);
                    } catch (Exception e) {
                        jo = new JSONObject();
                    }
                    groupId = cursor.getInt(1);
                    // For personal-shelf reads, server becomes the larger of its stored value and
                    // serverTocIndex, and local is set to the same value. A stored server of 5
                    // with serverTocIndex 8 gives server 8 and local 8; with serverTocIndex 3 both
                    // end at 5.
                    if (fromPersonalShelf) {
                        int serverIndex = jo.optInt("server", 0);
                        if (serverTocIndex > serverIndex) {
                            serverIndex = serverTocIndex;
                            jo.put("server", serverIndex);
                        }
                        jo.put("local", serverIndex);
                    }
                    jo.put("preload", preload);
                    values.put("book_json", jo.toString());
                }
                values.put("last_time", now);
                values.put("read_progress", readPosition);
                if (bookKey != null) {
                    values.put("book_key", bookKey);
                }
                if (fromPersonalShelf) {
                    values.put("is_follow", 1);
                } else {
                    values.put("is_follow", 0);
                }
                db.update("shelfbook_5", values, "book_id=?", new String[] {
                    mediaId
                });
                if (groupId == 0) {
                    map.put("groupId", groupId);
                } else {
                    values = new ContentValues();
                    values.put("create_time", now);
                    db.update("shelfbook_group", values, "_id=?", new String[] {
                        groupId + ""
                    });
                    map.put("groupId", groupId);
                }
            } catch (Exception e) {
                // On an exception, groupId is still reported, holding the value read before the
                // failure, or 0.
                map.put("groupId", groupId);
            } finally {
                closeCursor(cursor);
                closeDatabase(db);
            }
            return map;
        }
    }

    /**
     * Saves a grouping edited in memory. Every category except the ungrouped id 0 is handled: its
     * group is found or created by name, and its books' last_time is restamped in list order. The
     * resolved id, the create time and a created flag, true only for new groups, are written back
     * onto the category. A category whose name matches an existing group merges into that row. An
     * exception stops the loop and leaves later categories unsaved and unchanged.
     */
    public void saveGroupSet(SparseArray<CategoryBooks> groupedBooks) {
        synchronized (this) {
            SQLiteDatabase db = null;
            try {
                db = dbHelper.getWritableDatabase();
                int size = groupedBooks.size();
                for (int i = 0; i < size; ++i) {
                    CategoryBooks cb = groupedBooks.valueAt(i);
                    if (cb.group.getId() == 0) {
                        continue; // 不保存未分组
                    }

                    // Each category reads the clock itself, so a later category in the array gets
                    // a create_time at least as large and sorts at or before the earlier ones.
                    long now = System.currentTimeMillis();
                    HashMap<String, Integer> map = ensureGroupRecord(db, cb.group.getName(), now);
                    int groupId = map.get("id");
                    updateOrder(db, cb.books, groupId, false);
                    cb.group.setCreateTime(now);
                    cb.group.setId(groupId);
                    if ((map.get("exist")) == 1) {
                        cb.created = false;
                    } else {
                        cb.created = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDatabase(db);
            }
        }
    }

    /**
     * 获取最后阅读过的3本图书
     */
    public List<BookInfo> getRecentBooks() {
        // Returns up to three books with the highest stored last_time, without JSON strings;
        // errors are swallowed. The substitute times given to rows with last_time 0 do not affect
        // which rows the SQL limit picks.
        synchronized (this) {
            SQLiteDatabase db = null;
            Cursor cursor = null;
            ArrayList<BookInfo> tmpList = new ArrayList<BookInfo>();
            try {
                db = dbHelper.getWritableDatabase();
                cursor = db.rawQuery("select * from shelfbook_5 order by last_time desc limit 0,3", null);
                HashSet<Long> temp = new HashSet<Long>();
                while (cursor != null && cursor.moveToNext()) {
                    BookInfo book = parseBook(cursor, temp, true, false);
                    queryGroupType(db, "select _id, name, create_time from undownbook_type where _id=" + book.getGroupType().getId(), book);
                    tmpList.add(book);
                }
            } catch (Exception e) {
            } finally {
                closeCursor(cursor);
                closeDatabase(db);
            }
            return tmpList;
        }
    }

    /**
     * True when either the name or the author contains the key, after all three are lower-cased
     * with the Chinese locale. A null name or author is skipped, a null key throws inside the try
     * and gives false, and an empty key matches any non-null field.
     */
    private boolean containsIgnoreCase(String str, String searchStr, String key) {
        try {
            key = key.toLowerCase(Locale.CHINA);
            if (str != null) {
                str = str.toLowerCase(Locale.CHINA);
                if (str.contains(key)) {
                    return true;
                }
            }

            if (searchStr != null) {
                searchStr = searchStr.toLowerCase(Locale.CHINA);
                if (searchStr.contains(key)) {
                    return true;
                }
            }
        } catch (Exception e) {
            //do nothing
        }
        return false;
    }

    /**
     * 按关键词查找书籍
     */
    public List<BookInfo> searchBooks(String key) {
        // Scans every row newest first and parses only rows whose name or author matches, so
        // unmatched rows skip parseBook and the group lookup. Results carry no JSON string, and an
        // error ends the scan with the matches found so far.
        synchronized (this) {
            SQLiteDatabase db = null;
            Cursor cursor = null;
            ArrayList<BookInfo> tmpList = new ArrayList<BookInfo>();
            try {
                db = dbHelper.getWritableDatabase();
                cursor = db.rawQuery("select * from shelfbook_5 order by last_time desc", null);
                HashSet<Long> temp = new HashSet<Long>();
                while (cursor != null && cursor.moveToNext()) {
                    String bookName = cursor.getString(cursor.getColumnIndex("book_name"));
                    String author = cursor.getString(cursor.getColumnIndex("author"));
                    if (containsIgnoreCase(bookName, author, key)) {
                        BookInfo book = parseBook(cursor, temp, true, false);
                        queryGroupType(db, "select _id, name, create_time from undownbook_type where _id=" + book.getGroupType().getId(), book);
                        tmpList.add(book);
                    }
                }
            } catch (Exception e) {
            } finally {
                closeCursor(cursor);
                closeDatabase(db);
            }
            return tmpList;
        }
    }

    /**
     * 更新进度
     */
    public void updateServerIndex(List<BookInfo> books) {
        // For each book, merges the server index into the stored JSON and overwrites book_type
        // with the book's current value. The stored book is read with its JSON kept, so the other
        // keys survive. If no row matches, the JSON step falls back to an empty object and the
        // update changes nothing. A book with a null type throws and stops the remaining books.
        synchronized (this) {
            SQLiteDatabase db = null;
            try {
                db = dbHelper.getWritableDatabase();
                for (BookInfo book : books) {
                    BookInfo bookNow = queryBook(db, book.getMediaId(), true);
                    JSONObject jo;
                    try {
                        jo = new JSONObject(bookNow.getBookJson());
                    } catch (Exception e) {
                        jo = new JSONObject();
                    }
                    jo.put("server", book.getServerLastIndexOrder());
                    ContentValues values = new ContentValues();
                    values.put("book_json", jo.toString());
                    values.put("book_type", book.getBookType().getValue());
                    db.update("shelfbook_5", values, "book_id=?", new String[] {
                        book.getMediaId()
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDatabase(db);
            }
        }
    }

    /**
     * 标记未完成的
     *
     * @return 更新的阅读时间
     */
    public long markUnfinished(String id) {
        // Clears book_finish and stamps last_time with now, moving the book to the front. The
        // timestamp is returned even when the update failed.
        synchronized (this) {
            SQLiteDatabase db = null;
            long now = System.currentTimeMillis();
            try {
                db = dbHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("book_finish", 0);
                values.put("last_time", now);
                db.update("shelfbook_5", values, "book_id=?", new String[] {
                    id
                });
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDatabase(db);
            }
            return now;
        }
    }

    /**
     * 按包月类型更新月全本截止时间
     */
    public void updateMonthlyEndTime(MonthlyPaymentType type, long time) {
        // Sets the monthly end time on every row whose monthly_payment_type holds this type's
        // ordinal, the form insertBook stores. Errors are swallowed.
        synchronized (this) {
            SQLiteDatabase db = null;
            try {
                db = dbHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("monthly_end_Time", time);
                db.update("shelfbook_5", values, "monthly_payment_type=?", new String[] {
                    type.ordinal() + ""
                });
            } catch (Exception e) {
            } finally {
                closeDatabase(db);
            }
        }
    }

    /**
     * Rewrites only createDate and borrowDuration in one book's stored JSON, leaving the other
     * keys and the overdue flag alone. It catches its own errors, so one failing book does not
     * stop refreshBorrowTimes.
     */
    private void updateBorrowTimes(SQLiteDatabase db, BookInfo book) {
        Cursor cursor = null;
        try {
            cursor = db.query("shelfbook_5",
                new String[] {"book_json"},
                "book_id=?",
                new String[] {book.getMediaId()}, null, null, null);

            if (cursor != null && cursor.moveToNext()) {
                String json = cursor.getString(0);
                JSONObject jo;
                try {
                    jo = new JSONObject(json);
                } catch (Exception e) {
                    jo = new JSONObject();
                }
                jo.put("createDate", book.getBorrowStartTime());
                jo.put("borrowDuration", book.getBorrowTotalTime());

                ContentValues values = new ContentValues();
                values.put("book_json", jo.toString());
                db.update("shelfbook_5", values, "book_id=?", new String[] {
                    book.getMediaId()
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
    }

    /**
     * Applies updateBorrowTimes to every book in one transaction. Each call swallows its own
     * errors, so the transaction is committed with whichever updates succeeded.
     */
    public void refreshBorrowTimes(List<BookInfo> books) {
        synchronized (this) {
            SQLiteDatabase db = null;

            try {
                db = dbHelper.getWritableDatabase();
                db.beginTransaction();

                for (BookInfo book : books) {
                    updateBorrowTimes(db, book);
                }

                db.setTransactionSuccessful();
            } catch (Exception ignored) {
            } finally {
                // The null check is needed because db stays null when getWritableDatabase throws.
                if (db != null) {
                    db.endTransaction();
                }
                closeDatabase(db);
            }
        }
    }

    /**
     * 将数据库月全本类型重置
     */
    public void resetMonthlyPayment(String id) {
        // Puts the row back to the default monthly type and sets the end time to 0; try_or_full is
        // not changed.
        synchronized (this) {
            SQLiteDatabase db = null;
            try {
                db = dbHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("monthly_payment_type", MonthlyPaymentType.DEFAULT_VALUE.ordinal());
                values.put("monthly_end_Time", 0);
                db.update("shelfbook_5", values, "book_id=?", new String[] {
                    id
                });
            } catch (Exception ignored) {
            } finally {
                closeDatabase(db);
            }
        }
    }

    /**
     * 修改分组名称
     */
    public long renameGroup(int groupId, String groupName) {
        // Ids of 0 or below, including the ungrouped id 0, are rejected with 0 and no database
        // access.
        if (groupId <= 0)
            return 0;

        // Renaming also stamps create_time, so the renamed group moves to the top of getGroups.
        // That timestamp is returned, even when the update failed.
        synchronized (this) {
            long now = System.currentTimeMillis();
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            try {
                db = dbHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("create_time", now);
                values.put("name", groupName);
                db.update("shelfbook_group", values, "_id=?", new String[] {
                    groupId + ""
                });
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                closeDatabase(db);
            }
            return now;
        }
    }

    /**
     * The JSON written is the in-memory book's string plus downStatus, not the stored string. A
     * book whose JSON was cleared by parseBook with preload false therefore writes back an object
     * holding only downStatus. A null book is ignored before locking.
     */
    public void updateDownStatus(BookInfo book) {
        if (book == null)
            return;
        synchronized (this) {
            SQLiteDatabase db = null;
            try {
                db = dbHelper.getWritableDatabase();
                JSONObject jo;
                try {
                    jo = new JSONObject(book.getBookJson());
                } catch (Exception e) {
                    jo = new JSONObject();
                }
                jo.put("downStatus", book.isDown() ? 1 : 0);
                ContentValues values = new ContentValues();
                values.put("book_json", jo.toString());
                db.update("shelfbook_5", values, "book_id=?", new String[] {
                    book.getMediaId()
                });
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDatabase(db);
            }
        }
    }

    /**
     * Collects book_dir from every row with local_import 1 into a set, so a repeated directory
     * appears once and a null directory is kept as null.
     */
    public HashSet<String> getLocalImportDirs() {
        synchronized (this) {
            HashSet<String> bookDirs = new HashSet<String>();
            Cursor cursor = null;
            SQLiteDatabase db = null;
            try {
                db = dbHelper.getWritableDatabase();
                cursor = db.query("shelfbook_5", new String[] {
                    "book_dir"
                }, "local_import=?", new String[] {
                    "1"
                }, null, null, null);
                while (cursor != null && cursor.moveToNext()) {
                    String dir = cursor.getString(0);
                    bookDirs.add(dir);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeCursor(cursor);
                closeDatabase(db);
            }
            return bookDirs;
        }
    }

    /**
     * Returns true whenever the statement ran without an SQLException, including when no row has
     * this id, because execSQL reports no row count.
     */
    public boolean updateTotalTime(String bookId, String totalTime) {
        synchronized (this) {
            boolean success = false;
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            try {
                String sql = "update shelfbook_5 set total_time=? where book_id=?";
                db.execSQL(sql, new Object[] { totalTime, bookId });
                success = true;
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                closeDatabase(db);
            }
            return success;
        }
    }

    /**
     * Same as updateTotalTime but also sets expcolumn1, which getBooksWithTotalTime uses to skip
     * rows marked 1.
     */
    public boolean updateTotalTimeAndExp(String bookId, String totalTime, int exp) {
        synchronized (this) {
            boolean success = false;
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            try {
                String sql = "update shelfbook_5 set total_time=? , expcolumn1=? where book_id=?";
                db.execSQL(sql, new Object[] { totalTime, exp, bookId });
                success = true;
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                closeDatabase(db);
            }
            return success;
        }
    }

    /**
     * A synchronized method locks the same monitor as the synchronized(this) blocks elsewhere. An
     * empty set returns at once, and a null set throws before the database is opened. Each id gets
     * overdue 1 by exact book_id without a transaction, so an error keeps the rows already marked.
     */
    public synchronized void markOverdue(Set<String> ids) {
        if (ids.isEmpty())
            return;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            for (Iterator<String> it = ids.iterator(); it.hasNext(); ) {
                String sql = "update shelfbook_5 set overdue=1 where book_id=?";
                db.execSQL(sql, new Object[] { it.next() });
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase(db);
        }
    }

    /**
     * Returns up to count books that have a non-empty read_progress, newest last_time first, and
     * stops scanning once count is reached. Rows without progress are skipped before parsing. A
     * count below 1 gives null, as does any exception.
     */
    public List<BookInfo> getRecentReadBooks(int count) {
        if (count < 1)
            return null;

        synchronized (this) {
            SQLiteDatabase db = null;
            Cursor cursor = null;
            try {
                db = dbHelper.getWritableDatabase();

                cursor = db.rawQuery("select * from shelfbook_5 order by last_time desc", null);

                HashSet<Long> temp = new HashSet<Long>();
                List<BookInfo> results = new ArrayList<>();
                while (cursor != null && cursor.moveToNext()) {
                    String read = cursor.getString(cursor.getColumnIndex("read_progress"));
                    if (TextUtils.isEmpty(read))
                        continue;

                    BookInfo book = parseBook(cursor, temp, true, false);
                    queryGroupType(db, "select _id, name, create_time from undownbook_type where _id="
                        + book.getGroupType().getId(), book);

                    results.add(book);

                    if (results.size() >= count)
                        break;
                }

                return results;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeCursor(cursor);
                closeDatabase(db);
            }
            return null;
        }
    }
}
