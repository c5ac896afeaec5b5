/*
 * Holds one read history row, with the user, course id, course title and time, matching the
 * columns of read_history.
 */
package com.normetix.dbutil.model;

/**
 * A course the user opened, and when.
 */
public class ReadHistoryDBModel {
    private int userId;
    private String courseId;
    private String courseTitle;
    /**
     * Listing sorts rows by this value in descending order, so the largest readTime comes first.
     */
    private long readTime;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public long getReadTime() {
        return readTime;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }
}
