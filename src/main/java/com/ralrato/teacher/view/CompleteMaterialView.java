package com.ralrato.teacher.view;

import com.ralrato.teacher.bean.CompleteMeterialBean;

public interface CompleteMaterialView extends BaseView {
    void showMessage(String str);

    /**
     * Collected, downloaded, reviewed and full material all use the same RetobjBean type.
     */
    void showCollected(CompleteMeterialBean.RetobjBean retobjBean);

    void showDownloaded(CompleteMeterialBean.RetobjBean retobjBean);

    void showReviewed(CompleteMeterialBean.RetobjBean retobjBean);

    void showEmpty();

    void showMaterial(CompleteMeterialBean.RetobjBean retobjBean);
}
