package com.normetix.business.course.tool;

/**
 * Result of loading an edu system config value.
 */
public interface EduSystemConfigContract {
    void loadConfigSuccess(String eduSystemConfig);

    void loadFailed(String msg);
}
