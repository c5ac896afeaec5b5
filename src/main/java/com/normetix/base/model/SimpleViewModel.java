package com.normetix.base.model;

/**
 * The plain answer of a server call: whether it succeeded and its message.
 */
public class SimpleViewModel {
    public boolean isSuccess;
    public String message;
}
