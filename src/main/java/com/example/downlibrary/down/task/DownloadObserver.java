/*
 * Single-method callback that a running download uses to report each change.
 */
package com.example.downlibrary.down.task;

import com.example.downlibrary.down.entity.DownloadInfo;

/**
 * 任务状态或进度变化时得到通知。
 */
public interface DownloadObserver {

    void notifyChanged(DownloadInfo downloadInfo);
}
