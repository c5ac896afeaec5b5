/*
 * Handles the post screen's two server calls, passing each success or failure message on to the
 * view.
 */
package com.normetix.business.community.presenter;

import com.normetix.base.presenter.BasePresenter;
import com.normetix.business.community.interactor.CommunityInteractor;
import com.normetix.business.community.model.CommunityArticlePostViewModel;
import com.normetix.business.community.view.PostArticleView;

/**
 * Posts an article and loads the user's special column for the post screen.
 */
public class PostArticlePresenter extends BasePresenter<CommunityInteractor, PostArticleView> {

    public void getUserSpecialColumnInfo(int userId, int columnId) {
        // Success hands the view the column; failure hands it only the error message.
        interactor.getUserSpecialColumnInfo(userId, columnId)
                .subscribe(column -> view.getSpecialColunmnSuccess(column),
                        throwable -> view.getSpecialColunmnFailure(throwable.getMessage()));
    }

    /** The server answers the new article's id. */
    public void postArticle(CommunityArticlePostViewModel model) {
        // The answer's message, which holds the new id, goes to postSuccess; an error's message
        // goes to postFailed.
        interactor.postArticle(model)
                .subscribe(result -> view.postSuccess(result.message),
                        throwable -> view.postFailed(throwable.getMessage()));
    }
}
