/*
 * Logs a teacher in with a phone number and password. login calls doLogin, which shows a network
 * dialog and sends the credentials to the sign-in URL through StringParamApiImpl.queryTriple. On
 * success the response is parsed with Gson and its Teacher goes to TeacherView.showTeacher; on
 * failure the message is toasted.
 */
package com.ralrato.teacher.presenter;

import android.app.Activity;

import com.ralrato.book.callback2.LoadListener;
import com.ralrato.book.helper.PopupDialogs;
import com.ralrato.teacher.api2.StringParamApiImpl;
import com.ralrato.teacher.utils.ToastHelper;
import com.ralrato.teacher.view.BaseView;
import com.ralrato.teacher.view.TeacherView;
import com.ralrato.teacherbase.bean.Constants;
import com.ralrato.teacherbase.bean.LoginBean;
import com.ralrato.teacherbase.util.GsonUtils;

public class LoginPresenter2 {

    private BaseView view;
    /**
     * Created in the constructor, so each presenter has its own request object.
     */
    private StringParamApiImpl model;

    public LoginPresenter2(BaseView view) {
        this.view = view;
        this.model = new StringParamApiImpl();
    }

    public void login(Activity context,String phoneNumber, String password) {

        doLogin(context,phoneNumber, password);

    }

    private void doLogin(final Activity context, String phoneNumber, String password) {

        String url = Constants.lemon_url + Constants.signIn;

        // The dialog shown here is dismissed in onSuccess and onFailure; onFinish leaves it
        // alone.
        PopupDialogs.showNetDialog(context);

        model.queryTriple(context, context, url, phoneNumber, password, new LoadListener() {
            @Override
            public void onSuccess(String content) {
                PopupDialogs.dismissDialog();
                // The view given to the constructor must implement TeacherView, or the cast in the
                // next step throws ClassCastException.
                LoginBean bean = GsonUtils.getGson().fromJson(content, LoginBean.class);
                LoginBean.Teacher retobj = bean.getRetobj();
                ((TeacherView) view).showTeacher(retobj);

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(String content) {
                PopupDialogs.dismissDialog();
                ToastHelper.showToast(context, content);

            }


        });
    }

}
