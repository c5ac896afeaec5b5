/*
 * Each presenter it provides is new per request, because these methods carry no scope. Each one is
 * attached to a fresh ShortVideoInteractorImpl on the shared Retrofit, the UserInfoModel, and the
 * tool or view this module was built with. The constructor used decides which presenters can be
 * provided: the tool one serves CertifyInfoToolPresenter, the view one the two activity
 * presenters. Retrofit, UserInfoModel and Activity are not provided here, so they come from
 * BaseModule or AppComponent.
 */
package com.normetix.business.shortvideo.injection;

import android.app.Activity;

import com.normetix.base.model.UserInfoModel;
import com.normetix.base.view.BaseView;
import com.normetix.business.shortvideo.interactor.ShortVideoInteractor;
import com.normetix.business.shortvideo.interactor.impl.ShortVideoInteractorImpl;
import com.normetix.business.shortvideo.presenter.CertifyInfoToolPresenter;
import com.normetix.business.shortvideo.presenter.MyShortVideoCenterPresenter;
import com.normetix.business.shortvideo.presenter.VideoUploadPresenter;
import com.normetix.business.shortvideo.tool.ICertifiyInfoTool;
import com.normetix.business.shortvideo.view.MyShortVideoCenterView;
import com.normetix.business.shortvideo.view.VideoUploadView;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;

/**
 * Gives the short-video presenters their interactor and the view they report to.
 */
@Module
public class ShortVideoModule {
    /**
     * Set only by the first constructor; it stays null when the module was built for a view.
     */
    private ICertifiyInfoTool certifyInfoTool;
    /**
     * Set only by the second constructor. It must be a VideoUploadView or a
     * MyShortVideoCenterView, whichever the requested presenter needs, or the cast in its provider
     * throws ClassCastException.
     */
    private BaseView view;

    public ShortVideoModule(ICertifiyInfoTool certifyInfoTool) {
        this.certifyInfoTool = certifyInfoTool;
    }

    public ShortVideoModule(BaseView view) {
        this.view = view;
    }

    @Provides
    ShortVideoInteractor provideInteractor(Retrofit retrofit) {
        return new ShortVideoInteractorImpl(retrofit);
    }

    /** The tool has no activity of its own: the presenter falls back to the one in front. */
    @Provides
    CertifyInfoToolPresenter provideCertifyInfoToolPresenter(ShortVideoInteractor interactor, UserInfoModel userInfoModel) {
        CertifyInfoToolPresenter presenter = new CertifyInfoToolPresenter();
        presenter.attach(interactor, certifyInfoTool, userInfoModel, null);
        return presenter;
    }

    @Provides
    VideoUploadPresenter provideVideoUploadPresenter(ShortVideoInteractor interactor, UserInfoModel userInfoModel, Activity activity) {
        VideoUploadPresenter presenter = new VideoUploadPresenter();
        presenter.attach(interactor, (VideoUploadView) view, userInfoModel, activity);
        return presenter;
    }

    @Provides
    MyShortVideoCenterPresenter provideMyShortVideoCenterPresenter(ShortVideoInteractor interactor, UserInfoModel userInfoModel, Activity activity) {
        MyShortVideoCenterPresenter presenter = new MyShortVideoCenterPresenter();
        presenter.attach(interactor, (MyShortVideoCenterView) view, userInfoModel, activity);
        return presenter;
    }
}
