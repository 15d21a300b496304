/*
 * Keeps one process-wide access point to the local greenDAO tables for users, classes, groups,
 * reading downloads and lesson files. The constructor takes each DAO from the application's
 * DaoSession once, so that session must exist before the first getInstance call. The current user
 * is not a table row of its own: its id comes from SpUtils under "teaUserId", and each getCurrent
 * or setCurrent method looks up the user row by that id again. The class, group and download save
 * methods find an existing row by a natural key and then update it in place or insert a new one,
 * so saving the same record twice does not add a second row.
 */
package com.ralrato.teacherbase.dao;

import com.ralrato.teacherbase.app.BaseApplication;
import com.ralrato.teacherbase.bean.ClassInfo;
import com.ralrato.teacherbase.bean.ClassInfoDao;
import com.ralrato.teacherbase.bean.DaoSession;
import com.ralrato.teacherbase.bean.GroupInfo;
import com.ralrato.teacherbase.bean.GroupInfoDao;
import com.ralrato.teacherbase.bean.LessionFileBean;
import com.ralrato.teacherbase.bean.LessionFileBeanDao;
import com.ralrato.teacherbase.bean.MasterReadingDownloadBean;
import com.ralrato.teacherbase.bean.MasterReadingDownloadBeanDao;
import com.ralrato.teacherbase.bean.UserInfo;
import com.ralrato.teacherbase.bean.UserInfoDao;
import com.ralrato.teacherbase.util.SpUtils;

import java.util.List;

public class DbManager {
    private final UserInfoDao userInfoDao;
    private final ClassInfoDao classInfoDao;
    private final GroupInfoDao groupInfoDao;
    private final MasterReadingDownloadBeanDao masterReadingDownloadDao;
    private final LessionFileBeanDao lessionFileDao;
    /**
     * Set by the first getInstance call and then shared by every caller, holding the DAOs for the
     * rest of the process.
     */
    private static DbManager instance;

    /**
     * The method is already synchronized, so the inner null check and class lock only repeat that
     * guard. The first caller builds the instance and every later caller gets the same one.
     */
    public synchronized static DbManager getInstance() {
        if (instance == null) {
            synchronized (DbManager.class) {
                if (instance == null) {
                    instance = new DbManager();
                }
            }
        }
        return instance;
    }

    private DbManager() {
        DaoSession daoSession = BaseApplication.getDaoSession();
        userInfoDao = daoSession.getUserInfoDao();
        classInfoDao = daoSession.getClassInfoDao();
        groupInfoDao = daoSession.getGroupInfoDao();
        masterReadingDownloadDao = daoSession.getMasterReadingDownloadBeanDao();
        lessionFileDao = daoSession.getLessionFileBeanDao();
    }


    /**
     * Replaces a row with the same user id by deleting it and inserting the new object. Unlike
     * saveClassInfo and saveGroupInfo, the old row's id is not copied onto the new object first.
     * With no match it is a plain insert.
     */
    public void saveUser(UserInfo userInfo) {
        UserInfo o = getUser(userInfo.getUserId());
        if (o == null) {
            userInfoDao.insert(userInfo);
        } else {
            userInfoDao.delete(o);
            userInfoDao.insert(userInfo);
        }
    }

    /**
     * greenDAO's unique() returns null when no row has this user id and throws when more than one
     * row does.
     */
    public UserInfo getUser(long userId) {
        UserInfo userInfo = userInfoDao.queryBuilder()
                .where(UserInfoDao.Properties.UserId.eq(userId))
                .unique();
        return userInfo;
    }

    /**
     * Returns 0 when nothing is stored under "teaUserId". The getCurrent getters then return their
     * empty defaults unless a user row with id 0 exists.
     */
    public long getCurrentUserId() {
        return SpUtils.getLong("teaUserId", 0);
    }

    /**
     * Each getCurrent getter follows this pattern: look up the current user row and return "" or 0
     * when it is missing.
     */
    public String getCurrentRealName() {
        UserInfo user = getUser(getCurrentUserId());
        if (user == null) {
            return "";
        }
        return user.getRealName();
    }

    public String getCurrentUserName() {
        UserInfo user = getUser(getCurrentUserId());
        if (user == null) {
            return "";
        }
        return user.getUserName();
    }

    public String getCurrentHeadImgUrl() {
        UserInfo user = getUser(getCurrentUserId());
        if (user == null) {
            return "";
        }
        return user.getHeadImgUrl();
    }

