package com.normetix.business.cloudservice.injection;

import com.normetix.base.model.UserInfoModel;
import com.normetix.business.cloudservice.interactor.CloudServiceInteracor;
import com.normetix.business.cloudservice.interactor.impl.CloudServiceInteracorImpl;
import com.normetix.business.cloudservice.presenter.NormetixLiveToolPresenter;
import com.normetix.business.cloudservice.tool.ICloudServiceModule;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;

/**
 * Gives the cloud-service presenters their interactor and the tool they report to.
 */
@Module
public class CloudServiceModule {
    private final ICloudServiceModule cloudServiceModule;

    public CloudServiceModule(ICloudServiceModule cloudServiceModule) {
        this.cloudServiceModule = cloudServiceModule;
    }

    @Provides
    CloudServiceInteracor provideInteractor(Retrofit retrofit) {
        return new CloudServiceInteracorImpl(retrofit);
    }

    /** The tool has no activity of its own: the presenter falls back to the one in front. */
    @Provides
    NormetixLiveToolPresenter provideNormetixLiveToolPresenter(CloudServiceInteracor interactor, UserInfoModel userInfoModel) {
        NormetixLiveToolPresenter presenter = new NormetixLiveToolPresenter();
        presenter.attach(interactor, cloudServiceModule, userInfoModel, null);
        return presenter;
    }
}
