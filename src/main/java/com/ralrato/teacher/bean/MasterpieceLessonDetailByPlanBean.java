/*
 * Carries a list of courseware rows typed as the RowsBean nested in MasterPieceCoursewareListBean,
 * so this holder's shape follows that class. The list is stored and returned by reference.
 */
package com.ralrato.teacher.bean;

import com.ralrato.teacher.bean.reading.MasterPieceCoursewareListBean;
import java.util.List;

/**
 * 计划对应的名著导读课件列表
 */
public class MasterpieceLessonDetailByPlanBean {

    private List<MasterPieceCoursewareListBean.RetobjBean.RowsBean> retobj;

    public List<MasterPieceCoursewareListBean.RetobjBean.RowsBean> getRetobj() {
        return retobj;
    }

    public void setRetobj(List<MasterPieceCoursewareListBean.RetobjBean.RowsBean> retobj) {
        this.retobj = retobj;
    }
}
