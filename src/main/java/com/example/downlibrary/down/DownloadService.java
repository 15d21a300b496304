/*
 * Entry point that hands out the download manager, always passing the application context rather
 * than the caller's.
 */
package com.example.downlibrary.down;

import android.content.Context;

import com.example.downlibrary.down.manager.DownloadManager;

/**
 * 下载库入口：取得进程内唯一的下载管理器。
 */
public class DownloadService {

    /**
     * 管理器只保存第一次传入的 Context，因此这里只交给它 ApplicationContext。
     */
    public static DownloadManager getDownloadManager(Context context) {
        return DownloadManagerImpl.getInstance(context.getApplicationContext(), null);
    }
}
