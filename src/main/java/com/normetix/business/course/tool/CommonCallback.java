package com.normetix.business.course.tool;

/**
 * A loaded value, or the message why it could not be loaded.
 */
public interface CommonCallback<T> {
    void success(T data);

    void failed(String message);
}
