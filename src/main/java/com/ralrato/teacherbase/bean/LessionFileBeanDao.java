/*
 * Persists LessionFileBean objects in the LESSION_FILE_BEAN table through greenDAO's AbstractDao,
 * keyed by the Long _id column. Schema helpers create and drop the table, the bindValues pair
 * writes eleven fields into a prepared statement at indexes 1 to 11, and readKey and the
 * readEntity pair read them back from cursor offsets 0 to 10 in the same order. Besides the
 * standard mapping it offers a query listing every file whose LESSION_ID equals a given lesson id;
 * that query is built once under a lock, kept in a field and reused on later calls.
 * updateKeyAfterInsert copies the row id SQLite assigns back into the entity.
 */
package com.ralrato.teacherbase.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master DAO for {@link LessionFileBean}.
 */
public class LessionFileBeanDao extends AbstractDao<LessionFileBean, Long> {

    public static final String TABLENAME = "LESSION_FILE_BEAN";

    /**
     * Properties of entity LessionFileBean.<br/>
     */
    public static class Properties {
        /**
         * Each ordinal is the cursor offset of its column and one less than its bind index; for
         * example FileNamePath has ordinal 7, is read at offset + 7 and bound at index 8.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public static final Property LessionId = new Property(2, Long.class, "lessionId", false, "LESSION_ID");
        public static final Property ResourseId = new Property(3, Integer.class, "resourseId", false, "RESOURSE_ID");
        public static final Property IsChecked = new Property(4, Integer.class, "isChecked", false, "IS_CHECKED");
        public static final Property FileType = new Property(5, Integer.class, "fileType", false, "FILE_TYPE");
        public static final Property Download_file_size = new Property(6, Integer.class, "download_file_size", false, "DOWNLOAD_FILE_SIZE");
        public static final Property FileNamePath = new Property(7, String.class, "fileNamePath", false, "FILE_NAME_PATH");
        public static final Property Download_file_time = new Property(8, Long.class, "download_file_time", false, "DOWNLOAD_FILE_TIME");
        public static final Property Download_file_name = new Property(9, String.class, "download_file_name", false, "DOWNLOAD_FILE_NAME");
        public static final Property Download_file_path = new Property(10, String.class, "download_file_path", false, "DOWNLOAD_FILE_PATH");
    }

    /**
     * Built lazily on the first call of _queryMasterReadingDownloadBean_FileBeanList and then
     * shared; each call works on the per-thread copy from forCurrentThread.
     */
    private Query<LessionFileBean> masterReadingDownloadBean_FileBeanListQuery;

    public LessionFileBeanDao(DaoConfig config) {
        super(config);
    }
    
