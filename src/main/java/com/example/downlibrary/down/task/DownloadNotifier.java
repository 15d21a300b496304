/*
 * Observer that saves each change on the calling thread (the download thread when DownloadTask
 * reports) and then posts the matching listener call to the main thread.
 */
package com.example.downlibrary.down.task;

import android.os.Handler;
import android.os.Looper;

import com.example.downlibrary.down.callback.DownloadTaskBase;
import com.example.downlibrary.down.entity.DownloadInfo;
import com.example.downlibrary.down.storage.DownloadStorage;

/**
 * 保存任务的变化，并在主线程按状态回调任务的监听器。
 */
public class DownloadNotifier implements DownloadObserver {
    private final DownloadStorage storage;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DownloadNotifier(DownloadStorage storage) {
        this.storage = storage;
    }

    @Override
    public void notifyChanged(final DownloadInfo downloadInfo) {
        // The status is captured now, but size, progress and exception are read when the posted
        // runnable runs, so onProgress can report bytes written after this call.
        final int status = downloadInfo.getStatus();
        // 已删除的记录不再写回
        if (status != 7) {
            // The write happens before the post, so the record is saved even for a task with no
            // listener.
            storage.createOrUpdate(downloadInfo);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                DownloadTaskBase listener = downloadInfo.getDownloadListener();
                // Read when the runnable runs, so a listener set or cleared after the change
                // decides whether a callback happens.
                if (listener == null) {
                    return;
                }
                // Status 0 and any value outside 1 to 7 match no case and produce no callback.
                switch (status) {
                    case 1:
                        listener.onPrepare();
                        break;
                    case 2:
                        listener.onProgress(downloadInfo.getSize(), downloadInfo.getProgress());
                        break;
                    case 3:
                        listener.onWait();
                        break;
                    case 4:
                        listener.onPause();
                        break;
                    case 5:
                        listener.onFinish();
                        break;
                    case 6:
                        listener.onError(downloadInfo.getException());
                        break;
                    case 7:
                        listener.onStop();
                        break;
                }
            }
        });
    }
}
