package com.ralrato.book.api;

import android.app.Activity;

import com.ralrato.book.bean.BookConstans;
import com.ralrato.book.config.AppConstants;
import com.ralrato.book.request.BookRequests;
import com.ralrato.teacherbase.callback.LoadCallback;

/**
 * Thin facade over BookRequests. Each method joins AppConstants.defaultValue with an endpoint path
 * from BookConstans and forwards its arguments unchanged and in order. Nothing is returned and no
 * argument is checked. Only deleteBookFromBookshelf takes a LoadCallback from the caller.
 */
public class BookApi {
    /**
     * 拉取书城首页
     *
     * @param userId
     * @param token
     */
    public void loadBookstoreHome(Activity activity, int userId, String token) {
        // The URL is built by plain string concatenation with no separator added, so the base and
        // the path must fit together as written.
        BookRequests.requestGradeInfo(activity, AppConstants.defaultValue + BookConstans.getBookstoreHome, userId, token);
    }
    /**
     * 拉取书单列表
     *
     * @param userId
     * @param gradId
     * @param token
     */
    public void loadBookDanList(Activity activity, int userId, int gradId, String token) {
        BookRequests.requestBookDanList(activity, AppConstants.defaultValue + BookConstans.getBookDanList, userId,gradId, token);
    }

    /**
     * 拉取热门推荐
     *
     * @param userId
     * @param gradeId
     * @param token
     */
    public void loadHotBookList(Activity activity, int userId, int gradeId, String token) {
        BookRequests.requestHotBooks(activity, AppConstants.defaultValue + BookConstans.getHotBookList, userId,gradeId,token);
    }

    /**
     * 拉取推荐页面数据列表
     *
     * @param userId
     * @param gradeId
     * @param boolFamous
     * @param token
     * @param sortType
     */
    public void loadRecommendedBookList(Activity activity, int userId, int gradeId, int boolFamous, String token, int sortType) {
        // boolFamous and sortType are sent as ints exactly as given.
        BookRequests.requestBookList(activity, AppConstants.defaultValue + BookConstans.getRecommendedBookListCommon, userId,gradeId,boolFamous, token, sortType);
    }


    /**
     * 拉取书单的书列表
     *
     * @param userId
     * @param gradeId
     * @param danId
     * @param boolFamous
     * @param token
     * @param sortType
     */
    public void loadBookDanBookList(Activity activity, int userId, int gradeId, int danId ,int boolFamous, String token, int sortType) {
        BookRequests.requestBookDanBooks(activity, AppConstants.defaultValue + BookConstans.getBookDanBookList, userId,gradeId,danId,boolFamous, token, sortType);
    }
    /**
     * 拉取热门搜索词
     *
     * @param userId
     * @param grad
     * @param token
     */
    public void loadHotSearchWordList(Activity activity, int userId, int grad, String token) {
        BookRequests.requestHotWords(activity, AppConstants.defaultValue + BookConstans.getHotSearchWordList, userId,grad,token);
    }
    /**
     * 搜索书列表
     *
     * @param userId
     * @param grad
     * @param keyword
     * @param token
     * @param pageIndex
     */
    public void searchBooks(Activity activity, int userId, int grad, String keyword, String token, int pageIndex) {
        // keyword is forwarded unmodified, including when it is empty or null; pageIndex selects
        // the results page.
        BookRequests.searchBooks(activity, AppConstants.defaultValue + BookConstans.getSearchBookList, userId, grad, keyword, token, pageIndex);
    }

    /**
     * 拉取分类列表
     * @param activity
     * @param token
     */
    public void loadCategoryList(Activity activity ,String token){
        BookRequests.requestCategories(activity, AppConstants.defaultValue + BookConstans.getCategoryList, token);
    }

    /**
     * 拉取图书筛选信息
     * @param activity
     * @param token
     */
    public void loadBookFilterMessage(Activity activity ,String token){
        BookRequests.requestBookFilters(activity, AppConstants.defaultValue + BookConstans.getBookFilterMessage, token);
    }

    /**
     * 拉取列表数据
     * @param activity
     * @param token
     * @param userId
     * @param classificationCode
     * @param sex
     * @param gradeId
     * @param bookStatus
     * @param sortType
     * @param currentPage
     * @param propertyCode
     */
    public void loadBookList(Activity activity ,String token, int userId, String classificationCode, int sex, int gradeId, int bookStatus, String sortType, int currentPage,String propertyCode){
        // sortType and propertyCode are strings here, while the other list calls take an int
        // sortType, so one value type cannot serve both.
        BookRequests.requestCategoryBooks(activity, AppConstants.defaultValue + BookConstans.getBookList,
                token, userId, classificationCode, sex,  gradeId,  bookStatus, sortType, currentPage,propertyCode);
    }

    /**
     * 拉取图书详情
     *
     * @param userId
     * @param grade
     * @param bookId  图书id
     * @param token
     * @param version 当前图书的版本号
     */
    public void loadBookDetails(Activity activity,  int userId,int grade,  int bookId, String token, int version){
        // version is the caller's current copy of the book and travels alongside bookId.
        BookRequests.requestBookDetail(activity, AppConstants.defaultValue + BookConstans.getBookDetails, userId, grade, bookId, token, version);
    }

    /**
     * 拉取图书评论
     *
     * @param userId
     * @param sex
     * @param gradeId
     * @param bookId  图书id
     * @param token
     * @param page    评论页数
     */
    public void loadBookComments(Activity activity, int userId, int sex, int gradeId, int bookId, String token, int page){
        BookRequests.requestBookComments(activity, AppConstants.defaultValue + BookConstans.getBookComments,
                 userId, sex,gradeId, bookId, token,  page);
    }

