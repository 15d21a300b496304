package com.ralrato.teacher.api2;

import android.app.Activity;

import com.ralrato.book.callback2.LoadListener;
import com.ralrato.teacher.api.TeacherApi;
import com.ralrato.teacher.listener.ProgressListener;
import com.ralrato.teacher.utils.LogUtils2;
import com.ralrato.teacherbase.bean.Constants;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.common.FixedZone;
import android.net.Uri;
import com.qiniu.android.storage.UploadOptions;

import org.json.JSONObject;

public class UploadApiImpl implements UploadApi {

    /**
     * Read by the cancellation signal of every upload started from this instance. uploadFile never
     * resets it, so once it is set true, later uploads see true as well.
     */
    private boolean cancelled = false;

    @Override
    public void getUploadToken(Object key, Activity activity, String url, String userId, String token, LoadListener listener) {
        // The key argument is ignored. url goes to /personal/uptoken as the bucket, and the last
        // two parameters (path and key_type in UploadApi) as key and token.
        TeacherApi.fetchByBucketKey(activity, Constants.lemon_url + "/personal/uptoken", url,userId, token,listener);
    }

    @Override
    public void uploadFile(String filePath, String key, String token, ProgressListener listener) {
        // A fresh UploadManager is created for each call.
        // 上传到 lemon_url 所在的服务器
        UploadManager uploadManager = new UploadManager(new Configuration.Builder().zone(new FixedZone(new String[]{Uri.parse(Constants.lemon_url).getAuthority()})).useHttps(false).build());
        uploadManager.put(filePath, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // Success is reported through onSuccess with the text "上传成功" and 0. Failure goes
                // to onError with the response info text and -1.
                if (info.isOK()) {
                    LogUtils2.log("qiniu---", "response---" + response.toString() + "----" + info.toString());
                    listener.onSuccess("上传成功",0);
                } else {
                    LogUtils2.log("qiniu---", "key---" + key + "--info---" + info.toString());
                    listener.onError(info.toString(),-1);
                }


            }
        }, new UploadOptions(null, null, false, new UpProgressHandler() {
            // Intermediate progress is dropped, so the listener only hears the final outcome.
            @Override
            public void progress(String key, double percent) {
            }
        }, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                // Returns the live field value, so setCancelled(true) made after put() can also
                // stop an upload already running.
                return cancelled;
            }
        }));

    }

    public boolean getCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    @Override
    public void saveHeadImage(Object key,Activity activity, String user_id, String token, String image_key, LoadListener loadListener) {
        // The key is the first argument to updateImageKey; user_id goes out as imgKey, image_key as userId.
        TeacherApi.updateImageKey(key,activity, Constants.lemon_url + "/personal/saveHeadimg", user_id, token,image_key, loadListener);

    }
}
