/*
 * A greenDAO open helper whose upgrade hook hands four DAO classes to DaoMigrationHelper whenever
 * the stored schema version is older than the current one.
 */
package com.ralrato.teacherbase.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ralrato.teacherbase.bean.ClassInfoDao;
import com.ralrato.teacherbase.bean.DaoMaster;
import com.ralrato.teacherbase.bean.LessionFileBeanDao;
import com.ralrato.teacherbase.bean.MasterReadingDownloadBeanDao;
import com.ralrato.teacherbase.bean.UserInfoDao;
import com.ralrato.teacherbase.util.LogUtils2;

import org.greenrobot.greendao.database.Database;

//继承自DaoMaster.OpenHelper
public class DaoUpgradeHelper extends DaoMaster.OpenHelper {
    public DaoUpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Equal or lower versions skip migration. Every upgrade passes the same four DAO classes,
        // whatever version it starts from, so any new DAO table that must be handled on upgrade
        // has to be added to this list.
        if (oldVersion < newVersion) {
            LogUtils2.logWithTag("version", oldVersion + "---先前和更新之后的版本---" + newVersion);
            //版本升级时迁移以下各表的数据
            DaoMigrationHelper.getInstance().migrate(db,UserInfoDao.class,
                    ClassInfoDao.class,
                    MasterReadingDownloadBeanDao.class,
                    LessionFileBeanDao.class);
        }
    }

}
