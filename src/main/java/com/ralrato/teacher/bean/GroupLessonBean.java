/*
 * Holds lessons grouped under named groups: the outer list has one GroupLesson per group, each
 * with its own list of Lesson entries carrying a long id, a name and an int number. Values pass
 * through unchanged and no ordering is applied.
 */
package com.ralrato.teacher.bean;

import java.util.List;

/**
 * 教材单元课文
 */
public class GroupLessonBean {

    private List<GroupLesson> retobj;

    public List<GroupLesson> getRetobj() {
        return retobj;
    }

    public void setRetobj(List<GroupLesson> retobj) {
        this.retobj = retobj;
    }

    public static class GroupLesson {

        private String groupName;
        /**
         * Null until setLessonList is called, so an unset group yields null rather than an empty
         * list.
         */
        private List<Lesson> lessonList;

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public List<Lesson> getLessonList() {
            return lessonList;
        }

        public void setLessonList(List<Lesson> lessonList) {
            this.lessonList = lessonList;
        }

        public static class Lesson {

            private long lessonId;
            private String lessonName;
            /**
             * lessonNum is stored as given. Nothing here keeps it unique or in sequence within a
             * group.
             */
            private int lessonNum;

            public long getLessonId() {
                return lessonId;
            }

            public void setLessonId(long lessonId) {
                this.lessonId = lessonId;
            }

            public String getLessonName() {
                return lessonName;
            }

            public void setLessonName(String lessonName) {
                this.lessonName = lessonName;
            }

            public int getLessonNum() {
                return lessonNum;
            }

            public void setLessonNum(int lessonNum) {
                this.lessonNum = lessonNum;
            }
        }
    }
}
