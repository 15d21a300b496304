/*
 * Wraps a detail result whose RetobjBean declares no fields, so it carries no data beyond the
 * object itself.
 */
package com.ralrato.teacher.bean;

/**
 * 动态详情
 */
public class SocialCircleDetailBean {

    private RetobjBean retobj;

    public RetobjBean getRetobj() {
        return retobj;
    }

    public void setRetobj(RetobjBean retobj) {
        this.retobj = retobj;
    }

    public static class RetobjBean {
    }
}
