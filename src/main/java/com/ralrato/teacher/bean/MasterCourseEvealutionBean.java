/*
 * Holds a list of evaluation rows behind a RetobjBean wrapper that is null until set. Each row has
 * an int comment id, a long user id, a display name, text, a double star value, a list of picture
 * links, two long time values and an update flag.
 */
package com.ralrato.teacher.bean;

import java.util.List;

/**
 * 课程评价列表
 */
public class MasterCourseEvealutionBean {

    private RetobjBean retobj;

    public RetobjBean getRetobj() {
        return retobj;
    }

    public void setRetobj(RetobjBean retobj) {
        this.retobj = retobj;
    }

    public static class RetobjBean {

        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean {

            /**
             * lessonCommentId is an int while userId is a long, so the two id kinds do not share a
             * range.
             */
            private int lessonCommentId;
            private long userId;
            private String nameDisplay;
            private String content;
            /**
             * star is a double, so fractional values are kept as given. No range is enforced.
             */
            private double star;
            /**
             * picUrl is null, not empty, for a row never given a list, so callers must check it
             * before iterating.
             */
            private List<String> picUrl;
            /**
             * commentTime and openTime are raw longs. This class does not fix their unit or epoch,
             * and both read 0 when unset.
             */
            private long commentTime;
            private long openTime;
            /**
             * hasUpdate defaults to false. Its getter is isHasUpdate, the boolean accessor form,
             * rather than getHasUpdate.
             */
            private boolean hasUpdate;

            public int getLessonCommentId() {
                return lessonCommentId;
            }

            public void setLessonCommentId(int lessonCommentId) {
                this.lessonCommentId = lessonCommentId;
            }

            public long getUserId() {
                return userId;
            }

            public void setUserId(long userId) {
                this.userId = userId;
            }

            public String getNameDisplay() {
                return nameDisplay;
            }

            public void setNameDisplay(String nameDisplay) {
                this.nameDisplay = nameDisplay;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public double getStar() {
                return star;
            }

            public void setStar(double star) {
                this.star = star;
            }

            public List<String> getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(List<String> picUrl) {
                this.picUrl = picUrl;
            }

            public long getCommentTime() {
                return commentTime;
            }

            public void setCommentTime(long commentTime) {
                this.commentTime = commentTime;
            }

            public long getOpenTime() {
                return openTime;
            }

            public void setOpenTime(long openTime) {
                this.openTime = openTime;
            }

            public boolean isHasUpdate() {
                return hasUpdate;
            }

            public void setHasUpdate(boolean hasUpdate) {
                this.hasUpdate = hasUpdate;
            }
        }
    }
}
