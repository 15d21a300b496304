package com.ralrato.teacher.view;

import com.ralrato.teacher.bean.CompleteMeterialBean;

public interface CompleteMaterialView extends BaseView {
    void onRegisterCompleted(String response);

    /**
     * The province, city, area and school lists all use the same RetobjBean type.
     */
    void showCities(CompleteMeterialBean.RetobjBean retobjBean);

    void showAreas(CompleteMeterialBean.RetobjBean retobjBean);

    void showSchools(CompleteMeterialBean.RetobjBean retobjBean);

    void completeRegister();

    void showProvinces(CompleteMeterialBean.RetobjBean retobjBean);
}
