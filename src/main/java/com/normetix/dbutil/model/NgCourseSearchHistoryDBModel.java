/*
 * Holds one search history row, with the user, app, keyword and search time, matching the columns
 * of course_search_history.
 */
package com.normetix.dbutil.model;

/**
 * A keyword the user searched courses for in an app, and when.
 */
public class NgCourseSearchHistoryDBModel {
    private int userId;
    private String appCode;
    private String keyName;
    /**
     * Listing sorts rows by this value in descending order, so a larger value comes first.
     */
    private long readTime;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public long getReadTime() {
        return readTime;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }
}
