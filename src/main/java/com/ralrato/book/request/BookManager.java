package com.ralrato.book.request;

import android.app.Activity;

import com.ralrato.book.api.BookApi;
import com.ralrato.book.bean.DeleteBookBean;
import com.ralrato.book.helper.PopupDialogs;
import com.ralrato.teacherbase.bean.BookDownloadBean;
import com.ralrato.teacherbase.callback.LoadCallback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Each method except deleteBooks passes its arguments, by position and in the same order, to one
 * BookApi call and returns nothing. The parameter names here do not change what BookApi receives.
 * Results arrive only through whatever BookApi does with them.
 */
public class BookManager {
    private final BookApi operator;

    public BookManager() {
        operator = new BookApi();

    }

    public void startBookTask(Activity activity, int pageNum, String type) {
        operator.loadBookstoreHome(activity, pageNum, type);
    }

    public void startBookTaskWithGroup(Activity activity, int gradeId, int page, String type) {
        operator.loadBookDanList(activity, gradeId, page, type);
    }

    public void stopBookTask(Activity activity, int gradeId, int page, String type) {
        operator.loadHotBookList(activity, gradeId, page, type);
    }

    /**
     * The argument order differs between methods: categoryId, num, sort here, but categoryId,
     * sort, num, x in startBookTaskWithFullRange. Callers must follow each method's own order.
     */
    public void startBookTaskWithRange(Activity activity, int categoryId, int num, int sort, String sex, int page) {
        operator.loadRecommendedBookList(activity, categoryId, num, sort, sex, page);
    }

    public void startBookTaskWithFullRange(Activity activity, int categoryId, int sort, int num, int x, String sex, int page) {
        operator.loadBookDanBookList(activity, categoryId, sort, num, x, sex, page);
    }

    public void stopBookTaskWithRange(Activity activity, int categoryId, int num, int sort, String sex, int page) {
        operator.loadBookDetails(activity, categoryId, num, sort, sex, page);
    }

    public void stopBookTaskWithFullRange(Activity activity, int xm, int num, int sort, int bookId, String sex, int page) {
        operator.loadBookComments(activity, xm, num, sort, bookId, sex, page);
    }

    public void pauseBookTask(Activity activity, int i, int size, String sex) {
        operator.loadHotSearchWordList(activity, i, size, sex);
    }

    public void startBookTaskWithNames(Activity activity, int keyword, int bookName, String tag, String authors, int gender) {
        operator.searchBooks(activity, keyword, bookName, tag, authors, gender);
    }

    public void resumeBookTask(Activity activity, int keyword, int bookName, String tag) {
        operator.wantToRead(activity, keyword, bookName, tag);
    }

    public void startBookTaskWithExtras(Activity activity, int commentScore, String bookId, int content, String reviewerId, int sex) {
        operator.addBookComment(activity, commentScore, bookId, content, reviewerId, sex);
    }

    public void stopBookTaskWithId(Activity activity, int bookId, String sex, int page) {
        operator.addBookToBookshelf(activity, bookId, sex, page);
    }

    public void startBookTaskWithId(Activity activity, int bookId, String sectionId, int resourceId) {
        operator.loadBookUrl(activity, bookId, sectionId, resourceId);
    }

    public void startBookTaskWithBounds(Activity activity, int commentId, String version, int deviceId, int id) {
        operator.updateBookCommentLike(activity, commentId, version, deviceId, id);
    }

    public void startBookTaskWithOffset(Activity activity, int deviceId, int userToken, String downloadUrl, int bookId) {
        operator.buyBook(activity, deviceId, userToken, downloadUrl, bookId);
    }

    public void startBookWithCount(Activity activity, String studentId, int num) {
        operator.loadBookshelfList(activity, studentId, num);
    }

    public void startBookByName(Activity activity, String studentId) {
        operator.loadCategoryList(activity, studentId);
    }

    public void stopBookByName(Activity activity, String studentId) {
        operator.loadBookFilterMessage(activity, studentId);
    }

    public void startBookWithMetadata(Activity activity, String studentId, int deviceId, String minScore, int minOrderCount, int unlockProgress, int exp, String subtopicId, int total, String bookId) {
        operator.loadBookList(activity, studentId, deviceId, minScore, minOrderCount, unlockProgress, exp, subtopicId, total, bookId);
    }

    public void startBookTaskWithLimit(Activity activity, int studentId, int commendId, int cameraType, int timestamp, String deviceId) {
        operator.fetchReplayList(activity, studentId, commendId, cameraType, timestamp, deviceId);
    }

    /**
     * Unlike the other methods, these ids are long values.
     */
    public void startBookTaskWithTimes(Activity activity, long studentId, long deviceId, long commentId, String reviewerId, String replyContent) {
        operator.replayBookComment(activity, studentId, deviceId, commentId, reviewerId, replyContent);
    }


    public void stopBookTaskByKey(Activity activity, int studentId, String deviceId) {
        operator.loadBookDanDetail(activity, studentId, deviceId);
    }

    /**
     * The dialog is dismissed on both outcomes before any result goes out. On failure, code 1
     * carries the message and the selected books, so subscribers know which deletion failed. On
     * success, code 2 carries the raw result and no book list.
     */
    public void deleteBooks(Activity activity, String workId, String classId, int visitor, final List<BookDownloadBean> selectBookList) {
        operator.deleteBookFromBookshelf(activity, workId, classId, visitor, new LoadCallback() {
            @Override
            public void onSuccess(String response) {
                PopupDialogs.dismissDialog();
                DeleteBookBean deleteBookBean = new DeleteBookBean(1, response);
                deleteBookBean.setSelectBookList(selectBookList);
                EventBus.getDefault().post(deleteBookBean);
            }

            @Override
            public void onError(int resultCode, String result) {
                PopupDialogs.dismissDialog();
                EventBus.getDefault().post(new DeleteBookBean(2, result));

            }
        });
    }

    public void cancelBookTask(Activity activity, int importanceLevel, int clazzId, String clazzName) {
        operator.fetchBookCommentsDetails(activity, importanceLevel, clazzId, clazzName);
    }

    public void retryBookTask(Activity activity, int temperature, int deviceId, String sensorName) {
        operator.likeBookComment(activity, temperature, deviceId, sensorName);
    }

    public void queueBookTask(Activity activity, int adapterId, int encoderInfo, String encoderName) {
        operator.deleteBookReplayComment(activity, adapterId, encoderInfo, encoderName);
    }

    public void finishBookTask(Activity activity, int encoderId, int lineNumber, String stationName) {
        operator.deletePostByType(activity, encoderId, lineNumber, stationName);
    }

    public void getAbilityBookList(Activity activity, int page, int abilityIndex, int pageSize, String token, int userId) {
        operator.loadAbilityBookList(activity, page, abilityIndex, pageSize, token, userId);
    }
}
