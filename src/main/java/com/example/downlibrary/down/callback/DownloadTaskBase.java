/*
 * Abstract listener for one download; DownloadNotifier picks which of these methods to call from
 * the task's status number.
 */
package com.example.downlibrary.down.callback;

import com.example.downlibrary.down.exception.DownloadException;

import java.lang.ref.SoftReference;

/**
 * 下载监听器。所有回调都在主线程执行。
 */
public abstract class DownloadTaskBase {

    /** 调用方交给监听器保管的对象 */
    protected SoftReference<Object> reference;

    public DownloadTaskBase() {
    }

    public DownloadTaskBase(SoftReference<Object> reference) {
        this.reference = reference;
    }

    /** 状态 3：等待 */
    public abstract void onWait();

    /** 状态 1：连接中 */
    public abstract void onPrepare();

    /** 状态 2：下载中，单位字节 */
    public abstract void onProgress(long total, long current);

    /** 状态 5：完成 */
    public abstract void onFinish();

    /** 状态 4：暂停 */
    public abstract void onPause();

    /** 状态 6：出错 */
    public abstract void onError(DownloadException exception);

    /** 状态 7：已删除 */
    public abstract void onStop();

    public abstract void onFail();
}
