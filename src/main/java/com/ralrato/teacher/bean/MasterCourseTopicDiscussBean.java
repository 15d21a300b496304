/*
 * Wraps a list of topics that reuses the TopicsBean type nested in MasterPieceCoursewareListBean,
 * so any field change there changes what this holder carries. The getter returns the stored list
 * itself, not a copy.
 */
package com.ralrato.teacher.bean;

import com.ralrato.teacher.bean.reading.MasterPieceCoursewareListBean;
import java.util.List;

/**
 * 名著导读话题
 */
public class MasterCourseTopicDiscussBean {

    private List<MasterPieceCoursewareListBean.RetobjBean.RowsBean.TopicsBean> retobj;

    public List<MasterPieceCoursewareListBean.RetobjBean.RowsBean.TopicsBean> getRetobj() {
        return retobj;
    }

    public void setRetobj(List<MasterPieceCoursewareListBean.RetobjBean.RowsBean.TopicsBean> retobj) {
        this.retobj = retobj;
    }
}
