/*
 * Runs one download on an executor thread. download() checks that the task is still connecting,
 * sends one HTTP request (with a Range header when part of the file exists), writes the body at
 * the resume offset and reports progress through the observer. The main thread stops the loop by
 * changing the status. When the download completes or fails, the task callback runs on the main
 * thread; a pause or delete ends it without one.
 */
package com.example.downlibrary.down.task;

import android.os.Handler;
import android.os.Looper;

import com.example.downlibrary.down.config.DownloadConfig;
import com.example.downlibrary.down.entity.DownloadInfo;
import com.example.downlibrary.down.exception.DownloadException;
import com.example.downlibrary.down.log.DownloadLog;
import com.example.downlibrary.down.task.base.TaskBase;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 把一个文件下载到 DownloadInfo 的路径。已有的部分用 Range 续传；
 * 状态不再是下载中（暂停 4、删除 7）时停止。
 */
public class DownloadTask extends TaskBase implements Runnable {
    private static final String TAG = "DownloadTask";
    /** 进度通知的最小间隔（毫秒） */
    private static final long NOTIFY_INTERVAL = 200;

    /**
     * Shared by every task and built once from the first config passed in; later tasks reuse it
     * with those timeouts.
     */
    private static OkHttpClient client;

    private final ExecutorService executor;
    private final DownloadObserver observer;
    private final DownloadInfo downloadInfo;
    private final DownloadConfig config;
    private final TaskCallback callback;

    public DownloadTask(ExecutorService executor, DownloadObserver observer, DownloadInfo downloadInfo,
                        DownloadConfig config, TaskCallback callback) {
        this.executor = executor;
        this.observer = observer;
        this.downloadInfo = downloadInfo;
        this.config = config;
        this.callback = callback;
    }

    private static synchronized OkHttpClient client(DownloadConfig config) {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(config.getTimeout(), TimeUnit.MILLISECONDS)
                    .readTimeout(config.getTimeout(), TimeUnit.MILLISECONDS)
                    .build();
        }
        return client;
    }

    @Override
    public void start() {
        executor.execute(this);
    }

    @Override
    public void run() {
        // 同一任务暂停后马上继续时，新任务等旧任务退出再写文件
        synchronized (downloadInfo) {
            // Posted only when download() returns true, after the notifier has already been given
            // the final status.
            if (download()) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onTaskFinished();
                    }
                });
            }
        }
    }

    /**
     * @return 任务已结束（完成或出错）时返回 true，被暂停或删除时返回 false
     */
    private boolean download() {
        // Expects status 1; a task paused or deleted while waiting in the executor returns without
        // sending a request.
        if (downloadInfo.getStatus() != 1) {
            return false;
        }
        File file = new File(downloadInfo.getPath());
        // 从已写下且已记录的部分续传；新任务的进度为 0，从头下载
        long start = Math.min(file.length(), downloadInfo.getProgress());
        Request.Builder builder = new Request.Builder().url(downloadInfo.getUrl()).method(config.getRequestMethod(), null);
        if (start > 0) {
            builder.header("Range", "bytes=" + start + "-");
        }
        Response response = null;
        RandomAccessFile out = null;
        try {
            response = client(config).newCall(builder.build()).execute();
            if (!response.isSuccessful()) {
                throw new DownloadException("HTTP " + response.code() + " " + downloadInfo.getUrl());
            }
            if (response.code() != 206) {
                // Any success other than 206 Partial Content carries the whole file, so writing
                // restarts at 0 and setLength(0) below drops the old bytes.
                start = 0;
            }
            // Checked again because the status may have changed during the network call.
            if (downloadInfo.getStatus() != 1) {
                return false;
            }
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            out = new RandomAccessFile(file, "rw");
            out.setLength(start);
            out.seek(start);
            long length = response.body().contentLength();
            // For example, start 4096 plus a 1000-byte body gives size 5096; an unknown length
            // (-1) keeps the size at -1 until the end.
            downloadInfo.setSize(length < 0 ? -1 : start + length);
            downloadInfo.setProgress(start);
            downloadInfo.setStatus(2);
            observer.notifyChanged(downloadInfo);

            InputStream in = response.body().byteStream();
            byte[] buffer = new byte[config.getBufferSize()];
            long lastNotify = System.currentTimeMillis();
            int len;
            // The status is tested before each read, so after a pause or delete at most one more
            // buffer is written.
            while (downloadInfo.getStatus() == 2 && (len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                downloadInfo.setProgress(downloadInfo.getProgress() + len);
                // Limits reports to one per 200 ms; the final state is reported after the loop.
                if (System.currentTimeMillis() - lastNotify >= NOTIFY_INTERVAL) {
                    lastNotify = System.currentTimeMillis();
                    observer.notifyChanged(downloadInfo);
                }
            }
            if (downloadInfo.getStatus() != 2) {
                return false;
            }
            if (downloadInfo.getSize() < 0) {
                // With no declared length, the bytes written become the size.
                downloadInfo.setSize(downloadInfo.getProgress());
            }
            downloadInfo.setStatus(5);
            DownloadLog.debug(TAG, "下载完成 " + downloadInfo.getPath());
        } catch (Exception e) {
            // An exception after a pause or delete counts as a stop rather than an error, and
            // nothing is reported.
            if (downloadInfo.getStatus() != 1 && downloadInfo.getStatus() != 2) {
                return false;
            }
            DownloadLog.e(TAG, "下载出错 " + downloadInfo.getUrl() + " " + e);
            downloadInfo.setException(e instanceof DownloadException ? (DownloadException) e : new DownloadException(e.getMessage(), e));
            downloadInfo.setStatus(6);
        } finally {
            // Response and file are closed on every path, including the early returns.
            if (response != null) {
                response.close();
            }
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
        observer.notifyChanged(downloadInfo);
        return true;
    }

    public interface TaskCallback {
        void onTaskFinished();
    }
}
