/*
 * Stores and queries per-user book download records and bookshelf groups through LitePal's
 * DataSupport. Book rows are keyed by the pair userId and bookId. Each updater first looks that
 * pair up with findBook. If the pair exists, it changes one column with ContentValues; if not, it
 * falls back to saveBookDownload to insert the passed bean. Group rows are keyed by userId and
 * groupName, and findShelfGroup looks them up before any insert, update or delete. All callers
 * share one lazily created instance.
 */
package com.ralrato.teacherbase.database;

import android.app.Activity;
import android.content.ContentValues;

import com.ralrato.teacherbase.bean.BookDownloadBean;
import com.ralrato.teacherbase.bean.BookShelfGroupBean;
import com.ralrato.teacherbase.util.ToastUtils2;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Book Database Manager
 */

public class BookDatabaseManager {


    private static BookDatabaseManager instance;

    private BookDatabaseManager() {
    }

    /**
     * The instance is created on first use, and the second null check inside the class lock keeps
     * two threads that pass the first check from each building one.
     */
    public static BookDatabaseManager getInstance() {
        if (instance == null) {
            synchronized (BookDatabaseManager.class) {
                if (instance == null) {
                    instance = new BookDatabaseManager();
                }
            }
        }
        return instance;
    }


    /**
     * 保存书籍
     */
    public void saveBookDownload(BookDownloadBean book, int userId, int bookId) {
        // 检查该书籍是否存在
        List<BookDownloadBean> books = findBook(userId, bookId);
        // A null or empty result means there is no row for this user and book yet, so the bean is
        // inserted; otherwise the existing row is overwritten instead of adding a duplicate.
        if (books == null || books.size() == 0) {
            boolean success = book.save();
            // If the first insert returns false, it is attempted once more.
            if (!success) {
                book.save();
            }
        } else {
            // update(id) writes the bean's fields into the row with the first match's database id;
            // if several rows match the pair, only that first one is changed.
            book.update(books.get(0).getId());
        }
    }


    /**
     * 保存完成标识位
     */
    public void updateCompleteState(BookDownloadBean book, int isComplete, int userId, int bookId) {
        // 检查该书籍是否存在
        List<BookDownloadBean> books = findBook(userId, bookId);
        if (books != null && books.size() > 0) {
            // 存在则更新完成标识
            ContentValues values = new ContentValues();
            values.put("isComplete", isComplete);
            // updateAll changes the isComplete column in every row for this pair, not just the
            // first, and leaves all other columns alone; the passed bean is only used when no row
            // exists yet.
            DataSupport.updateAll(BookDownloadBean.class, values,
                    "userId = ? and bookId = ?", userId + "", bookId + "");
        } else {
            // 不存在则新建条目
            saveBookDownload(book, userId, bookId);
        }
    }

    /**
     * 保存文件路径
     */
    public void updateFilePath(BookDownloadBean book, String filePath, int userId, int bookId) {
        // 检查该书籍是否存在
        List<BookDownloadBean> books = findBook(userId, bookId);
        if (books != null && books.size() > 0) {
            // 存在则保存文件路径
            ContentValues values = new ContentValues();
            values.put("filePath", filePath);
            // As with isComplete, only the filePath column is written, across all rows for the
            // pair.
            DataSupport.updateAll(BookDownloadBean.class, values,
                    "userId = ? and bookId = ?", userId + "", bookId + "");
        } else {
            // 不存在则新建条目
            saveBookDownload(book, userId, bookId);
        }
    }

    /**
     * 保存添加至书架的标识
     */
    public void updateAddBookshelf(BookDownloadBean book, int isAddBookshelf, int userId, int bookId) {
        // 检查该书籍是否存在
        List<BookDownloadBean> books = findBook(userId, bookId);
        if (books != null && books.size() > 0) {
            // 存在则更新书架标识
            ContentValues values = new ContentValues();
            values.put("isAddBookshelf", isAddBookshelf);
            // Only the isAddBookshelf column is written; findBookshelfBooks later selects rows
            // where it equals 1.
            DataSupport.updateAll(BookDownloadBean.class, values,
                    "userId = ? and bookId = ?", userId + "", bookId + "");
        } else {
            // 不存在则新建条目
            saveBookDownload(book, userId, bookId);
        }

    }

    /**
     * 保存分组名
     */
    public void updateGroupName(int userId, int bookId, String groupName) {
        // 检查该书籍是否存在
        List<BookDownloadBean> books = findBook(userId, bookId);
        // An unknown book is left alone here; no row is created, because there is no bean to
        // insert.
        if (books != null && books.size() != 0) {
            BookDownloadBean book = books.get(0);
            book.setGroupName(groupName);
            // The stored row is edited in memory and written back through saveBookDownload, which
            // finds the same pair again and updates it by id.
            saveBookDownload(book, userId, bookId);
        }

    }


