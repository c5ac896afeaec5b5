package com.normetix.business.community.view;

import com.normetix.base.view.BaseView;
import com.normetix.business.community.model.SpecialColumnViewModel;

/**
 * What the post presenter reports to the post screen.
 */
public interface PostArticleView extends BaseView {
    void postSuccess(String articleId);

    void postFailed(String errorInfo);

    void getSpecialColunmnSuccess(SpecialColumnViewModel specialColumnViewModel);

    void getSpecialColunmnFailure(String errorInfo);
}
