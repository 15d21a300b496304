/*
 * Static configuration for the book module: a downloads directory name, session values and the
 * application context captured from TeaContactInfo and BaseApplication, and relative endpoint
 * paths for bookstore, book list, comment and social-circle requests. Session values are read once
 * during class initialization, so they do not follow later changes in TeaContactInfo unless other
 * code reassigns these non-final fields.
 */
package com.ralrato.book.bean;

import android.content.Context;

import com.ralrato.teacherbase.app.BaseApplication;
import com.ralrato.teacherbase.bean.TeaContactInfo;

/***
 * 相关配置  系统参数.
 *
 */
public class BookConstans {
    /**
     * The only final field here; every other field can be reassigned at runtime.
     */
    public static final String DWONLOAD_DIR = "downloads";

    /**
     * Evaluated once when BookConstans is first initialized, not on each access.
     */
    public static String token = TeaContactInfo.getToken();
    /**
     * The getter's result is cast to int before storing.
     */
    public static int  userId = (int)TeaContactInfo.getUserId();
    /**
     * Starts at zero; nothing in this class updates it.
     */
    public static int grade = 0;
    /**
     * Starts as an empty string and keeps it until other code assigns a value.
     */
    public static String headImgUrl = "";
    /**
     * Static reference to the application context, held for as long as the class stays loaded.
     */
    public static Context netTag = BaseApplication.getAppContext();
    //书单列表
    public static String getBookDanList = "/bookDan/getBookDanList";
    //首页
    public static String getBookstoreHome = "/bookstore/getBookstoreHome";
    //获取热门图书列表
    public static String getHotBookList = "/bookstore/getHotBookList";
    //获取推荐图书列表
    public static String getRecommendedBookList = "/bookstore/getRecommendedBookList";
    //获取书单图书列表
    public static String getBookDanBookList = "/bookDan/getBookDanBookList";
    //获取热搜词
    public static String getHotSearchWordList = "/bookstore/getHotSearchWordList";
    //获取搜索图书列表
    public static String getSearchBookList = "/bookstore/getSearchBookList";
    //获取分类列表
    public static String getCategoryList = "/bookstore/getCategoryList";
    //条件分类搜索
    public static String getBookList = "/bookstore/getBookList";
    //获取特定图书分类模块，分类
    public static String getBookFilterMessage = "/bookstore/getBookFilterMessage";
    //获取书架图书
    public static String getBookshelfList = "/bookstore/getBookshelfList";
    //图书详情
    public static String getBookDetails = "/bookstore/getBookDetails";
    //获取图书评论列表
    public static String getBookComments = "/bookstore/getBookComments";
    //添加评论
    public static String addBookComment = "/bookstore/addBookComment";
    // 获取图书在线路径
    public static String  getBookUrl = "/bookstore/getBookUrl";
    //删除书架图书
    public static String deleteBookFromBookshelf = "/bookstore/deleteBookFromBookshelf";
    //添加书架图书
    public static String addBookToBookshelf = "/bookstore/addBookToBookshelf";
    //购买图书
    public static String buyBook = "/bookstore/buyBook";
    //点赞书评
    public static String updateBookCommentLike = "/bookstore/updateBookCommentLike";
    //添加最想读的书
    public static String wantToRead = "/bookstore/wantToRead";
    //书单详情
    public static String getBookDanDetail = "/bookDan/getBookDanDetail";

    //获取推荐图书列表
    public static String getRecommendedBookListCommon = "/newBookstore/getRecommendedBookListCommon";

    //获取书评详情
    public static String fetchBookCommentsDetails = "/v3/socialCircle/fetchBookCommentsDetails";

    //获取回复
    public static String fetchReplayList = "/newBookstore/fetchReplayList";
    //点赞
    public static String bookCommentLike = "/newBookstore/updateBookCommentLike";
    //回复书评、回复回复评论
    public static String replayBookComment = "/newBookstore/replay";
    //删除评论或回复评论
    public static String delBookReplayComment = "/newBookstore/delReplay";
    //删除方案，图说
    public static String delPostByType = "/v3/socialCircle/delPostByType";
}
