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
     * @param grade
     * @param token
     */
    public void loadBookstoreHome(Activity activity, int grade, String token) {
        // The URL is built by plain string concatenation with no separator added, so the base and
        // the path must fit together as written.
        BookRequests.requestBookstoreHome(activity, AppConstants.defaultValue + BookConstans.getBookstoreHome, grade, token);
    }
    /**
     * 拉取书单列表
     *
     * @param currentPage
     * @param pageSize
     * @param token
     */
    public void loadBookDanList(Activity activity, int currentPage, int pageSize, String token) {
        BookRequests.requestBookDanList(activity, AppConstants.defaultValue + BookConstans.getBookDanList, currentPage,pageSize, token);
    }

    /**
     * 拉取热门推荐
     *
     * @param currentPage
     * @param pageSize
     * @param token
     */
    public void loadHotBookList(Activity activity, int currentPage, int pageSize, String token) {
        BookRequests.requestHotBooks(activity, AppConstants.defaultValue + BookConstans.getHotBookList, currentPage,pageSize,token);
    }

    /**
     * 拉取推荐页面数据列表
     *
     * @param currentPage
     * @param grade       年级, 作为 index 发送
     * @param pageSize
     * @param token
     * @param userId
     */
    public void loadRecommendedBookList(Activity activity, int currentPage, int grade, int pageSize, String token, int userId) {
        // currentPage, grade and pageSize are sent as ints exactly as given.
        BookRequests.requestBookList(activity, AppConstants.defaultValue + BookConstans.getRecommendedBookListCommon, currentPage,grade,pageSize, token, userId);
    }


    /**
     * 拉取书单的书列表
     *
     * @param bookDanId
     * @param currentPage
     * @param grade
     * @param pageSize
     * @param token
     * @param userId
     */
    public void loadBookDanBookList(Activity activity, int bookDanId, int currentPage, int grade ,int pageSize, String token, int userId) {
        BookRequests.requestBookDanBooks(activity, AppConstants.defaultValue + BookConstans.getBookDanBookList, bookDanId,currentPage,grade,pageSize, token, userId);
    }
    /**
     * 拉取热门搜索词
     *
     * @param currentPage
     * @param pageSize
     * @param token
     */
    public void loadHotSearchWordList(Activity activity, int currentPage, int pageSize, String token) {
        BookRequests.requestHotWords(activity, AppConstants.defaultValue + BookConstans.getHotSearchWordList, currentPage,pageSize,token);
    }
    /**
     * 搜索书列表
     *
     * @param currentPage
     * @param pageSize
     * @param keyword
     * @param token
     * @param userId
     */
    public void searchBooks(Activity activity, int currentPage, int pageSize, String keyword, String token, int userId) {
        // keyword is forwarded unmodified, including when it is empty or null; currentPage selects
        // the results page.
        BookRequests.searchBooks(activity, AppConstants.defaultValue + BookConstans.getSearchBookList, currentPage, pageSize, keyword, token, userId);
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
     * @param categoryIds
     * @param currentPage
     * @param grades
     * @param isFree
     * @param pageSize
     * @param sort
     * @param token
     * @param updateTime
     * @param wordNumIndexs
     */
    public void loadBookList(Activity activity ,String categoryIds, int currentPage, String grades, int isFree, int pageSize, int sort, String token, int updateTime,String wordNumIndexs){
        // categoryIds, grades and wordNumIndexs are strings here, while the other filter values
        // are ints.
        BookRequests.requestCategoryBooks(activity, AppConstants.defaultValue + BookConstans.getBookList,
                categoryIds, currentPage, grades, isFree,  pageSize,  sort, token, updateTime,wordNumIndexs);
    }

    /**
     * 拉取图书详情
     *
     * @param bookId      图书id
     * @param currentPage
     * @param pageSize
     * @param token
     * @param userId
     */
    public void loadBookDetails(Activity activity,  int bookId,int currentPage,  int pageSize, String token, int userId){
        // currentPage and pageSize page the comments that come with the book details.
        BookRequests.requestBookDetail(activity, AppConstants.defaultValue + BookConstans.getBookDetails, bookId, currentPage, pageSize, token, userId);
    }

    /**
     * 拉取图书评论
     *
     * @param bookId      图书id
     * @param currentPage 评论页数
     * @param orderType
     * @param pageSize
     * @param token
     * @param userId
     */
    public void loadBookComments(Activity activity, int bookId, int currentPage, int orderType, int pageSize, String token, int userId){
        BookRequests.requestBookComments(activity, AppConstants.defaultValue + BookConstans.getBookComments,
                 bookId, currentPage,orderType, pageSize, token,  userId);
    }

    /**
     * 添加图书评论
     *
     * @param bookId        图书id
     * @param content       评论数据
     * @param commentRating 评分
     * @param token
     * @param userId
     */
    public void addBookComment(Activity activity, int bookId, String content, int commentRating, String token, int userId){
        BookRequests.submitBookComment(activity, AppConstants.defaultValue + BookConstans.addBookComment,
                 bookId,content, commentRating, token, userId);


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
        BookRequests.deleteBooksFromShelf(activity, AppConstants.defaultValue + BookConstans.deleteBookFromBookshelf, bookId, token, userId, callback);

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
     * @param bookId
     * @param coin
     * @param token
     * @param userId
     */
    public void buyBook(Activity activity,  int bookId, int coin, String token, int userId){
        BookRequests.buyBook(activity, AppConstants.defaultValue + BookConstans.buyBook,
                bookId, coin, token, userId);
    }


    /**
     * 点赞/踩评论
     *
     * @param commentId
     * @param token
     * @param userId
     * @param position  评论在列表中的位置, 不发送, 随结果事件带回
     */
    public void updateBookCommentLike(Activity activity, int commentId, String token, int userId, int position){
        BookRequests.likeComment(activity, AppConstants.defaultValue + BookConstans.updateBookCommentLike,
                commentId,token, userId, position);

    }

    /**
     * 只修改想读状态
     *
     * @param userId
     * @param bookId
     * @param token
     */
    public void wantToRead(Activity activity, int userId, int bookId, String token){
        BookRequests.markWantToRead(activity, AppConstants.defaultValue + BookConstans.wantToRead,
                userId, bookId, token);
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
     * commentId, userId and token are forwarded in this order.
     */
    public void fetchBookCommentsDetails(Activity activity, int commentId, int userId, String token){
        BookRequests.requestBookCommentDetail(activity, AppConstants.defaultValue + BookConstans.fetchBookCommentsDetails,
                commentId,userId,token);
    }

    /**
     * currentPage and pageSize are forwarded as given, and page numbering is left to the server.
     */
    public void fetchReplayList(Activity activity, int commentId, int userId, int pageSize, int currentPage, String token) {
        BookRequests.requestCommentList(activity, AppConstants.defaultValue + BookConstans.fetchReplayList,
                commentId,userId,pageSize,currentPage,token);
    }

    public void likeBookComment(Activity activity, int commentId,int userId,String token) {
        // This reuses the circle request helpers; only the endpoint marks it as a book comment
        // like.
        BookRequests.toggleCircleLike(activity, AppConstants.defaultValue + BookConstans.bookCommentLike,
           commentId,userId,token);
    }

    public void replayBookComment(Activity activity, long fromUserId, long commentId, long toUserId, String content, String token) {

        // The ids are long here, while the other comment calls take int.
        BookRequests.replyCircleComment(activity, AppConstants.defaultValue + BookConstans.replayBookComment,
                fromUserId,commentId,toUserId,content,token);
    }
    /**
     * 删除回复
     */
    public void deleteBookReplayComment(Activity activity, int replyId, int userId, String token) {
        BookRequests.deleteCircleReply(activity, AppConstants.defaultValue + BookConstans.delBookReplayComment,
           replyId,userId,token);

    }

    /**
     * 按类型删除帖子: 这里删除书评(类型 4 的帖子)
     */

    public void deletePostByType(Activity activity, int userId, int postId,String token){
        // The post type is not passed: BookRequests.deleteBookComment always sends 4, a book review.
        BookRequests.deleteBookComment(activity, AppConstants.defaultValue + BookConstans.delPostByType,
                userId,postId,token);

    }



    /**
     * 柠檬推荐: 按阅读能力拉取书籍, index 为该阅读能力在书城首页 readingAbilityList 中的位置
     */
    public void loadAbilityBookList(Activity activity, int currentPage, int index, int pageSize, String token, int userId) {
        BookRequests.requestBookList(activity, AppConstants.defaultValue + BookConstans.getRecommendedBookList, currentPage, index, pageSize, token, userId);
    }
}
