/*
 * Runs a shared download queue from one lazily built instance. On creation it loads saved
 * DownloadInfo records from storage into an in-memory list. It starts a DownloadTask for each
 * entry while a slot is free and marks the rest as waiting (status 3). The number of slots is
 * maxThreads / threadsPerTask, and runningTasks counts the used slots by id. Pause,
 * deleteAndStartNext, remove and task completion each free a slot and then start the first waiting
 * entry in list order. Every status change goes out through the observer built over the same
 * storage.
 */
package com.example.downlibrary.down;

import android.content.Context;

import com.example.downlibrary.down.manager.DownloadManager;
import com.example.downlibrary.down.config.DownloadConfig;
import com.example.downlibrary.down.task.DownloadNotifier;
import com.example.downlibrary.down.task.DownloadObserver;
import com.example.downlibrary.down.task.DownloadTask;
import com.example.downlibrary.down.task.base.TaskBase;
import com.example.downlibrary.down.storage.DatabaseStorage;
import com.example.downlibrary.down.storage.DownloadStorage;
import com.example.downlibrary.down.entity.DownloadInfo;
import com.example.downlibrary.down.log.DownloadLog;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DownloadManagerImpl implements DownloadManager, DownloadTask.TaskCallback {
    private static final String TAG = "DownloadManagerImpl";

    private static final int INITIAL_VALUE = 0;

    private static DownloadManagerImpl instance;

    private final Context context;
    private final DownloadConfig config;
    private final DownloadStorage storage;
    private final List<DownloadInfo> downloadInfos;
    private final DownloadObserver observer;
    /**
     * Keyed by DownloadInfo id. Its size is the count that startDownload compares with the slot
     * limit.
     */
    private final ConcurrentHashMap<Integer, TaskBase> runningTasks;
    private final ExecutorService executor;

    /**
     * A null config falls back to defaults. Storage is initialized before loadAll reads from it. A
     * single pool of maxThreads threads is handed to every DownloadTask.
     */
    private DownloadManagerImpl(Context context, DownloadConfig config) {
        this.context = context;
        if (config == null) {
            this.config = new DownloadConfig();
        } else {
            this.config = config;
        }
        storage = new DatabaseStorage(context, this.config);
        this.runningTasks = new ConcurrentHashMap<Integer, TaskBase>();
        storage.initialize();
        downloadInfos = storage.loadAll();
        executor = Executors.newFixedThreadPool(this.config.getMaxThreads());
        DownloadLog.info(TAG,"----excute---"+this.config.getMaxThreads()+"-----"+this.config.getThreadsPerTask());
        observer = new DownloadNotifier(storage);
    }


    /**
     * The context and config are used only by the first call. Later calls return the existing
     * instance and ignore both arguments.
     */
    public static DownloadManager getInstance(final Context context, final DownloadConfig config) {
        synchronized (DownloadManagerImpl.class) {
            if (instance == null) {
                instance = new DownloadManagerImpl(context, config);
            }
        }
        return instance;
    }

    @Override
    public void download(DownloadInfo downloadInfo) {
        // 同一 id 重新下载时替换旧任务，getDownloadById 才能找到新的
        downloadInfos.remove(getDownloadById(downloadInfo.getId()));
        // If the id exists only in storage or nowhere, the preceding remove changes nothing and
        // the entry is simply appended.
        downloadInfos.add(downloadInfo);
        startDownload(downloadInfo);
    }

    private void startDownload(DownloadInfo downloadInfo) {
        // With the defaults, 9 / 3 gives 3 tasks at once, so a fourth entry is set to waiting. A
        // threadsPerTask of 0 throws ArithmeticException here.
        if (runningTasks.size() >= config.getMaxThreads() / config.getThreadsPerTask()) {
            // 任务等待
            downloadInfo.setStatus(3);
            observer.notifyChanged(downloadInfo);
        } else {
            DownloadLog.debug(TAG,"-------prepareDownload--------");
            DownloadTask task = new DownloadTask(executor, observer, downloadInfo, config, this);
            // The task is counted before start() runs, so a task that finishes at once is already
            // present for onTaskFinished to remove.
            runningTasks.put(downloadInfo.getId(),task);
            downloadInfo.setStatus(1);
            observer.notifyChanged(downloadInfo);
            task.start();
        }
    }

    private long lastCheckTime;

    /**
     * lastCheckTime starts at 0, so the first call passes. A second call within the same
     * millisecond returns false, and pause or resume then returns without doing anything.
     */
    public boolean isActionAllowed() {
        if (System.currentTimeMillis() - lastCheckTime > 0) {
            lastCheckTime = System.currentTimeMillis();
            return true;
        }

        return false;
    }

    @Override
    public void pause(DownloadInfo downloadInfo) {
        if (!isActionAllowed()) {
            return;
        }
        downloadInfo.setStatus(4);
        runningTasks.remove(downloadInfo.getId());
        observer.notifyChanged(downloadInfo);
        startNextWaiting();
    }

    @Override
    public void onTaskFinished() {
        // 完成或出错的任务让出位置
        for (DownloadInfo info : downloadInfos) {
            // Status 5 or 6 marks an entry as finished or failed. Every such entry still in the
            // list is dropped from runningTasks, even if it was already removed.
            if (info.getStatus() == 5 || info.getStatus() == 6) {
                runningTasks.remove(info.getId());
            }
        }
        startNextWaiting();
    }

    /**
     * Only the first waiting entry in list order is started. If no slot is free, startDownload
     * just marks it as waiting again.
     */
    private void startNextWaiting() {
        for (DownloadInfo info : downloadInfos) {
            if (info.getStatus()==3){
                startDownload(info);
                break;
            }
        }
    }

    @Override
    public void resume(DownloadInfo downloadInfo) {
        DownloadLog.debug(TAG,"-------resume---------downloadInfo-status-"+downloadInfo.getStatus());
        if (!isActionAllowed()) {
            return;
        }
        // The id is removed first so that the entry being resumed does not count against its own
        // slot limit.
        runningTasks.remove(downloadInfo.getId());
        startDownload(downloadInfo);
    }

    @Override
    public void delete(DownloadInfo downloadInfo) {
        // Unlike deleteAndStartNext, this frees the slot but does not start a waiting entry.
        downloadInfo.setStatus(7);
        runningTasks.remove(downloadInfo.getId());
        downloadInfos.remove(downloadInfo);
        storage.delete(downloadInfo);
        observer.notifyChanged(downloadInfo);
    }

    @Override
    public void deleteAndStartNext(DownloadInfo downloadInfo) {
        downloadInfo.setStatus(7);
        runningTasks.remove(downloadInfo.getId());
        downloadInfos.remove(downloadInfo);
        storage.delete(downloadInfo);
        observer.notifyChanged(downloadInfo);
        startNextWaiting();
    }

    @Override
    public DownloadInfo getDownloadById(int id) {
        DownloadInfo downloadInfo = null;
        for (DownloadInfo info : downloadInfos) {
            if (info.getId() == id) {
                downloadInfo = info;
                break;
            }
        }
        if (downloadInfo == null) {
            downloadInfo = this.storage.find(id);
        }
        return downloadInfo;
    }

    @Override
    public List<DownloadInfo> getDownloadInfos() {
        // Returns the manager's own list, so changes made by callers alter the queue directly.
        return downloadInfos;
    }
    
    @Override
    public List<DownloadInfo> getStoredInfos() {
    	return storage.getAll();
    }
    
    @Override
    public DownloadStorage getStorage() {
    	return storage;
    }
    
    @Override
    public int getDownloadCount() {
        return downloadInfos.size();
    }

    @Override
    public void remove(DownloadInfo downloadInfo) {
        // Unlike delete, this leaves storage and the entry's status untouched.
        runningTasks.remove(downloadInfo.getId());
        downloadInfos.remove(downloadInfo);
        startNextWaiting();
    }
}
