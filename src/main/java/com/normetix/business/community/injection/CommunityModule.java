/*
 * Supplies the community interactor and one presenter per community screen to CommunityComponent.
 * Each presenter provider builds a new presenter and attaches the interactor, the screen's view,
 * the user info and the activity before handing it out, so an injected presenter is ready to use.
 * The Retrofit, BaseView, UserInfoModel and Activity come from BaseModule or AppComponent, the
 * component's other sources.
 */
package com.normetix.business.community.injection;

import android.app.Activity;

import com.normetix.base.model.UserInfoModel;
import com.normetix.base.view.BaseView;
import com.normetix.business.community.interactor.CommunityInteractor;
import com.normetix.business.community.interactor.impl.CommunityInteractorImpl;
import com.normetix.business.community.presenter.AgricultureServiceSearchPresenter;
import com.normetix.business.community.presenter.CommunityMainPresenter;
import com.normetix.business.community.presenter.PostArticlePresenter;
import com.normetix.business.community.view.CommunityMainView;
import com.normetix.business.community.view.PostArticleView;
import com.normetix.business.community.view.agricultureservice.AgricultureServiceSearchView;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;

/**
 * The community interactor and the presenters of the community screens.
 */
@Module
public class CommunityModule {
    /**
     * Unscoped, so every injection that needs an interactor gets a new one built on the given
     * Retrofit.
     */
    @Provides
    CommunityInteractor provideCommunityInteractor(Retrofit retrofit) {
        return new CommunityInteractorImpl(retrofit);
    }

    @Provides
    CommunityMainPresenter provideCommunityMainPresenter(CommunityInteractor interactor, BaseView view, UserInfoModel userInfoModel, Activity activity) {
        CommunityMainPresenter presenter = new CommunityMainPresenter();
        // The bound BaseView is cast to the screen's view type, so this presenter can only be
        // injected where the component's BaseView is a CommunityMainView; any other view makes the
        // cast throw ClassCastException, and the same holds for the two providers below.
        presenter.attach(interactor, (CommunityMainView) view, userInfoModel, activity);
        return presenter;
    }

    @Provides
    PostArticlePresenter providePostArticlePresenter(CommunityInteractor interactor, BaseView view, UserInfoModel userInfoModel, Activity activity) {
        PostArticlePresenter presenter = new PostArticlePresenter();
        presenter.attach(interactor, (PostArticleView) view, userInfoModel, activity);
        return presenter;
    }

    @Provides
    AgricultureServiceSearchPresenter provideAgricultureServiceSearchPresenter(CommunityInteractor interactor, BaseView view, UserInfoModel userInfoModel, Activity activity) {
        AgricultureServiceSearchPresenter presenter = new AgricultureServiceSearchPresenter();
        presenter.attach(interactor, (AgricultureServiceSearchView) view, userInfoModel, activity);
        return presenter;
    }
}
