/*
 * A comment screen's callbacks: one page of comments, end of list, or an error.
 */
package com.normetix.business.live.view;

import com.alibaba.dingpaas.chat.CommentModel;

import java.util.List;

public interface LiveMessageView {
    void receiveData(List<CommentModel> list);

    void noMoreData();

    void receiveDataError(String error);
}
