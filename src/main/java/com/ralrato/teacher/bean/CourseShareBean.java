/*
 * Holds a single MasterpieceBean.RetobjBean, which is null until setRetobjBean runs.
 */
package com.ralrato.teacher.bean;

public class CourseShareBean {
    MasterpieceBean.RetobjBean retobjBean;

    public MasterpieceBean.RetobjBean getRetobjBean() {
        return retobjBean;
    }

    public void setRetobjBean(MasterpieceBean.RetobjBean retobjBean) {
        this.retobjBean = retobjBean;
    }
}
