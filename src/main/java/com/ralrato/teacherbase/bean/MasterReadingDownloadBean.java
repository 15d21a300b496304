package com.ralrato.teacherbase.bean;

import java.util.List;

//已下载的名著课(课时)表, 文件在 LessionFileBean 表

public class MasterReadingDownloadBean {
    private Long id;
    private Integer isOpen;         //列表中是否展开
    private Long userId;
    private Long lessionId;
    private String lessionnane;
    private List<LessionFileBean> fileBeanList;
    /** Used to resolve relations */
    private transient DaoSession daoSession;
    public MasterReadingDownloadBean(Long id, Integer isOpen, Long userId, Long lessionId, String lessionnane) {
        this.id = id;
        this.isOpen = isOpen;
        this.userId = userId;
        this.lessionId = lessionId;
        this.lessionnane = lessionnane;
    }
    public MasterReadingDownloadBean() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public Integer getIsOpen() {
        return this.isOpen;
    }
    public void setIsOpen(Integer isOpen) {
        this.isOpen = isOpen;
    }
    public Long getUserId() {
        return this.userId;
    }
    public void setUserId(Long userId) {
        this.userId = userId;
    }
    public Long getLessionId() {
        return this.lessionId;
    }
    public void setLessionId(Long lessionId) {
        this.lessionId = lessionId;
    }
    public String getLessionnane() {
        return this.lessionnane;
    }
    public void setLessionnane(String lessionnane) {
        this.lessionnane = lessionnane;
    }
    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<LessionFileBean> getFileBeanList() {
        if (fileBeanList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new org.greenrobot.greendao.DaoException("Entity is detached from DAO context");
            }
            LessionFileBeanDao targetDao = daoSession.getLessionFileBeanDao();
            List<LessionFileBean> fileBeanListNew = targetDao._queryMasterReadingDownloadBean_FileBeanList(lessionId);
            synchronized (this) {
                if (fileBeanList == null) {
                    fileBeanList = fileBeanListNew;
                }
            }
        }
        return fileBeanList;
    }
    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetFileBeanList() {
        fileBeanList = null;
    }
    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
