/*
 * Implements the area lookup as a Retrofit GET to location/areas, with the parent id sent as the
 * parentId query parameter and the call passed through the base class's request wrapper.
 */
package com.normetix.business.location.interactor.impl;

import com.normetix.base.interactor.BaseInteractorImpl;
import com.normetix.base.model.LocationModel;
import com.normetix.business.location.interactor.LocationInteractor;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class LocationInteractorImpl extends BaseInteractorImpl<LocationInteractorImpl.Api> implements LocationInteractor {
    interface Api {
        @GET("location/areas")
        Observable<List<LocationModel.AreaItem>> loadAreaList(@Query("parentId") int parentId);
    }

    public LocationInteractorImpl(Retrofit retrofit) {
        // Api.class goes to the base class, which supplies the api field used below.
        super(retrofit, Api.class);
    }

    @Override
    public Observable<List<LocationModel.AreaItem>> loadAreaList(int parentId) {
        return request(api.loadAreaList(parentId));
    }
}
