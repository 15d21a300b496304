/*
 * Sends class, student and study-group requests to the server at Constants.lemon_url and passes
 * the parsed results to the view given at construction. Each request method puts its arguments and
 * the login token into a string map, appends a path to lemon_url, and calls a TeacherApi GET or
 * POST variant with a callback. Load methods parse the response with fastjson or Gson and hand the
 * retobj part to a view interface, sending failures to view.showError; action methods only notify
 * the view and toast errors. Image changes are spread over fetchUploadToken, which hands an upload
 * token to the view, and uploadImage and uploadToQiniu, which need that token. The only shared
 * mutable state is the uploadCancelled flag, which every Qiniu upload polls.
 */
package com.ralrato.teacher.presenter;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.ralrato.book.callback2.LoadListener;
import com.ralrato.book.helper.PopupDialogs;
import com.ralrato.teacher.api.TeacherApi;
import com.ralrato.teacher.bean.LearningGroupMembersBean;
import com.ralrato.teacher.bean.NewLessonApplyBean;
import com.ralrato.teacher.bean.NewLessonInfoBean;
import com.ralrato.teacher.bean.StuTaskInfoBean;
import com.ralrato.teacher.bean.StudentBean;
import com.ralrato.teacher.listener.ProgressListener;
import com.ralrato.teacher.utils.LogUtils2;
import com.ralrato.teacher.view.BaseView;
import com.ralrato.teacher.view.LearningGroupView;
import com.ralrato.teacher.view.MessageView;
import com.ralrato.teacher.view.MessageView2;
import com.ralrato.teacher.view.NewLessonApplyView;
import com.ralrato.teacher.view.NewLessonInfoView;
import com.ralrato.teacher.view.ReloadView;
import com.ralrato.teacher.view.StuPHInfoView;
import com.ralrato.teacher.view.StuTaskView;
import com.ralrato.teacher.view.StudentListView;
import com.ralrato.teacherbase.bean.Constants;
import com.ralrato.teacherbase.bean.StuPHInfoBean;
import com.ralrato.teacherbase.callback.SyncCallback;
import com.ralrato.teacherbase.util.GsonUtils;
import com.ralrato.teacherbase.util.ToastUtils2;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.common.FixedZone;
import android.net.Uri;
import com.qiniu.android.storage.UploadOptions;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ClassGroupPresenter {

    /**
     * Each callback casts this view to the interface it needs, such as StudentListView or
     * MessageView2. The object passed in must implement the interface of every method called on
     * it, or the cast throws ClassCastException. showError is called without a cast because
     * BaseView declares it.
     */
    private BaseView view;
    /**
     * Read by the cancellation signal of every upload started in uploadToQiniu. It is volatile so
     * a write from setUploadCancelled on one thread is seen by the upload's check on another. Once
     * it is true it stays true until it is set false, so it also cancels uploads started later.
     */
    private volatile boolean uploadCancelled = false;

    public ClassGroupPresenter(BaseView view) {
        this.view = view;
    }

    /**
     * Paging values are sent as decimal strings: page 2 and pageSize 20 become currentPage "2" and
     * pageSize "20". The whole response is parsed with fastjson, and only its retobj reaches the
     * view.
     */
    public void loadClassList(Activity context, int page, int pageSize, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("currentPage", "" + page);
        params.put("pageSize", "" + pageSize);
        params.put("token", token);
        String url = Constants.lemon_url + "/v2/classManage/getClassList";

        TeacherApi.postTeacherRequest(context, url, params, new SyncCallback() {
            @Override
            public void onSuccess(String content) {
                //成功
                NewLessonInfoBean bean = JSON.parseObject(content, NewLessonInfoBean.class);
                NewLessonInfoBean.RetobjBean retobj = bean.getRetobj();
                ((NewLessonInfoView) view).showNewLessonInfo(retobj);
            }

            @Override
            public void onError(int code, String content, String response) {
                // 失败
                view.showError(code, content);
            }
        });

    }

    /**
     * The groupId argument is sent under the name classId. This method parses with Gson, where
     * loadClassList uses fastjson.
     */
    public void loadStudentList(Activity context, int groupId, int page, int pageSize, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("classId", "" + groupId);
        params.put("currentPage", "" + page);
        params.put("pageSize", "" + pageSize);
        params.put("token", token);
        String url = Constants.lemon_url + Constants.getStudentList;
        TeacherApi.postTeacherRequest(context, url, params,
                new SyncCallback() {
                    @Override
                    public void onSuccess(String content) {
                        StudentBean.Student retobj = GsonUtils.getGson().fromJson(content, StudentBean.class).getRetobj();
                        ((StudentListView) view).showStudents(retobj);
                    }

                    @Override
                    public void onError(int code, String content, String response) {

                        view.showError(code, content);
                    }
                });


    }


    /**
     * 生成班级码
     */
    public void createClassCode(Activity context, int classId, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("classId", "" + classId);
        params.put("token", token);
        String url = Constants.lemon_url + Constants.createClassCode;
        // Errors here are only toasted and never reach view.showError, so the view gets no
        // callback on failure.
        TeacherApi.getTeacherRequestFlagged(context, url, params, new SyncCallback() {
            @Override
            public void onSuccess(String content) {
                com.alibaba.fastjson.JSONObject object = JSON.parseObject(content);
                // retobj is read as a string and then parsed a second time into
                // StudentBean.Student. Only its classCode and validTime are passed on.
                String retobj = object.getString("retobj");
                StudentBean.Student student = JSON.parseObject(retobj, StudentBean.Student.class);
                String code = student.getClassCode();
                String validTime = student.getValidTime();
                ((StudentListView) view).showClassCode(code, validTime);
            }

            @Override
            public void onError(int code, String content, String response) {
                ToastUtils.showShort(content);
            }
        });
    }


    //删除同学
    public void deleteStudent(Activity context, String studentId, String token) {
        // The id is passed through as the caller's string, with no conversion.
        Map<String, String> params = new HashMap<>();
        params.put("studentId", studentId);
        params.put("token", token);
        String url = Constants.lemon_url + Constants.deleteStudent;
        // On success the view is only told that the students were deleted. No list is reloaded
        // here.
        TeacherApi.getTeacherRequestFlagged(context, url, params, new SyncCallback() {
            @Override
            public void onSuccess(String content) {
                ((StudentListView) view).onStudentsDeleted();
            }

            @Override
            public void onError(int code, String content, String response) {
                ToastUtils.showShort(content);
            }
        });
    }


    /**
     * 学习小组成员列表
     */
    public void loadGroupMembers(Activity context, int currentPage, int pageSize, int groupId, String token) {
        // Values are turned into strings with `+ ""`, which gives the same result as the `"" +`
        // form used in the other methods.
        Map<String, String> params = new HashMap<>();
        params.put("currentPage", currentPage + "");
        params.put("pageSize", pageSize + "");
        params.put("groupId", groupId + "");
        params.put("token", token);

        String url = Constants.lemon_url + "/v2/classManage/getStudyGroupStudentList";
        TeacherApi.postTeacherRequest(context, url, params, new SyncCallback() {
            @Override
            public void onSuccess(String content) {
                //成功
                LearningGroupMembersBean bean = JSON.parseObject(content, LearningGroupMembersBean.class);
                LearningGroupMembersBean.RetobjBean retobj = bean.getRetobj();
                ((LearningGroupView) view).showMembers(retobj);
            }

            @Override
            public void onError(int code, String content, String response) {

                // 失败
                view.showError(code, content);
            }
        });
    }

    /**
     * 学习小组申请
     */
    public void loadGroupApplications(Activity context, int currentPage, int pageSize, String token) {

        // Only paging and the token are sent; no group or class id goes with the request.
        Map<String, String> params = new HashMap<>();
        params.put("currentPage", currentPage + "");
        params.put("pageSize", pageSize + "");
        params.put("token", token);
        String url = Constants.lemon_url + "/studyGroup/getApplicationList";
        TeacherApi.postTeacherRequest(context, url, params, new SyncCallback() {
            @Override
            public void onSuccess(String content) {
                //成功
                NewLessonApplyBean bean = JSON.parseObject(content, NewLessonApplyBean.class);
                NewLessonApplyBean.RetobjBean retobj = bean.getRetobj();
                ((NewLessonApplyView) view).showApplications(retobj);
            }

            @Override
            public void onError(int code, String content, String response) {
                // 失败
                view.showError(code, content);
            }
        });
    }


    /**
     * 处理申请
     */
    public void handleGroupApplication(Activity context, int applicationId, final int type, String token) {
        // type is final so the callback can pass the same value back to onApplicationHandled,
        // which tells the view which kind of handling succeeded.
        Map<String, String> params = new HashMap<>();
        params.put("applicationId", "" + applicationId);
        params.put("type", "" + type);
        params.put("token", token);
        String url = Constants.lemon_url + "/studyGroup/handleApplication";
        TeacherApi.getTeacherRequestFlagged(context, url, params, new SyncCallback() {
            @Override
            public void onSuccess(String content) {
                ((NewLessonApplyView) view).onApplicationHandled(type);
            }

            @Override
            public void onError(int code, String content, String response) {
                ToastUtils.showShort(content);
            }
        });
    }


    // 获取七牛上传token，key-七牛图片命名
    public void fetchUploadToken(final Activity context, final String key, String token, final String path, String fileName) {

        // key is not sent to the server. It is only passed back to the view with path once the
        // token arrives. path and fileName do go to fetchByBucketKey.
        String url = Constants.lemon_url + "/personal/uptoken";
        TeacherApi.fetchByBucketKey(context, url, token, path, fileName, new LoadListener() {
            @Override
            public void onSuccess(String content) {
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(content);
                // The retobj string is the upload token. It goes to onUploadToken together with
                // the caller's key and path, unchanged.
                String retobj = jsonObject.getString("retobj");
                ((MessageView2) view).onUploadToken(retobj, key, path);
            }

            // The dialog is dismissed before the toast so the error is not hidden behind it.
            // onFinish dismisses it as well.
            @Override
            public void onFailure(String error) {
                PopupDialogs.dismissDialog();
                ToastUtils2.showToast(context, error);
            }

            @Override
            public void onFinish() {
                PopupDialogs.dismissDialog();
            }
        });


    }


    //图片上传
    public void uploadImage(final String filePath, final String key, String token) {

        // onSuccess fires only once, after a successful upload, so the view refreshes with the
        // key and local path of the new image. onError dismisses the popup and toasts Qiniu's
        // response text.
        ProgressListener listener = new ProgressListener() {
            @Override
            public void onSuccess(String message, int value) {
                //修改图片，刷新数据
                ((MessageView2) view).onImageUploaded(key, filePath);
            }

            @Override
            public void onError(String message, int code) {

                PopupDialogs.dismissDialog();
                ToastUtils.showShort(message);
            }
        };

        // The token argument here is the Qiniu upload token that reaches UploadManager.put, not
        // the login token the request methods send.
        uploadToQiniu(filePath, key, token, listener);

    }

    /**
     * Uploads from the given local file path under the given key. The listener gets
     * onSuccess("上传成功", 0) on success and onError(info text, -1) on failure. Each call creates a
     * new UploadManager.
     */
    public void uploadToQiniu(String data, String key, String token, final ProgressListener listener) {

        // 上传到 lemon_url 所在的服务器
        UploadManager uploadManager = new UploadManager(new Configuration.Builder().zone(new FixedZone(new String[]{Uri.parse(Constants.lemon_url).getAuthority()})).useHttps(false).build());
        // The manager above uses a FixedZone whose one upload host is the authority of
        // Constants.lemon_url, that is its host and optional port without scheme or path, and
        // HTTPS is turned off. UploadOptions adds no extra params, no mime type and no CRC check.
        uploadManager.put(data, key, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // info.isOK() alone decides the outcome. The response JSON is only logged
                        // and never passed to the listener.
                        if (info.isOK()) {
                            LogUtils2.log("qiniu---", "response---" + response.toString() + "----" + info.toString());
                            listener.onSuccess("上传成功", 0);

                        } else {
                            LogUtils2.log("qiniu---", "key---" + key + "--info---" + info.toString());
                            // On failure the listener's message is the whole ResponseInfo text,
                            // and the code is always -1, not the HTTP status.
                            listener.onError(info.toString(), -1);
                        }
                    }
                }, new UploadOptions(null, null, false,
                        new UpProgressHandler() {
                            public void progress(String key, double percent) {
                            }
                        }, new UpCancellationSignal() {
                    // Qiniu polls this during the upload. It returns the presenter's current flag,
                    // so setUploadCancelled(true) stops uploads already running.
                    public boolean isCancelled() {
                        return uploadCancelled;
                    }
                }));

    }


    /**
     * Reports the flag that the upload cancellation signals read.
     */
    public boolean isUploadCancelled() {
        return uploadCancelled;
    }

    /**
     * Setting true cancels running uploads at their next check and any started before it is set
     * back to false.
     */
    public void setUploadCancelled(boolean uploadCancelled) {
        this.uploadCancelled = uploadCancelled;
    }


    /**
     * 设置图片
     */
    public void updateGroupHeadUrl(Activity context, int groupId, final String key, String token, final String url2) {
        // key is the storage key of the uploaded image. url2 is final so the success callback can
        // hand it to the view.
        Map<String, String> params = new HashMap<>();
        params.put("groupId", "" + groupId);
        params.put("key", key);
        params.put("token", token);
        String url = Constants.lemon_url + "/studyGroup/updateGroupHeadUrl";

        // Uses the plain GET variant rather than the flagged one. The popup is dismissed only on
        // failure; on success only the view's onHeadImageUpdated is called, with url2 (the URL the
        // caller supplied, not something read from the response).
        TeacherApi.getTeacherRequest(context, url, params, new SyncCallback() {
            @Override
            public void onSuccess(String content) {

                ((MessageView2) view).onHeadImageUpdated(url2);
            }

            @Override
            public void onError(int code, String content, String response) {
                PopupDialogs.dismissDialog();
                ToastUtils.showShort(content);
            }
        });

    }

    /**
     * 修改小组名称
     */
    public void updateGroupTitle(Activity context, int groupId, final String title, String token) {

        // title is final so onTitleUpdated receives the same title that was sent. Nothing is read
        // from the response.
        Map<String, String> params = new HashMap<>();
        params.put("groupId", "" + groupId);
        params.put("title", title);
        params.put("token", token);
        String url = Constants.lemon_url + "/studyGroup/updateGroupTitle";
        TeacherApi.getTeacherRequestFlagged(context, url, params, new SyncCallback() {
            @Override
            public void onSuccess(String content) {

                ((MessageView) view).onTitleUpdated(title);
            }

            @Override
            public void onError(int code, String content, String response) {

                ToastUtils.showShort(content);
            }
        });


    }


    /**
     * 创建小组
     */
    public void addGroup(Activity context, String title, String token) {

        // The view must implement ReloadView for the success callback.
        Map<String, String> params = new HashMap<>();
        params.put("title", title);
        params.put("token", token);
        String url = Constants.lemon_url + "/studyGroup/addGroup";
        // On success the view is only told, via onGroupCreated(). The new group is not read from
        // the response.
        TeacherApi.getTeacherRequestFlagged(context, url, params, new SyncCallback() {
            @Override
            public void onSuccess(String content) {
                ((ReloadView) view).onGroupCreated();
            }

            @Override
            public void onError(int code, String content, String response) {

                ToastUtils.showShort(content);

            }
        });


    }


    /**
     * 解散小组
     */
    public void dismissGroup(Activity context, int groupId, String token) {


        Map<String, String> params = new HashMap<>();
        params.put("groupId", "" + groupId);
        params.put("token", token);
        String url = Constants.lemon_url + "/studyGroup/dismissGroup";
        // Success is passed to MessageView2.onGroupDismissed with no data; errors are only
        // toasted.
        TeacherApi.getTeacherRequestFlagged(context, url, params, new SyncCallback() {
            @Override
            public void onSuccess(String content) {
                ((MessageView2) view).onGroupDismissed();
            }

            @Override
            public void onError(int code, String content, String response) {
                ToastUtils.showShort(content);
            }
        });
    }


    /**
     * 移出小组
     */
    public void removeGroupStudents(Activity context, String studentIds, int groupId, String token) {


        Map<String, String> params = new HashMap<>();
        // studentIds is sent as one string under studentIdsArr. Its format comes from the caller
        // and is not built or checked here.
        params.put("studentIdsArr", studentIds);
        params.put("groupId", groupId + "");
        params.put("token", token);
        String url = Constants.lemon_url + "/studyGroup/removeStudent";
        TeacherApi.getTeacherRequestFlagged(context, url, params, new SyncCallback() {
            @Override
            public void onSuccess(String content) {
                ((LearningGroupView) view).onMembersRemoved();
            }

            @Override
            public void onError(int code, String content, String response) {
                ToastUtils.showShort(content);
            }
        });
    }


    /**
     * 学生个人主页
     */
    public void loadStudentHomepage(Activity context, long studentId, int orderType, String token) {
        // studentId is a long, unlike the int ids elsewhere. The response is parsed with Gson into
        // StuPHInfoBean.
        Map<String, String> params = new HashMap<>();
        params.put("studentId", studentId + "");
        params.put("orderType", orderType + "");
        params.put("token", token);
        String url = Constants.lemon_url + "/v2/classManage/getStudentPersonalHomepageInfo";
        TeacherApi.postTeacherRequest(context, url, params, new SyncCallback() {
            @Override
            public void onSuccess(String content) {
                StuPHInfoBean phInfo = GsonUtils.getGson().fromJson(content, StuPHInfoBean.class);
                StuPHInfoBean.RetobjBean retobj = phInfo.getRetobj();
                ((StuPHInfoView) view).showPHInfo(retobj);
            }

            @Override
            public void onError(int code, String content, String response) {
                // 失败
                view.showError(code, content);
            }
        });
    }


    /**
     * 向指定接口提交学生信息
     */
    public void submitForm(Activity context, String url, int classId, long studentId, String token, long num) {
        // url is used exactly as given, with no lemon_url prefix. num is sent under the name
        // userId.
        Map<String, String> params = new HashMap<>();
        params.put("classId", classId + "");
        params.put("studentId", studentId + "");
        params.put("userId", num + "");
        params.put("token", token);
        TeacherApi.getTeacherRequestFlagged(context, url, params, new SyncCallback() {
            @Override
            public void onSuccess(String content) {

                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(content);
                // On success the server's errmsg text is shown with status 1. On error the error
                // content is shown with status 0, so the view tells the two cases apart by that
                // number.
                String errmsg = jsonObject.getString("errmsg");
                ((StuPHInfoView) view).showPHStatus(1, errmsg);
            }

            @Override
            public void onError(int code, String content, String response) {

                ((StuPHInfoView) view).showPHStatus(0, content);
            }
        });

    }


    /**
     * 学生任务记录
     */
    public void loadPracticeList(Activity context, int currentPage, int pageSize, String token, long studentId, int isEnd) {
        Map<String, String> params = new HashMap<>();
        params.put("currentPage", currentPage + "");
        params.put("pageSize", pageSize + "");
        params.put("token", token);
        params.put("studentId", studentId + "");
        params.put("isEnd", isEnd + "");
        String url = Constants.lemon_url + "/v2/classManage/getPracticeList";
        TeacherApi.postTeacherRequest(context, url, params, new SyncCallback() {
            @Override
            public void onSuccess(String content) {
                StuTaskInfoBean bean = JSON.parseObject(content, StuTaskInfoBean.class);
                // This response is checked again inside onSuccess: only errcode 0 reaches the
                // view. Any other code toasts errmsg and closes the activity.
                if (bean.getErrcode() == 0) {
                    StuTaskInfoBean.RetobjBean retobj = bean.getRetobj();
                    ((StuTaskView) view).showStuTaskInfo(retobj);
                } else {
                    ToastUtils.showShort(bean.getErrmsg());
                    // Finishes the Activity passed in as context, so the caller's screen closes
                    // when the server rejects the request.
                    context.finish();
                }

            }

            @Override
            public void onError(int code, String content, String response) {

                // Errors are both toasted and sent to view.showError, unlike the other load
                // methods, which only call showError.
                ToastUtils.showShort(content);
                view.showError(code, content);
            }
        });
    }

}
