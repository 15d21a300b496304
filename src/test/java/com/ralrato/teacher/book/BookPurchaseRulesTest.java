package com.ralrato.teacher.book;

import android.app.Activity;

import com.ralrato.book.ui.BookDetailActivity2;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The purchase check: too few coins never buys, on the phone or on the server. */
public class BookPurchaseRulesTest extends BookTestSupport {

    private BookDetailActivity2 openPaidBook(Activity main) {
        BookDetailActivity2 detail = openDetail(main, "西游记");
        click(detail, "立即购买");
        return detail;
    }

    @Test
    public void tooFewCoinsOpensTheRechargeScreen() {
        teacher().put("coin", 29);
        Activity main = openBookCity();
        BookDetailActivity2 detail = openPaidBook(main);
        assertTrue(texts(detail).contains("29柠檬币"));
        click(detail, "余额不足,请充值");
        assertEquals("com.ralrato.teacher.ui.ReChargeActivity",
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertNull(backend().db().find("bookOrders", "userId", 1, "bookId", 1));
    }

    @Test
    public void theServerRefusesWhenItsBalanceIsShort() {
        // the app has the 200 coins of sign-in; the server's balance drops after it
        Activity main = openBookCity();
        teacher().put("coin", 10);
        BookDetailActivity2 detail = openPaidBook(main);
        click(detail, "确认购买");
        // the replacement's errcode 20 message is shown, and the book stays unbought
        waitUntil(() -> "柠檬币不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(texts(detail).contains("立即购买"));
        assertEquals(10, teacher().get("coin"));
        assertNull(backend().db().find("bookOrders", "userId", 1, "bookId", 1));
    }
}
