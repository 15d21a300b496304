/*
 * Mutable record of one download task, passed between the manager, the download thread, the
 * notifier and the SQLite store. The builder sets address, id, path and creation time;
 * DownloadTask then updates progress, size and status as bytes arrive, and the storage copies the
 * same fields to and from table rows.
 */
package com.example.downlibrary.down.entity;

import android.text.TextUtils;

import com.example.downlibrary.down.callback.DownloadTaskBase;
import com.example.downlibrary.down.exception.DownloadException;

/**
 * 一个下载任务：地址、保存路径、进度和大小（字节）、状态（见 DownloadManager）。
 */
public class DownloadInfo {
    private int id;
    private String url;
    private String path;
    /**
     * Written by the download thread and read on the main thread for progress callbacks, hence
     * volatile.
     */
    private volatile long progress;
    /**
     * Set to -1 while the server gives no length; DownloadTask replaces it with the bytes written
     * once the download finishes.
     */
    private volatile long size;
    /** 下载线程读、主线程改（暂停/删除），所以用 volatile */
    private volatile int status;
    /**
     * Milliseconds since the epoch, taken at build time; stored records are sorted by it.
     */
    private long createAt;
    private DownloadException exception;
    /**
     * Not stored in the database, so records loaded from storage have no listener until one is
     * set.
     */
    private DownloadTaskBase downloadListener;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public DownloadException getException() {
        return exception;
    }

    public void setException(DownloadException exception) {
        this.exception = exception;
    }

    public DownloadTaskBase getDownloadListener() {
        return downloadListener;
    }

    public void setDownloadListener(DownloadTaskBase downloadListener) {
        this.downloadListener = downloadListener;
    }

    public static class DownloadTaskBuilder {
        private String url;
        private int id;
        private String path;

        public DownloadTaskBuilder setUrlAndId(String url, int id) {
            this.url = url;
            this.id = id;
            return this;
        }

        public DownloadTaskBuilder setPath(String path) {
            this.path = path;
            return this;
        }

        public DownloadInfo build() {
            // Both checks throw the unchecked DownloadException before any object is made; the id
            // is not checked, so any int, including 0 or a negative value, passes.
            if (TextUtils.isEmpty(url)) {
                throw new DownloadException("下载地址为空");
            }
            if (TextUtils.isEmpty(path)) {
                throw new DownloadException("保存路径为空");
            }
            DownloadInfo info = new DownloadInfo();
            info.setId(id);
            info.setUrl(url);
            info.setPath(path);
            info.setCreateAt(System.currentTimeMillis());
            return info;
        }
    }
}
