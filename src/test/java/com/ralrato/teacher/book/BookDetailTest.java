package com.ralrato.teacher.book;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dangdang.reader.dread.ReadActivity;
import com.ralrato.book.ui.BookCommentDetailUI;
import com.ralrato.book.ui.BookDetailActivity2;
import com.ralrato.book.ui.CommentActivity;
import com.ralrato.teacher.R;
import com.ralrato.teacherbase.dao.DbManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Book detail — buy with coins and read the whole book; want to read, comment, like and reply. */
public class BookDetailTest extends BookTestSupport {

    @Test
    public void buyWithCoinsThenReadTheWholeBook() {
        Activity main = openBookCity();
        int coins = (Integer) teacher().get("coin");
        BookDetailActivity2 detail = openDetail(main, "西游记");

        // the dialog shows the coins sign-in brought, which cover the price
        click(detail, "立即购买");
        assertTrue(texts(detail).contains(coins + "柠檬币"));
        click(detail, "确认购买");
        waitUntil(() -> texts(detail).contains("已购买"));
        // the replacement took the price (30) and recorded the purchase; the app keeps the new balance
        assertEquals(coins - 30, teacher().get("coin"));
        assertNotNull(backend().db().find("bookOrders", "userId", 1, "bookId", 1, "status", 1));
        assertEquals(coins - 30, DbManager.getInstance().getCurrentCoin());

        // the bought copy is downloaded, decrypted and opened: the whole book, not the trial
        waitUntil(() -> texts(detail).contains("阅读"));
        click(detail, "阅读");
        ReadActivity reader = next(detail);
        waitUntil(() -> texts(reader).size() > 1);
        assertEquals("西游记", texts(reader).get(0));
        assertTrue(texts(reader).get(1).contains("石猴"));
    }

    @Test
    public void wantToReadCommentLikeAndReply() throws Exception {
        Activity main = openBookCity();
        BookDetailActivity2 detail = openDetail(main, "小王子");
        // no e-book yet: the teacher asks for it
        assertTrue(texts(detail).contains("我要阅读"));
        click(detail, "我要阅读");
        waitUntil(() -> backend().db().find("wantToRead", "userId", 1, "bookId", 6) != null);

        click(detail, "写评论");
        Intent toComment = shadowOf(detail).peekNextStartedActivity();
        CommentActivity comment = next(detail);
        ((EditText) comment.findViewById(R.id.comment_et_content)).setText("玫瑰只有一朵");
        click(comment, "发表");
        waitUntil(comment::isFinishing);
        shadowOf(detail).receiveResult(toComment, shadowOf(comment).getResultCode(), shadowOf(comment).getResultIntent());
        waitUntil(() -> texts(detail).contains("玫瑰只有一朵"));
        List<Map<String, Object>> reviews = backend().db().where("posts", "type", 4, "bookId", 6, "userId", 1);
        assertEquals(1, reviews.size());
        Object postId = reviews.get(0).get("postId");

        RecyclerView comments = detail.findViewById(R.id.detail_rl_comment);
        // row 0 is the book's header, row 1 the review
        comments.getChildAt(1).findViewById(R.id.comment_ll_like).performClick();
        waitUntil(() -> backend().db().find("postLikes", "postId", postId, "userId", 1) != null);

        click(detail, "玫瑰只有一朵");
        BookCommentDetailUI thread = next(detail);
        waitUntil(() -> texts(thread).contains("玫瑰只有一朵"));
        thread.findViewById(R.id.whole_image_comment).performClick();
        // the reply box opens with the keyboard
        InputMethodManager keyboard = (InputMethodManager) thread.getSystemService(Context.INPUT_METHOD_SERVICE);
        waitUntil(() -> shadowOf(keyboard).isSoftInputVisible());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.comment_edit_content)).setText("我也喜欢小狐狸");
        click(thread, "发送");
        waitUntil(() -> texts(thread).contains("我也喜欢小狐狸"));
        assertNotNull(backend().db().find("postComments", "postId", postId, "fromUserId", 1, "content", "我也喜欢小狐狸"));

        // a book the server no longer has: its detail shows the error, and a pull to refresh keeps it open
        backend().db().delete("books", "bookName", "西游记");
        click(main, "西游记");
        BookDetailActivity2 gone = next(main);
        waitUntil(() -> texts(gone).contains("网络请求异常"));
        pull(gone.findViewById(R.id.detail_swiperefresh));
        assertFalse(gone.isFinishing());
    }

    /** A pull on the screen: the refresh listener that it set runs. */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
