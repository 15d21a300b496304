/*
 * Keeps the rows of greenDAO tables when their layout changes. For each DAO class, an existing
 * table is renamed to "<table>_TEMP", the DAO's static createTable builds the new layout, and the
 * columns that both the DAO config and the old table have are copied over with one INSERT ...
 * SELECT. The temp table is then dropped. A table that did not exist before is only created.
 * Columns new to the layout get their default values, and columns the layout no longer has are
 * dropped with the temp table.
 */
package com.ralrato.teacherbase.helper;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 数据库升级时迁移表数据: 旧表改名为临时表, 按新结构建表, 两边都有的列拷回新表, 再删掉临时表
 */
public class DaoMigrationHelper {
    private static DaoMigrationHelper instance;

    /**
     * Creates the instance lazily; synchronized so that two threads calling at once get the same
     * object.
     */
    public static synchronized DaoMigrationHelper getInstance() {
        if (instance == null) {
            instance = new DaoMigrationHelper();
        }
        return instance;
    }

    public void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            String table = config.tablename;
            String temp = table + "_TEMP";
            // The check runs first because renaming a missing table would fail, and its result
            // decides whether the copy step runs.
            boolean existed = tableExists(db, table);
            if (existed) {
                // Any table already named "<table>_TEMP" is dropped, since the rename fails when
                // the name is taken.
                db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
                db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + temp + "\"");
            }
            try {
                // createTable(Database, boolean) is static, so it is invoked with a null receiver;
                // any reflection or SQL failure is rethrown unchecked with the table name.
                daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, true);
            } catch (Exception e) {
                throw new RuntimeException("createTable failed for " + table, e);
            }
            if (!existed) {
                continue;
            }
            List<String> oldColumns = getColumns(db, temp);
            List<String> common = new ArrayList<>();
            // Walks the new layout's columns and keeps those the old table also has, quoting each
            // one; e.g. old A,B,C and new A,C,D copies A and C, and D takes its default.
            for (String column : config.allColumns) {
                if (oldColumns.contains(column)) {
                    common.add("\"" + column + "\"");
                }
            }
            // With no shared columns no rows are copied, but the temp table is still dropped.
            if (!common.isEmpty()) {
                String columns = android.text.TextUtils.join(",", common);
                db.execSQL("INSERT INTO \"" + table + "\" (" + columns + ") SELECT " + columns + " FROM \"" + temp + "\"");
            }
            db.execSQL("DROP TABLE \"" + temp + "\"");
        }
    }

    private boolean tableExists(Database db, String table) {
        // Counts sqlite_master entries of type table with this name; the name is bound as a
        // parameter.
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private List<String> getColumns(Database db, String table) {
        // LIMIT 0 returns no rows, but the cursor still reports the table's column names.
        Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null);
        try {
            return new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
        } finally {
            cursor.close();
        }
    }
}
