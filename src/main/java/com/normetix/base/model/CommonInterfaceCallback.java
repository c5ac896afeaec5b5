package com.normetix.base.model;

/**
 * The answer of an asynchronous call: the data, or the reason it failed.
 */
public interface CommonInterfaceCallback<T> {
    void success(T data);

    void failed(String message);
}
