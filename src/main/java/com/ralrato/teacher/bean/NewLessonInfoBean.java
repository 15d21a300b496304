/*
 * Describes a mixed list of classes and study groups plus two summary counts. RetobjBean holds
 * groupCount, newApplications and rows, and each RowsBean carries both class fields and group
 * fields, told apart by type. Getters return the stored values as they are, so nothing is derived
 * from rows.
 */
package com.ralrato.teacher.bean;

import java.util.List;

/**
 * 班级和学习小组列表 /v2/classManage/getClassList
 */
public class NewLessonInfoBean {

    private RetobjBean retobj;

    public RetobjBean getRetobj() {
        return retobj;
    }

    public void setRetobj(RetobjBean retobj) {
        this.retobj = retobj;
    }

    public static class RetobjBean {

        /**
         * groupCount and newApplications are stored as received and not kept in step with rows. A
         * list of 3 group rows can sit beside a groupCount of 5.
         */
        private int groupCount;
        private int newApplications;
        private List<RowsBean> rows;

        public int getGroupCount() {
            return groupCount;
        }

        public void setGroupCount(int groupCount) {
            this.groupCount = groupCount;
        }

        public int getNewApplications() {
            return newApplications;
        }

        public void setNewApplications(int newApplications) {
            this.newApplications = newApplications;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * type 1:班级 2:学习小组
         */
        public static class RowsBean {

            /**
             * An unchecked int. An unset row reads 0, which matches neither listed code, so
             * branches on type need a fallback.
             */
            private int type;
            /**
             * Class fields (classId, classNum, grade, classCode, validTime) and group fields
             * (groupId, groupCode) live side by side. Setting one set does not clear the other.
             * Unset ints read 0 and unset strings read null.
             */
            private int classId;
            private int classNum;
            private int grade;
            private String classCode;
            /**
             * A String. No date parsing or comparison happens in this class.
             */
            private String validTime;
            private int groupId;
            private String groupCode;
            /**
             * title and headUrl are present on every row, whatever its type.
             */
            private String title;
            private String headUrl;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getClassId() {
                return classId;
            }

            public void setClassId(int classId) {
                this.classId = classId;
            }

            public int getClassNum() {
                return classNum;
            }

            public void setClassNum(int classNum) {
                this.classNum = classNum;
            }

            public int getGrade() {
                return grade;
            }

            public void setGrade(int grade) {
                this.grade = grade;
            }

            public String getClassCode() {
                return classCode;
            }

            public void setClassCode(String classCode) {
                this.classCode = classCode;
            }

            public String getValidTime() {
                return validTime;
            }

            public void setValidTime(String validTime) {
                this.validTime = validTime;
            }

            public int getGroupId() {
                return groupId;
            }

            public void setGroupId(int groupId) {
                this.groupId = groupId;
            }

            public String getGroupCode() {
                return groupCode;
            }

            public void setGroupCode(String groupCode) {
                this.groupCode = groupCode;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getHeadUrl() {
                return headUrl;
            }

            public void setHeadUrl(String headUrl) {
                this.headUrl = headUrl;
            }
        }
    }
}
