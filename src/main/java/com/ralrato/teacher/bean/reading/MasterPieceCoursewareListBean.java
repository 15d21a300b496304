/*
 * Holds a list of courseware rows under a RetobjBean. Each row has an id, six String fields in two
 * matching sets of three (a lesson set and an end set), a reading-activity string and a list of
 * topic titles. All types only store and return values. Strings are kept as given with no format
 * checks, and lists are shared by reference.
 */
package com.ralrato.teacher.bean.reading;

import java.util.List;

/**
 * 名著导读课件列表
 */
public class MasterPieceCoursewareListBean {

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
             * 0 when never set.
             */
            private int id;
            /**
             * The lesson fields pair one-to-one with the end fields: lessonVideo with endVideo,
             * teachingPlan with endTeachingPlan, and lessonPpt with endPpt.
             */
            private String lessonVideo;
            private String teachingPlan;
            private String lessonPpt;
            private String endVideo;
            private String endTeachingPlan;
            private String endPpt;
            private String readingActivity;
            /**
             * Null until set. A row without topics may therefore hold either null or an empty
             * list, so callers should handle both.
             */
            private List<TopicsBean> topics;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getLessonVideo() {
                return lessonVideo;
            }

            public void setLessonVideo(String lessonVideo) {
                this.lessonVideo = lessonVideo;
            }

            public String getTeachingPlan() {
                return teachingPlan;
            }

            public void setTeachingPlan(String teachingPlan) {
                this.teachingPlan = teachingPlan;
            }

            public String getLessonPpt() {
                return lessonPpt;
            }

            public void setLessonPpt(String lessonPpt) {
                this.lessonPpt = lessonPpt;
            }

            public String getEndVideo() {
                return endVideo;
            }

            public void setEndVideo(String endVideo) {
                this.endVideo = endVideo;
            }

            public String getEndTeachingPlan() {
                return endTeachingPlan;
            }

            public void setEndTeachingPlan(String endTeachingPlan) {
                this.endTeachingPlan = endTeachingPlan;
            }

            public String getEndPpt() {
                return endPpt;
            }

            public void setEndPpt(String endPpt) {
                this.endPpt = endPpt;
            }

            public String getReadingActivity() {
                return readingActivity;
            }

            public void setReadingActivity(String readingActivity) {
                this.readingActivity = readingActivity;
            }

            public List<TopicsBean> getTopics() {
                return topics;
            }

            public void setTopics(List<TopicsBean> topics) {
                this.topics = topics;
            }

            /**
             * Holds only a title. Unlike LessionTopicSetupBean.TopicsBean it has no id, so these
             * entries cannot be matched to topics by id.
             */
            public static class TopicsBean {

                private String title;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }
        }
    }
}
