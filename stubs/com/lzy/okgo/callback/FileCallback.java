// Stand-in for OkGo 3 (com.lzy.net:okgo), written from the app's calls.
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/** Writes the reply body to destFileDir/destFileName, reporting downloadProgress on the way, and hands over that file. */
public abstract class FileCallback extends AbsCallback<File> {

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws IOException {
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // A null or empty name is not worked out here; OkGo itself then takes a file name from the
        // reply headers or the URL.
        File file = new File(dir, destFileName);
        ResponseBody body = response.body();
        long total = body.contentLength();
        long done = 0;
        int reportedPercent = -1;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                // One report per whole percent, so a large file does not flood the main thread.
                int percent = total > 0 ? (int) (done * 100 / total) : 0;
                if (percent != reportedPercent) {
                    reportedPercent = percent;
                    postProgress(percent / 100f);
                }
            }
        }
        if (reportedPercent != 100) {
            postProgress(1f);
        }
        return file;
    }

    private void postProgress(final float fraction) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // This Progress carries only the fraction, while OkGo's also gives byte counts and
                // speed.
                downloadProgress(new Progress(fraction));
            }
        });
    }
}
