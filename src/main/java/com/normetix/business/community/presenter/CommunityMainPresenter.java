/*
 * Loads the community feed in pages of 10 and deletes an article for the signed-in user, reporting
 * each result to the feed view.
 */
package com.normetix.business.community.presenter;

import com.normetix.base.presenter.BasePresenter;
import com.normetix.business.community.interactor.CommunityInteractor;
import com.normetix.business.community.view.CommunityMainView;

/**
 * Loads the community feed page by page and deletes the user's own articles.
 */
public class CommunityMainPresenter extends BasePresenter<CommunityInteractor, CommunityMainView> {
    public static final int PAGE_SIZE = 10;

    public void loadArticleList(int pageNum) {
        interactor.loadArticleList(pageNum, PAGE_SIZE)
                .subscribe(articles -> {
                    view.receiveData(articles);
                    // A page shorter than 10 ends paging; a last page of exactly 10 needs one
                    // more, empty, request before noMoreData.
                    if (articles.size() < PAGE_SIZE) {
                        view.noMoreData();
                    }
                }, throwable -> view.receiveDataError(throwable.getMessage()));
    }

    public void deleteArticle(String articleId, int deleteType, int index) {
        // The user id comes from userInfoModel; index is handed back so the view can drop that
        // row, and a failure shows a toast instead of the error state.
        interactor.deleteArticle(articleId, userInfoModel.getUserId(), deleteType)
                .subscribe(result -> view.deleteArticleSuccess(index),
                        throwable -> view.showToast(throwable.getMessage()));
    }
}
