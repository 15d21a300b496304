/*
 * Holds one DAO per entity for a single session, built from the configs that DaoMaster registered.
 * The constructor clones each config and sets its identity scope on the clone. It then creates the
 * DAO on that clone and registers the DAO under its entity class, so that the base session's
 * generic calls can find it. Because the configs are copies, each session has its own entity
 * cache, and clear() empties only this session's caches.
 */
package com.ralrato.teacherbase.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are the per-session copies of the configs. They are kept so that clear() can reach
     * their identity scopes.
     */
    private final DaoConfig userInfoDaoConfig;
    private final DaoConfig classInfoDaoConfig;
    private final DaoConfig groupInfoDaoConfig;
    private final DaoConfig masterReadingDownloadBeanDaoConfig;
    private final DaoConfig lessionFileBeanDaoConfig;

    private final UserInfoDao userInfoDao;
    private final ClassInfoDao classInfoDao;
    private final GroupInfoDao groupInfoDao;
    private final MasterReadingDownloadBeanDao masterReadingDownloadBeanDao;
    private final LessionFileBeanDao lessionFileBeanDao;

    /**
     * daoConfigMap must hold an entry for each of the five DAO classes. A missing entry makes get
     * return null, and the clone call then throws.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone stops this session's identity scope from being shared with the master's config
        // or with other sessions. initIdentityScope sets up the cache type chosen by the caller.
        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        classInfoDaoConfig = daoConfigMap.get(ClassInfoDao.class).clone();
        classInfoDaoConfig.initIdentityScope(type);

        groupInfoDaoConfig = daoConfigMap.get(GroupInfoDao.class).clone();
        groupInfoDaoConfig.initIdentityScope(type);

        masterReadingDownloadBeanDaoConfig = daoConfigMap.get(MasterReadingDownloadBeanDao.class).clone();
        masterReadingDownloadBeanDaoConfig.initIdentityScope(type);

        lessionFileBeanDaoConfig = daoConfigMap.get(LessionFileBeanDao.class).clone();
        lessionFileBeanDaoConfig.initIdentityScope(type);

        // The DAOs are built only after all configs are ready, and each one gets this session.
        // That lets an entity loaded through a DAO be handed the session, which
        // MasterReadingDownloadBean uses for its lazy file list.
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        classInfoDao = new ClassInfoDao(classInfoDaoConfig, this);
        groupInfoDao = new GroupInfoDao(groupInfoDaoConfig, this);
        masterReadingDownloadBeanDao = new MasterReadingDownloadBeanDao(masterReadingDownloadBeanDaoConfig, this);
        lessionFileBeanDao = new LessionFileBeanDao(lessionFileBeanDaoConfig, this);

        // Maps each entity class to its DAO, so that the base class's generic insert, update and
        // load calls on an entity pick the right DAO.
        registerDao(UserInfo.class, userInfoDao);
        registerDao(ClassInfo.class, classInfoDao);
        registerDao(GroupInfo.class, groupInfoDao);
        registerDao(MasterReadingDownloadBean.class, masterReadingDownloadBeanDao);
        registerDao(LessionFileBean.class, lessionFileBeanDao);
    }
    
    /**
     * Drops the cached entities of all five DAOs. Entities already handed out keep their state,
     * but the next load reads the row again.
     */
    public void clear() {
        userInfoDaoConfig.clearIdentityScope();
        classInfoDaoConfig.clearIdentityScope();
        groupInfoDaoConfig.clearIdentityScope();
        masterReadingDownloadBeanDaoConfig.clearIdentityScope();
        lessionFileBeanDaoConfig.clearIdentityScope();
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    public ClassInfoDao getClassInfoDao() {
        return classInfoDao;
    }

    public GroupInfoDao getGroupInfoDao() {
        return groupInfoDao;
    }

    public MasterReadingDownloadBeanDao getMasterReadingDownloadBeanDao() {
        return masterReadingDownloadBeanDao;
    }

    public LessionFileBeanDao getLessionFileBeanDao() {
        return lessionFileBeanDao;
    }

}
