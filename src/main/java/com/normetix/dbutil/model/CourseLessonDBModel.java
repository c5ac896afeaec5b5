/*
 * Carries one lesson id through a getter and setter, with no other state.
 */
package com.normetix.dbutil.model;

/**
 * A lesson the user watched.
 */
public class CourseLessonDBModel {
    private String lessonId;

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }
}
