package com.normetix.dbutil.model;

/**
 * A course the user opened, and when. The realmGet$/realmSet$ accessors are those the code calls.
 */
public class ReadHistoryDBModel {
    private int userId;
    private String courseId;
    private String courseTitle;
    private long readTime;

    public int realmGet$userId() {
        return userId;
    }

    public void realmSet$userId(int userId) {
        this.userId = userId;
    }

    public String realmGet$courseId() {
        return courseId;
    }

    public void realmSet$courseId(String courseId) {
        this.courseId = courseId;
    }

    public String realmGet$courseTitle() {
        return courseTitle;
    }

    public void realmSet$courseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public long realmGet$readTime() {
        return readTime;
    }

    public void realmSet$readTime(long readTime) {
        this.readTime = readTime;
    }
}
