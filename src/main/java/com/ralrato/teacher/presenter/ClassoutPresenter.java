/*
 * Loads classout book lists and single out-book details through a ClassoutNetwork and hands them
 * to a ClassoutView. All three calls follow the same path. The response is first parsed as
 * BaseResponseBean to read the success flag. Only on success is it parsed again into the specific
 * bean, whose retobj goes to the view. A server-reported error shows its errmsg as a toast without
 * notifying the view, while a transport failure goes to view.showError.
 */
package com.ralrato.teacher.presenter;

import android.app.Activity;

import com.ralrato.book.callback2.LoadListener;
import com.ralrato.teacher.api2.ClassoutNetwork;
import com.ralrato.teacher.bean.BaseResponseBean;
import com.ralrato.teacher.bean.ClassoutResBean;
import com.ralrato.teacher.bean.OutBookDetailBean;
import com.ralrato.teacher.utils.ToastHelper;
import com.ralrato.teacher.view.ClassoutView;
import com.ralrato.teacherbase.util.GsonUtils;

import java.util.List;

public class ClassoutPresenter {

    ClassoutView view;
    /**
     * One ClassoutNetwork per presenter, created in the constructor and used by all three loads.
     */
    private final ClassoutNetwork api;

    public ClassoutPresenter(ClassoutView view) {
        this.view = view;
        api = new ClassoutNetwork();
    }

    public void loadClassoutBooks(Object tag, Activity activity, String token, int classId) {
        api.loadClassoutBooks(tag, activity, token, classId, new LoadListener() {
            @Override
            public void onSuccess(String response) {
                // Parsing into the shared base bean first lets the same success check run for
                // every endpoint before the specific response shape is assumed.
                BaseResponseBean bean = GsonUtils.getGson().fromJson(response, BaseResponseBean.class);
                if (bean.isSuccess()) {
                    ClassoutResBean ld = GsonUtils.getGson().fromJson(response, ClassoutResBean.class);
                    // getRetobj() is dereferenced directly, so a successful response with no
                    // retobj throws NullPointerException here.
                    List<ClassoutResBean.Classout.ClassoutBook> rows = ld.getRetobj().getRows();
                    view.showClassoutBooks(rows);
                } else {
                    ToastHelper.showToast(activity, bean.getErrmsg());
                }
            }

            @Override
            public void onFailure(String data) {
                view.showError(data);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * keys and grade are forwarded along with page and rows. The success path is identical to
     * loadClassoutBooks, so both methods feed the same showClassoutBooks.
     */
    public void loadClassoutBooksPaged(Object tag, Activity activity, int page, int rows, int keys, int grade, String token, int classId) {
        api.loadClassoutBooksPaged(tag, activity,page,rows,keys,grade,token,classId,new LoadListener() {
            @Override
            public void onSuccess(String response) {
                BaseResponseBean bean = GsonUtils.getGson().fromJson(response, BaseResponseBean.class);
                if (bean.isSuccess()) {
                    ClassoutResBean ld = GsonUtils.getGson().fromJson(response, ClassoutResBean.class);
                    // Inside this callback, the List named rows shadows the int rows parameter.
                    List<ClassoutResBean.Classout.ClassoutBook> rows = ld.getRetobj().getRows();
                    view.showClassoutBooks(rows);
                } else {
                    ToastHelper.showToast(activity, bean.getErrmsg());
                }
            }

            @Override
            public void onFailure(String data) {
                view.showError(data);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void loadOutBookDetail(Object tag, Activity activity, String token, long outBookId) {
        api.loadOutBookDetail(tag,activity,token,outBookId,new LoadListener() {
            @Override
            public void onSuccess(String response) {
                BaseResponseBean bean = GsonUtils.getGson().fromJson(response, BaseResponseBean.class);
                if (bean.isSuccess()) {
                    OutBookDetailBean data = GsonUtils.getGson().fromJson(response, OutBookDetailBean.class);
                    OutBookDetailBean.OutBook retobj = data.getRetobj();
                    // The retobj is passed as parsed and may be null if the success body has none.
                    view.showOutBook(retobj);
                } else {
                    ToastHelper.showToast(activity, bean.getErrmsg());
                }
            }

            @Override
            public void onFailure(String data) {
                view.showError(data);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
