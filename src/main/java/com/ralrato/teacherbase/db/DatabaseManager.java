/*
 * Hands out one shared SQLiteDatabase from a LemonDatabaseHelper and closes it only after every
 * opener has closed it. getInstance must run first, because openWritable, openReadable and close
 * all read the static helper it stores. Each open increments one counter, and only the call that
 * moves it from 0 to 1 asks the helper for a database. Each close decrements the counter and
 * closes that database when it reaches 0, so every open must be paired with exactly one close.
 */
package com.ralrato.teacherbase.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralrato.teacherbase.util.LogUtils2;

import java.util.concurrent.atomic.AtomicInteger;

public class DatabaseManager {

    private static volatile DatabaseManager instance;
    private static LemonDatabaseHelper helper;

    public static synchronized void initialize(SQLiteOpenHelper openHelper) {
    }
    public static DatabaseManager getInstance(SQLiteOpenHelper openHelper){
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    // The cast throws ClassCastException unless the helper is a
                    // LemonDatabaseHelper, and only the first call's helper is kept; later
                    // arguments are ignored.
                    helper = (LemonDatabaseHelper) openHelper;
                    instance = new DatabaseManager();
                }
            }
        }
        return instance;
    }
    //计数器
    private AtomicInteger openCount = new AtomicInteger();
    private SQLiteDatabase database = null;

    /**
     * 打开写数据库
     * @return
     */
    public synchronized SQLiteDatabase openWritable() {
        // Example: the first caller moves 0 to 1 and fetches the database, and a second caller
        // moves 1 to 2 and gets the same object back, even from openReadable.
        if (openCount.incrementAndGet() == 1) {
            LogUtils2.print("sqlite----", openCount.get() + "--getWritableDatabase--");
            database = helper.getWritableDatabase();
        }
        return database;
    }

    /**
     * 打开读数据库
     * @return
     */
    public synchronized SQLiteDatabase openReadable() {
        if (openCount.incrementAndGet() == 1) {
            LogUtils2.print("sqlite----", openCount.get() + "--getReadableDatabase--");
            database = helper.getReadableDatabase();
        }
        return database;
    }

    /**
     * 关闭数据库
     */
    public synchronized void close() {
        // Example: with two openers, the first close leaves 1 and keeps the database open, and the
        // second reaches 0 and closes it.
        if (openCount.decrementAndGet() == 0) {
            if (database != null) {
                database.close();
            }
        }
    }


}
