/*
 * Implements the short-video calls with a Retrofit proxy of the nested Api interface, whose class
 * is handed to the base constructor. Each method calls the matching api method and passes the
 * resulting Observable through the base class's request before returning it.
 */
package com.normetix.business.shortvideo.interactor.impl;

import com.normetix.base.interactor.BaseInteractorImpl;
import com.normetix.base.model.SimpleViewModel;
import com.normetix.business.shortvideo.interactor.ShortVideoInteractor;
import com.normetix.business.shortvideo.model.CertifyViewModel;
import com.normetix.business.shortvideo.model.ShortVideoViewModel;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class ShortVideoInteractorImpl extends BaseInteractorImpl<ShortVideoInteractorImpl.Api> implements ShortVideoInteractor {
    interface Api {
        /**
         * Query parameters go into the URL: queryCertifyInfo(42) requests
         * shortvideo/certify-info?userId=42, relative to the Retrofit base URL.
         */
        @GET("shortvideo/certify-info")
        Observable<CertifyViewModel> queryCertifyInfo(@Query("userId") int userId);

        /**
         * The video is sent as the request body, serialized by the converter the Retrofit instance
         * was built with.
         */
        @POST("shortvideo/post")
        Observable<SimpleViewModel> postVideoThread(@Body ShortVideoViewModel video);

        @GET("shortvideo/list")
        Observable<List<ShortVideoViewModel>> loadUserShortVideos(@Query("userId") int userId);
    }

    public ShortVideoInteractorImpl(Retrofit retrofit) {
        super(retrofit, Api.class);
    }

    @Override
    public Observable<CertifyViewModel> queryCertifyInfo(int userId) {
        return request(api.queryCertifyInfo(userId));
    }

    @Override
    public Observable<SimpleViewModel> postVideoThread(ShortVideoViewModel video) {
        return request(api.postVideoThread(video));
    }

    @Override
    public Observable<List<ShortVideoViewModel>> loadUserShortVideos(int userId) {
        return request(api.loadUserShortVideos(userId));
    }
}