    public LessionFileBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    
    /**
     * Only USER_ID is NOT NULL, matching the primitive userId field; every other column accepts
     * NULL. _id as INTEGER PRIMARY KEY is SQLite's rowid, so an insert with no id gets a new one.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LESSION_FILE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"LESSION_ID\" INTEGER," + // 2: lessionId
                "\"RESOURSE_ID\" INTEGER," + // 3: resourseId
                "\"IS_CHECKED\" INTEGER," + // 4: isChecked
                "\"FILE_TYPE\" INTEGER," + // 5: fileType
                "\"DOWNLOAD_FILE_SIZE\" INTEGER," + // 6: download_file_size
                "\"FILE_NAME_PATH\" TEXT," + // 7: fileNamePath
                "\"DOWNLOAD_FILE_TIME\" INTEGER," + // 8: download_file_time
                "\"DOWNLOAD_FILE_NAME\" TEXT," + // 9: download_file_name
                "\"DOWNLOAD_FILE_PATH\" TEXT);"); // 10: download_file_path
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an error; with true it does
        // nothing. Every stored row is lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LESSION_FILE_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, LessionFileBean entity) {
        // Clearing resets all eleven parameters to NULL, so each nullable field skipped below is
        // stored as NULL instead of the previous entity's value on this reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound unconditionally because userId is a primitive long and the column is NOT NULL.
        stmt.bindLong(2, entity.getUserId());
 
        Long lessionId = entity.getLessionId();
        if (lessionId != null) {
            stmt.bindLong(3, lessionId);
        }
 
        Integer resourseId = entity.getResourseId();
        if (resourseId != null) {
            // Integer fields are widened to long for binding; SQLite stores them as INTEGER either
            // way.
            stmt.bindLong(4, resourseId);
        }
 
        Integer isChecked = entity.getIsChecked();
        if (isChecked != null) {
            stmt.bindLong(5, isChecked);
        }
 
        Integer fileType = entity.getFileType();
        if (fileType != null) {
            stmt.bindLong(6, fileType);
        }
 
        Integer download_file_size = entity.getDownload_file_size();
        if (download_file_size != null) {
            stmt.bindLong(7, download_file_size);
        }
 
        String fileNamePath = entity.getFileNamePath();
        if (fileNamePath != null) {
            stmt.bindString(8, fileNamePath);
        }
 
        Long download_file_time = entity.getDownload_file_time();
        if (download_file_time != null) {
            stmt.bindLong(9, download_file_time);
        }
 
        String download_file_name = entity.getDownload_file_name();
        if (download_file_name != null) {
            stmt.bindString(10, download_file_name);
        }
 
        String download_file_path = entity.getDownload_file_path();
        if (download_file_path != null) {
            stmt.bindString(11, download_file_path);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LessionFileBean entity) {
        // Mirror of the DatabaseStatement overload for a raw SQLiteStatement; any column change
        // must be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
 
        Long lessionId = entity.getLessionId();
        if (lessionId != null) {
            stmt.bindLong(3, lessionId);
        }
 
        Integer resourseId = entity.getResourseId();
        if (resourseId != null) {
            stmt.bindLong(4, resourseId);
        }
 
        Integer isChecked = entity.getIsChecked();
        if (isChecked != null) {
            stmt.bindLong(5, isChecked);
        }
 
        Integer fileType = entity.getFileType();
        if (fileType != null) {
            stmt.bindLong(6, fileType);
        }
 
        Integer download_file_size = entity.getDownload_file_size();
        if (download_file_size != null) {
            stmt.bindLong(7, download_file_size);
        }
 
        String fileNamePath = entity.getFileNamePath();
        if (fileNamePath != null) {
            stmt.bindString(8, fileNamePath);
        }
 
        Long download_file_time = entity.getDownload_file_time();
        if (download_file_time != null) {
            stmt.bindLong(9, download_file_time);
        }
 
        String download_file_name = entity.getDownload_file_name();
        if (download_file_name != null) {
            stmt.bindString(10, download_file_name);
        }
 
        String download_file_path = entity.getDownload_file_path();
        if (download_file_path != null) {
            stmt.bindString(11, download_file_path);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the same code works
        // when they follow other columns; _id comes first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LessionFileBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor order exactly; each nullable column is checked with
        // isNull first, so a NULL becomes null rather than a number or empty value.
        LessionFileBean entity = new LessionFileBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // lessionId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // resourseId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // isChecked
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // fileType
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // download_file_size
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // fileNamePath
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // download_file_time
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // download_file_name
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // download_file_path
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LessionFileBean entity, int offset) {
        // Fills an existing object in place with the same offsets and null handling as the
        // constructor path, overwriting all eleven fields.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setLessionId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setResourseId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setIsChecked(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setFileType(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setDownload_file_size(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setFileNamePath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDownload_file_time(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setDownload_file_name(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDownload_file_path(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(LessionFileBean entity, long rowId) {
        // Stores SQLite's row id, the same value as _id, into the entity and returns it as the
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LessionFileBean entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(LessionFileBean entity) {
        // Requires a non-null entity, unlike getKey; a null id gives false.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the FileBeanList to-many relationship of MasterReadingDownloadBean. */
    public List<LessionFileBean> _queryMasterReadingDownloadBean_FileBeanList(Long lessionId) {
        // Synchronizing on the DAO lets only one thread build the shared Query; once the field is
        // set, later calls find it non-null and skip the build.
        synchronized (this) {
            if (masterReadingDownloadBean_FileBeanListQuery == null) {
                QueryBuilder<LessionFileBean> queryBuilder = queryBuilder();
                // The condition is built with null as its value; the lesson id each call wants is
                // supplied afterwards through parameter 0.
                queryBuilder.where(Properties.LessionId.eq(null));
                masterReadingDownloadBean_FileBeanListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy owned by the calling thread, so setting its parameter
        // here cannot change a query another thread is running.
        Query<LessionFileBean> query = masterReadingDownloadBean_FileBeanListQuery.forCurrentThread();
        query.setParameter(0, lessionId);
        // Example: with lessionId 5 the list holds every LESSION_FILE_BEAN row whose LESSION_ID is
        // 5, and is empty if none match.
        return query.list();
    }

}
