package com.normetix.business.user.interactor.impl;

import com.normetix.base.interactor.BaseInteractorImpl;
import com.normetix.business.user.interactor.UserInteractor;
import com.normetix.business.user.model.viewmodel.FarmerProfileViewModel;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class UserInteractorImpl extends BaseInteractorImpl<UserInteractorImpl.Api> implements UserInteractor {
    interface Api {
        @GET("user/farmer-profile")
        Observable<FarmerProfileViewModel> loadFarmerProfile(@Query("userId") int userId);
    }

    public UserInteractorImpl(Retrofit retrofit) {
        super(retrofit, Api.class);
    }

    @Override
    public Observable<FarmerProfileViewModel> loadFarmerProfile(int userId) {
        return request(api.loadFarmerProfile(userId));
    }
}
