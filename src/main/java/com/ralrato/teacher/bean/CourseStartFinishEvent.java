/*
 * Carries one lesson plan id, readable directly through the public field or via the accessors.
 */
package com.ralrato.teacher.bean;

public class CourseStartFinishEvent {
    public int getLessonPlanId() {
        return lessonPlanId;
    }

    public void setLessonPlanId(int lessonPlanId) {
        this.lessonPlanId = lessonPlanId;
    }

    public int lessonPlanId;
}
