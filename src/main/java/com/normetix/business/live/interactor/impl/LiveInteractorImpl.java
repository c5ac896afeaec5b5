/*
 * Implements LiveInteractor over a Retrofit service. The Api interface maps each call to an HTTP
 * endpoint, and each public method calls the matching Api method and passes its Observable through
 * the base class's request. The base class receives the Retrofit instance and Api.class and
 * supplies the api field.
 */
package com.normetix.business.live.interactor.impl;

import com.normetix.base.interactor.BaseInteractorImpl;
import com.normetix.base.model.SimpleViewModel;
import com.normetix.business.live.interactor.LiveInteractor;
import com.normetix.business.live.model.viewmodel.LiveItemModel;
import com.normetix.business.live.model.viewmodel.LiveTypeSelectItemViewModel;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class LiveInteractorImpl extends BaseInteractorImpl<LiveInteractorImpl.Api> implements LiveInteractor {
    interface Api {
        @GET("live/list")
        Observable<List<LiveItemModel>> loadLiveList(@Query("userId") int userId);

        @GET("live/detail")
        Observable<LiveItemModel> loadLiveDetail(@Query("liveId") int liveId);

        @POST("live/save")
        Observable<SimpleViewModel> saveLiveInfo(@Body LiveItemModel liveItemModel);

        @GET("live/types")
        Observable<List<LiveTypeSelectItemViewModel>> loadLiveType();
    }

    public LiveInteractorImpl(Retrofit retrofit) {
        super(retrofit, Api.class);
    }

    @Override
    public Observable<List<LiveItemModel>> loadLiveList(int userId) {
        return request(api.loadLiveList(userId));
    }

    @Override
    public Observable<LiveItemModel> loadLiveDetail(int liveId) {
        return request(api.loadLiveDetail(liveId));
    }

    @Override
    public Observable<SimpleViewModel> saveLiveInfo(LiveItemModel liveItemModel) {
        return request(api.saveLiveInfo(liveItemModel));
    }

    @Override
    public Observable<List<LiveTypeSelectItemViewModel>> loadLiveType() {
        return request(api.loadLiveType());
    }
}
