/*
 * Turns the download library's separate lifecycle callbacks into one abstract onStateChanged(int)
 * hook. Each override forwards its own fixed integer code, for example onWait sends 9 and onFail
 * sends 4, so a subclass can handle every transition in one place.
 */
package com.ralrato.book.callback2;

import com.example.downlibrary.down.callback.DownloadTaskBase;
import com.example.downlibrary.down.exception.DownloadException;

import java.lang.ref.SoftReference;

public abstract class DownloadListener extends DownloadTaskBase {

    public DownloadListener() {
        super();
    }

    public DownloadListener(SoftReference<Object> mWeakReference) {
        super(mWeakReference);
    }

    @Override
    public void onWait() {
        onStateChanged(9);
    }

    @Override
    public void onPrepare() {
        onStateChanged(3);
    }

    /**
     * total and current are dropped, and every progress tick reports the same code 2, so a
     * subclass cannot work out a percentage from this hook.
     */
    @Override
    public void onProgress(long total, long current) {
        onStateChanged(2);
    }

    @Override
    public void onFinish() {
        onStateChanged(7);
    }

    @Override
    public void onPause() {
        onStateChanged(5);
    }

    @Override
    public void onError(DownloadException exception) {
        onStateChanged(6);
    }

    @Override
    public void onStop() {
        onStateChanged(8);
    }

    @Override
    public void onFail() {
        onStateChanged(4);
    }

    public abstract void onStateChanged(int state);
}
