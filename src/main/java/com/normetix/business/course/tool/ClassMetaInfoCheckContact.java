package com.normetix.business.course.tool;

/**
 * Result of saving or checking the device (meta info) a user studies a class on.
 */
public interface ClassMetaInfoCheckContact {
    void callback(boolean isReady);

    void failed(String msg);
}
