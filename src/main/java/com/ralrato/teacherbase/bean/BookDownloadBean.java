/*
 * LitePal table row for a book on the shelf. It holds the user and book ids, display data,
 * download data (URL, local path, md5, key), reading progress, and flags for purchase, shelf,
 * download completion, edit selection and group. Each field is stored as a column of the same
 * name, and rows are saved and queried through DataSupport.
 */
package com.ralrato.teacherbase.bean;

import org.litepal.crud.DataSupport;

/**
 * 书籍下载表（书架上的书）
 */
public class BookDownloadBean extends DataSupport {
    /**
     * Row id filled in by LitePal when the row is saved. There is no setter, so callers can't
     * assign it.
     */
    private int id;
    /**
     * With bookId it ties a row to one user's copy of a book.
     */
    private int userId;
    private int bookId;
    private String bookName;
    private String author;
    private String coverUrl;
    private String md5;
    private String secretKey;//书籍密钥
    private String loadUrl;//下载地址
    private String filePath;//本地文件路径
    /**
     * Stored as a float. The scale, fraction or percent, is set by whoever calls setPercent.
     */
    private float percent;//阅读进度
    /**
     * Kept as text, so its format is whatever the caller wrote. Comparing two values sorts them as
     * strings.
     */
    private String lastUpdateTime;//最近阅读时间
    private int media;
    /**
     * The int flags use 1 for yes. Any other value, including the default 0, counts as no.
     */
    private int isHaveBuy;//1 已购买
    private int isBeforehand;
    private int isAddBookshelf;//1 已加入书架
    private int isComplete;//1 下载完成
    /**
     * Edit-mode selection is stored in the row itself. A value left at 1 keeps the book marked
     * until it is reset.
     */
    private int isSelect;//书架编辑时 1 为选中
    /**
     * The group is held by its name string, not by a BookShelfGroupBean id. A book whose groupName
     * matches no group still keeps that name.
     */
    private String groupName;//所属分组

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getLoadUrl() {
        return loadUrl;
    }

    public void setLoadUrl(String loadUrl) {
        this.loadUrl = loadUrl;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setMedia(int media) {
        this.media = media;
    }

    public int getIsHaveBuy() {
        return isHaveBuy;
    }

    public void setIsHaveBuy(int isHaveBuy) {
        this.isHaveBuy = isHaveBuy;
    }

    public void setIsBeforehand(int isBeforehand) {
        this.isBeforehand = isBeforehand;
    }

    public int getIsAddBookshelf() {
        return isAddBookshelf;
    }

    public void setIsAddBookshelf(int isAddBookshelf) {
        this.isAddBookshelf = isAddBookshelf;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