    /**
     * 添加图书评论
     *
     * @param userId
     * @param token
     * @param bookId  图书id
     * @param content 评论数据
     * @param gradeId 年级
     */
    public void addBookComment(Activity activity, int userId, String token, int bookId, String content, int gradeId){
        BookRequests.submitBookComment(activity, AppConstants.defaultValue + BookConstans.addBookComment,
                 userId,token, bookId, content, gradeId);


    }

    /**
     * 查询个人书架列表
     *
     * @param token
     * @param userId
     */
    public void loadBookshelfList(Activity activity, String token ,int userId){
        BookRequests.requestBookShelf(activity, AppConstants.defaultValue + BookConstans.getBookshelfList, token, userId);
    }

    /**
     * 查询书籍地址
     *
     * @param bookId
     * @param token
     * @param userId
     */
    public void loadBookUrl(Activity activity, int bookId,String token, int userId){
        BookRequests.requestBookUrl(activity, AppConstants.defaultValue + BookConstans.getBookUrl, bookId, token, userId);
    }

    /**
     * 删除个人书架上书
     *
     * @param bookId 图书id
     * @param token
     */
    public void deleteBookFromBookshelf(Activity activity, String bookId, String token, int userId, LoadCallback callback){
        // bookId is a String here but an int in addBookToBookshelf. This is the only call whose
        // outcome reaches the caller through its own callback.
        BookRequests.requestBookByCallback(activity, AppConstants.defaultValue + BookConstans.deleteBookFromBookshelf, bookId, token, userId, callback);

    }


    /**
     * 添加书籍到书架
     *
     * @param bookId
     * @param token
     */
    public void addBookToBookshelf(Activity activity, int bookId,String token, int userId){
        BookRequests.addBookToShelf(activity, AppConstants.defaultValue + BookConstans.addBookToBookshelf, bookId, token, userId);
    }


    /**
     * 购买图书
     *
     * @param userId
     * @param gradeId
     * @param token
     * @param bookId
     */
    public void buyBook(Activity activity,  int userId, int gradeId, String token, int bookId){
        BookRequests.buyBook(activity, AppConstants.defaultValue + BookConstans.buyBook,
                userId, gradeId, token, bookId);
    }


    /**
     * 点赞/踩评论
     *
     * @param likeVal
     * @param token
     * @param userId
     * @param recId
     */
    public void updateBookCommentLike(Activity activity, int likeVal, String token, int userId, int recId){
        BookRequests.likeComment(activity, AppConstants.defaultValue + BookConstans.updateBookCommentLike,
                likeVal,token, userId, recId);

    }

    /**
     * 只修改想读状态
     *
     * @param stead
     * @param bookId
     * @param token
     */
    public void wantToRead(Activity activity, int stead, int bookId, String token){
        BookRequests.markWantToRead(activity, AppConstants.defaultValue + BookConstans.wantToRead,
                stead, bookId, token);
    }

    /**
     * 获取书单 详情
     * @param activity
     * @param listId
     * @param token
     */
    public void loadBookDanDetail(Activity activity, int listId , String token){
        BookRequests.requestBookDanDetail(activity, AppConstants.defaultValue + BookConstans.getBookDanDetail,
           listId,token);
    }

    /**
     * userId, commentId and token are forwarded in this order.
     */
    public void fetchBookCommentsDetails(Activity activity, int userId, int commentId, String token){
        BookRequests.requestBookInfoDetail(activity, AppConstants.defaultValue + BookConstans.fetchBookCommentsDetails,
                userId,commentId,token);
    }

    /**
     * currentPage and pageSize are forwarded as given, and page numbering is left to the server.
     */
    public void fetchReplayList(Activity activity, int currentPage, int pageSize, int userId, int commentId, String token) {
        BookRequests.requestCommentList(activity, AppConstants.defaultValue + BookConstans.fetchReplayList,
                currentPage,pageSize,userId,commentId,token);
    }

    public void likeBookComment(Activity activity, int userId,int replyId,String token) {
        // This reuses the circle request helpers; only the endpoint marks it as a book comment
        // like.
        BookRequests.toggleCircleLike(activity, AppConstants.defaultValue + BookConstans.bookCommentLike,
           userId,replyId,token);
    }

    public void replayBookComment(Activity activity, long toId, long commentId, long fromId, String token, String content) {

        // The ids are long here, while the other comment calls take int.
        BookRequests.replyCircleComment(activity, AppConstants.defaultValue + BookConstans.replayBookComment,
                toId,commentId,fromId,token,content);
    }
    /**
     * 删除回复
     */
    public void deleteBookReplayComment(Activity activity, int codeId, int userId, String token) {
        BookRequests.deleteCircleReply(activity, AppConstants.defaultValue + BookConstans.delBookReplayComment,
           codeId,userId,token);

    }

    /**
     * 按类型删除帖子、书评、评论点赞、回复、评论
     */

    public void deletePostByType(Activity activity, int codeId, int type,String token){
        // type picks which kind of item codeId refers to, as listed in the comment above.
        BookRequests.reportCirclePost(activity, AppConstants.defaultValue + BookConstans.delPostByType,
                codeId,type,token);

    }



    /**
     * 柠檬推荐: 按阅读能力拉取书籍, index 为该阅读能力在书城首页 readingAbilityList 中的位置
     */
    public void loadAbilityBookList(Activity activity, int currentPage, int index, int pageSize, String token, int userId) {
        BookRequests.requestBookList(activity, AppConstants.defaultValue + BookConstans.getRecommendedBookList, currentPage, index, pageSize, token, userId);
    }
}
