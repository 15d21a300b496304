/*
 * Stores reading sessions (product id, start time, end time) in the readtimestable SQLite table
 * and reads them back, tagging every row with a user id. Writes go through toContentValues, which
 * adds that user id. Queries select only the three session columns and map each row with
 * toReadTimes, so the user id is never read back. Every public method is synchronized on the
 * instance, opens a database from the inherited dbHelper and closes it in finally, so calls on one
 * instance run one at a time. Exceptions are caught and printed: write methods then return false,
 * and queries return the rows read before the error.
 */
package com.dangdang.reader.dread.service;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dangdang.reader.ReaderApp;
import com.dangdang.reader.dread.data.ReadTimes;

import java.util.ArrayList;
import java.util.List;

public class ReadTimesService extends BaseDbService {
    public ReadTimesService() {
        super(ReaderApp.getAppContext());
    }

    /**
     * Returns true once insert comes back without throwing, and false after a printed exception;
     * the user id stored comes from getUserId, not from readTimes.
     */
    public synchronized boolean saveReadTimes(ReadTimes readTimes) {
        boolean result = false;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            db.insert("readtimestable", "column_productid", toContentValues(readTimes));
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(db);
        }
        return result;
    }

    /**
     * Removes every row with this product id for the current user; matching zero rows still
     * returns true, since only an exception yields false.
     */
    public synchronized boolean deleteByProductId(String productId) {
        boolean result = false;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            db.delete("readtimestable", "column_productid=? and column_userid=? ",
                    new String[] {productId, getUserId()});
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(db);
        }
        return result;
    }

    /**
     * Clears all rows of the current user id, leaving rows under other user ids untouched.
     */
    public synchronized boolean deleteAllForUser() {
        boolean ret = false;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            db.delete("readtimestable", "column_userid=? ", new String[]{getUserId()});
            ret = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(db);
        }
        return ret;
    }

    /**
     * Always returns a new list, empty when nothing matches or the query throws; with no ORDER BY,
     * rows come in whatever order SQLite returns them.
     */
    public synchronized List<ReadTimes> getReadTimesByProductId(String productId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        List<ReadTimes> ret = new ArrayList<ReadTimes>();
        Cursor cursor = null;
        try {
            cursor = db.query("readtimestable", new String[] { "column_productid",
                    "column_starttime", "column_endtime" }, "column_productid=? and column_userid=? ",
                    new String[] { productId, getUserId() }, null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                ReadTimes item = toReadTimes(cursor);
                ret.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed before the database it reads from.
            close(cursor);
            close(db);
        }
        return ret;
    }

    /**
     * Same as getReadTimesByProductId without the product filter, so it returns every stored
     * session for the current user id.
     */
    public synchronized List<ReadTimes> getAllReadTimes() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        List<ReadTimes> ret = new ArrayList<ReadTimes>();
        Cursor cursor = null;
        try {
            cursor = db.query("readtimestable", new String[] { "column_productid",
                    "column_starttime", "column_endtime" }, "column_userid=? ",
                    new String[] { getUserId() }, null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                ReadTimes item = toReadTimes(cursor);
                ret.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(cursor);
            close(db);
        }
        return ret;
    }

    /**
     * The user id column is filled here rather than from the session object, which ties saved rows
     * to the user filters in the delete and query methods.
     */
    private ContentValues toContentValues(ReadTimes readtimes) {
        ContentValues values = new ContentValues();
        values.put("column_productid", readtimes.getProductId());
        values.put("column_starttime", readtimes.getStartTime());
        values.put("column_endtime", readtimes.getEndTime());
        values.put("column_userid", getUserId());
        return values;
    }

    /**
     * Columns are looked up by name, so the projection order in the queries does not matter; the
     * user id is not selected and stays unset on the result.
     */
    private ReadTimes toReadTimes(Cursor cursor) {
        ReadTimes item = new ReadTimes();
        item.setProductId(cursor.getString(cursor.getColumnIndex("column_productid")));
        item.setStartTime(cursor.getLong(cursor.getColumnIndex("column_starttime")));
        item.setEndTime(cursor.getLong(cursor.getColumnIndex("column_endtime")));
        return item;
    }

    /**
     * Returns the same constant on every call, so all rows saved through this class share one user
     * id and the per-user filters match all of them.
     */
    private String getUserId() {
        return "undefine";
    }
}
