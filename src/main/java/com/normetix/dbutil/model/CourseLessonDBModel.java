package com.normetix.dbutil.model;

/**
 * A lesson the user watched; type tells where ("class": in a class).
 */
public class CourseLessonDBModel {
    private int userId;
    private String type;
    private String lessonId;
    private long readTime;

    public int realmGet$userId() {
        return userId;
    }

    public void realmSet$userId(int userId) {
        this.userId = userId;
    }

    public String realmGet$type() {
        return type;
    }

    public void realmSet$type(String type) {
        this.type = type;
    }

    public String realmGet$lessonId() {
        return lessonId;
    }

    public void realmSet$lessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public long realmGet$readTime() {
        return readTime;
    }

    public void realmSet$readTime(long readTime) {
        this.readTime = readTime;
    }
}
