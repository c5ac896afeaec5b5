/*
 * Fetches one page of chat comments through the chat service, oldest first and twenty per page,
 * and passes the result to the attached view. A page with fewer than twenty comments is treated as
 * the end of the list, and an error string is passed to the view unchanged.
 */
package com.normetix.business.live.presenter;

import com.alibaba.dingpaas.chat.CommentModel;
import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.base.model.PageModel;
import com.aliyun.roompaas.chat.CommentSortType;
import com.aliyun.roompaas.chat.exposable.ChatService;
import com.aliyun.roompaas.chat.exposable.CommentParam;
import com.normetix.base.presenter.BasePresenter;
import com.normetix.business.live.interactor.LiveInteractor;
import com.normetix.business.live.view.LiveMessageView;

import timber.log.Timber;

public class LiveMessagePresenter extends BasePresenter<LiveInteractor, LiveMessageView> {

    /**
     * pageNum goes to the service as it is, so the caller keeps track of which page to ask for
     * next.
     */
    public void loadLiveMessage(ChatService chatService, int pageNum) {
        CommentParam commentParam = new CommentParam();
        commentParam.pageNum = pageNum;
        commentParam.pageSize = 20;
        commentParam.sortType = CommentSortType.ASC_BY_TIME;
        chatService.listComment(commentParam, new Callback<PageModel<CommentModel>>() {
            @Override
            public void onSuccess(PageModel<CommentModel> pageModel) {
                Timber.e("_dev_tag >>> total = " + pageModel.total + "，hasMore = " + pageModel.hasMore);
                view.receiveData(pageModel.list);
                // The end of the list is decided by the page size, not by hasMore. A page of
                // exactly 20 leaves paging open, and a page of 19 or fewer stops it.
                if (pageModel.list.size() < 20) {
                    view.noMoreData();
                }
            }

            @Override
            public void onError(String s) {
                view.receiveDataError(s);
            }
        });
    }
}
