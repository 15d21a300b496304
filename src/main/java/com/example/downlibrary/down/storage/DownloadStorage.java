/*
 * Persistence contract for download records: initialize comes first, then records are read,
 * written by id or deleted.
 */
package com.example.downlibrary.down.storage;

import com.example.downlibrary.down.entity.DownloadInfo;

import java.util.List;

/**
 * 下载记录的保存位置。
 */
public interface DownloadStorage {

    void initialize();

    /** 启动时读出全部记录，交给管理器 */
    List<DownloadInfo> loadAll();

    List<DownloadInfo> getAll();

    DownloadInfo find(int id);

    /** 按 id 新增或更新 */
    void createOrUpdate(DownloadInfo downloadInfo);

    void delete(DownloadInfo downloadInfo);
}
