package com.normetix.dbutil.model;

/**
 * A keyword the user searched courses for in an app, and when.
 */
public class NgCourseSearchHistoryDBModel {
    private int userId;
    private String appCode;
    private String keyName;
    private long readTime;

    public int realmGet$userId() {
        return userId;
    }

    public void realmSet$userId(int userId) {
        this.userId = userId;
    }

    public String realmGet$appCode() {
        return appCode;
    }

    public void realmSet$appCode(String appCode) {
        this.appCode = appCode;
    }

    public String realmGet$keyName() {
        return keyName;
    }

    public void realmSet$keyName(String keyName) {
        this.keyName = keyName;
    }

    public long realmGet$readTime() {
        return readTime;
    }

    public void realmSet$readTime(long readTime) {
        this.readTime = readTime;
    }
}
