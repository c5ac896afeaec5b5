/** Stand-in for the Aliyun live-room SDK's Callback: the result of an asynchronous SDK call. */
package com.aliyun.roompaas.base.exposable;

public interface Callback<T> {

    void onSuccess(T result);

    void onError(String errorMsg);
}
