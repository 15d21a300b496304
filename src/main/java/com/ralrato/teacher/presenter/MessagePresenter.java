/*
 * Connects LetterView to BulletinApiImpl for the message list and for deleting or marking messages
 * and bulletins. Every reply is parsed first as BaseResponseBean, and the view is updated only
 * when isSuccess holds; otherwise the errmsg is toasted. Each action, unlike the list load, opens
 * the PopupDialogs progress dialog before its request, dismisses it at the start of both
 * callbacks, and sends transport failures to view.showMessage. deleteMessage and markMessageRead
 * share postMessageAction and differ only in the endpoint and in the view method they call.
 */
package com.ralrato.teacher.presenter;

import android.app.Activity;

import com.ralrato.book.callback2.LoadListener;
import com.ralrato.book.helper.PopupDialogs;
import com.ralrato.teacher.api2.BulletinApiImpl;
import com.ralrato.teacher.bean.BaseResponseBean;
import com.ralrato.teacher.bean.Letterbean;
import com.ralrato.teacher.utils.ToastHelper;
import com.ralrato.teacher.view.LetterView;
import com.ralrato.teacherbase.bean.Constants;
import com.ralrato.teacherbase.util.GsonUtils;

public class MessagePresenter {

    /**
     * Final and built in the constructor, so every call goes through the same instance.
     */
    private final BulletinApiImpl model;
    LetterView view;

    public MessagePresenter(LetterView view) {
        this.view = view;
        model = new BulletinApiImpl();
    }

    /**
     * Loads one page of letters from url; page and pageSize are passed as given. The Letter
     * payload goes to showLetter, and a transport failure goes to showError rather than
     * showMessage.
     */
    public void loadLetters(Object tag, Activity activity, String url, int page, int pageSize, String token, String userId) {
        model.loadListPage(tag, activity, url, page, pageSize, token, userId, new LoadListener() {

            @Override
            public void onSuccess(String result) {
                BaseResponseBean res = GsonUtils.getGson().fromJson(result, BaseResponseBean.class);
                if (res.isSuccess()) {
                    Letterbean parseObject = GsonUtils.getGson().fromJson(result, Letterbean.class);
                    Letterbean.Letter letter = parseObject.getRetobj();
                    view.showLetter(letter);
                } else {
                    ToastHelper.showToast(activity, res.getErrmsg());
                }
            }


            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * The last argument is not read from the reply. The caller's value, the deleted row's position,
     * is handed to onMessageDeleted on success.
     */
    public void deleteBulletin(Object tag, Activity activity, long bulletinId, String token, int position) {
        PopupDialogs.showNetDialog(activity);
        model.deleteBulletin(tag, activity, bulletinId, token, new LoadListener() {
            @Override
            public void onSuccess(String result) {
                PopupDialogs.dismissDialog();
                BaseResponseBean res = GsonUtils.getGson().fromJson(result, BaseResponseBean.class);
                // Both deleteBulletin and deleteMessage end in onMessageDeleted, so the view
                // handles a removed bulletin and a removed message the same way.
                if (res.isSuccess()) view.onMessageDeleted(position);
                else ToastHelper.showToast(activity, res.getErrmsg());

            }

            @Override
            public void onFailure(String msg) {
                PopupDialogs.dismissDialog();
                view.showMessage(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * The endpoint is fixed to Constants.lemon_url + Constants.deleteMessage. The token and userId
     * arguments fill the same slots as in markMessageRead.
     */
    public void deleteMessage(Object tag, Activity activity, long messageId, String token, String userId, int position) {
        String url2 = Constants.lemon_url + Constants.deleteMessage;
        PopupDialogs.showNetDialog(activity);
        model.postMessageAction(tag, activity, url2, messageId, token, userId, new LoadListener() {
            @Override
            public void onSuccess(String result) {
                PopupDialogs.dismissDialog();
                BaseResponseBean res = GsonUtils.getGson().fromJson(result, BaseResponseBean.class);
                if (res.isSuccess()) view.onMessageDeleted(position);
                else ToastHelper.showToast(activity, res.getErrmsg());
            }

            @Override
            public void onFailure(String msg) {
                PopupDialogs.dismissDialog();
                view.showMessage(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * The userId string goes to the server. pos is only echoed back to markRead once the server
     * reports success.
     */
    public void markMessageRead(Object tag, Activity activity, long messageId, String token, String userId, int pos) {
        // The request has the same shape as in deleteMessage and only this endpoint differs, so
        // the URL alone decides which server action runs.
        String url = Constants.lemon_url + Constants.messageIsReading;
        PopupDialogs.showNetDialog(activity);
        model.postMessageAction(tag, activity, url, messageId, token, userId, new LoadListener() {
            @Override
            public void onSuccess(String result) {
                PopupDialogs.dismissDialog();
                BaseResponseBean res = GsonUtils.getGson().fromJson(result, BaseResponseBean.class);
                if (res.isSuccess()) view.markRead(pos);
                else ToastHelper.showToast(activity, res.getErrmsg());
            }

            @Override
            public void onFailure(String msg) {
                PopupDialogs.dismissDialog();
                view.showMessage(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }


}
