/*
 * Contract for the download queue: callers add, pause, resume, delete or remove DownloadInfo tasks
 * and look them up by id, as lists, or through the storage that keeps their records. The status
 * numbers are the ones DownloadNotifier maps to listener methods.
 */
package com.example.downlibrary.down.manager;

import com.example.downlibrary.down.entity.DownloadInfo;
import com.example.downlibrary.down.storage.DownloadStorage;

import java.util.List;

/**
 * 下载管理器。任务状态：0 无，1 连接中，2 下载中，3 等待，4 暂停，5 完成，6 出错，7 已删除。
 */
public interface DownloadManager {

    /** 加入下载队列，有空位时立即开始 */
    void download(DownloadInfo downloadInfo);

    void pause(DownloadInfo downloadInfo);

    void resume(DownloadInfo downloadInfo);

    /** 删除任务及其保存的记录（状态置为 7） */
    void delete(DownloadInfo downloadInfo);

    void deleteAndStartNext(DownloadInfo downloadInfo);

    /** 只从内存列表中移除任务，保存的记录保留 */
    void remove(DownloadInfo downloadInfo);

    DownloadInfo getDownloadById(int id);

    List<DownloadInfo> getDownloadInfos();

    List<DownloadInfo> getStoredInfos();

    DownloadStorage getStorage();

    int getDownloadCount();
}
