/*
 * Holds a response with an int code, a message string and a list of Paragraph records. Each record
 * carries text, a long id and an int sort value. Every field is read and written through plain
 * getters and setters, with no checks.
 */
package com.ralrato.teacher.bean;

import java.util.List;

public class ParagraphBean {
    int errcode;
    String errmsg;
    List<Paragraph> retobj;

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

    public List<Paragraph> getRetobj() {
        return retobj;
    }

    /**
     * The given list reference is stored as is, so later changes to that list show through
     * getRetobj.
     */
    public void setRetobj(List<Paragraph> retobj) {
        this.retobj = retobj;
    }




    /**
     * Unset fields keep Java defaults: null content, zero paragraphId and zero sort. Nothing here
     * orders a list by sort, so any ordering has to happen where the list is used.
     */
    public static class Paragraph {

        String content;
        long paragraphId;
        int sort;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getParagraphId() {
            return paragraphId;
        }

        public void setParagraphId(long paragraphId) {
            this.paragraphId = paragraphId;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }
}
