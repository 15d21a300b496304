/*
 * Holds a class's student list: the outer bean wraps a Student with a total, a class code, a valid
 * time and a list of StudentItem entries. Each entry stores a student's id, name, avatar and four
 * int attributes, all with getters and setters and no logic.
 */
package com.ralrato.teacher.bean;

import java.util.List;

/**
 * 班级学生列表
 */
public class StudentBean {

    private Student retobj;

    public Student getRetobj() {
        return retobj;
    }

    public void setRetobj(Student retobj) {
        this.retobj = retobj;
    }

    public static class Student {

        /**
         * total is independent of classList.size(); nothing updates it when the list changes.
         */
        private int total;
        private String classCode;
        /**
         * validTime is a String and is not parsed or compared against the current time here.
         */
        private String validTime;
        /**
         * Despite its name, classList holds StudentItem entries, one per student. It is null until
         * setClassList runs, and the getter returns the stored list itself.
         */
        private List<StudentItem> classList;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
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

        public List<StudentItem> getClassList() {
            return classList;
        }

        public void setClassList(List<StudentItem> classList) {
            this.classList = classList;
        }

        public static class StudentItem {

            /**
             * studentId is a long here, while StuReadingBean.Stuitem keeps its studentId as an
             * int.
             */
            private long studentId;
            private String studentName;
            private String headImgUrl;
            /**
             * sex, level, isAdmin and checked are ints with no range check; an unset item reports
             * 0 for each.
             */
            private int sex;
            private int level;
            private int isAdmin;
            /**
             * checked has a setter like the rest, so callers may change it on a loaded item; the
             * change affects only that instance.
             */
            private int checked;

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

            public int getIsAdmin() {
                return isAdmin;
            }

            public void setIsAdmin(int isAdmin) {
                this.isAdmin = isAdmin;
            }

            public int getChecked() {
                return checked;
            }

            public void setChecked(int checked) {
                this.checked = checked;
            }
        }
    }
}
