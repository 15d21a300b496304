/*
 * Robolectric test of the start ad's web page. Tapping the ad opens H5Activity on the test
 * server's page, a goBookDetail bridge call opens that book's detail, and back moves on to the
 * intro. It uses AppTestBase's launch, next, texts, backend and waitUntil.
 */
package com.ralrato.teacher;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.ralrato.teacher.support.AppTestBase;
import com.ralrato.teacher.ui.H5Activity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A web page opened from the start ad; its bridge call; back returns to the attached intent. */
public class WebPagesTest extends AppTestBase {

    @Test
    public void adPageLoadsTheServersUrlAndBackGoesOnToTheIntro() {
        // The first screen after launch is the ad, because the test server serves one.
        Activity ad = next(launch());
        ad.findViewById(R.id.iv_start_pager).performClick();
        Activity h5 = next(ad);
        assertEquals(H5Activity.class, h5.getClass());
        assertTrue(texts(h5).contains("秋季读书月"));
        WebView web = h5.findViewById(R.id.webviewpager);
        // backend().url() is the test server's base URL, so the assertion holds on any port.
        assertEquals(backend().url() + "/files/ad.html", shadowOf(web).getLastLoadedUrl());

        // the page's bridge call goBookDetail opens that book's detail
        ((BridgeWebView.JsObject) shadowOf(web).getJavascriptInterface(BridgeWebView.JS_OBJECT))
                .callHandler("goBookDetail", "{\"bookId\":3}");
        // The test polls until the detail intent has been started before reading it.
        waitUntil(() -> shadowOf(h5).peekNextStartedActivity() != null);
        Intent detail = shadowOf(h5).getNextStartedActivity();
        assertEquals("com.ralrato.book.ui.BookDetailActivity2", detail.getComponent().getClassName());
        // The book id travels inside a Bundle stored under the "bundle" extra, not as a top-level
        // extra.
        assertEquals(3, detail.getBundleExtra("bundle").getInt("bookId"));

        h5.onBackPressed();
        assertEquals(SplashActivity.class, next(h5).getClass());
    }
}
