/*
 * Holds a list of study-group join requests, wrapped as retobj and then rows. Each request has an
 * id, an applicant name, a group name, a message and a status, and nothing is computed here.
 */
package com.ralrato.teacher.bean;

import java.util.List;

/**
 * 学习小组新申请列表
 */
public class NewLessonApplyBean {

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

        /**
         * status 0:待处理 1:同意 2:拒绝
         */
        public static class RowsBean {

            /**
             * An int that identifies a request. The class does not check it for uniqueness across
             * rows.
             */
            private int applicationId;
            private String userName;
            private String groupName;
            private String content;
            /**
             * An int with no range check. An unset field reads 0, the same as the pending code, so
             * a row built without calling setStatus looks unprocessed.
             */
            private int status;

            public int getApplicationId() {
                return applicationId;
            }

            public void setApplicationId(int applicationId) {
                this.applicationId = applicationId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getGroupName() {
                return groupName;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
