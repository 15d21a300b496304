/*
 * Opens book-module screens for a book, a booklist or a category, and decides whether a shelf book
 * must first be downloaded. The booklist and category screens get their ids through
 * ActivityNavigator's "bundle" extra. The detail screen is started by class name through
 * ActivityUtils2.
 */
package com.ralrato.book.helper;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.ralrato.book.bean.ResultBean;
import com.ralrato.book.ui.CateBookListActivity;
import com.ralrato.book.ui.NewBookListActivity;
import com.ralrato.teacherbase.bean.BookDownloadBean;
import com.ralrato.teacherbase.util.ActivityUtils2;

import java.io.File;

/**
 * 书城页面跳转
 */
public class BookNavigator {

    /**
     * 打开图书详情页(BookDetailActivity2), bookId 放在 "bundle" 里; 按类名启动, 各模块不必依赖书城页面
     */
    public static void openBookDetail(Context context, int bookId) {
        ActivityUtils2.startActivityByClassName(context, "com.ralrato.book.ui.BookDetailActivity2", bookId);
    }

    /**
     * 打开书单的书籍列表(NewBookListActivity), bookDanId 放在 "bundle" 里
     */
    public static void openBookDan(Context context, ResultBean.RetobjBean.BookDanListBean bookDan) {
        Bundle bundle = new Bundle();
        bundle.putInt("bookDanId", bookDan.getBookDanId());
        ActivityNavigator.getInstance().startActivity(context, NewBookListActivity.class, bundle);
    }

    /**
     * 打开一个分类的书籍列表(CateBookListActivity), 分类名和分类id放在 "bundle" 里
     */
    public static void openCategory(Context context, ResultBean.RetobjBean.CategoryListBean category) {
        Bundle bundle = new Bundle();
        // The category's describe text is used as the screen's category name.
        bundle.putString("categoryName", category.getDescribe());
        bundle.putInt("categoryId", category.getCategoryId());
        ActivityNavigator.getInstance().startActivity(context, CateBookListActivity.class, bundle);
    }

    /**
     * 书架上的书是否要先到详情页下载: 没有下载记录(文件路径或md5为空)或文件已不在
     */
    public static boolean needsDownload(BookDownloadBean bean) {
        // The empty checks run first, so a File is built only from a non-empty path. A recorded
        // file that has since been deleted also returns true.
        return TextUtils.isEmpty(bean.getFilePath()) || TextUtils.isEmpty(bean.getMd5())
                || !new File(bean.getFilePath()).exists();
    }
}
