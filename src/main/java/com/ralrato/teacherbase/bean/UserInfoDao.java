/*
 * Maps UserInfo to the USER_INFO table for greenDAO. It creates and drops the table, binds an
 * entity's fields to a statement for insert or update, and reads cursor rows back into an entity.
 * Each column's position is fixed by its Property ordinal: binding uses ordinal plus 1, and
 * reading uses offset plus ordinal. The Properties, the CREATE statement, the bindValues pair and
 * both readEntity methods must change together. After an insert the new row id is written back
 * into the entity.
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
 * DAO for table "USER_INFO".
*/
public class UserInfoDao extends AbstractDao<UserInfo, Long> {

    /**
     * The table name that TABLENAME gives to greenDAO. The same name is also written literally in
     * the create and drop statements.
     */
    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal. Id is the primary key and maps to the "_id"
         * column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Properties built with primitive classes match the NOT NULL columns in createTable, and
         * those built with String or Long match the nullable ones.
         */
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property RealName = new Property(3, String.class, "realName", false, "REAL_NAME");
        public final static Property Phone = new Property(4, String.class, "phone", false, "PHONE");
        public final static Property HeadImgUrl = new Property(5, String.class, "headImgUrl", false, "HEAD_IMG_URL");
        public final static Property Sex = new Property(6, int.class, "sex", false, "SEX");
        public final static Property SchoolId = new Property(7, int.class, "schoolId", false, "SCHOOL_ID");
        public final static Property SchoolName = new Property(8, String.class, "schoolName", false, "SCHOOL_NAME");
        public final static Property StudentNum = new Property(9, int.class, "studentNum", false, "STUDENT_NUM");
        public final static Property Coin = new Property(10, int.class, "coin", false, "COIN");
        public final static Property MessageNum = new Property(11, int.class, "messageNum", false, "MESSAGE_NUM");
        public final static Property Token = new Property(12, String.class, "token", false, "TOKEN");
    }


    /**
     * This constructor gives the DAO no session, so entities it loads are not given a session.
     */
    public UserInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The form DaoSession uses, so the DAO belongs to that session.
     */
    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix includes its trailing space, so it joins the keyword and the table name
        // cleanly. It is empty when ifNotExists is false.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id may be NULL among the key and numeric columns. Leaving _id unbound on insert
        // lets SQLite give the INTEGER PRIMARY KEY the next row id.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"USER_NAME\" TEXT ," + // 2: userName
                "\"REAL_NAME\" TEXT ," + // 3: realName
                "\"PHONE\" TEXT ," + // 4: phone
                "\"HEAD_IMG_URL\" TEXT ," + // 5: headImgUrl
                "\"SEX\" INTEGER NOT NULL ," + // 6: sex
                "\"SCHOOL_ID\" INTEGER NOT NULL ," + // 7: schoolId
                "\"SCHOOL_NAME\" TEXT ," + // 8: schoolName
                "\"STUDENT_NUM\" INTEGER NOT NULL ," + // 9: studentNum
                "\"COIN\" INTEGER NOT NULL ," + // 10: coin
                "\"MESSAGE_NUM\" INTEGER NOT NULL ," + // 11: messageNum
                "\"TOKEN\" TEXT);"); // 12: token
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds "IF EXISTS ", so dropping a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // Statements are reused, and null fields are skipped below. Without clearing, a skipped
        // index would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so SQLite assigns the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameter indexes start at 1, so each one is the Property ordinal plus 1. For example,
        // userId has ordinal 1 and binds at 2, and token has ordinal 12 and binds at 13.
        stmt.bindLong(2, entity.getUserId());
 
        // Each null string is left unbound and so stored as NULL, which the TEXT columns allow.
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
 
        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(4, realName);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }
 
        String headImgUrl = entity.getHeadImgUrl();
        if (headImgUrl != null) {
            stmt.bindString(6, headImgUrl);
        }
        // The primitive ints are always bound, with 0 when unset, which satisfies their NOT NULL
        // columns.
        stmt.bindLong(7, entity.getSex());
        stmt.bindLong(8, entity.getSchoolId());
 
        String schoolName = entity.getSchoolName();
        if (schoolName != null) {
            stmt.bindString(9, schoolName);
        }
        stmt.bindLong(10, entity.getStudentNum());
        stmt.bindLong(11, entity.getCoin());
        stmt.bindLong(12, entity.getMessageNum());
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(13, token);
        }
    }

    /**
     * Binds the same values as the method above, but to the raw Android statement. Both must be
     * changed together, or the two binding paths will store different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
 
        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(4, realName);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }
 
        String headImgUrl = entity.getHeadImgUrl();
        if (headImgUrl != null) {
            stmt.bindString(6, headImgUrl);
        }
        stmt.bindLong(7, entity.getSex());
        stmt.bindLong(8, entity.getSchoolId());
 
        String schoolName = entity.getSchoolName();
        if (schoolName != null) {
            stmt.bindString(9, schoolName);
        }
        stmt.bindLong(10, entity.getStudentNum());
        stmt.bindLong(11, entity.getCoin());
        stmt.bindLong(12, entity.getMessageNum());
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(13, token);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block. A NULL column becomes null
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset+12 in Property order. With an offset of 5, for
        // example, the id is read from column 5 and the token from column 17, which lets an entity
        // be read from a wider joined row.
        UserInfo entity = new UserInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // realName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // phone
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // headImgUrl
            cursor.getInt(offset + 6), // sex
            cursor.getInt(offset + 7), // schoolId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // schoolName
            cursor.getInt(offset + 9), // studentNum
            cursor.getInt(offset + 10), // coin
            cursor.getInt(offset + 11), // messageNum
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // token
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // Fills an existing entity instead of making a new one, with the same column order and
        // null rules as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRealName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHeadImgUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSex(cursor.getInt(offset + 6));
        entity.setSchoolId(cursor.getInt(offset + 7));
        entity.setSchoolName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStudentNum(cursor.getInt(offset + 9));
        entity.setCoin(cursor.getInt(offset + 10));
        entity.setMessageNum(cursor.getInt(offset + 11));
        entity.setToken(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        // Puts the row id SQLite assigned into the entity, so an inserted entity can be updated or
        // deleted by key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserInfo entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfo entity) {
        // Unlike getKey, this calls a method on the entity, so the entity must not be null. It
        // reports false for an entity that has never been inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows updates to existing rows.
        return true;
    }
    
}
