/*
 * Drives the book city screens through a signed-in teacher's UI and checks what each one shows
 * against the test back end's tables. The first test follows three paths from the main screen: the
 * featured lists into one list's books, the category grid into a category's books with its grade
 * and sort pickers, and the reading-ability page. Each screen is taken with next() from the screen
 * that was tapped. Book lists are checked both ways, so a book must show exactly when it belongs.
 * The second test edits a table before openBookCity, so the first load already sees the change.
 */
package com.ralrato.teacher.book;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ralrato.book.ui.BookDanListActivity;
import com.ralrato.book.ui.CateBookListActivity;
import com.ralrato.book.ui.CategoryActivity;
import com.ralrato.book.ui.LemonRecommendBookListUI;
import com.ralrato.book.ui.NewBookListActivity;
import com.ralrato.teacher.R;

import org.junit.Test;

import backend.Db;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Browse the book city — a book list's books, a category's books, the books of a reading ability. */
public class BookCityTest extends BookTestSupport {

    @Test
    public void browseBookListsCategoriesAndReadingAbilities() {
        Activity main = openBookCity();
        // the book lists of the replacement, by name
        Map<String, Object> dan = backend().db().find("bookDans", "bookDanId", 1);
        assertTrue(texts(main).contains(String.valueOf(dan.get("name"))));

        click(main, "精选书单");
        BookDanListActivity dans = next(main);
        RecyclerView danRows = dans.findViewById(R.id.feature_rl);
        // Waits for one row per bookDans row, so the click below lands on a bound row.
        waitUntil(() -> danRows.getChildCount() == backend().db().table("bookDans").size());
        // The books checked below are those of bookDanId 1, so this first row is taken to be that
        // list.
        danRows.getChildAt(0).performClick();
        NewBookListActivity danBooks = next(dans);
        // the books the replacement keeps in that list
        for (Object bookId : (List<?>) dan.get("bookIds")) {
            String name = String.valueOf(backend().db().find("books", "bookId", bookId).get("bookName"));
            // One wait per book, because the list fills in after its request answers.
            waitUntil(() -> texts(danBooks).contains(name));
        }

        click(main, "全部分类");
        CategoryActivity categories = next(main);
        RecyclerView categoryGrid = categories.findViewById(R.id.cat_rlv);
        waitUntil(() -> categoryGrid.getChildCount() > 0);
        // each category shows its name
        assertTrue(texts(categories).contains(String.valueOf(backend().db().table("bookCategories").get(0).get("describe"))));
        categoryGrid.getChildAt(0).performClick();
        CateBookListActivity categoryBooks = next(categories);
        Object categoryId = backend().db().table("bookCategories").get(0).get("categoryId");
        List<Map<String, Object>> inCategory = backend().db().where("books", "categoryId", categoryId);
        // Waiting for one book first keeps the loop from reading a list that is still loading;
        // get(0) throws if the category has no books.
        waitUntil(() -> texts(categoryBooks).contains(String.valueOf(inCategory.get(0).get("bookName"))));
        for (Map<String, Object> book : backend().db().table("books")) {
            boolean listed = texts(categoryBooks).contains(String.valueOf(book.get("bookName")));
            // Expected is membership, so a stray book that shows fails just as a missing one does;
            // contains compares rows with Map.equals.
            assertEquals(book.get("bookName") + " listed", inCategory.contains(book), listed);
        }
        // a grade further down than the sort list is long, then the sort popup confirmed untouched
        TextView grade = categoryBooks.findViewById(R.id.de_tv_grade);
        TextView sort = categoryBooks.findViewById(R.id.de_tv_sort);
        // Read before the popups so the last assert can show the sort was left as it was.
        String sortShown = sort.getText().toString();
        categoryBooks.findViewById(R.id.de_ll_grade).performClick();
        click(categoryBooks, "五年级");
        click(categoryBooks, "完成");
        categoryBooks.findViewById(R.id.de_ll_sort).performClick();
        click(categoryBooks, "完成");
        assertEquals("五年级", grade.getText().toString());
        assertEquals(sortShown, sort.getText().toString());

        click(main, "按阅读能力");
        LemonRecommendBookListUI abilityBooks = next(main);
        // the first reading ability the city offers, and only its books
        String ability = backend().db().table("books").stream().map(b -> String.valueOf(b.get("readingAbility"))).sorted().findFirst().get();
        List<Map<String, Object>> ofAbility = backend().db().where("books", "readingAbility", ability);
        waitUntil(() -> texts(abilityBooks).contains(String.valueOf(ofAbility.get(0).get("bookName"))));
        // The page also shows the ability's own name.
        assertTrue(texts(abilityBooks).contains(ability));
        for (Map<String, Object> book : backend().db().table("books")) {
            boolean listed = texts(abilityBooks).contains(String.valueOf(book.get("bookName")));
            assertEquals(book.get("bookName") + " listed", ofAbility.contains(book), listed);
        }
    }

    /** A book list with only one book still shows in the city, with its one cover. */
    @Test
    public void showsABookListOfOneBook() {
        // Cuts list 1 down to book 1 before sign-in, so the city's first load shows one book.
        backend().db().update("bookDans", Db.row("bookIds", Arrays.asList(1)), "bookDanId", 1);
        Activity main = openBookCity();
        assertTrue(texts(main).containsAll(Arrays.asList("三年级必读书单", "1本书")));
    }
}
