/*
 * Gives callers one object for the book requests. Each method other than deleteBooks hands its
 * arguments unchanged, in the same order, to one BookApi method and returns nothing, leaving any
 * result to BookApi. deleteBooks alone supplies its own callback, closing the dialog and posting
 * the outcome on EventBus. Parameter order varies between methods, so callers go by each
 * signature.
 */
package com.ralrato.book.request;

import android.app.Activity;

import com.ralrato.book.api.BookApi;
import com.ralrato.book.bean.DeleteBookBean;
import com.ralrato.book.helper.PopupDialogs;
import com.ralrato.teacherbase.bean.BookDownloadBean;
import com.ralrato.teacherbase.callback.LoadCallback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BookManager {
    /**
     * Created once per BookManager and shared by all its calls.
     */
    private final BookApi operator;

    public BookManager() {
        operator = new BookApi();

    }

    /**
     * grade is the only filter here; no paging arguments are taken.
     */
    public void loadBookstoreHome(Activity activity, int grade, String token) {
        operator.loadBookstoreHome(activity, grade, token);
    }

    /**
     * Paging arguments run currentPage then pageSize, as in loadHotBookList and
     * loadHotSearchWordList.
     */
    public void loadBookDanList(Activity activity, int currentPage, int pageSize, String token) {
        operator.loadBookDanList(activity, currentPage, pageSize, token);
    }

    public void loadHotBookList(Activity activity, int currentPage, int pageSize, String token) {
        operator.loadHotBookList(activity, currentPage, pageSize, token);
    }

    /**
     * The argument order differs between methods: currentPage, grade, pageSize here, but
     * bookDanId, currentPage, grade, pageSize in loadBookDanBookList. Callers must follow each
     * method's own order.
     */
    public void loadRecommendedBookList(Activity activity, int currentPage, int grade, int pageSize, String token, int userId) {
        operator.loadRecommendedBookList(activity, currentPage, grade, pageSize, token, userId);
    }

    public void loadBookDanBookList(Activity activity, int bookDanId, int currentPage, int grade, int pageSize, String token, int userId) {
        operator.loadBookDanBookList(activity, bookDanId, currentPage, grade, pageSize, token, userId);
    }

    public void loadBookDetails(Activity activity, int bookId, int currentPage, int pageSize, String token, int userId) {
        operator.loadBookDetails(activity, bookId, currentPage, pageSize, token, userId);
    }

    /**
     * orderType sits between currentPage and pageSize and is forwarded as is.
     */
    public void loadBookComments(Activity activity, int bookId, int currentPage, int orderType, int pageSize, String token, int userId) {
        operator.loadBookComments(activity, bookId, currentPage, orderType, pageSize, token, userId);
    }

    public void loadHotSearchWordList(Activity activity, int currentPage, int pageSize, String token) {
        operator.loadHotSearchWordList(activity, currentPage, pageSize, token);
    }

    public void searchBooks(Activity activity, int currentPage, int pageSize, String keyword, String token, int userId) {
        operator.searchBooks(activity, currentPage, pageSize, keyword, token, userId);
    }

    /**
     * Forwards to wantToRead with userId before bookId, unlike addBookToBookshelf and loadBookUrl,
     * where bookId comes first.
     */
    public void markWantToRead(Activity activity, int userId, int bookId, String token) {
        operator.wantToRead(activity, userId, bookId, token);
    }

    public void addBookComment(Activity activity, int bookId, String content, int commentRating, String token, int userId) {
        operator.addBookComment(activity, bookId, content, commentRating, token, userId);
    }

    public void addBookToBookshelf(Activity activity, int bookId, String token, int userId) {
        operator.addBookToBookshelf(activity, bookId, token, userId);
    }

    public void loadBookUrl(Activity activity, int bookId, String token, int userId) {
        operator.loadBookUrl(activity, bookId, token, userId);
    }

    /**
     * position is forwarded to the API along with the comment id.
     */
    public void updateBookCommentLike(Activity activity, int commentId, String token, int userId, int position) {
        operator.updateBookCommentLike(activity, commentId, token, userId, position);
    }

    public void buyBook(Activity activity, int bookId, int coin, String token, int userId) {
        operator.buyBook(activity, bookId, coin, token, userId);
    }

    public void loadBookshelfList(Activity activity, String token, int userId) {
        operator.loadBookshelfList(activity, token, userId);
    }

    /**
     * Takes only the activity and token, with no user id.
     */
    public void loadCategoryList(Activity activity, String token) {
        operator.loadCategoryList(activity, token);
    }

    public void loadBookFilterMessage(Activity activity, String token) {
        operator.loadBookFilterMessage(activity, token);
    }

    /**
     * Ten arguments go through by position. isFree, pageSize and sort are adjacent ints, and
     * categoryIds, grades and wordNumIndexs are strings, so a swap among them still compiles;
     * callers must keep this order.
     */
    public void loadBookList(Activity activity, String categoryIds, int currentPage, String grades, int isFree, int pageSize, int sort, String token, int updateTime, String wordNumIndexs) {
        operator.loadBookList(activity, categoryIds, currentPage, grades, isFree, pageSize, sort, token, updateTime, wordNumIndexs);
    }

    /**
     * Forwards to fetchReplayList with pageSize before currentPage, the reverse of the list
     * loaders above.
     */
    public void loadReplyList(Activity activity, int commentId, int userId, int pageSize, int currentPage, String token) {
        operator.fetchReplayList(activity, commentId, userId, pageSize, currentPage, token);
    }

    /**
     * Takes long ids where the other methods take int, and forwards to replayBookComment.
     */
    public void replyBookComment(Activity activity, long fromUserId, long commentId, long toUserId, String content, String token) {
        operator.replayBookComment(activity, fromUserId, commentId, toUserId, content, token);
    }


    public void loadBookDanDetail(Activity activity, int bookDanId, String token) {
        operator.loadBookDanDetail(activity, bookDanId, token);
    }

    /**
     * The dialog is dismissed on both outcomes before any result goes out. On success, code 1
     * carries the raw result and the selected books, so subscribers know which books were
     * deleted. On failure, code 2 carries the message and no book list.
     */
    public void deleteBooks(Activity activity, String bookIds, String token, int userId, final List<BookDownloadBean> selectBookList) {
        operator.deleteBookFromBookshelf(activity, bookIds, token, userId, new LoadCallback() {
            @Override
            public void onSuccess(String response) {
                PopupDialogs.dismissDialog();
                // Code 1 is the same success code BookCityDownloader builds for its view.
                DeleteBookBean deleteBookBean = new DeleteBookBean(1, response);
                deleteBookBean.setSelectBookList(selectBookList);
                // Posted on the default EventBus, so every registered DeleteBookBean subscriber
                // gets it and checks the code before reading the book list.
                EventBus.getDefault().post(deleteBookBean);
            }

            @Override
            public void onError(int resultCode, String result) {
                PopupDialogs.dismissDialog();
                EventBus.getDefault().post(new DeleteBookBean(2, result));

            }
        });
    }

    /**
     * Forwards to fetchBookCommentsDetails; commentId comes before userId here, while
     * deleteBookComment takes userId first.
     */
    public void loadBookCommentDetail(Activity activity, int commentId, int userId, String token) {
        operator.fetchBookCommentsDetails(activity, commentId, userId, token);
    }

    public void likeBookComment(Activity activity, int commentId, int userId, String token) {
        operator.likeBookComment(activity, commentId, userId, token);
    }

    public void deleteBookReply(Activity activity, int replyId, int userId, String token) {
        operator.deleteBookReplayComment(activity, replyId, userId, token);
    }

    /**
     * Forwards to deletePostByType with userId before postId, the reverse of deleteBookReply's
     * replyId, userId order.
     */
    public void deleteBookComment(Activity activity, int userId, int postId, String token) {
        operator.deletePostByType(activity, userId, postId, token);
    }

    /**
     * page fills the slot that currentPage fills elsewhere, ahead of abilityIndex and pageSize.
     */
    public void getAbilityBookList(Activity activity, int page, int abilityIndex, int pageSize, String token, int userId) {
        operator.loadAbilityBookList(activity, page, abilityIndex, pageSize, token, userId);
    }
}
