package com.normetix.business.shortvideo.interactor.impl;

import com.normetix.base.interactor.BaseInteractorImpl;
import com.normetix.business.shortvideo.interactor.ShortVideoInteractor;
import com.normetix.business.shortvideo.model.CertifyViewModel;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class ShortVideoInteractorImpl extends BaseInteractorImpl<ShortVideoInteractorImpl.Api> implements ShortVideoInteractor {
    interface Api {
        @GET("shortvideo/certify-info")
        Observable<CertifyViewModel> queryCertifyInfo(@Query("userId") int userId);
    }

    public ShortVideoInteractorImpl(Retrofit retrofit) {
        super(retrofit, Api.class);
    }

    @Override
    public Observable<CertifyViewModel> queryCertifyInfo(int userId) {
        return request(api.queryCertifyInfo(userId));
    }
}
