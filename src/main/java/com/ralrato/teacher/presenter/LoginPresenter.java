/*
 * Handles verification codes and password setting through a UserAuthApiImpl. Public methods
 * validate input, then call private request methods that show a network dialog, call the API and
 * dismiss the dialog in both onSuccess and onFailure. The stored BaseView is cast inside
 * callbacks: to VerifyCodeView after a code is sent, and to TeacherView after resetPassword. The
 * view must therefore implement the interface that matches the call used.
 * resetPasswordAndEnterMain instead finishes earlier activities and opens MainActivity.
 */
package com.ralrato.teacher.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ralrato.book.helper.PopupDialogs;
import com.ralrato.book.callback2.LoadListener;
import com.ralrato.teacher.MainActivity;
import com.ralrato.teacher.api2.UserAuthApiImpl;
import com.ralrato.teacher.bean.VerifyCodeView;
import com.ralrato.teacher.utils.AppActivityManager;
import com.ralrato.teacher.utils.Md5Util;
import com.ralrato.teacher.utils.ToastHelper;
import com.ralrato.teacher.view.BaseView;
import com.ralrato.teacher.view.TeacherView;
import com.ralrato.teacherbase.bean.LoginBean;
import com.ralrato.teacherbase.util.GsonUtils;

public class LoginPresenter {

    BaseView view;

    UserAuthApiImpl api;

    public LoginPresenter(BaseView view) {
        this.view = view;
        api = new UserAuthApiImpl();
    }


    public void sendVerifyCode(Object tag, Activity activity, String phone, String from) {
        // The public order (phone, from) is swapped to (from, phone) for the private method, which
        // keeps that order for the API call.
        requestVerifyCode(tag, activity, from, phone);
    }

    private void requestVerifyCode(Object tag, Activity activity, String from, String phone) {
        PopupDialogs.showNetDialog(activity);
        api.sendVerificationCode(tag, activity, from, phone, new LoadListener() {
            @Override
            public void onSuccess(String response) {
                PopupDialogs.dismissDialog();
                VerifyCodeView codeView = (VerifyCodeView) view;
                codeView.onCodeSent();
            }

            @Override
            public void onFailure(String data) {
                PopupDialogs.dismissDialog();
                // -1 is passed as the error code for every failure of this request.
                view.showError(-1,data);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void resetPassword(Object tag, Activity activity, String phone, String password, String verifyCode) {
        if (TextUtils.isEmpty(password)) {
            ToastHelper.showToast(activity, "密码不能为空!");
            return;
        }
        // Both limits are inclusive: lengths 3 and 16 pass, while "ab" (2 characters) or a
        // 17-character password shows a toast and sends nothing.
        int length = password.length();
        if (length < 3 || length > 16) {
            ToastHelper.showToast(activity, "密码格式不正确,密码长度为3~16位!");
            return;
        }
        // Only the hash is sent from here on; the length check above measured the unhashed text.
        password = Md5Util.encodeMd5(password, "utf-8", false);
        setPasswordAndShowTeacher(tag,activity,phone,verifyCode, password);
    }

    /**
     * Applies the same validation and hashing as resetPassword; only the success handling differs.
     */
    public void resetPasswordAndEnterMain(Object tag, Activity activity, String phone, String password, String verifyCode) {
        if (TextUtils.isEmpty(password)) {
            ToastHelper.showToast(activity, "密码不能为空!");
            return;
        }
        int length = password.length();
        if (length < 3 || length > 16) {
            ToastHelper.showToast(activity, "密码格式不正确,密码长度为3~16位!");
            return;
        }
        password = Md5Util.encodeMd5(password, "utf-8", false);
        setPasswordAndEnterMain(tag,activity,phone,verifyCode,password);
    }

    private void setPasswordAndEnterMain(Object tag, Activity activity, String phone, String verifyCode, String password) {
        PopupDialogs.showNetDialog(activity);
        // setPassword takes verifyCode, password and phone in that order, which differs from this
        // method's own parameter order.
        api.setPassword(tag, activity, verifyCode, password, phone, new LoadListener() {
            @Override
            public void onSuccess(String response) {
                PopupDialogs.dismissDialog();
                // Runs before MainActivity.start, so the finish applies to activities that existed
                // before main is opened.
                AppActivityManager.getInstance().finishFirstActivities();
               MainActivity.start((Context) activity);
            }

            @Override
            public void onFailure(String data) {
                PopupDialogs.dismissDialog();
                ToastHelper.showToast(activity, data);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void setPasswordAndShowTeacher(Object tag, Activity activity, String phone, String verificationCode, String psw) {
        PopupDialogs.showNetDialog(activity);

        api.setPassword(tag,activity, verificationCode,psw, phone, new LoadListener() {
            @Override
            public void onSuccess(String response) {
                PopupDialogs.dismissDialog();
                // The body is mapped to LoginBean without a success check, so the teacher passed
                // to showTeacher may be null.
                LoginBean loginBean = GsonUtils.getGson().fromJson(response, LoginBean.class);
                LoginBean.Teacher teacher = loginBean.getRetobj();
                TeacherView view1 = (TeacherView) view;
                view1.showTeacher(teacher);
            }

            @Override
            public void onFailure(String data) {
                PopupDialogs.dismissDialog();
                    ToastHelper.showToast(activity, data);

            }

            @Override
            public void onFinish() {
            }
        });
    }
}
