/*
 * Starts ReadActivity with a serializable ReadInfo stored under ReadActivity.EXTRA_READ_INFO.
 * Callers fill a ReadInfo through its setters and hand it to launch, which works from both
 * Activity and non-Activity contexts.
 */
package com.dangdang.reader.dread;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

/**
 * 打开阅读界面。
 */
public class ReaderLauncher {

    public void launch(Context context, ReadInfo readInfo) {
        Intent intent = new Intent(context, ReadActivity.class);
        intent.putExtra(ReadActivity.EXTRA_READ_INFO, readInfo);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as an Application or Service context; an Activity context
        // starts it in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Only asks the system to open the activity; the page appears after this call returns.
        context.startActivity(intent);
    }

    /**
     * 阅读参数。bookPath 是解密后的 EPUB。
     */
    public static class ReadInfo implements Serializable {
        /**
         * Every field is a String, int or boolean, so default Java serialization covers the whole
         * object when it is put into the Intent.
         */
        private int bookType;
        private String author;
        private String userId;
        private String cacheDir;
        private String bookPath;
        private String bookId;
        private String bookName;
        private String coverUrl;
        private String description;
        private boolean fullBook;
        private String readPosition;
        private int readType;
        private boolean directRead;

        public void setBookType(int bookType) {
            this.bookType = bookType;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getCacheDir() {
            return cacheDir;
        }

        public void setCacheDir(String cacheDir) {
            this.cacheDir = cacheDir;
        }

        public String getBookPath() {
            return bookPath;
        }

        public void setBookPath(String bookPath) {
            this.bookPath = bookPath;
        }

        public String getBookId() {
            return bookId;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setFullBook(boolean fullBook) {
            this.fullBook = fullBook;
        }

        public void setReadPosition(String readPosition) {
            this.readPosition = readPosition;
        }

        public void setReadType(int readType) {
            this.readType = readType;
        }

        public void setDirectRead(boolean directRead) {
            this.directRead = directRead;
        }
    }
}
