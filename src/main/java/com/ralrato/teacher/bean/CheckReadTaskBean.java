/*
 * Holds a response envelope with errcode, errmsg, and a retobj payload. The nested CheckReadTask
 * holds four lists of StuReadingBean.StuReading.Stuitem entries. Its shape matches
 * AloudTaskStuBean, but the item type differs and there is no supplementary list. All access goes
 * through plain getters and setters, so a list that was never set stays null.
 */
package com.ralrato.teacher.bean;

import java.util.List;

public class CheckReadTaskBean {
    int errcode;
    String errmsg;
    /**
     * Stays null until setRetobj runs.
     */
    CheckReadTask retobj;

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

    public CheckReadTask getRetobj() {
        return retobj;
    }

    public void setRetobj(CheckReadTask retobj) {
        this.retobj = retobj;
    }

    /**
     * The four lists are kept exactly as given. No code here sorts them, removes duplicates or
     * keeps an item in only one of them.
     */
    public static class CheckReadTask {
        List<StuReadingBean.StuReading.Stuitem> unFinished;
        List<StuReadingBean.StuReading.Stuitem> done;
        List<StuReadingBean.StuReading.Stuitem> notBegun;
        List<StuReadingBean.StuReading.Stuitem> ongoing;

        public List<StuReadingBean.StuReading.Stuitem> getUnFinished() {
            return unFinished;
        }

        public void setUnFinished(List<StuReadingBean.StuReading.Stuitem> unFinished) {
            this.unFinished = unFinished;
        }

        public List<StuReadingBean.StuReading.Stuitem> getDone() {
            return done;
        }

        public void setDone(List<StuReadingBean.StuReading.Stuitem> done) {
            this.done = done;
        }

        public List<StuReadingBean.StuReading.Stuitem> getNotBegun() {
            return notBegun;
        }

        public void setNotBegun(List<StuReadingBean.StuReading.Stuitem> notBegun) {
            this.notBegun = notBegun;
        }

        public List<StuReadingBean.StuReading.Stuitem> getOngoing() {
            return ongoing;
        }

        public void setOngoing(List<StuReadingBean.StuReading.Stuitem> ongoing) {
            this.ongoing = ongoing;
        }
    }
}
