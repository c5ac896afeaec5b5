/*
 * Implements the user calls with a Retrofit proxy of the nested Api, passing each call's
 * Observable through the base class's request; all parameters travel as URL query parameters.
 */
package com.normetix.business.user.interactor.impl;

import com.normetix.base.interactor.BaseInteractorImpl;
import com.normetix.business.course.model.viewmodel.CourseUserInfoViewModel;
import com.normetix.business.trainclass.model.viewmodel.MyNGClassTrainingSimpleViewModel;
import com.normetix.business.user.interactor.UserInteractor;
import com.normetix.business.user.model.viewmodel.FarmerProfileViewModel;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class UserInteractorImpl extends BaseInteractorImpl<UserInteractorImpl.Api> implements UserInteractor {
    interface Api {
        /**
         * loadFarmerProfile(42) requests user/farmer-profile?userId=42, relative to the Retrofit
         * base URL.
         */
        @GET("user/farmer-profile")
        Observable<FarmerProfileViewModel> loadFarmerProfile(@Query("userId") int userId);

        /**
         * userId is a String here and is sent as given: courseUserInfo("42", 7) requests
         * user/course-user-info?userId=42&classId=7.
         */
        @GET("user/course-user-info")
        Observable<CourseUserInfoViewModel> courseUserInfo(@Query("userId") String userId, @Query("classId") int classId);

        /**
         * Though a user call, its path lies under trainclass/: getMyTrainingClassInfo(7, 42, 3)
         * requests trainclass/my-class?classId=7&userId=42&type=3.
         */
        @GET("trainclass/my-class")
        Observable<MyNGClassTrainingSimpleViewModel> getMyTrainingClassInfo(@Query("classId") int classId, @Query("userId") int userId,
                                                                           @Query("type") int type);
    }

    public UserInteractorImpl(Retrofit retrofit) {
        super(retrofit, Api.class);
    }

    @Override
    public Observable<FarmerProfileViewModel> loadFarmerProfile(int userId) {
        return request(api.loadFarmerProfile(userId));
    }

    @Override
    public Observable<CourseUserInfoViewModel> courseUserInfo(String userId, int classId) {
        return request(api.courseUserInfo(userId, classId));
    }

    @Override
    public Observable<MyNGClassTrainingSimpleViewModel> getMyTrainingClassInfo(int classId, int userId, int type) {
        return request(api.getMyTrainingClassInfo(classId, userId, type));
    }
}
