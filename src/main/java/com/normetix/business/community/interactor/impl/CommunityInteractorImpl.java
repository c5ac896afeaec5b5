package com.normetix.business.community.interactor.impl;

import com.normetix.base.interactor.BaseInteractorImpl;
import com.normetix.business.community.interactor.CommunityInteractor;
import com.normetix.business.community.model.ThreadFavoriteViewModel;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class CommunityInteractorImpl extends BaseInteractorImpl<CommunityInteractorImpl.Api> implements CommunityInteractor {
    interface Api {
        @GET("community/thread-favorites")
        Observable<List<ThreadFavoriteViewModel>> loadUserThreadFavoriteList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
                                                                             @Query("userId") int userId);
    }

    public CommunityInteractorImpl(Retrofit retrofit) {
        super(retrofit, Api.class);
    }

    @Override
    public Observable<List<ThreadFavoriteViewModel>> loadUserThreadFavoriteList(int pageNum, int pageSize, int userId) {
        return request(api.loadUserThreadFavoriteList(pageNum, pageSize, userId));
    }
}
