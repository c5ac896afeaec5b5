package com.normetix.business.shortvideo.injection;

import com.normetix.base.model.UserInfoModel;
import com.normetix.business.shortvideo.interactor.ShortVideoInteractor;
import com.normetix.business.shortvideo.interactor.impl.ShortVideoInteractorImpl;
import com.normetix.business.shortvideo.presenter.CertifyInfoToolPresenter;
import com.normetix.business.shortvideo.tool.ICertifiyInfoTool;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;

/**
 * Gives the short-video presenters their interactor and the view they report to.
 */
@Module
public class ShortVideoModule {
    private ICertifiyInfoTool certifyInfoTool;

    public ShortVideoModule(ICertifiyInfoTool certifyInfoTool) {
        this.certifyInfoTool = certifyInfoTool;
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
}
