/*
 * Persists MasterReadingDownloadBean objects in the MASTER_READING_DOWNLOAD_BEAN table through
 * greenDAO's AbstractDao, keyed by the Long _id column. Writes go through the bindValues pair at
 * statement indexes 1 to 5 and reads through readKey and the readEntity pair at cursor offsets 0
 * to 4, both in Properties order. Unlike GroupInfoDao and LessionFileBeanDao, it keeps the
 * DaoSession given to its two-argument constructor and hands it to entities in attachEntity. All
 * five columns, userId included, are nullable here.
 */
package com.ralrato.teacherbase.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master DAO for {@link MasterReadingDownloadBean}.
 */
public class MasterReadingDownloadBeanDao extends AbstractDao<MasterReadingDownloadBean, Long> {

    public static final String TABLENAME = "MASTER_READING_DOWNLOAD_BEAN";

    /**
     * Properties of entity MasterReadingDownloadBean.<br/>
     */
    public static class Properties {
        /**
         * Ordinal equals cursor offset and bind index minus one; Lessionnane, for example, has
         * ordinal 4, is read at offset + 4 and bound at index 5.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property IsOpen = new Property(1, Integer.class, "isOpen", false, "IS_OPEN");
        public static final Property UserId = new Property(2, Long.class, "userId", false, "USER_ID");
        public static final Property LessionId = new Property(3, Long.class, "lessionId", false, "LESSION_ID");
        public static final Property Lessionnane = new Property(4, String.class, "lessionnane", false, "LESSIONNANE");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null.
     */
    private DaoSession daoSession;

    public MasterReadingDownloadBeanDao(DaoConfig config) {
        super(config);
    }
    
    public MasterReadingDownloadBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }
    
    /**
     * No column is NOT NULL: USER_ID here is nullable, matching the Long userId field, so a row
     * can be inserted with every field unset.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MASTER_READING_DOWNLOAD_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"IS_OPEN\" INTEGER," + // 1: isOpen
                "\"USER_ID\" INTEGER," + // 2: userId
                "\"LESSION_ID\" INTEGER," + // 3: lessionId
                "\"LESSIONNANE\" TEXT);"); // 4: lessionnane
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS is added only when ifExists is true; all stored rows are lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MASTER_READING_DOWNLOAD_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MasterReadingDownloadBean entity) {
        // Clearing first makes every parameter NULL, since each of the five fields, userId
        // included, is bound only when non-null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer isOpen = entity.getIsOpen();
        if (isOpen != null) {
            stmt.bindLong(2, isOpen);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }
 
        Long lessionId = entity.getLessionId();
        if (lessionId != null) {
            stmt.bindLong(4, lessionId);
        }
 
        String lessionnane = entity.getLessionnane();
        if (lessionnane != null) {
            stmt.bindString(5, lessionnane);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MasterReadingDownloadBean entity) {
        // Same binding on the raw SQLiteStatement path; both overloads must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer isOpen = entity.getIsOpen();
        if (isOpen != null) {
            stmt.bindLong(2, isOpen);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }
 
        Long lessionId = entity.getLessionId();
        if (lessionId != null) {
            stmt.bindLong(4, lessionId);
        }
 
        String lessionnane = entity.getLessionnane();
        if (lessionnane != null) {
            stmt.bindString(5, lessionnane);
        }
    }

    /**
     * The base implementation runs first, then the entity receives the session held in daoSession,
     * which is null if the one-argument constructor was used.
     */
    @Override
    protected final void attachEntity(MasterReadingDownloadBean entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; _id comes first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MasterReadingDownloadBean readEntity(Cursor cursor, int offset) {
        // Every column, userId included, is null-checked because none is NOT NULL; a NULL becomes
        // null rather than 0.
        MasterReadingDownloadBean entity = new MasterReadingDownloadBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // isOpen
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // lessionId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // lessionnane
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MasterReadingDownloadBean entity, int offset) {
        // Overwrites all five fields of an existing entity using the same offsets and null
        // handling as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsOpen(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setLessionId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setLessionnane(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MasterReadingDownloadBean entity, long rowId) {
        // Copies SQLite's row id, which _id aliases, into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MasterReadingDownloadBean entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(MasterReadingDownloadBean entity) {
        // Requires a non-null entity, unlike getKey; a null id gives false.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
