/*
 * Implements the training-class calls with a Retrofit proxy of the nested Api, passing each call's
 * Observable through the base class's request. Every parameter is a URL query parameter, appended
 * in declaration order.
 */
package com.normetix.business.trainclass.interactor.impl;

import com.normetix.base.interactor.BaseInteractorImpl;
import com.normetix.business.course.model.viewmodel.CourseDetailInfoViewModel;
import com.normetix.business.trainclass.interactor.TrainClassInteractor;
import com.normetix.business.trainclass.model.viewmodel.MyNGClassTrainingSimpleViewModel;
import com.normetix.business.trainclass.model.viewmodel.NGClassDetailViewModel;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class TrainClassInteractorImpl extends BaseInteractorImpl<TrainClassInteractorImpl.Api> implements TrainClassInteractor {
    interface Api {
        /**
         * The order here is userId then classId, unlike getDeclareClassInfo. Both are int, so
         * swapping them still compiles but asks about another user or class.
         */
        @GET("trainclass/ng-class-detail")
        Observable<NGClassDetailViewModel> loadNGClassDetailInfo(@Query("userId") int userId, @Query("classId") int classId);

        @GET("trainclass/manage-info")
        Observable<MyNGClassTrainingSimpleViewModel> getTrainingClassManageInfo(@Query("classId") int classId);

        /**
         * getDeclareClassInfo(7, 42, 3) requests
         * trainclass/declare-class-info?classId=7&userId=42&type=3.
         */
        @GET("trainclass/declare-class-info")
        Observable<CourseDetailInfoViewModel> getDeclareClassInfo(@Query("classId") int classId, @Query("userId") int userId,
                                                                  @Query("type") int type);
    }

    public TrainClassInteractorImpl(Retrofit retrofit) {
        super(retrofit, Api.class);
    }

    @Override
    public Observable<NGClassDetailViewModel> loadNGClassDetailInfo(int userId, int classId) {
        return request(api.loadNGClassDetailInfo(userId, classId));
    }

    @Override
    public Observable<MyNGClassTrainingSimpleViewModel> getTrainingClassManageInfo(int classId) {
        return request(api.getTrainingClassManageInfo(classId));
    }

    @Override
    public Observable<CourseDetailInfoViewModel> getDeclareClassInfo(int classId, int userId, int type) {
        // Arguments pass through in the same order as Api declares them, so the interface's order
        // must stay aligned with it.
        return request(api.getDeclareClassInfo(classId, userId, type));
    }
}
