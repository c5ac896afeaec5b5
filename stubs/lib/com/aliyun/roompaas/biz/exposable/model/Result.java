/** Stand-in for the Aliyun live-room SDK's Result: a value or an error message. */
package com.aliyun.roompaas.biz.exposable.model;

public class Result<T> {
    public boolean success;
    public String errorMsg;
    public T value;
}
