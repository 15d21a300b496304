// Stand-in for the app's back-end server (not part of the app): book city, shelf and book reviews (endpoints.md §8).
package backend.routes;

import backend.ApiError;
import backend.Db;
import backend.Png;
import backend.Req;
import backend.Router;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Books (table books, with the sample chapters of the e-book; no chapters = no e-book), book lists
 * (bookDans), categories (bookCategories; a book also keeps its categoryName), search words,
 * shelves, want-to-read marks and purchases (bookOrders; the teacher's coins are teachers.coin). Book reviews are posts of type 4 (see {@link Social}).
 * <p>
 * Book files are made per teacher and book as the reader's ZipEncryptor expects: an EPUB whose
 * entries (all but images, fonts and media) are each AES/CBC/PKCS5 encrypted with
 * SHA-256(deskey) and IV "0000000000000000"; secretKey = Base64(AES/CBC/PKCS5 of deskey with
 * SHA-256(bookId + "-" + userId)). deskey is issued per (user, book). A teacher who has not bought
 * a paid book gets the trial copy (first chapter), else the full one.
 */
public final class BookRoutes {
    /** The server's own secret, from which each user's and book's deskey is derived. */
    private static final byte[] KEY_SECRET = "standin-book-key-secret".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "0000000000000000".getBytes(StandardCharsets.US_ASCII);
    /** Made book files by name and content (they depend only on book, user and trial/full). */
    private static final Map<String, byte[]> MADE = new ConcurrentHashMap<>();

    private BookRoutes() {
    }

    public static void register(Router r) {
        int[] colors = {0xD0021B, 0x4A90E2, 0x7ED321, 0xF5A623, 0x8B572A, 0x9013FE};
        for (int i = 1; i <= 6; i++) {
            int color = colors[i - 1];
            r.file("book_cover_" + i + ".png", () -> Png.solid(150, 200, color));
        }
        for (int i = 1; i <= 6; i++) {
            int color = colors[i % colors.length];
            r.file("category_" + i + ".png", () -> Png.solid(64, 64, color));
        }
        r.file("bookdan_1.png", () -> Png.solid(200, 120, 0x417505));
        r.file("bookdan_2.png", () -> Png.solid(200, 120, 0x4A4A4A));
        r.file("fm_1.png", () -> Png.solid(64, 64, 0xBD10E0));
        r.file("fm_2.png", () -> Png.solid(64, 64, 0x50E3C2));

        // params grade (0 = all): book lists, recommended and hot books, categories, grades,
        // reading abilities and listening categories of the book city's first page
        r.on("/bookstore/getBookstoreHome", q -> {
            q.teacher();
            int grade = q.integer("grade", 0);
            Map<String, Object> out = new LinkedHashMap<>();
            List<Map<String, Object>> dans = new ArrayList<>();
            for (Map<String, Object> dan : q.db.table("bookDans")) {
                if (grade == 0 || ((List<?>) dan.get("gradeList")).stream().anyMatch(g -> Db.same(g, grade))) {
                    dans.add(danRow(q, dan));
                }
            }
            out.put("bookDanList", dans);
            List<Map<String, Object>> recommend = new ArrayList<>();
            for (Map<String, Object> book : byReaders(q, q.db.where("books", "recommend", 1))) {
                if (recommend.size() < 6 && (grade == 0 || Db.same(book.get("grade"), grade))) {
                    recommend.add(bookRow(q, book));
                }
            }
            out.put("recommendList", recommend);
            List<Map<String, Object>> hot = new ArrayList<>();
            for (Map<String, Object> book : byReaders(q, q.db.table("books"))) {
                if (hot.size() < 6) {
                    hot.add(bookRow(q, book));
                }
            }
            out.put("hotBookList", hot);
            out.put("categoryList", categories(q));
            Set<Integer> grades = new TreeSet<>();
            for (Map<String, Object> book : q.db.table("books")) {
                grades.add(Social.num(book.get("grade")));
            }
            out.put("gradeList", new ArrayList<>(grades));
            List<Map<String, Object>> abilityList = new ArrayList<>();
            for (String ability : abilities(q)) {
                abilityList.add(Db.row("describe", ability));
            }
            out.put("readingAbilityList", abilityList);
            List<Map<String, Object>> fm = new ArrayList<>();
            for (Map<String, Object> type : q.db.table("fmTypes")) {
                fm.add(Db.row("typeName", type.get("typeName"), "phoneIconUrl", q.url(type.get("phoneIconUrl"))));
            }
            out.put("ximalayaFmTypeList", fm);
            return out;
        });

        // params currentPage, pageSize: the book lists
        r.on("/bookDan/getBookDanList", q -> {
            q.teacher();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> dan : q.db.table("bookDans")) {
                rows.add(danRow(q, dan));
            }
            return q.page(rows);
        });

        // params currentPage, pageSize: books by number of readers (shelves holding them)
        r.on("/bookstore/getHotBookList", q -> {
            q.teacher();
            return q.page(bookRows(q, byReaders(q, q.db.table("books"))));
        });

        // params index (the grade, 0 = all), currentPage, pageSize: recommended books
        r.on("/newBookstore/getRecommendedBookListCommon", q -> {
            q.teacher();
            int grade = q.integer("index", q.integer("grade", 0));
            List<Map<String, Object>> books = new ArrayList<>();
            for (Map<String, Object> book : byReaders(q, q.db.where("books", "recommend", 1))) {
                if (grade <= 0 || Db.same(book.get("grade"), grade)) {
                    books.add(book);
                }
            }
            return q.page(bookRows(q, books));
        });

        // params index (the position of a reading ability in the book city's readingAbilityList),
        // currentPage, pageSize: the books of that reading ability, most read first
        r.on("/bookstore/getRecommendedBookList", q -> {
            q.teacher();
            List<String> abilities = new ArrayList<>(abilities(q));
            int index = q.integer("index", 0);
            if (index < 0 || index >= abilities.size()) {
                throw new ApiError(1, "阅读能力不存在");
            }
            List<Map<String, Object>> books = new ArrayList<>();
            for (Map<String, Object> book : byReaders(q, q.db.table("books"))) {
                if (abilities.get(index).equals(String.valueOf(book.get("readingAbility")))) {
                    books.add(book);
                }
            }
            return q.page(bookRows(q, books));
        });

        // params bookDanId, grade (0 = all), currentPage, pageSize: the books of a book list
        r.on("/bookDan/getBookDanBookList", q -> {
            q.teacher();
            Map<String, Object> dan = dan(q);
            int grade = q.integer("grade", 0);
            List<Map<String, Object>> books = new ArrayList<>();
            for (Object bookId : (List<?>) dan.get("bookIds")) {
                Map<String, Object> book = q.db.find("books", "bookId", bookId);
                if (book != null && (grade <= 0 || Db.same(book.get("grade"), grade))) {
                    books.add(book);
                }
            }
            return q.page(bookRows(q, books));
        });

        // params bookDanId: name, size, introduction and grades of a book list
        r.on("/bookDan/getBookDanDetail", q -> {
            q.teacher();
            Map<String, Object> dan = dan(q);
            return Db.row("name", dan.get("name"), "bookNum", ((List<?>) dan.get("bookIds")).size(),
                    "introduction", dan.get("introduction"), "gradeList", dan.get("gradeList"));
        });

        // params currentPage, pageSize: search words by how often they were searched
        r.on("/bookstore/getHotSearchWordList", q -> {
            q.teacher();
            List<Map<String, Object>> words = new ArrayList<>(q.db.table("searchWords"));
            words.sort(Comparator.comparingInt((Map<String, Object> w) -> Social.num(w.get("count"))).reversed());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> word : words) {
                rows.add(Db.row("searchWord", word.get("searchWord")));
            }
            return q.page(rows);
        });

        // params searchWord, currentPage, pageSize: books whose name, author or introduction hold
        // the word; the search is counted for the hot words
        r.on("/bookstore/getSearchBookList", q -> {
            q.teacher();
            String word = q.need("searchWord").trim();
            Map<String, Object> counted = q.db.find("searchWords", "searchWord", word);
            if (counted == null) {
                q.db.insert("searchWords", null, Db.row("searchWord", word, "count", 1));
            } else {
                counted.put("count", Social.num(counted.get("count")) + 1);
            }
            List<Map<String, Object>> books = new ArrayList<>();
            for (Map<String, Object> book : q.db.table("books")) {
                if (String.valueOf(book.get("bookName")).contains(word) || String.valueOf(book.get("author")).contains(word)
                        || String.valueOf(book.get("introduction")).contains(word)) {
                    books.add(book);
                }
            }
            return q.page(bookRows(q, books));
        });

        // params token: the categories
        r.on("/bookstore/getCategoryList", q -> {
            q.teacher();
            return categories(q);
        });

        // params token: the choices of the category filter (sort, update time and length are
        // the ones /bookstore/getBookList understands); the first of each list (the screen's
        // default) filters nothing
        r.on("/bookstore/getBookFilterMessage", q -> {
            q.teacher();
            Map<String, Object> out = new LinkedHashMap<>();
            List<Map<String, Object>> categories = new ArrayList<>();
            for (Map<String, Object> c : q.db.table("bookCategories")) {
                categories.add(Db.pick(c, "categoryId", "describe"));
            }
            out.put("categoryList", categories);
            Set<Integer> grades = new TreeSet<>();
            for (Map<String, Object> book : q.db.table("books")) {
                grades.add(Social.num(book.get("grade")));
            }
            String[] names = {"", "一年级", "二年级", "三年级", "四年级", "五年级", "六年级", "七年级", "八年级", "九年级"};
            List<Map<String, Object>> gradeList = new ArrayList<>();
            gradeList.add(Db.row("grade", 0, "describe", "全部"));
            for (int grade : grades) {
                gradeList.add(Db.row("grade", grade, "describe", grade < names.length ? names[grade] : grade + "年级"));
            }
            out.put("gradeList", gradeList);
            out.put("sortList", Arrays.asList(Db.row("index", 0, "describe", "综合"), Db.row("index", 1, "describe", "最热"),
                    Db.row("index", 2, "describe", "最新")));
            out.put("updateTimeList", Arrays.asList(Db.row("day", 0, "describe", "全部"), Db.row("day", 7, "describe", "近一周"),
                    Db.row("day", 30, "describe", "近一月"), Db.row("day", 365, "describe", "近一年")));
            out.put("wordNumList", Arrays.asList(Db.row("index", 0, "describe", "全部"), Db.row("index", 1, "describe", "10万字以下"),
                    Db.row("index", 2, "describe", "10-30万字"), Db.row("index", 3, "describe", "30万字以上")));
            return out;
        });

        // params categoryIds, grades, wordNumIndexs (comma lists; empty = all), isFree (1 free,
        // 2 paid, else all), updateTime (days, 0 = any), sort (1 hot, 2 newest, else by id),
        // currentPage, pageSize: the books passing every filter
        r.on("/bookstore/getBookList", q -> {
            q.teacher();
            Set<String> categories = list(q.str("categoryIds"));
            Set<String> grades = list(q.str("grades"));
            Set<String> lengths = list(q.str("wordNumIndexs"));
            int isFree = q.integer("isFree", 0);
            int days = q.integer("updateTime", 0);
            List<Map<String, Object>> books = new ArrayList<>();
            for (Map<String, Object> book : q.db.table("books")) {
                int coin = Social.num(book.get("coin"));
                int words = Social.num(book.get("wordNum"));
                String length = words < 100000 ? "1" : words <= 300000 ? "2" : "3";
                if ((categories.isEmpty() || categories.contains(String.valueOf(book.get("categoryId"))))
                        && (grades.isEmpty() || grades.contains(String.valueOf(book.get("grade"))))
                        && (lengths.isEmpty() || lengths.contains(length))
                        && (isFree != 1 || coin == 0) && (isFree != 2 || coin > 0)
                        && (days <= 0 || System.currentTimeMillis() - Social.ms(book.get("createtime")) <= days * 86400000L)) {
                    books.add(book);
                }
            }
            int sort = q.integer("sort", 0);
            if (sort == 1) {
                books = byReaders(q, books);
            } else if (sort == 2) {
                books.sort(Comparator.comparing((Map<String, Object> b) -> String.valueOf(b.get("createtime"))).reversed());
            }
            return q.page(bookRows(q, books));
        });

        // params bookId, currentPage, pageSize: the book, whether its e-book exists, whether the
        // teacher owns it (bought, or free), the md5 of the copy the teacher gets now, and a page of reviews
        r.on("/bookstore/getBookDetails", q -> {
            Map<String, Object> teacher = q.teacher();
            Map<String, Object> book = book(q);
            Map<String, Object> out = bookRow(q, book);
            out.putAll(Db.pick(book, "press", "publicationDate", "wordNum", "price"));
            List<Map<String, Object>> reviews = reviews(q, book.get("bookId"), 1);
            Set<String> reviewers = new HashSet<>();
            for (Map<String, Object> review : reviews) {
                reviewers.add(review.get("userId") + "/" + review.get("roleId"));
            }
            out.put("commentUserNum", reviewers.size());
            out.put("isExist", hasFile(book) ? 1 : 0);
            out.put("isHaveBuy", full(q, teacher, book) ? 1 : 0);
            out.put("md5", hasFile(book) ? md5(bookFile(q, teacher, book)) : "");
            out.put("comments", q.page(commentRows(q, teacher, reviews)));
            return out;
        });

        // params bookId, orderType (2 = most liked first, else newest), currentPage, pageSize
        r.on("/bookstore/getBookComments", q -> {
            Map<String, Object> teacher = q.teacher();
            Map<String, Object> book = book(q);
            return q.page(commentRows(q, teacher, reviews(q, book.get("bookId"), q.integer("orderType", 1))));
        });

        // params bookId, commentContent, commentRating: the teacher reviews the book (a type 4 post)
        r.on("/bookstore/addBookComment", q -> {
            Map<String, Object> teacher = q.teacher();
            Map<String, Object> book = book(q);
            Map<String, Object> post = q.db.insert("posts", "postId", Db.row("type", 4, "userId", teacher.get("userId"),
                    "roleId", Social.TEACHER, "isChoiceness", 0, "createtime", Db.now(), "bookId", book.get("bookId"),
                    "star", q.integer("commentRating", 5), "postContent", q.need("commentContent")));
            return Db.row("commentId", post.get("postId"));
        });

        // params commentId: likes or unlikes a review for the teacher
        r.on("/bookstore/updateBookCommentLike", q -> Social.toggleLike(q, q.teacher(), q.need("commentId")));
        r.on("/newBookstore/updateBookCommentLike", q -> Social.toggleLike(q, q.teacher(), q.need("commentId")));

        // params bookId: marks the book as one the teacher wants to read (once)
        r.on("/bookstore/wantToRead", q -> {
            Map<String, Object> teacher = q.teacher();
            Map<String, Object> book = book(q);
            if (q.db.find("wantToRead", "userId", teacher.get("userId"), "bookId", book.get("bookId")) == null) {
                q.db.insert("wantToRead", null, Db.row("userId", teacher.get("userId"), "bookId", book.get("bookId"), "createtime", Db.now()));
            } else {
                q.errmsg("已经标记过想读");
            }
            return Db.row("wantNum", q.db.where("wantToRead", "bookId", book.get("bookId")).size());
        });

        // params bookId: puts the book on the teacher's shelf
        r.on("/bookstore/addBookToBookshelf", q -> {
            Map<String, Object> teacher = q.teacher();
            shelve(q, teacher, book(q));
            return null;
        });

        // params bookId (one id or a comma list): takes the books off the teacher's shelf
        r.on("/bookstore/deleteBookFromBookshelf", q -> {
            Map<String, Object> teacher = q.teacher();
            int removed = 0;
            for (String bookId : list(q.need("bookId"))) {
                removed += q.db.delete("shelves", "userId", teacher.get("userId"), "roleId", Social.TEACHER, "bookId", bookId);
            }
            return Db.row("count", removed);
        });

        // params token: the books on the teacher's shelf, last added first
        r.on("/bookstore/getBookshelfList", q -> {
            Map<String, Object> teacher = q.teacher();
            List<Map<String, Object>> rows = new ArrayList<>();
            List<Map<String, Object>> shelf = q.db.where("shelves", "userId", teacher.get("userId"), "roleId", Social.TEACHER);
            shelf.sort(Comparator.comparing((Map<String, Object> s) -> String.valueOf(s.get("createtime"))).reversed());
            for (Map<String, Object> s : shelf) {
                Map<String, Object> book = q.db.find("books", "bookId", s.get("bookId"));
                if (book != null) {
                    Map<String, Object> row = bookRow(q, book);
                    row.put("isHaveBuy", bought(q, teacher, book) ? 1 : 0);
                    rows.add(row);
                }
            }
            return Db.row("total", rows.size(), "rows", rows);
        });

        // params bookId: the download URL, md5 and key of the teacher's copy (trial unless bought
        // or free); md5 "" when the book has no e-book
        r.on("/bookstore/getBookUrl", q -> {
            Map<String, Object> teacher = q.teacher();
            return bookUrl(q, teacher, book(q));
        });

        // params bookId (coin is ignored: the price is the book's): takes the price from the
        // teacher's coins when they cover it, records the order and gives the full copy;
        // errcode 20 when the coins are short
        r.on("/bookstore/buyBook", q -> {
            Map<String, Object> teacher = q.teacher();
            Map<String, Object> book = book(q);
            if (!hasFile(book)) {
                throw new ApiError(1, "该书暂无电子版，无法购买");
            }
            if (!bought(q, teacher, book)) {
                int price = Social.num(book.get("coin"));
                int coin = Social.num(teacher.get("coin"));
                if (coin < price) {
                    throw new ApiError(20, "柠檬币不足，请先充值");
                }
                teacher.put("coin", coin - price);
                q.db.insert("bookOrders", "orderId", Db.row("userId", teacher.get("userId"), "bookId", book.get("bookId"),
                        "coin", price, "price", book.get("price"), "status", 1, "createtime", Db.now()));
            } else {
                q.errmsg("已购买过该书");
            }
            shelve(q, teacher, book);
            Map<String, Object> out = bookUrl(q, teacher, book);
            out.put("currentCoin", Social.num(teacher.get("coin")));
            return out;
        });

        // params commentId: one book review with its likes
        r.on("/v3/socialCircle/fetchBookCommentsDetails", q -> {
            Map<String, Object> teacher = q.teacher();
            Map<String, Object> post = Social.post(q, q.need("commentId"));
            Map<String, Object> feed = Social.postRow(q, teacher, post);
            Map<String, Object> out = Db.pick(feed, "postId", "realName", "headImgUrl", "star", "likesCount",
                    "commentsCount", "haveOwnLike", "deleteAllowed", "bookInfo", "userLikeList");
            out.put("commentContent", post.get("postContent"));
            out.put("createTime", post.get("createtime"));
            return out;
        });

        // params commentId, currentPage, pageSize: the replies under a review
        r.on("/newBookstore/fetchReplayList", q -> {
            q.teacher();
            return Social.comments(q, q.need("commentId"));
        });

        // params commentId, toUserId, content: the teacher replies to a review; retobj = the reply
        r.on("/newBookstore/replay", q -> Social.addComment(q, q.teacher(), q.need("commentId")));

        // params replayId: deletes a reply
        r.on("/newBookstore/delReplay", q -> {
            Social.deleteComment(q, q.teacher(), q.need("replayId"));
            return null;
        });
    }

    // ---- books ----

    private static Map<String, Object> book(Req q) throws ApiError {
        Map<String, Object> book = q.db.find("books", "bookId", q.need("bookId"));
        if (book == null) {
            throw new ApiError(1, "图书不存在");
        }
        return book;
    }

    private static Map<String, Object> dan(Req q) throws ApiError {
        Map<String, Object> dan = q.db.find("bookDans", "bookDanId", q.need("bookDanId"));
        if (dan == null) {
            throw new ApiError(1, "书单不存在");
        }
        return dan;
    }

    /** People who keep the book on their shelf. */
    static int readers(Req q, Object bookId) {
        return q.db.where("shelves", "bookId", bookId).size();
    }

    private static List<Map<String, Object>> byReaders(Req q, List<Map<String, Object>> books) {
        List<Map<String, Object>> sorted = new ArrayList<>(books);
        sorted.sort(Comparator.comparingInt((Map<String, Object> b) -> readers(q, b.get("bookId"))).reversed());
        return sorted;
    }

    /** A book as the lists show it. */
    static Map<String, Object> bookRow(Req q, Map<String, Object> book) {
        Map<String, Object> row = Db.pick(book, "bookId", "bookName", "author", "coin", "introduction", "readingAbility", "grade");
        row.put("coverUrl", q.url(book.get("coverUrl")));
        Map<String, Object> category = q.db.find("bookCategories", "categoryId", book.get("categoryId"));
        row.put("categoryName", category != null ? category.get("describe") : book.get("categoryName") == null ? "" : book.get("categoryName"));
        row.put("beReadingPeopleNum", readers(q, book.get("bookId")));
        String danName = "";
        for (Map<String, Object> dan : q.db.table("bookDans")) {
            if (danName.isEmpty() && ((List<?>) dan.get("bookIds")).stream().anyMatch(id -> Db.same(id, book.get("bookId")))) {
                danName = String.valueOf(dan.get("name"));
            }
        }
        row.put("bookDanName", danName);
        return row;
    }

    private static List<Map<String, Object>> bookRows(Req q, List<Map<String, Object>> books) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> book : books) {
            rows.add(bookRow(q, book));
        }
        return rows;
    }

    private static Map<String, Object> danRow(Req q, Map<String, Object> dan) {
        List<String> covers = new ArrayList<>();
        for (Object bookId : (List<?>) dan.get("bookIds")) {
            Map<String, Object> book = q.db.find("books", "bookId", bookId);
            if (book != null && covers.size() < 3) {
                covers.add(q.url(book.get("coverUrl")));
            }
        }
        return Db.row("bookDanId", dan.get("bookDanId"), "bookDanName", dan.get("name"), "name", dan.get("name"),
                "bookNum", ((List<?>) dan.get("bookIds")).size(), "coverUrl", q.url(dan.get("coverUrl")), "coverList", covers,
                "introduction", dan.get("introduction"), "gradeList", dan.get("gradeList"));
    }

    /** The reading abilities of the books, in the order the book city lists them. */
    private static Set<String> abilities(Req q) {
        Set<String> abilities = new TreeSet<>();
        for (Map<String, Object> book : q.db.table("books")) {
            abilities.add(String.valueOf(book.get("readingAbility")));
        }
        return abilities;
    }

    private static List<Map<String, Object>> categories(Req q) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : q.db.table("bookCategories")) {
            rows.add(Db.row("categoryId", c.get("categoryId"), "caregoryId", c.get("categoryId"), "categoryName", c.get("describe"),
                    "describe", c.get("describe"), "iconUrl", q.url(c.get("iconUrl"))));
        }
        return rows;
    }

    /** A comma list, without empty, "0" and "null" items. */
    private static Set<String> list(String text) {
        Set<String> items = new TreeSet<>();
        if (text != null) {
            for (String item : text.replace("[", "").replace("]", "").split(",")) {
                item = item.trim();
                if (!item.isEmpty() && !"null".equals(item) && !"0".equals(item)) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    private static void shelve(Req q, Map<String, Object> teacher, Map<String, Object> book) {
        if (q.db.find("shelves", "userId", teacher.get("userId"), "roleId", Social.TEACHER, "bookId", book.get("bookId")) == null) {
            q.db.insert("shelves", null, Db.row("userId", teacher.get("userId"), "roleId", Social.TEACHER,
                    "bookId", book.get("bookId"), "createtime", Db.now()));
        }
    }

    static boolean bought(Req q, Map<String, Object> teacher, Map<String, Object> book) {
        return q.db.find("bookOrders", "userId", teacher.get("userId"), "bookId", book.get("bookId"), "status", 1) != null;
    }

    private static boolean hasFile(Map<String, Object> book) {
        Object chapters = book.get("chapters");
        return chapters instanceof List && !((List<?>) chapters).isEmpty();
    }

    // ---- reviews ----

    private static List<Map<String, Object>> reviews(Req q, Object bookId, int orderType) {
        List<Map<String, Object>> reviews = Social.newestFirst(q.db.where("posts", "type", 4, "bookId", bookId));
        if (orderType == 2) {
            reviews.sort(Comparator.comparingInt((Map<String, Object> p) -> q.db.where("postLikes", "postId", p.get("postId")).size()).reversed());
        }
        return reviews;
    }

    private static List<Map<String, Object>> commentRows(Req q, Map<String, Object> teacher, List<Map<String, Object>> reviews) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> post : reviews) {
            Map<String, Object> feed = Social.postRow(q, teacher, post);
            rows.add(Db.row("id", post.get("postId"), "realName", feed.get("realName"), "headImgUrl", feed.get("headImgUrl"),
                    "content", post.get("postContent"), "rating", Social.num(post.get("star")), "retime", post.get("createtime"),
                    "likeCount", feed.get("likesCount"), "commentCount", feed.get("commentsCount"), "hasOwnLike", feed.get("haveOwnLike")));
        }
        return rows;
    }

    // ---- the book file ----

    private static Map<String, Object> bookUrl(Req q, Map<String, Object> teacher, Map<String, Object> book) {
        if (!hasFile(book)) {
            return Db.row("bookUrl", "", "md5", "", "secretKey", "");
        }
        String name = fileName(teacher, book, full(q, teacher, book));
        byte[] file = bookFile(q, teacher, book);
        q.db.saveFile(name, file);
        return Db.row("bookUrl", q.fileUrl(name), "md5", md5(file),
                "secretKey", secretKey(teacher.get("userId"), book.get("bookId")));
    }

    /** The teacher reads the whole book when it is free or bought, else the trial copy. */
    private static boolean full(Req q, Map<String, Object> teacher, Map<String, Object> book) {
        return Social.num(book.get("coin")) == 0 || bought(q, teacher, book);
    }

    private static String fileName(Map<String, Object> teacher, Map<String, Object> book, boolean full) {
        return "book_" + book.get("bookId") + "_" + teacher.get("userId") + (full ? "_full" : "_trial") + ".epub";
    }

    /** The encrypted EPUB the teacher gets now. */
    private static byte[] bookFile(Req q, Map<String, Object> teacher, Map<String, Object> book) {
        boolean full = full(q, teacher, book);
        return MADE.computeIfAbsent(fileName(teacher, book, full) + "/" + JSON.toJSONString(book.get("chapters")).hashCode(),
                name -> encrypt(epub(book, full), deskey(teacher.get("userId"), book.get("bookId"))));
    }

    /** The content key issued for (user, book). */
    static String deskey(Object userId, Object bookId) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(KEY_SECRET, "HmacSHA256"));
            return hex(mac.doFinal((userId + "-" + bookId).getBytes(StandardCharsets.UTF_8))).substring(0, 32);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Base64(AES/CBC/PKCS5(SHA-256(bookId-userId), IV, deskey)): only that user can use it for that book. */
    static String secretKey(Object userId, Object bookId) {
        byte[] sealed = aes(sha256(bookId + "-" + userId), deskey(userId, bookId).getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(sealed);
    }

    private static byte[] encrypt(Map<String, byte[]> entries, String deskey) {
        byte[] key = sha256(deskey);
        Map<String, byte[]> sealed = new LinkedHashMap<>();
        entries.forEach((name, data) -> sealed.put(name, plain(name) ? data : aes(key, data)));
        return zip(sealed);
    }

    /** Entries ZipEncryptor leaves unencrypted: images, fonts and media. */
    private static boolean plain(String name) {
        String lower = name.toLowerCase();
        for (String ext : new String[]{".jpg", ".jpeg", ".png", ".bmp", ".gif", ".webp", ".ttf", ".otf",
                ".mp3", ".wav", ".wma", ".flac", ".mp4"}) {
            if (lower.endsWith(ext)) {
                return true;
            }
        }
        return false;
    }

    /** A small EPUB 2 book: title, author, cover image and the chapters (only the first in a trial). */
    private static Map<String, byte[]> epub(Map<String, Object> book, boolean full) {
        List<?> chapters = (List<?>) book.get("chapters");
        int count = full ? chapters.size() : 1;
        String title = esc(book.get("bookName")) + (full ? "" : "（试读）");
        StringBuilder manifest = new StringBuilder();
        StringBuilder spine = new StringBuilder();
        StringBuilder nav = new StringBuilder();
        Map<String, byte[]> entries = new LinkedHashMap<>();
        entries.put("mimetype", utf8("application/epub+zip"));
        entries.put("META-INF/container.xml", utf8("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<container version=\"1.0\" xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\">"
                + "<rootfiles><rootfile full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/></rootfiles></container>"));
        for (int i = 1; i <= count; i++) {
            Map<?, ?> chapter = (Map<?, ?>) chapters.get(i - 1);
            String text = esc(chapter.get("text"));
            if (!full && i == count) {
                text += "</p><p>试读结束，购买后可阅读全书。";
            }
            entries.put("OEBPS/chapter" + i + ".xhtml", utf8("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                    + "<html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>" + esc(chapter.get("title")) + "</title></head>"
                    + "<body><h2>" + esc(chapter.get("title")) + "</h2><p>" + text + "</p></body></html>"));
            manifest.append("<item id=\"c").append(i).append("\" href=\"chapter").append(i)
                    .append(".xhtml\" media-type=\"application/xhtml+xml\"/>");
            spine.append("<itemref idref=\"c").append(i).append("\"/>");
            nav.append("<navPoint id=\"n").append(i).append("\" playOrder=\"").append(i).append("\"><navLabel><text>")
                    .append(esc(chapter.get("title"))).append("</text></navLabel><content src=\"chapter").append(i)
                    .append(".xhtml\"/></navPoint>");
        }
        entries.put("OEBPS/content.opf", utf8("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<package xmlns=\"http://www.idpf.org/2007/opf\" version=\"2.0\" unique-identifier=\"id\">"
                + "<metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><dc:identifier id=\"id\">book-" + book.get("bookId")
                + "</dc:identifier><dc:title>" + title + "</dc:title><dc:creator>" + esc(book.get("author"))
                + "</dc:creator><dc:language>zh-CN</dc:language><meta name=\"cover\" content=\"cover\"/></metadata>"
                + "<manifest><item id=\"ncx\" href=\"toc.ncx\" media-type=\"application/x-dtbncx+xml\"/>"
                + "<item id=\"cover\" href=\"cover.png\" media-type=\"image/png\"/>" + manifest + "</manifest>"
                + "<spine toc=\"ncx\">" + spine + "</spine></package>"));
        entries.put("OEBPS/toc.ncx", utf8("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<ncx xmlns=\"http://www.daisy.org/z3986/2005/ncx/\" version=\"2005-1\"><head><meta name=\"dtb:uid\" content=\"book-"
                + book.get("bookId") + "\"/></head><docTitle><text>" + title + "</text></docTitle><navMap>" + nav + "</navMap></ncx>"));
        entries.put("OEBPS/cover.png", Png.solid(60, 80, 0x4A90E2));
        return entries;
    }

    /** A zip of the entries in order, with a fixed time so the same entries give the same bytes. */
    static byte[] zip(Map<String, byte[]> entries) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                for (Map.Entry<String, byte[]> entry : entries.entrySet()) {
                    ZipEntry zipEntry = new ZipEntry(entry.getKey());
                    zipEntry.setTime(Db.millis("2025-01-01 00:00:00"));
                    zip.putNextEntry(zipEntry);
                    zip.write(entry.getValue());
                    zip.closeEntry();
                }
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] aes(byte[] key, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(IV));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] sha256(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5(byte[] data) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(data));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) {
            out.append(String.format("%02x", b));
        }
        return out.toString();
    }

    static byte[] utf8(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    static String esc(Object text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
