/*
 * Maps ClassInfo objects to and from the SQLite table CLASS_INFO. The Properties ordinals, the
 * column order in createTable, the 1-based bind indexes in both bindValues methods and the cursor
 * offsets in both readEntity methods all use the same order, id at 0 through bookId at 6. Adding
 * or moving a column means changing all of them together. After an insert, the new row id is
 * written back into the entity's id.
 */
package com.ralrato.teacherbase.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/** 
 * DAO for table "CLASS_INFO".
*/
public class ClassInfoDao extends AbstractDao<ClassInfo, Long> {

    public static final String TABLENAME = "CLASS_INFO";

    /**
     * Properties of entity ClassInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position, which the bind indexes and cursor offsets
         * follow. The true flag marks "_id" as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property ClassId = new Property(2, String.class, "classId", false, "CLASS_ID");
        public final static Property ClassNum = new Property(3, String.class, "classNum", false, "CLASS_NUM");
        public final static Property Grade = new Property(4, String.class, "grade", false, "GRADE");
        public final static Property IsSelect = new Property(5, int.class, "isSelect", false, "IS_SELECT");
        public final static Property BookId = new Property(6, String.class, "bookId", false, "BOOK_ID");
    }


    public ClassInfoDao(DaoConfig config) {
        super(config);
    }
    
    public ClassInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this when the table already exists does nothing instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is declared INTEGER PRIMARY KEY, which makes it an alias of SQLite's rowid, so
        // inserting a null id assigns a new one. USER_ID and IS_SELECT are NOT NULL because their
        // fields are primitives.
        db.execSQL("CREATE TABLE " + constraint + "\"CLASS_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"CLASS_ID\" TEXT ," + // 2: classId
                "\"CLASS_NUM\" TEXT ," + // 3: classNum
                "\"GRADE\" TEXT ," + // 4: grade
                "\"IS_SELECT\" INTEGER NOT NULL ," + // 5: isSelect
                "\"BOOK_ID\" TEXT);"); // 6: bookId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that isn't there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLASS_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ClassInfo entity) {
        // The statement is reused from one entity to the next. A null field skips its bind, and
        // only a cleared slot is sent as NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // The bind index is the Property ordinal plus 1, because statement parameters count
            // from 1. For example, classId at ordinal 2 binds at 3.
            stmt.bindLong(1, id);
        }
        // Primitive fields are always bound. Their NOT NULL columns therefore never get NULL from
        // this DAO.
        stmt.bindLong(2, entity.getUserId());
 
        String classId = entity.getClassId();
        if (classId != null) {
            stmt.bindString(3, classId);
        }
 
        String classNum = entity.getClassNum();
        if (classNum != null) {
            stmt.bindString(4, classNum);
        }
 
        String grade = entity.getGrade();
        if (grade != null) {
            stmt.bindString(5, grade);
        }
        stmt.bindLong(6, entity.getIsSelect());
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(7, bookId);
        }
    }

    /**
     * Does the same binding for a raw SQLiteStatement. The two overloads must stay in step, or
     * rows would be written differently depending on which statement type greenDAO uses.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ClassInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
 
        String classId = entity.getClassId();
        if (classId != null) {
            stmt.bindString(3, classId);
        }
 
        String classNum = entity.getClassNum();
        if (classNum != null) {
            stmt.bindString(4, classNum);
        }
 
        String grade = entity.getGrade();
        if (grade != null) {
            stmt.bindString(5, grade);
        }
        stmt.bindLong(6, entity.getIsSelect());
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(7, bookId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read at offset + 0. offset lets the same code read a ClassInfo whose columns
        // start later in a wider row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ClassInfo readEntity(Cursor cursor, int offset) {
        // The values are passed in ClassInfo's constructor order. Primitive columns are read
        // without a null check, which their NOT NULL declarations allow.
        ClassInfo entity = new ClassInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // classId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // classNum
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // grade
            cursor.getInt(offset + 5), // isSelect
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // bookId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ClassInfo entity, int offset) {
        // Refills an existing entity in place with the same column offsets, which lets an object
        // already held in memory be refreshed.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setClassId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setClassNum(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGrade(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsSelect(cursor.getInt(offset + 5));
        entity.setBookId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ClassInfo entity, long rowId) {
        // Because _id is the rowid alias, the rowId SQLite returns is the new primary key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ClassInfo entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ClassInfo entity) {
        // A null id means the entity has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO refresh an existing entity through the in-place readEntity.
        return true;
    }
    
}
