package com.ralrato.teacher.book;

import android.app.Activity;
import android.widget.EditText;

import com.ralrato.book.ui.BookCitySearchActivity;
import com.ralrato.book.ui.BookDetailActivity2;
import com.ralrato.teacher.R;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Search books — hot words, a search by part of a title, the result opens the book's detail. */
public class BookSearchTest extends BookTestSupport {

    @Test
    public void searchByPartOfTitleAndOpenTheBook() {
        Activity main = openBookCity();
        click(main, "搜索");
        BookCitySearchActivity search = next(main);
        // the hot words the replacement counts
        for (Map<String, Object> word : backend().db().table("searchWords")) {
            waitUntil(() -> texts(search).contains(String.valueOf(word.get("searchWord"))));
        }

        ((EditText) search.findViewById(R.id.search_et)).setText("稻草");
        search.findViewById(R.id.search_bookcity_iv_search).performClick();
        waitUntil(() -> texts(search).contains("稻草人"));
        assertTrue(texts(search).contains("叶圣陶"));
        // the replacement counted the search for the hot words
        assertEquals(1, backend().db().find("searchWords", "searchWord", "稻草").get("count"));

        click(search, "稻草人");
        BookDetailActivity2 detail = next(search);
        assertEquals(2, detail.getIntent().getBundleExtra("bundle").getInt("bookId"));
        waitUntil(() -> texts(detail).contains("叶圣陶 | 童话"));
    }
}
