package com.ralrato.teacher.book;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dangdang.reader.dread.ReadActivity;
import com.ralrato.book.ui.BookDetailActivity2;
import com.ralrato.book.ui.BookShelfDetailUI;
import com.ralrato.teacher.R;
import com.ralrato.teacherbase.bean.BookDownloadBean;
import com.ralrato.teacherbase.database.BookDatabaseManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileWriter;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The bookshelf — a downloaded book opens in the reader; group, open the group, delete. */
public class BookShelfTest extends BookTestSupport {

    /** From the city: 稻草人 (free) onto the shelf and downloaded; back on the 书架 tab. */
    private RecyclerView shelveAndDownload(Activity main) {
        BookDetailActivity2 detail = openDetail(main, "稻草人");
        click(detail, "加入书架");
        waitUntil(() -> texts(detail).contains("已在书架"));
        click(detail, "开始阅读");
        waitUntil(() -> texts(detail).contains("阅读"));
        close(detail);
        click(main, "书架");
        waitUntil(() -> texts(main).contains("稻草人"));
        return main.findViewById(R.id.shelf_rl);
    }

    @Test
    public void openFromShelfGroupAndDelete() {
        Activity main = openBookCity();
        RecyclerView shelf = shelveAndDownload(main);

        // the shelf checks the download's MD5, decrypts it and opens it
        tap(shelf, 0);
        ReadActivity reader = next(main);
        waitUntil(() -> texts(reader).size() > 1);
        assertEquals("稻草人", texts(reader).get(0));
        assertTrue(texts(reader).get(1).contains("稻草人守着稻田"));
        close(reader);

        click(main, "编辑");
        tap(shelf, 0);
        click(main, "分组");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.add_edt_group_name)).setText("童话");
        click(main, "确定");
        waitUntil(() -> texts(main).contains("童话") && !texts(main).contains("稻草人"));

        tap(shelf, 0);
        BookShelfDetailUI group = next(main);
        assertTrue(texts(group).contains("稻草人"));
        RecyclerView books = group.findViewById(R.id.book_recycler);
        // a tick made before 取消 is gone once 编辑 starts again: 删除 has nothing to delete
        books.getChildAt(0).performClick();
        click(group, "取消");
        click(group, "编辑");
        click(group, "删除");
        assertFalse(texts(group).contains("确定删除所选书籍?"));
        books.getChildAt(0).performClick();
        click(group, "删除");
        click(group, "确定");
        waitUntil(group::isFinishing);
        // off the teacher's shelf in the replacement and on the phone
        assertNull(backend().db().find("shelves", "userId", 1, "roleId", 2, "bookId", 2));
        assertTrue(BookDatabaseManager.getInstance().findBook(1, 2).isEmpty());
    }

    @Test
    public void aChangedDownloadIsNotOpenedButDownloadedAgain() throws IOException {
        Activity main = openBookCity();
        RecyclerView shelf = shelveAndDownload(main);
        BookDownloadBean book = BookDatabaseManager.getInstance().findBook(1, 2).get(0);
        try (FileWriter out = new FileWriter(book.getFilePath(), true)) {
            out.write("changed");
        }

        tap(shelf, 0);
        Activity opened = next(main);
        assertFalse(opened instanceof ReadActivity);
        assertEquals(BookDetailActivity2.class, opened.getClass());
        assertEquals(2, opened.getIntent().getBundleExtra("bundle").getInt("bookId"));
    }
}
