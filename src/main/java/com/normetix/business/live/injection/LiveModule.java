/*
 * Dagger module that builds the live interactor and the two live presenters, attaching each
 * presenter to the view given to the constructor. The Retrofit, user info and Activity arguments
 * come from the rest of the component graph. The provider methods carry no scope, so each
 * injection gets new instances.
 */
package com.normetix.business.live.injection;

import android.app.Activity;

import com.normetix.base.model.UserInfoModel;
import com.normetix.base.view.BaseView;
import com.normetix.business.live.interactor.LiveInteractor;
import com.normetix.business.live.interactor.impl.LiveInteractorImpl;
import com.normetix.business.live.presenter.LiveEditPresenter;
import com.normetix.business.live.presenter.LiveMessagePresenter;
import com.normetix.business.live.view.LiveEditView;
import com.normetix.business.live.view.LiveMessageView;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;

@Module
public class LiveModule {
    private final BaseView view;

    public LiveModule(BaseView view) {
        this.view = view;
    }

    @Provides
    LiveInteractor provideInteractor(Retrofit retrofit) {
        return new LiveInteractorImpl(retrofit);
    }

    @Provides
    LiveEditPresenter provideLiveEditPresenter(LiveInteractor interactor, UserInfoModel userInfoModel, Activity activity) {
        LiveEditPresenter presenter = new LiveEditPresenter();
        // The cast requires the view passed to the constructor to implement LiveEditView;
        // otherwise ClassCastException is thrown when the presenter is provided.
        presenter.attach(interactor, (LiveEditView) view, userInfoModel, activity);
        return presenter;
    }

    @Provides
    LiveMessagePresenter provideLiveMessagePresenter(LiveInteractor interactor, UserInfoModel userInfoModel, Activity activity) {
        LiveMessagePresenter presenter = new LiveMessagePresenter();
        presenter.attach(interactor, (LiveMessageView) view, userInfoModel, activity);
        return presenter;
    }
}