    public int getCurrentMessageNum() {
        UserInfo user = getUser(getCurrentUserId());
        if (user == null) {
            return 0;
        }
        return user.getMessageNum();
    }

    /**
     * Unlike the getters, the setters need the current user row to exist. With no row, user is
     * null and the call throws NullPointerException before anything is written.
     */
    public void setCurrentHeadImgUrl(String url) {
        UserInfo user = getUser(getCurrentUserId());
        user.setHeadImgUrl(url);
        userInfoDao.update(user);
    }

    public int getCurrentSex() {
        UserInfo user = getUser(getCurrentUserId());
        if (user == null) {
            return 0;
        }
        return user.getSex();
    }

    public int getCurrentSchoolId() {
        UserInfo user = getUser(getCurrentUserId());
        if (user == null) {
            return 0;
        }
        return user.getSchoolId();
    }

    public String getCurrentSchoolName() {
        UserInfo user = getUser(getCurrentUserId());
        if (user == null) {
            return "";
        }
        return user.getSchoolName();
    }

    public int getCurrentStudentNum() {
        UserInfo user = getUser(getCurrentUserId());
        if (user == null) {
            return 0;
        }
        return user.getStudentNum();
    }

    public String getCurrentPhone() {
        UserInfo user = getUser(getCurrentUserId());
        if (user == null) {
            return "";
        }
        return user.getPhone();
    }

    public int getCurrentCoin() {
        UserInfo user = getUser(getCurrentUserId());
        if (user == null) {
            return 0;
        }
        return user.getCoin();
    }

    public void setCurrentCoin(int coin) {
        UserInfo user = getUser(getCurrentUserId());
        user.setCoin(coin);
        userInfoDao.update(user);
    }

    public void setCurrentMessageNum(int num) {
        UserInfo user = getUser(getCurrentUserId());
        user.setMessageNum(num);
        userInfoDao.update(user);
    }

    public String getCurrentToken() {
        UserInfo user = getUser(getCurrentUserId());
        if (user == null) {
            return "";
        }
        return user.getToken();
    }

    public void setCurrentToken(int asJsonObject, String token) {
        UserInfo user = getUser(getCurrentUserId());
        user.setToken(token);
        userInfoDao.update(user);
    }


    /**
     * Matches on user id plus class id. When a row exists, its primary key is copied onto the
     * incoming object so that update() overwrites that row instead of adding a second one.
     */
    public void saveClassInfo(ClassInfo classInfo) {
        ClassInfo o = getClassInfo(classInfo.getUserId(), classInfo.getClassId());
        if (o == null) {
            classInfoDao.insert(classInfo);
        } else {
            classInfo.setId(o.getId());
            classInfoDao.update(classInfo);
        }
    }

    /**
     * Same insert-or-overwrite rule as saveClassInfo, keyed by user id and group id.
     */
    public void saveGroupInfo(GroupInfo groupInfo) {

        GroupInfo groupInfo1 = getGroup(groupInfo.getUserId(), groupInfo.getGroupId());

        if (groupInfo1 == null) {
            groupInfoDao.insert(groupInfo);
        } else {
            groupInfo.setId(groupInfo1.getId());
            groupInfoDao.update(groupInfo);
        }
    }

    /**
     * Asking to delete a group that is not stored does nothing.
     */
    public void deleteGroup(long userId, String groupId) {
        GroupInfo o = getGroup(userId, groupId);
        if (o != null) {
            groupInfoDao.delete(o);
        }
    }

    public GroupInfo getGroup(long userId, String groupId) {
        return groupInfoDao.queryBuilder()
                .where(GroupInfoDao.Properties.UserId.eq(userId),
                        GroupInfoDao.Properties.GroupId.eq(groupId)).unique();
    }

    public ClassInfo getClassInfo(long userId, String classId) {

        return classInfoDao.queryBuilder()
                .where(ClassInfoDao.Properties.UserId.eq(userId),
                        ClassInfoDao.Properties.ClassId.eq(classId)).unique();
    }

    /**
     * Returns every class row for the user. greenDAO's list() gives an empty list when none match.
     */
    public List<ClassInfo> getClassInfos(long userId) {
        List<ClassInfo> classInfos = classInfoDao.queryBuilder()
                .where(ClassInfoDao.Properties.UserId.eq(userId))
                .list();
        return classInfos;
    }

