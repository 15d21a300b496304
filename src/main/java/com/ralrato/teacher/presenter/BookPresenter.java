package com.ralrato.teacher.presenter;

import android.app.Activity;

import com.ralrato.book.callback2.LoadListener;
import com.ralrato.teacher.api2.UploadApiImpl;
import com.ralrato.teacher.bean.BaseResponseBean;
import com.ralrato.teacher.bean.BookBean;
import com.ralrato.teacher.listener.ProgressListener;
import com.ralrato.teacher.utils.ToastHelper;
import com.ralrato.teacher.view.TextInputView;
import com.ralrato.teacherbase.util.GsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs an upload in three steps: fetch a token, upload the file with that token, then save the
 * stored path as the head image, with the token read from the view. The image URL in the reply
 * then goes to the view's onHeadImageSaved.
 */
public class BookPresenter {
    TextInputView view;
    private final UploadApiImpl model;


    public BookPresenter(TextInputView view) {
        this.view = view;
        this.model = new UploadApiImpl();
    }


    /**
     * Starts the chain. The later steps run only if the token reply reports success and carries a
     * "retobj" string.
     */
    public void fetchThenSave(final Object tag , final Activity activity, final String filePath, String bucketName, final String path, String token, final String userId) {

        model.getUploadToken(tag, activity, bucketName, path, token, new LoadListener() {
            @Override
            public void onSuccess(String result) {
                BaseResponseBean baseResponseBean = GsonUtils.getGson().fromJson(result, BaseResponseBean.class);
                if (baseResponseBean.isSuccess()) {
                    try {
                        // The token is read from "retobj" as raw text with org.json. If the key is
                        // missing, getString throws, the exception is only printed, and the chain
                        // stops without any message to the view.
                        JSONObject object = new JSONObject(result);
                        String retobj = object.getString("retobj");
                        uploadFile(tag ,activity, filePath, path, retobj, userId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else {
                    view.showMessage(baseResponseBean.getErrmsg());
                }
            }

            @Override
            public void onFailure(String errMsg) {

                view.showMessage(errMsg);

            }

            @Override
            public void onFinish() {

            }
        });
    }




    /**
     * The flag goes unchanged to the model's setCancelled.
     */
    public void setLoading(boolean isLoading) {
        model.setCancelled(isLoading);
    }


    public void uploadFile(final Object tag ,final Activity activity, final String filePath, final String path, String token, final String userId) {

        // saveHeadImage is started from onSuccess, so it runs once, after the upload succeeds.
        model.uploadFile(filePath, path, token, new ProgressListener() {

            @Override
            public void onSuccess(String result, int value) {

                saveHeadImage(tag ,activity,path, userId);

            }

            @Override
            public void onError(String errMsg, int code) {
                view.showMessage(errMsg);
            }

        });
    }



    public void saveHeadImage(final Object tag, final Activity activity, final String path, String userId){

        // The token is read from the view when the request is sent, not when the reply arrives.
        String text = view.getToken();

        model.saveHeadImage(tag, activity, path, text, userId, new LoadListener() {
            @Override
            public void onSuccess(String result) {
                BaseResponseBean baseBean = GsonUtils.getGson().fromJson(result, BaseResponseBean.class);
                if (baseBean.isSuccess()) {

                    String imgUrl = GsonUtils.getGson().fromJson(result, BookBean.class).getRetobj().getImgUrl();

                    view.onHeadImageSaved(imgUrl);

                }else {
                    ToastHelper.showToast(activity,baseBean.getErrmsg());
                }
            }

            @Override
            public void onFailure(String errMsg) {

                view.showMessage(errMsg);

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
