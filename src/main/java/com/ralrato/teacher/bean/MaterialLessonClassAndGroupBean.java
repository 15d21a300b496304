/*
 * Holds a single retobj reference whose RetobjBean type declares no fields of its own.
 */
package com.ralrato.teacher.bean;

/**
 * 计划对应的班级和学习小组
 */
public class MaterialLessonClassAndGroupBean {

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