    /**
     * 查找书籍
     */
    public List<BookDownloadBean> findBook(int userId, int bookId) {
        // The ints are turned into strings because LitePal's where takes String arguments for its
        // ? placeholders.
        List<BookDownloadBean> books = DataSupport.where(
                "userId = ? and bookId = ?",
                userId + "", bookId + "")
                .find(BookDownloadBean.class);
        return books;
    }

    /**
     * 根据用户id 查询所有书籍
     */
    public List<BookDownloadBean> findBooksByUser(int userId) {
        List<BookDownloadBean> books = DataSupport.where("userId = ?", userId + "").find(BookDownloadBean.class);
        return books;
    }


    /**
     * 根据书架上的标识去查询，只要添加到书架上的书籍
     *
     * @param userId 用户id
     * @return 根据最新阅读日期倒叙排序
     */
    public List<BookDownloadBean> findBookshelfBooks(int userId) {
        // Only rows flagged "1" are returned, with the most recent lastUpdateTime first.
        List<BookDownloadBean> books = DataSupport.where("userId = ? and isAddBookshelf = ?", userId + "", "1")
                .order("lastUpdateTime desc")
                .find(BookDownloadBean.class);

        return books;

    }

    /**
     * 查询该分组下的所有书籍
     *
     * @param groupName 分组名称
     */
    public List<BookDownloadBean> findBooksByGroup(int userId, String groupName) {
        // Books are matched by exact group name within the user and ordered the same way as the
        // bookshelf list.
        List<BookDownloadBean> books = DataSupport.where("userId = ? and groupName = ?",
                userId + "", groupName)
                .order("lastUpdateTime desc")
                .find(BookDownloadBean.class);
        return books;
    }


    /**
     * 查询所有分组
     *
     * @param userId 用户id
     */
    public List<BookShelfGroupBean> findShelfGroups(int userId) {
        // Groups come back most recently used first, by latelyTime.
        List<BookShelfGroupBean> groups = DataSupport.where("userId = ?", userId + "")
                .order("latelyTime desc")
                .find(BookShelfGroupBean.class);
        return groups;

    }

    /**
     * 查找一个分组
     */
    public BookShelfGroupBean findShelfGroup(int userId, String groupName) {
        List<BookShelfGroupBean> groups = DataSupport.where("userId = ? and groupName = ?", userId + "", groupName)
                .find(BookShelfGroupBean.class);
        // Callers treat null as "group does not exist"; with duplicates, the first row found is
        // returned.
        if (groups == null || groups.size() == 0) {
            return null;
        } else {
            return groups.get(0);
        }

    }

    /**
     * 新建书架分组
     */
    public void addShelfGroup(int userId, String groupName) {
        BookShelfGroupBean shelfGroup = findShelfGroup(userId, groupName);
        // Adding a name that the user already has does nothing, so group names stay unique per
        // user through this method.
        if (shelfGroup == null) {
            BookShelfGroupBean bean = new BookShelfGroupBean();
            bean.setGroupName(groupName);
            // The new group's latelyTime is the current epoch millis, which puts it first in
            // findShelfGroups.
            bean.setLatelyTime(System.currentTimeMillis());
            bean.setUserId(userId);
            bean.save();
        }
    }

    /**
     * 给某一个群组最近使用时间赋值
     *
     * @param group      群组
     * @param latelyTime 最近使用时间
     */
    public void updateLatelyTime(BookShelfGroupBean group, long latelyTime) {
        // The group is fetched again by user and name to get its database id; the passed object's
        // own id is not used.
        BookShelfGroupBean bean = findShelfGroup(group.getUserId(), group.getGroupName());
        if (bean != null) {
            bean.setLatelyTime(latelyTime);
            bean.update(bean.getId());
        }
    }

    /**
     * 删除一个分组
     */
    public void deleteShelfGroup(int userId, String groupName) {
        BookShelfGroupBean bean = findShelfGroup(userId, groupName);
        if (bean != null) {
            // Only the first row found for this user and name is deleted.
            bean.delete();
        }
    }


    /**
     * 删除书籍
     */
    public void deleteBook(Activity activity, int userId, int bookId) {
        List<BookDownloadBean> books = findBook(userId, bookId);
        if (books != null && books.size() > 0) {
            // deleteAll removes every row for the pair; when there is none, a toast tells the user
            // it is already gone.
            DataSupport.deleteAll(BookDownloadBean.class,
                    "userId = ? and bookId = ?", userId + "", bookId + "");
        } else {
            ToastUtils2.show(activity, "数据库中已移除");
        }
    }

}
