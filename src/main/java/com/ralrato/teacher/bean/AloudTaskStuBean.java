/*
 * Holds a response envelope: an integer errcode, a text errmsg, and a retobj payload. Its nested
 * AloudTask sorts AloudTaskBean items into five lists. Every field is package-private, with plain
 * getters and setters and no logic. Each value is exactly what was last set, and a list that was
 * never set stays null rather than empty.
 */
package com.ralrato.teacher.bean;

import java.util.List;

public class AloudTaskStuBean {
    int errcode;
    String errmsg;
    /**
     * Stays null until setRetobj runs, so callers of getRetobj must check it before reaching the
     * lists.
     */
    AloudTask retobj;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public AloudTask getRetobj() {
        return retobj;
    }

    public void setRetobj(AloudTask retobj) {
        this.retobj = retobj;
    }

    /**
     * The five lists are stored as given and are independent of each other. Nothing here stops an
     * item from appearing in more than one list, sorts them or checks their sizes.
     */
    public static class AloudTask {
        List<AloudTaskBean> unFinished;//未提交
        List<AloudTaskBean> ongoing;
        List<AloudTaskBean> done;
        List<AloudTaskBean> notBegun;//未开始
        List<AloudTaskBean> supplementary;

        public List<AloudTaskBean> getUnFinished() {
            return unFinished;
        }

        public void setUnFinished(List<AloudTaskBean> unFinished) {
            this.unFinished = unFinished;
        }

        public List<AloudTaskBean> getSupplementary() {
            return supplementary;
        }

        public void setSupplementary(List<AloudTaskBean> supplementary) {
            this.supplementary = supplementary;
        }

        public List<AloudTaskBean> getOngoing() {
            return ongoing;
        }

        public void setOngoing(List<AloudTaskBean> ongoing) {
            this.ongoing = ongoing;
        }

        public List<AloudTaskBean> getDone() {
            return done;
        }

        public void setDone(List<AloudTaskBean> done) {
            this.done = done;
        }

        public List<AloudTaskBean> getNotBegun() {
            return notBegun;
        }

        public void setNotBegun(List<AloudTaskBean> notBegun) {
            this.notBegun = notBegun;
        }
    }
}
