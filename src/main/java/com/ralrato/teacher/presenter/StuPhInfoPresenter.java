/*
 * Loads student information through a StuPhNetwork and publishes the parsed retobj on the default
 * EventBus instead of calling a view, so subscribers registered for StuPHInfoBean.RetobjBean
 * receive it. A null retobj or a failed request finishes the activity.
 */
package com.ralrato.teacher.presenter;

import android.app.Activity;

import com.ralrato.book.callback2.LoadListener;
import com.ralrato.teacher.api2.StuPhNetwork;
import com.ralrato.teacherbase.bean.StuPHInfoBean;
import com.ralrato.teacherbase.util.GsonUtils;

import org.greenrobot.eventbus.EventBus;

public class StuPhInfoPresenter {
    private final StuPhNetwork api;

    public StuPhInfoPresenter() {
        api = new StuPhNetwork();
    }

    public void loadStuPhInfo(Object tag, Activity activity, long userId, String headerToken, long classId) {
        api.loadStuPhInfo(tag,activity,userId,headerToken,classId,new LoadListener() {
            @Override
            public void onSuccess(String response) {
                StuPHInfoBean.RetobjBean retobj = GsonUtils.getGson().fromJson(response, StuPHInfoBean.class).getRetobj();
                // A response without retobj is treated like a failure, closing the screen rather
                // than posting null.
                if (retobj == null) {
                    activity.finish();
                    return;
                }
                EventBus.getDefault().post(retobj);
            }

            @Override
            public void onFailure(String data) {
                activity.finish();
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
