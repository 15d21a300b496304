/*
 * Holds a list of member rows under a RetobjBean wrapper that is null until set. Each row carries
 * a long student id, a name, an avatar link and int codes for sex, level and a check flag.
 */
package com.ralrato.teacher.bean;

import java.util.List;

/**
 * 学习小组成员列表
 */
public class LearningGroupMembersBean {

    private RetobjBean retobj;

    public RetobjBean getRetobj() {
        return retobj;
    }

    public void setRetobj(RetobjBean retobj) {
        this.retobj = retobj;
    }

    public static class RetobjBean {

        /**
         * The list reference is stored and returned as is, so changing the returned list changes
         * the bean's state.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean {

            private long studentId;
            private String studentName;
            private String headImgUrl;
            /**
             * sex and level are bare int codes with no range check. Both read 0 when unset.
             */
            private int sex;
            private int level;
            /**
             * isChecked is an int flag rather than a boolean. It can be changed through
             * setIsChecked on a row already held in a list.
             */
            private int isChecked;

            public long getStudentId() {
                return studentId;
            }

            public void setStudentId(long studentId) {
                this.studentId = studentId;
            }

            public String getStudentName() {
                return studentName;
            }

            public void setStudentName(String studentName) {
                this.studentName = studentName;
            }

            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public void setHeadImgUrl(String headImgUrl) {
                this.headImgUrl = headImgUrl;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public int getIsChecked() {
                return isChecked;
            }

            public void setIsChecked(int isChecked) {
                this.isChecked = isChecked;
            }
        }
    }
}
