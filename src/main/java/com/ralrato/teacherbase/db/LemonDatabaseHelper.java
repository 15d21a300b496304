/*
 * Defines the SQLite schema of lemon.db at version 2 and keeps one process-wide helper built from
 * the application context. A fresh install runs onCreate, which builds the four version-1 tables
 * and then applies the version-2 changes. An existing version-1 database gets the same changes
 * through onUpgrade. Both paths share applyVersion2Schema, so they end with the same tables and
 * columns.
 */
package com.ralrato.teacherbase.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralrato.teacherbase.util.LogUtils2;

public class LemonDatabaseHelper extends SQLiteOpenHelper  {

    public static final String databaseName="lemon.db";
    /**
     * These names are concatenated straight into the SQL below without quoting, so each must stay
     * a plain SQLite identifier.
     */
    public static  String bookshelfTable= "bookshelf_info";//个人书架信息
    public static  String trackingTable= "tracking_info";//跟踪信息表
    public static  String userTable= "user_info";//用户信息(多个)
    public static  String urlTable= "url_info";//url信息
    public static String searchHistoryTable = "search_history";//搜索历史记录
    public static String activeRecordTable = "active_record";//活跃信息

    /**
     * SQLiteOpenHelper compares this number with the version stored in the file and calls
     * onUpgrade when it is higher, so each new schema step needs a higher number here and a
     * matching branch in onUpgrade.
     */
    private static final int databaseVersion =2 ;
    private static LemonDatabaseHelper instance;
    public static LemonDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (LemonDatabaseHelper.class) {
                if (instance == null) {
                    // The application context is used so the static instance keeps no Activity
                    // alive.
                    instance = new LemonDatabaseHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private LemonDatabaseHelper(Context context) {
        this(context, databaseName, null,databaseVersion );
    }

    public LemonDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        LogUtils2.log("---DBHelper---CREATED---");
        db.execSQL("CREATE TABLE "+bookshelfTable+"(_ID INTEGER PRIMARY KEY autoincrement, userId INTEGER, bookId INTEGER, author TEXT, bookName TEXT, coverUrl TEXT, md5 TEXT, percent REAL, lastUpdateTime INTEGER, filePath TEXT, media INTEGER)");
        db.execSQL("CREATE TABLE "+trackingTable+"(_ID INTEGER PRIMARY KEY autoincrement,userId INTEGER, uniqueId TEXT, pageReadingDataJson TEXT)");
        db.execSQL("CREATE TABLE "+ userTable + "( _id INTEGER PRIMARY KEY autoincrement, userId INTEGER, checkCode INTEGER, userName TEXT, nickName TEXT, realName TEXT, isAudit INTEGER, headImgUrl TEXT, sex INTEGER, birthDate TEXT, schoolId INTEGER, grade INTEGER, classNum INTEGER, classId INTEGER, level INTEGER, schoolName TEXT, bookId INTEGER, coin INTEGER, exp INTEGER, token TEXT, fullExp INTEGER)");
        db.execSQL("CREATE TABLE " + urlTable + "( _id INTEGER PRIMARY KEY autoincrement, url TEXT)");

        // The version-1 tables must exist before this call, because applyVersion2Schema alters the
        // user and bookshelf tables.
        applyVersion2Schema(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtils2.log("db.getversion=" + db.getVersion() + ", oldversion=" + oldVersion + ",newversion=" + newVersion);
        // Walks up one version at a time, and only the step from 1 does any work. Example: old 1
        // and new 2 run applyVersion2Schema once, raise oldVersion to 2, and stop. A version 3
        // would need its own branch here.
        while(oldVersion < newVersion){
            if(oldVersion == 1){
                applyVersion2Schema(db);
            }
            oldVersion ++;
        }
    }

    private void applyVersion2Schema(SQLiteDatabase db) {
        LogUtils2.log("DBHelper----upgradeFrom1to2");

        //活跃信息表
        db.execSQL("CREATE TABLE IF NOT EXISTS "+activeRecordTable+"( _id INTEGER PRIMARY KEY autoincrement, userId INTEGER, activeTime LONG)");

        //用户表为用户新增VIP字段
        db.execSQL("ALTER TABLE " + userTable + " ADD COLUMN vip INTEGER DEFAULT 0");// 是否vip

        //书架表为书籍新增字段isHaveBuy，decryptKey，isBeforehand
        db.execSQL("ALTER TABLE " + bookshelfTable + " ADD COLUMN isHaveBuy INTEGER DEFAULT 0");

        db.execSQL("ALTER TABLE " + bookshelfTable + " ADD COLUMN decryptKey TEXT");

        db.execSQL("ALTER TABLE " + bookshelfTable + " ADD COLUMN isBeforehand INTEGER DEFAULT 0");

        //搜索历史表
        db.execSQL("CREATE TABLE "+searchHistoryTable+"( _id INTEGER PRIMARY KEY autoincrement, userId INTEGER,searchWord TEXT)");
    }


}
