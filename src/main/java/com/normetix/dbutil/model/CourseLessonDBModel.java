package com.normetix.dbutil.model;

/**
 * A lesson the user watched.
 */
public class CourseLessonDBModel {
    private String lessonId;

    public String realmGet$lessonId() {
        return lessonId;
    }

    public void realmSet$lessonId(String lessonId) {
        this.lessonId = lessonId;
    }
}
