package com.normetix.base.view;

/**
 * A view that receives pages of data of type T.
 */
public interface BaseDataView<T> extends BaseView {
    void receiveData(T data);

    void receiveDataError(String message);

    void noMoreData();
}
