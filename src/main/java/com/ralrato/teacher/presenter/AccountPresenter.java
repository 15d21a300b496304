/*
 * Runs the account flows (sending a verification code, cancelling the account, setting a password,
 * registering and checking a user name) by calling AccountApi with a LoadListener and passing each
 * result on to the view. Most calls show the network dialog first and close it in the callbacks.
 * The view is held as a BaseView and cast to DataLoadView or StatusView, depending on the call, so
 * the screen must implement whichever interface that method casts to. A public check validates and
 * hashes a password before the private setter sends it.
 */
package com.ralrato.teacher.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrato.book.callback2.LoadListener;
import com.ralrato.book.helper.PopupDialogs;
import com.ralrato.teacher.api2.AccountApi;
import com.ralrato.teacher.utils.Md5Util;
import com.ralrato.teacher.utils.ToastHelper;
import com.ralrato.teacher.view.BaseView;
import com.ralrato.teacher.view.DataLoadView;
import com.ralrato.teacher.view.StatusView;
import com.ralrato.teacherbase.util.ToastUtils2;

public class AccountPresenter {
    /**
     * One AccountApi per presenter, created in the constructor and shared by every request below.
     */
    private AccountApi model;
    /**
     * Declared as BaseView for showError; the success paths cast it to DataLoadView or StatusView.
     */
    private BaseView view;

    public AccountPresenter(BaseView baseView) {
        view = baseView;
        model = new AccountApi();
    }

    public void sendVerifyCode(Activity activity, int type, String account) {
        PopupDialogs.showNetDialog(activity);
        model.sendVerifyCode(activity, type, account, new LoadListener() {
            @Override
            public void onSuccess(String json) {
                // The view is cast to DataLoadView only after the dialog closes; a view without
                // that interface throws ClassCastException here.
                PopupDialogs.dismissDialog();
                ((DataLoadView) view).onCodeSent();
            }

            @Override
            public void onFailure(String msg) {
                PopupDialogs.dismissDialog();
                // Passes 1 as the error kind, the same as cancelAccount; registerAccount uses 3.
                view.showError(1, msg);
            }

            @Override
            public void onFinish() {
                PopupDialogs.dismissDialog();
            }
        });
    }

    /**
     * 注销账号: 成功后同退出登录
     */
    public void cancelAccount(Activity activity, String code, long userId, String token) {
        PopupDialogs.showNetDialog(activity);
        model.cancelAccount(activity, code, userId, token, new LoadListener() {
            @Override
            public void onSuccess(String json) {
                PopupDialogs.dismissDialog();
                // Success is treated as a logout by broadcasting "action.loginout", and setPackage
                // limits delivery to receivers in this app's own package.
                activity.sendBroadcast(new Intent("action.loginout").setPackage(activity.getPackageName()));
            }

            @Override
            public void onFailure(String msg) {
                PopupDialogs.dismissDialog();
                view.showError(1, msg);
            }

            // Left empty, so the dialog closes only through onSuccess or onFailure.
            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 检查密码
     */
    public void checkPassword(Activity activity, String account, String pass, String verifyCode) {
        // TextUtils.isEmpty catches both null and "", so neither reaches the length check.
        if (TextUtils.isEmpty(pass)) {
            ToastHelper.showToast(activity, "密码不能为空!");
            return;
        }
        int length = pass.length();
        // Both bounds are inclusive and count UTF-16 chars: a 2-char password is rejected, while 3
        // and 16 chars pass and 17 is rejected.
        if (length < 3 || length > 16) {
            ToastHelper.showToast(activity, "密码格式不正确,密码长度为3~16位!");
            return;
        }
        //MD5加密
        String encode = Md5Util.encodeMd5(pass, "utf-8", false);
        // Only the MD5 of the password's UTF-8 bytes is sent, never the raw text.
        setPassword(activity, account, verifyCode, encode);
    }

    /**
     * 设置密码
     */
    private void setPassword(Activity activity, String account, String verifyCode, String md5Pass) {
        PopupDialogs.showNetDialog(activity);
        // AccountApi.setPassword takes the code and hash before the account, which is a different
        // order from this method's own parameters.
        model.setPassword(activity, verifyCode, md5Pass, account, new LoadListener() {
            @Override
            public void onSuccess(String json) {
                PopupDialogs.dismissDialog();
                ToastUtils2.showToast(activity, "密码设置成功!");
                // Closes the screen after the toast, since setting the password ends this flow.
                activity.finish();
            }

            @Override
            public void onFailure(String msg) {
                PopupDialogs.dismissDialog();
                ToastHelper.showToast(activity, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 注册账号
     */
    public void registerAccount(Activity activity, String account, String verifyCode, int type, String password) {
        PopupDialogs.showNetDialog(activity);
        model.register(activity, account, verifyCode, type, password, new LoadListener() {
            @Override
            public void onSuccess(String res) {
                PopupDialogs.dismissDialog();
                JSONObject result = JSON.parseObject(res);
                // fastjson's getInteger returns an Integer, so a reply without "errcode" fails
                // with a NullPointerException when it is unboxed here.
                int code = result.getInteger("errcode");
                String msg = result.getString("errmsg");
                int userId = 0;
                // userId is read from retobj only when errcode is 0; any other code reaches the
                // view with userId 0. For example, errcode 5 gives onRegisterResult(5, 0).
                if (code == 0) {
                    JSONObject retobj = result.getJSONObject("retobj");
                    userId = retobj.getInteger("userId");
                }
                ((StatusView) view).onRegisterResult(code, userId);
            }

            @Override
            public void onFailure(String msg) {
                PopupDialogs.dismissDialog();
                view.showError(3, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 检查用户名
     */
    public void checkUserName(Activity activity, String userName) {
        // No dialog is shown for this lookup, and onSuccess closes none.
        model.checkUserNameAvailable(activity, userName, new LoadListener() {
            @Override
            public void onSuccess(String json) {
                JSONObject result = JSON.parseObject(json);
                int errcode = result.getInteger("errcode");
                String errmsg = result.getString("errmsg");
                int userId = 0;
                // Code 18 carries a userId in retobj. Code 17 replaces errmsg with the whole raw
                // reply, so the view receives the JSON text. Other codes keep the server errmsg
                // and userId 0.
                if (errcode == 18) {
                    JSONObject retobj = result.getJSONObject("retobj");
                    userId = retobj.getInteger("userId");
                } else if (errcode == 17) {
                    errmsg = json;
                }
                ((StatusView) view).onUserNameChecked(errcode, userId, errmsg);
            }

            @Override
            public void onFailure(String msg) {
                PopupDialogs.dismissDialog();
                ToastHelper.showToast(activity, msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }


}
