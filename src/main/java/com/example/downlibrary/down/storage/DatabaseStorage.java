/*
 * Keeps download records in one SQLite table keyed by task id, one row per task. initialize() must
 * run before any other method, because it opens the database that every query, replace and delete
 * uses. Reads go through query(), which rebuilds DownloadInfo objects in creation-time order;
 * writes replace whole rows by id.
 */
package com.example.downlibrary.down.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.downlibrary.down.config.DownloadConfig;
import com.example.downlibrary.down.entity.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 把下载记录保存在 SQLite（库名取自 DownloadConfig.getDbName()）。
 */
public class DatabaseStorage implements DownloadStorage {
    private static final String TABLE = "download_info";
    /**
     * Order matters: query() reads columns by these positions, from 0 for the id to 6 for the
     * creation time.
     */
    private static final String[] COLUMNS = {"_id", "url", "path", "progress", "size", "status", "create_at"};

    private final SQLiteOpenHelper helper;
    private SQLiteDatabase db;

    public DatabaseStorage(Context context, DownloadConfig config) {
        // Schema version 1; the table is created the first time a new database file is opened.
        helper = new SQLiteOpenHelper(context, config.getDbName(), null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY, url TEXT, path TEXT,"
                        + " progress INTEGER, size INTEGER, status INTEGER, create_at INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    @Override
    public void initialize() {
        db = helper.getWritableDatabase();
    }

    @Override
    public List<DownloadInfo> loadAll() {
        List<DownloadInfo> infos = getAll();
        // 上次进程结束时未完成的任务已不在运行，按暂停处理
        for (DownloadInfo info : infos) {
            if (info.getStatus() >= 1 && info.getStatus() <= 3) {
                // Only the in-memory copies change, and the rows keep their old status until the
                // next createOrUpdate. For example, a row saved as 2 (downloading) loads as 4,
                // while rows at 0 or at 4 to 7 stay as they are.
                info.setStatus(4);
            }
        }
        return infos;
    }

    @Override
    public List<DownloadInfo> getAll() {
        // A null selection and null arguments select every row.
        return query(null, null);
    }

    @Override
    public DownloadInfo find(int id) {
        List<DownloadInfo> infos = query("_id = ?", new String[]{String.valueOf(id)});
        // Null when no row has this id; since _id is the primary key, there is at most one match.
        return infos.isEmpty() ? null : infos.get(0);
    }

    @Override
    public void createOrUpdate(DownloadInfo info) {
        ContentValues values = new ContentValues();
        values.put("_id", info.getId());
        values.put("url", info.getUrl());
        values.put("path", info.getPath());
        values.put("progress", info.getProgress());
        values.put("size", info.getSize());
        values.put("status", info.getStatus());
        values.put("create_at", info.getCreateAt());
        // replace() inserts a new row, or removes and re-inserts the row with the same _id, so one
        // call serves both new and known tasks.
        db.replace(TABLE, null, values);
    }

    @Override
    public void delete(DownloadInfo info) {
        db.delete(TABLE, "_id = ?", new String[]{String.valueOf(info.getId())});
    }

    private List<DownloadInfo> query(String selection, String[] args) {
        List<DownloadInfo> infos = new ArrayList<DownloadInfo>();
        // Sorted by create_at ascending, so older tasks come first.
        Cursor cursor = db.query(TABLE, COLUMNS, selection, args, null, null, "create_at");
        try {
            while (cursor.moveToNext()) {
                DownloadInfo info = new DownloadInfo();
                info.setId(cursor.getInt(0));
                info.setUrl(cursor.getString(1));
                info.setPath(cursor.getString(2));
                info.setProgress(cursor.getLong(3));
                info.setSize(cursor.getLong(4));
                info.setStatus(cursor.getInt(5));
                info.setCreateAt(cursor.getLong(6));
                infos.add(info);
            }
        } finally {
            // Closed in finally, so the cursor is released even if a read throws.
            cursor.close();
        }
        return infos;
    }
}