    public List<GroupInfo> getGroupInfos(long userId) {
        List<GroupInfo> classInfos = groupInfoDao.queryBuilder()
                .where(GroupInfoDao.Properties.UserId.eq(userId))
                .list();
        return classInfos;
    }


    /**
     * Deletes the rows of every user, not only the current one.
     */
    public void clearUsers() {
        userInfoDao.deleteAll();
    }


    /**
     * Loads the user's rows first and deletes them one at a time. An empty result deletes nothing.
     */
    public void deleteClassInfos(long userId) {
        List<ClassInfo> classInfos = getClassInfos(userId);
        for (ClassInfo classInfo : classInfos) {
            classInfoDao.delete(classInfo);
        }
    }

    public void deleteGroupInfos(long userId) {
        List<GroupInfo> groupInfos = getGroupInfos(userId);
        for (GroupInfo groupInfo : groupInfos) {
            groupInfoDao.delete(groupInfo);
        }
    }

    /**
     * Matches on the current user from preferences plus the bean's lession id and name. A matching
     * row has its id copied onto bean and is updated; otherwise bean is inserted.
     */
    public void saveMasterReadingDownload(MasterReadingDownloadBean bean) {
        Long bookId = bean.getLessionId();
        String filename = bean.getLessionnane();
        MasterReadingDownloadBean masterReadingDownloadBean = getMasterReadingDownload(bookId, filename);
        if (masterReadingDownloadBean != null) {
            bean.setId(masterReadingDownloadBean.getId());
            masterReadingDownloadDao.update(bean);
        } else {
            masterReadingDownloadDao.insert(bean);
        }
    }

    public void deleteMasterReadingDownload(MasterReadingDownloadBean bean) {
        masterReadingDownloadDao.delete(bean);
    }

    /**
     * Same insert-or-overwrite rule, keyed by the current user, the bean's lession id and its
     * download file name.
     */
    public void saveLessionFile(LessionFileBean bean) {
        Long bookId = bean.getLessionId();
        String filePath = bean.getDownload_file_name();
        LessionFileBean lessionFileBean = getLessionFile(bean.getDownload_file_size(), bookId, filePath);
        if (lessionFileBean != null) {
            bean.setId(lessionFileBean.getId());
            lessionFileDao.update(bean);
        } else {
            lessionFileDao.insert(bean);
        }
    }


    /**
     * User and lession id are compared as strings built from the numbers. For example, user 7 and
     * book 12 are matched as "7" and "12".
     */
    public List<LessionFileBean> getLessionFiles(long bookId) {
        List<LessionFileBean> confs = lessionFileDao.queryBuilder()
                .where(LessionFileBeanDao.Properties.UserId.eq(getCurrentUserId() + ""),
                        LessionFileBeanDao.Properties.LessionId.eq(bookId + ""))
                .list();
        return confs;
    }

    public LessionFileBean getLessionFile(int size, long bookId, String filePath) {
        LessionFileBean bean = lessionFileDao.queryBuilder()
                .where(LessionFileBeanDao.Properties.UserId.eq(getCurrentUserId()),
                        LessionFileBeanDao.Properties.LessionId.eq(bookId),
                        LessionFileBeanDao.Properties.Download_file_name.eq(filePath))
                        .unique();
        return bean;
    }

    public void deleteLessionFile(LessionFileBean bean) {
        lessionFileDao.delete(bean);
    }

    /**
     * Returns null when no row matches and, like the other unique() lookups, throws when several
     * rows do.
     */
    public MasterReadingDownloadBean getMasterReadingDownload(long bookId, String filename) {
        MasterReadingDownloadBean bean = masterReadingDownloadDao.queryBuilder()
                .where(MasterReadingDownloadBeanDao.Properties.UserId.eq(getCurrentUserId() + ""),
                        MasterReadingDownloadBeanDao.Properties.LessionId.eq(bookId + ""),
                        MasterReadingDownloadBeanDao.Properties.Lessionnane.eq(filename))
                .unique();
        return bean;
    }

    /**
     * Lists every reading download stored for the current user.
     */
    public List<MasterReadingDownloadBean> getMasterReadingDownloads() {
        List<MasterReadingDownloadBean> confs = masterReadingDownloadDao.queryBuilder()
                .where(MasterReadingDownloadBeanDao.Properties.UserId.eq(getCurrentUserId()))
                .list();
        return confs;
    }

}
